/*
 * Forwards a click on a settings preference to the backup-restore fragment's startBackup, passing
 * the clicked preference along.
 */
package app.listeners;

import androidx.preference.Preference;

import org.lornerix.finnish.views.SettingsActivity;

public final class BackupPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsActivity.BackupRestoreFragment fragment;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        this.fragment.startBackup(preference);
        // False reports the click as not handled by this listener.
        return false;
    }

    public BackupPreferenceClickListener(SettingsActivity.BackupRestoreFragment backupRestoreFragment) {
        this.fragment = backupRestoreFragment;
    }
}
