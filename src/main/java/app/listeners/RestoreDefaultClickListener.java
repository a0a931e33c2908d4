package app.listeners;

import androidx.appcompat.app.AlertController;
import androidx.preference.Preference;

import org.lornerix.finnish.R;
import org.lornerix.finnish.views.SettingsActivity;

/**
 * Asks for confirmation before restoring default settings. Only "yes" runs RestoreConfirmListener.
 * "No" uses the shared NoOpDialogListener.
 */
public final class RestoreDefaultClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsActivity.BackupRestoreFragment fragment;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.BackupRestoreFragment backupRestoreFragment = this.fragment;
        b.b.c.h_2.a_2 builder = new b.b.c.h_2.a_2(backupRestoreFragment.getContext());
        builder.a.d = backupRestoreFragment.getString(R.string.restore_default_confirmation);
        AlertController.b_2 params = builder.a;
        params.f = backupRestoreFragment.getString(R.string.restore_default_confirmation_note);
        params.m = false;
        builder.h(backupRestoreFragment.getString(R.string.yes), new RestoreConfirmListener(backupRestoreFragment));
        builder.e(backupRestoreFragment.getString(R.string.no), NoOpDialogListener.instance);
        builder.l();
        // False reports the click as not consumed. The dialog is already shown by then.
        return false;
    }

    public RestoreDefaultClickListener(SettingsActivity.BackupRestoreFragment backupRestoreFragment) {
        this.fragment = backupRestoreFragment;
    }
}
