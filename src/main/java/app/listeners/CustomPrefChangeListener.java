package app.listeners;

import androidx.preference.Preference;

import java.util.Objects;

import org.lornerix.finnish.views.SettingsActivity;

/**
 * Shows bgPref and fgPref together, only for "Custom".
 */
public final class CustomPrefChangeListener implements Preference.OnPreferenceChangeListener {
    public final SettingsActivity.ChromeCastFragment fragment;

    @Override
    public final boolean onPreferenceChange(Preference preference, Object value) {
        Objects.requireNonNull(fragment);
        // The match is exact and case-sensitive. Any other value hides both.
        if (value.equals("Custom")) {
            fragment.bgPref.setVisible(true);
            fragment.fgPref.setVisible(true);
        } else {
            fragment.bgPref.setVisible(false);
            fragment.fgPref.setVisible(false);
        }
        // True lets the new value be stored.
        return true;
    }

    public CustomPrefChangeListener(SettingsActivity.ChromeCastFragment chromeCastFragment) {
        this.fragment = chromeCastFragment;
    }
}
