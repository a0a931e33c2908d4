// Stand-in for Firebase Realtime Database's com.google.firebase.database.DataSnapshot (not served here).
// A copy of one node of the in-memory tree: null, a String/number/boolean, or a Map of children.
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
