/*
 * Receives the FirebaseUI sign-in result and, only on RESULT_OK, hands the current FirebaseAuth
 * user to MainActivity.updateUi.
 */
package app.listeners;

import android.app.Activity;

import androidx.activity.result.ActivityResultCallback;

import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Objects;

import org.lornerix.finnish.views.MainActivity;

public final class SignInResultCallback implements ActivityResultCallback<FirebaseAuthUIAuthenticationResult> {

    public final MainActivity activity;

    @Override
    public final void onActivityResult(FirebaseAuthUIAuthenticationResult result) {

        Objects.requireNonNull(activity);
        // The boxed Integer code is unboxed for the comparison with RESULT_OK, which is -1 on
        // success.
        int resultCode = result.getResultCode().intValue();
        // Any other result code leaves the user signed out and does nothing.
        if (resultCode == Activity.RESULT_OK) {
            // The user is read from FirebaseAuth, not from the result object.
            activity.updateUi(FirebaseAuth.getInstance().getCurrentUser());
        }
    }

    public SignInResultCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
