package com.google.firebase.database;

/**
 * Replacement for Firebase Realtime Database (a server that cannot be had here): hears about the
 * children of a place or query being added, changed or removed.
 */
public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
