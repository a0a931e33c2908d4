// Stand-in for FirebaseUI Auth's com.firebase.ui.auth.IdpResponse (not served here).
// The sign-in screen's answer: present when it signed someone in, null when the person backed out.
package com.firebase.ui.auth;

import android.content.Intent;

public final class IdpResponse {
    static final String EXTRA_SIGNED_IN = "com.firebase.ui.auth.signed_in";

    private IdpResponse() {
    }

    public static IdpResponse fromResultIntent(Intent resultIntent) {
        if (resultIntent == null || !resultIntent.getBooleanExtra(EXTRA_SIGNED_IN, false)) {
            return null;
        }
        return new IdpResponse();
    }
}
