package com.google.firebase.database;

/**
 * Replacement for Firebase Realtime Database (a server that cannot be had here): an error that a
 * listener is cancelled with. The in-process tree never cancels a listener.
 */
public final class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
