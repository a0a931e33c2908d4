package app.listeners;

import androidx.appcompat.app.AlertController;
import androidx.preference.Preference;

import org.lornerix.finnish.R;
import org.lornerix.finnish.views.SettingsActivity;

/**
 * Asks for confirmation before resetting the app. Only "yes" runs ResetAppConfirmListener. "No"
 * uses the shared NoOpStorageDialogListener.
 */
public final class ResetAppClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsActivity.BackupRestoreFragment fragment;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.BackupRestoreFragment backupRestoreFragment = this.fragment;
        b.b.c.h_2.a_2 builder = new b.b.c.h_2.a_2(backupRestoreFragment.getContext());
        builder.a.d = backupRestoreFragment.getString(R.string.reset_app_confirmation);
        AlertController.b_2 params = builder.a;
        params.f = backupRestoreFragment.getString(R.string.reset_app_confirmation_note);
        params.m = false;
        builder.h(backupRestoreFragment.getString(R.string.yes), new ResetAppConfirmListener(backupRestoreFragment));
        builder.e(backupRestoreFragment.getString(R.string.no), NoOpStorageDialogListener.instance);
        builder.l();
        // False reports the click as not consumed. The dialog is already shown by then.
        return false;
    }

    public ResetAppClickListener(SettingsActivity.BackupRestoreFragment backupRestoreFragment) {
        this.fragment = backupRestoreFragment;
    }
}
