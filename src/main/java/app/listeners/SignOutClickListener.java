package app.listeners;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Objects;
import java.util.Set;

import org.lornerix.finnish.views.SettingsActivity;

/**
 * Handles the sign-out preference click. When sign-out finishes, the result goes to
 * AccountPreferenceCompleteListener for this preference.
 */
public final class SignOutClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsActivity.AccountFragment fragment;
    public final Preference preference;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Fragment accountFragment = this.fragment;
        Preference preference2 = this.preference;
        Objects.requireNonNull(accountFragment);
        Set<String> providers = c.d.a.a.e_2.a;
        c.d.a.a.e_2 auth = c.d.a.a.e_2.a(c.e.c.i.d());
        Context context = accountFragment.getContext();
        boolean playServicesAvailable = true;
        // Any result other than 0 (SUCCESS) means Play services are unusable, so the auto sign-in
        // step is skipped.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != 0) {
            playServicesAvailable = false;
        }
        if (!playServicesAvailable) {
            Log.w("AuthUI", "Google Play services not available during signOut");
        }
        Task task;
        if (playServicesAvailable) {
            task = c.d.a.a.k.i(context).disableAutoSignIn();
        } else {
            // An already-completed task means whenAll below waits on two tasks either way.
            task = Tasks.forResult(null);
        }
        task.continueWith(new c.d.a.a.c_2(auth));
        Tasks.whenAll(new Task[]{auth.c(context), task}).continueWith(new c.d.a.a.d_2(auth)).addOnCompleteListener(new AccountPreferenceCompleteListener(preference2));
        // False reports the click as not consumed.
        return false;
    }

    public SignOutClickListener(SettingsActivity.AccountFragment accountFragment, Preference preference2) {
        this.fragment = accountFragment;
        this.preference = preference2;
    }
}
