/*
 * Dismisses the dialog whose button was pressed, whatever the button index, and does nothing else.
 */
package app.listeners;

import android.content.DialogInterface;

import org.lornerix.finnish.views.PhotoEditorActivity;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public DialogDismissListener(PhotoEditorActivity activity) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
