// Stand-in for Firebase Realtime Database's com.google.firebase.database.DatabaseError (not served here).
// The in-memory tree never fails, so nothing creates one; it is the type ValueEventListener.onCancelled takes.
package com.google.firebase.database;

public class DatabaseError {
    private DatabaseError() {
    }
}
