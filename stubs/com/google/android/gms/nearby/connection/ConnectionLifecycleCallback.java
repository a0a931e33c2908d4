// Stand-in for Google Nearby Connections' com.google.android.gms.nearby.connection.ConnectionLifecycleCallback
// (play-services-nearby is not served here), part of the in-process loopback in ConnectionsClient.
package com.google.android.gms.nearby.connection;

public abstract class ConnectionLifecycleCallback {
    public abstract void onConnectionInitiated(String endpointId, ConnectionInfo connectionInfo);

    public abstract void onConnectionResult(String endpointId, ConnectionResolution resolution);

    public abstract void onDisconnected(String endpointId);
}
