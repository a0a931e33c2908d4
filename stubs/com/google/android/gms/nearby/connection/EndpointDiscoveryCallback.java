// Stand-in for Google Nearby Connections' com.google.android.gms.nearby.connection.EndpointDiscoveryCallback (play-
// services-nearby is not served here), part of the in-process loopback in ConnectionsClient.
package com.google.android.gms.nearby.connection;

public abstract class EndpointDiscoveryCallback {
    public abstract void onEndpointFound(String endpointId, DiscoveredEndpointInfo info);

    public abstract void onEndpointLost(String endpointId);
}
