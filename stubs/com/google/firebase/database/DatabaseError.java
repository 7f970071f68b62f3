// Replacement for the Firebase Realtime Database's DatabaseError (a server that can't be had
// here); this in-process database never cancels a read.
package com.google.firebase.database;

public class DatabaseError {
}
