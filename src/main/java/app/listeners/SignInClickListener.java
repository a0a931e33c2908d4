/*
 * Starts sign-in through FirebaseUI when the view is clicked. It builds provider configs for
 * email, Google and Twitter and launches the FirebaseUI sign-in intent, themed and with the app
 * logo, through the activity's signInLauncher. SignInResultCallback then handles the outcome.
 */
package app.listeners;

import android.view.View;

import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.lornerix.finnish.R;
import org.lornerix.finnish.views.MainActivity;

public final class SignInClickListener implements View.OnClickListener {

    public final MainActivity activity;

    @Override
    public final void onClick(View view) {

        // Sign in with FirebaseUI
        Objects.requireNonNull(activity);
        new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.google_client_id))
                .requestEmail()
                .build();
        AuthUI.IdpConfig emailConfig = new AuthUI.IdpConfig.EmailBuilder().build();
        AuthUI.IdpConfig googleConfig = new AuthUI.IdpConfig.GoogleBuilder().build();
        AuthUI.IdpConfig twitterConfig = new AuthUI.IdpConfig.TwitterBuilder().build();
        // FirebaseUI offers the providers in list order: email first, then Google, then Twitter.
        List providers = Arrays.asList(emailConfig, googleConfig, twitterConfig);
        // The result comes back through the launcher's callback.
        activity.signInLauncher.launch(AuthUI.getInstance().createSignInIntentBuilder()
                .setAvailableProviders(providers)
                .setTheme(R.style.FirebaseUI)
                .setLogo(R.drawable.app)
                .build());
    }

    public SignInClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
