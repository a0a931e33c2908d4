// Stand-in for FirebaseUI Auth's com.firebase.ui.auth.AuthUI (FirebaseUI needs firebase-auth, which is not served
// here). The sign-in intent opens KickoffActivity, the stand-in's name-entry sign-in screen, whatever providers are
// listed.
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

public final class AuthUI {
    private static final AuthUI instance = new AuthUI();

    private AuthUI() {
    }

    public static AuthUI getInstance() {
        return instance;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    /**
     * Here the context is unused and the returned task is already complete, whereas FirebaseUI
     * also signs out of identity providers and finishes later.
     */
    public Task<Void> signOut(Context context) {
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }

    public static final class IdpConfig {
        private final String providerId;

        private IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public static final class EmailBuilder {
            public IdpConfig build() {
                return new IdpConfig("password");
            }
        }

        public static final class GoogleBuilder {
            public IdpConfig build() {
                return new IdpConfig("google.com");
            }
        }

        public static final class TwitterBuilder {
            public IdpConfig build() {
                return new IdpConfig("twitter.com");
            }
        }
    }

    public static final class SignInIntentBuilder {
        private int theme;
        private int logo;

        private SignInIntentBuilder() {
        }

        /**
         * This stub ignores the providers, unlike FirebaseUI, whose sign-in screen offers only
         * those listed.
         */
        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> idpConfigs) {
            return this;
        }

        public SignInIntentBuilder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public SignInIntentBuilder setLogo(int logo) {
            this.logo = logo;
            return this;
        }

        public Intent build() {
            // FirebaseAuthUIActivityResultContract points the intent at KickoffActivity.
            return new Intent().putExtra(KickoffActivity.EXTRA_THEME, theme)
                    .putExtra(KickoffActivity.EXTRA_LOGO, logo);
        }
    }
}
