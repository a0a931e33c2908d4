/*
 * Dialog button handler that finishes the photo editor activity on any button press, so the screen
 * closes without anything being saved here.
 */
package app.listeners;

import android.content.DialogInterface;

import org.lornerix.finnish.views.PhotoEditorActivity;

public class PhotoEditorFinishListener implements DialogInterface.OnClickListener {

    public final PhotoEditorActivity activity;

    public PhotoEditorFinishListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.finish();
    }
}
