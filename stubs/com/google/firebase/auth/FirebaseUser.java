// Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseUser (firebase-auth is not served here).
// A user made by the sign-in screen from the name and email the person entered; no phone or photo.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {
    private final String uid;
    private final String displayName;
    private final String email;
    private final FirebaseUserMetadata metadata;

    /** Not in the real API (users come from Firebase): used only by the sign-in screen. */
    public FirebaseUser(String uid, String displayName, String email, long creationTimestamp) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.metadata = () -> creationTimestamp;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return null;
    }

    public Uri getPhotoUrl() {
        return null;
    }

    public String getProviderId() {
        return "firebase";
    }

    public FirebaseUserMetadata getMetadata() {
        return metadata;
    }
}
