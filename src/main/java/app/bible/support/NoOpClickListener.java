/*
 * Click handler for dialog buttons that ignores both the dialog and the pressed button.
 */
package app.bible.support;

import android.content.DialogInterface;

// AlertDialog No-Op Handler
public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Intentionally blank
    }
}
