package app.listeners;

import android.content.DialogInterface;

import org.lornerix.finnish.views.SettingsActivity;

/**
 * Holds no state, so one shared instance serves every dialog that uses it.
 */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener instance = new NoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        final int REQUEST_WRITE_STORAGE = SettingsActivity.BackupRestoreFragment.REQUEST_WRITE_STORAGE;
    }
}
