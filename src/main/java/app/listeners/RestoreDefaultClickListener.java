/*
 * Asks the user to confirm restoring default settings before anything changes. A click shows a
 * dialog whose Yes button runs RestoreConfirmListener for the same fragment and whose No button
 * does nothing.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import org.lornerix.finnish.R;
import org.lornerix.finnish.views.SettingsActivity;

public final class RestoreDefaultClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsActivity.BackupRestoreFragment fragment;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        builder.setTitle(fragment.getString(R.string.restore_default_confirmation));
        builder.setMessage(fragment.getString(R.string.restore_default_confirmation_note));
        // Not cancelable, so back or an outside tap cannot dismiss it; only Yes or No closes it.
        builder.setCancelable(false);
        builder.setPositiveButton(fragment.getString(R.string.yes), new RestoreConfirmListener(fragment));
        builder.setNegativeButton(fragment.getString(R.string.no), NoOpDialogListener.instance);
        builder.show();
        // False reports the click as not handled by this listener.
        return false;
    }

    public RestoreDefaultClickListener(SettingsActivity.BackupRestoreFragment backupRestoreFragment) {
        this.fragment = backupRestoreFragment;
    }
}
