/*
 * Signs the user out through FirebaseUI when the preference is clicked. Once sign-out completes,
 * AccountPreferenceCompleteListener receives the outcome and the preference given to the
 * constructor.
 */
package app.listeners;

import android.content.Context;

import androidx.preference.Preference;

import com.firebase.ui.auth.AuthUI;

import java.util.Objects;

import org.lornerix.finnish.views.SettingsActivity;

public final class SignOutClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsActivity.AccountFragment fragment;
    public final Preference preference;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Objects.requireNonNull(fragment);
        Context context = fragment.getContext();
        // The completion listener gets the preference stored at construction, not the clicked one
        // passed to this method.
        AuthUI.getInstance().signOut(context).addOnCompleteListener(new AccountPreferenceCompleteListener(this.preference));
        // False reports the click as not handled by this listener.
        return false;
    }

    public SignOutClickListener(SettingsActivity.AccountFragment accountFragment, Preference preference) {
        this.fragment = accountFragment;
        this.preference = preference;
    }
}
