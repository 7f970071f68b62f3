// Replacement for the Firebase Realtime Database's ValueEventListener (a server that can't be had here).
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
