/*
 * Opens settings from the praises screen with the "type" extra set to "audio". It uses request
 * code 1, so PraisesActivity gets the result back in onActivityResult when settings closes.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import org.lornerix.finnish.views.PraisesActivity;
import org.lornerix.finnish.views.SettingsActivity;

public final class SettingsLaunchListener implements View.OnClickListener {
    public final PraisesActivity activity;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, SettingsActivity.class);
        intent.putExtra("type", "audio");
        activity.startActivityForResult(intent, 1);
    }

    public SettingsLaunchListener(PraisesActivity activity) {
        this.activity = activity;
    }
}
