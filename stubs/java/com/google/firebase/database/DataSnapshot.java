package com.google.firebase.database;

/**
 * Replacement for Firebase Realtime Database (a server that cannot be had here): a copy of the
 * value at one place of the tree.
 */
public final class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    /** Maps the value onto a new object of the class, field by field (the names the app uses). */
    public <T> T getValue(Class<T> type) {
        return value == null ? null : Mapper.fromTree(value, type);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
