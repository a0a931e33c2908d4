// Stand-in for Google Nearby Connections' com.google.android.gms.nearby.connection.DiscoveryOptions (play-services-
// nearby is not served here), part of the in-process loopback in ConnectionsClient.
package com.google.android.gms.nearby.connection;

public final class DiscoveryOptions {
    final Strategy strategy;

    private DiscoveryOptions(Strategy strategy) {
        this.strategy = strategy;
    }

    public static final class Builder {
        private Strategy strategy;

        public Builder setStrategy(Strategy strategy) {
            this.strategy = strategy;
            return this;
        }

        public DiscoveryOptions build() {
            return new DiscoveryOptions(strategy);
        }
    }
}
