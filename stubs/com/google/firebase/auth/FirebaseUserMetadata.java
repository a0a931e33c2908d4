// Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseUserMetadata (firebase-auth is not served here).
package com.google.firebase.auth;

public interface FirebaseUserMetadata {
    long getCreationTimestamp();
}
