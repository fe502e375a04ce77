package com.google.firebase.database;

/**
 * Replacement for Firebase Realtime Database (a server that cannot be had here): hears the whole
 * value of a place or query, at once and after each change.
 */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
