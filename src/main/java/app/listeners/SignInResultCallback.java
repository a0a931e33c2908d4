package app.listeners;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Objects;

import org.lornerix.finnish.views.MainActivity;

/**
 * Receives the result of the sign-in flow started through signInLauncher.
 */
public final class SignInResultCallback implements b.a.e.b_2 {

    public final MainActivity activity;

    @Override
    public final void a(Object obj) {
        c.d.a.a.m.a.b_2 result = (c.d.a.a.m.a.b_2) obj;

        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        c.d.a.a.j response = result.a;
        int resultCode = result.b.intValue();
        // -1 is Activity.RESULT_OK. Any other result code leaves the user signed out and does
        // nothing.
        if (resultCode == -1) {
            FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
            mainActivity.onUserSignedIn(firebaseAuth.f);
        }
    }

    public SignInResultCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
