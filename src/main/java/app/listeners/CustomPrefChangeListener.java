package app.listeners;

import androidx.preference.Preference;

import java.util.Objects;

import org.lornerix.finnish.views.SettingsActivity;

/**
 * Calls W on bgPref and fgPref with the same flag, true only for "Custom".
 */
public final class CustomPrefChangeListener implements Preference.OnPreferenceChangeListener {
    public final SettingsActivity.ChromeCastFragment fragment;

    @Override
    public final boolean onPreferenceChange(Preference preference, Object value) {
        SettingsActivity.ChromeCastFragment chromeCastFragment = this.fragment;
        Objects.requireNonNull(chromeCastFragment);
        // The match is exact and case-sensitive. Any other value passes false to both.
        if (value.equals("Custom")) {
            chromeCastFragment.bgPref.setVisible(true);
            chromeCastFragment.fgPref.setVisible(true);
        } else {
            chromeCastFragment.bgPref.setVisible(false);
            chromeCastFragment.fgPref.setVisible(false);
        }
        // True lets the new value be stored.
        return true;
    }

    public CustomPrefChangeListener(SettingsActivity.ChromeCastFragment chromeCastFragment) {
        this.fragment = chromeCastFragment;
    }
}
