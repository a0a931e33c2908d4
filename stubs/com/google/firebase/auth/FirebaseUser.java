// Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseUser (firebase-auth is not served here).
// A user made by the sign-in screen from the name the person entered; no email, phone or photo.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {
    private final String uid;
    private final String displayName;
    private final FirebaseUserMetadata metadata;

    /** Not in the real API (users come from Firebase): used only by the sign-in screen. */
    public FirebaseUser(String uid, String displayName, long creationTimestamp) {
        this.uid = uid;
        this.displayName = displayName;
        this.metadata = () -> creationTimestamp;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return null;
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
