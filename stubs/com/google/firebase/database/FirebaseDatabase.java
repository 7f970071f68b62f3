// Replacement for the Firebase Realtime Database's FirebaseDatabase (a server that can't be had
// here): an in-process database that keeps each path's value for the life of the process.
package com.google.firebase.database;

import com.google.gson.JsonElement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    private final Map<String, JsonElement> values = new ConcurrentHashMap<String, JsonElement>();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(values, path);
    }
}
