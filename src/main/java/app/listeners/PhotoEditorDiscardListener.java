/*
 * Dialog button handler that calls the editor activity's saveImage() whichever button was pressed;
 * it neither dismisses the dialog itself nor finishes the activity.
 */
package app.listeners;

import android.content.DialogInterface;

import org.lornerix.finnish.views.PhotoEditorActivity;

public class PhotoEditorDiscardListener implements DialogInterface.OnClickListener {

    public final PhotoEditorActivity activity;

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.saveImage();
    }

    public PhotoEditorDiscardListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }
}
