/*
 * Logs a debug line when a connection task succeeds; the Void result carries no data.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ConnectionSuccessListener implements OnSuccessListener<Void> {

    @Override
    public void onSuccess(Void unused) {
        Log.d("Finnish Bible", "Connection successfully made");
    }
}
