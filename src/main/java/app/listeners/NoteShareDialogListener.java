/*
 * Dialog button handler that does nothing on click; one shared instance serves, since it holds no
 * state.
 */
package app.listeners;

import android.content.DialogInterface;

public final class NoteShareDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }

    public static final NoteShareDialogListener instance = new NoteShareDialogListener();
}
