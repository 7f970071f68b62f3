// Replacement for the Firebase Realtime Database's DatabaseReference (a server that can't be had
// here): one path of the in-process database.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.Map;

public class DatabaseReference {
    private final Map<String, JsonElement> values;
    private final String path;

    DatabaseReference(Map<String, JsonElement> values, String path) {
        this.values = values;
        this.path = path;
    }

    /** Stores the object's fields under this path; null removes what the path held. */
    public void setValue(Object value) {
        if (value == null) values.remove(path);
        else values.put(path, new Gson().toJsonTree(value));
    }

    /** Tells the listener once, on the main thread, what this path holds then. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(values.get(path)));
            }
        });
    }
}
