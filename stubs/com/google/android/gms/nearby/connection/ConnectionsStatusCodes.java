// Stand-in for Google Nearby Connections' com.google.android.gms.nearby.connection.ConnectionsStatusCodes (play-
// services-nearby is not served here), part of the in-process loopback in ConnectionsClient. The codes the project
// reads.
package com.google.android.gms.nearby.connection;

public final class ConnectionsStatusCodes {
    public static final int STATUS_OK = 0;
    public static final int STATUS_ERROR = 13;
    public static final int STATUS_CONNECTION_REJECTED = 8004;

    private ConnectionsStatusCodes() {
    }
}
