// Stand-in for Google Nearby's com.google.android.gms.nearby.Nearby (play-services-nearby is not served here). Each
// Context gets its own ConnectionsClient, which acts as one device of an in-process loopback (see
// ConnectionsClient).
package com.google.android.gms.nearby;

import android.content.Context;

import com.google.android.gms.nearby.connection.ConnectionsClient;

public final class Nearby {

    private Nearby() {
    }

    public static ConnectionsClient getConnectionsClient(Context context) {
        return ConnectionsClient.forContext(context);
    }
}
