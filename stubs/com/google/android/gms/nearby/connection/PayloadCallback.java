// Stand-in for Google Nearby Connections' com.google.android.gms.nearby.connection.PayloadCallback (play-services-
// nearby is not served here), part of the in-process loopback in ConnectionsClient.
package com.google.android.gms.nearby.connection;

public abstract class PayloadCallback {
    public abstract void onPayloadReceived(String endpointId, Payload payload);

    public abstract void onPayloadTransferUpdate(String endpointId, PayloadTransferUpdate update);
}
