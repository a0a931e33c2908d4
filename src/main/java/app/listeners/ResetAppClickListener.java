/*
 * Asks the user to confirm an app reset before anything is changed. A click shows a dialog whose
 * Yes button runs ResetAppConfirmListener for the same fragment and whose No button does nothing.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import org.lornerix.finnish.R;
import org.lornerix.finnish.views.SettingsActivity;

public final class ResetAppClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsActivity.BackupRestoreFragment fragment;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        builder.setTitle(fragment.getString(R.string.reset_app_confirmation));
        builder.setMessage(fragment.getString(R.string.reset_app_confirmation_note));
        // Not cancelable, so back or an outside tap cannot dismiss it; the user has to press Yes
        // or No.
        builder.setCancelable(false);
        builder.setPositiveButton(fragment.getString(R.string.yes), new ResetAppConfirmListener(fragment));
        builder.setNegativeButton(fragment.getString(R.string.no), NoOpStorageDialogListener.instance);
        builder.show();
        // False reports the click as not handled by this listener.
        return false;
    }

    public ResetAppClickListener(SettingsActivity.BackupRestoreFragment backupRestoreFragment) {
        this.fragment = backupRestoreFragment;
    }
}
