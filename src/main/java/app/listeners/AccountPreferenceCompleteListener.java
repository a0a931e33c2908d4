package app.listeners;

import androidx.preference.Preference;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class AccountPreferenceCompleteListener implements OnCompleteListener {
    public final Preference preference;

    @Override
    public final void onComplete(Task task) {
        // Runs whether the task succeeded or failed, and the preference is hidden either way.
        preference.setVisible(false);
    }

    public AccountPreferenceCompleteListener(Preference preference) {
        this.preference = preference;
    }
}
