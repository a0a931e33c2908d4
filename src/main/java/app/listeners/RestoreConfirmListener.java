/*
 * Runs when the restore-defaults dialog is confirmed. It reapplies default preferences through
 * AppUtils.setDefaultPreferences with true and then sets the static BibleCatalog.restartRequired
 * flag. Unlike ResetAppConfirmListener, it clears no files or stored fields.
 */
package app.listeners;

import android.content.DialogInterface;

import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;
import org.lornerix.finnish.views.SettingsActivity;

public final class RestoreConfirmListener implements DialogInterface.OnClickListener {
    public final SettingsActivity.BackupRestoreFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        AppUtils.setDefaultPreferences(fragment.getContext(), true);
        BibleCatalog.restartRequired = true;
    }

    public RestoreConfirmListener(SettingsActivity.BackupRestoreFragment backupRestoreFragment) {
        this.fragment = backupRestoreFragment;
    }
}
