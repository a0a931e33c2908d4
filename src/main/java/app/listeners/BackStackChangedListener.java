package app.listeners;

import androidx.fragment.app.FragmentManager;

import org.lornerix.finnish.views.SettingsActivity;

public final class BackStackChangedListener implements FragmentManager.OnBackStackChangedListener {
    public final SettingsActivity activity;

    @Override
    public final void onBackStackChanged() {
        // The title goes back to "Settings" only when the back stack is empty.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            activity.setTitle("Settings");
        }
    }

    public BackStackChangedListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
