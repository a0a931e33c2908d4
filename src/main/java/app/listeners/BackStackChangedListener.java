package app.listeners;

import org.lornerix.finnish.views.SettingsActivity;

public final class BackStackChangedListener implements b.m.b.z.l {
    public final SettingsActivity activity;

    @Override
    public final void a() {
        // The title goes back to "Settings" only when J() on the fragment manager returns 0.
        if (activity.getSupportFragmentManager().J() == 0) {
            activity.setTitle("Settings");
        }
    }

    public BackStackChangedListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
