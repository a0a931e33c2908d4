// Stand-in for Google Nearby Connections' com.google.android.gms.nearby.connection.DiscoveredEndpointInfo (play-
// services-nearby is not served here), part of the in-process loopback in ConnectionsClient.
package com.google.android.gms.nearby.connection;

public final class DiscoveredEndpointInfo {
    private final String endpointName;

    DiscoveredEndpointInfo(String endpointName) {
        this.endpointName = endpointName;
    }

    public String getEndpointName() {
        return endpointName;
    }
}
