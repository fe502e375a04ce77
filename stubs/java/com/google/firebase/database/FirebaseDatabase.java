package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Replacement for Firebase Realtime Database (a server that cannot be had here): one in-process
 * tree of maps shared by every writer of this process (the app and, in a run or a test, the shop
 * side). Listeners hear about changes on the main looper, as on a device.
 */
public final class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    final Map<String, Object> root = new LinkedHashMap<>();
    final java.util.List<Query.Registration> registrations = new java.util.ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
