package app.listeners;

import android.content.DialogInterface;

import org.lornerix.finnish.views.NoteViewActivity;

public final class NoteShareDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int shareNote = NoteViewActivity.SHARE_NOTE;
    }

    /**
     * Holds no state, so one shared instance serves every dialog.
     */
    public static final NoteShareDialogListener instance = new NoteShareDialogListener();
}
