/*
 * Dialog button handler that does nothing, so pressing its button only lets the dialog close.
 */
package app.listeners;

import android.content.DialogInterface;

public final class NoOpNoteDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpNoteDialogListener instance = new NoOpNoteDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
    }
}
