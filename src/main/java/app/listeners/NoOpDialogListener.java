/*
 * Dialog button handler that does nothing, so pressing its button only lets the dialog close.
 */
package app.listeners;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener instance = new NoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
    }
}
