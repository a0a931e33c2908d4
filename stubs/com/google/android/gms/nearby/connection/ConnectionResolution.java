// Stand-in for Google Nearby Connections' com.google.android.gms.nearby.connection.ConnectionResolution (play-
// services-nearby is not served here), part of the in-process loopback in ConnectionsClient.
package com.google.android.gms.nearby.connection;

import com.google.android.gms.common.api.Status;

public final class ConnectionResolution {
    private final Status status;

    ConnectionResolution(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
