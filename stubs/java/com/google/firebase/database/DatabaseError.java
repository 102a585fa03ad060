// Stand-in for Firebase Realtime Database's com.google.firebase.database.DatabaseError (not served); the in-memory tree never cancels a listener.
package com.google.firebase.database;

public class DatabaseError {
}
