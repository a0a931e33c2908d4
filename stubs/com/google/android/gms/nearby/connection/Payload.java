// Stand-in for Google Nearby Connections' com.google.android.gms.nearby.connection.Payload (play-services-nearby is not
// served here), part of the in-process loopback in ConnectionsClient.
package com.google.android.gms.nearby.connection;

public final class Payload {
    private final byte[] bytes;

    private Payload(byte[] bytes) {
        this.bytes = bytes;
    }

    public static Payload fromBytes(byte[] bytes) {
        return new Payload(bytes);
    }

    public byte[] asBytes() {
        return bytes;
    }
}
