/*
 * Dialog button handler that reloads the given activity by starting it again with the intent that
 * launched it.
 */
package app.bible.support;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

// Activity Restart Handler
public final class RestartActivityListener implements DialogInterface.OnClickListener {
    public final AppCompatActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Restart the activity
        Intent intent = this.activity.getIntent();
        // The flag suppresses the transition animation, so the reload does not show the activity
        // closing and opening again.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // The current instance is finished and then started anew from the same intent, so it comes
        // back with its original extras.
        this.activity.finish();
        this.activity.startActivity(intent);
    }

    public RestartActivityListener(AppCompatActivity activity) {
        this.activity = activity;
    }
}
