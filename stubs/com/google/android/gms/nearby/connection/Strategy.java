// Stand-in for Google Nearby Connections' com.google.android.gms.nearby.connection.Strategy (play-services-nearby is
// not served here), part of the in-process loopback in ConnectionsClient. Advertiser and discoverer must use the
// same strategy.
package com.google.android.gms.nearby.connection;

public final class Strategy {
    public static final Strategy P2P_STAR = new Strategy();

    private Strategy() {
    }
}
