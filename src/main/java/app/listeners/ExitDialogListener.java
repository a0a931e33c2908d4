/*
 * Dialog button handler that finishes the MainActivity it was built with, whichever button it is
 * attached to.
 */
package app.listeners;

import android.content.DialogInterface;

import org.lornerix.finnish.views.MainActivity;

public final class ExitDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        this.activity.finish();
    }

    public ExitDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
