/*
 * Dialog button handler that does nothing; ResetAppClickListener uses it for the No button of its
 * reset dialog.
 */
package app.listeners;

import android.content.DialogInterface;

public final class NoOpStorageDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpStorageDialogListener instance = new NoOpStorageDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
    }
}
