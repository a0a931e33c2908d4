// Stand-in for Google Nearby Connections' com.google.android.gms.nearby.connection.PayloadTransferUpdate (play-
// services-nearby is not served here), part of the in-process loopback in ConnectionsClient. Byte payloads arrive
// whole, so the loopback sends no transfer updates.
package com.google.android.gms.nearby.connection;

public final class PayloadTransferUpdate {
    private PayloadTransferUpdate() {
    }
}
