package com.google.firebase.database;

/**
 * Lets tests see how many listeners the in-process database replacement holds.
 */
public final class DatabaseState {
    public static int listeners() {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        synchronized (database) {
            return database.registrations.size();
        }
    }
}
