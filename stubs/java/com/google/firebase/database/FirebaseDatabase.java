// Stand-in for Firebase Realtime Database's com.google.firebase.database.FirebaseDatabase (not served): one in-memory tree per process.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    /**
     * Data here ends with the process, unlike Firebase's server copy.
     */
    final Map<String, Object> root = new TreeMap<>();
    final List<DatabaseReference.Watch> watches = new ArrayList<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }
}
