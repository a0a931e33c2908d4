// Stand-in for Google Nearby Connections' com.google.android.gms.nearby.connection.ConnectionsClient (not served here).
// An in-process loopback: every Context is one "device"; devices of the same application share a static registry,
// where an advertiser and a discoverer with the same service id and strategy find each other, connect once both
// sides accept, and pass byte payloads. Callbacks arrive on the main thread, as with the real service.
package com.google.android.gms.nearby.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class ConnectionsClient {
    /** The devices of each application, keyed by its application context. */
    private static final Map<Context, List<ConnectionsClient>> registry = new WeakHashMap<>();
    private static final Map<Context, ConnectionsClient> clients = new WeakHashMap<>();
    private static int lastEndpointNumber;

    private final List<ConnectionsClient> neighbours;
    private final String endpointId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Link> links = new HashMap<>();

    private String advertisedName;
    private String advertisedServiceId;
    private Strategy advertisedStrategy;
    /**
     * Nothing here ever clears the advertising or discovery state, since this client has no
     * stopAdvertising or stopDiscovery as the real one does. A second start call therefore keeps
     * failing for the life of the client.
     */
    private ConnectionLifecycleCallback advertisingCallback;
    private String discoveredServiceId;
    private Strategy discoveryStrategy;
    private EndpointDiscoveryCallback discoveryCallback;

    /** One side's view of a connection to a remote endpoint. */
    private static final class Link {
        final ConnectionsClient remote;
        final ConnectionLifecycleCallback callback;
        PayloadCallback payloadCallback;
        boolean accepted;

        Link(ConnectionsClient remote, ConnectionLifecycleCallback callback) {
            this.remote = remote;
            this.callback = callback;
        }
    }

    private ConnectionsClient(List<ConnectionsClient> neighbours) {
        this.neighbours = neighbours;
        this.endpointId = String.format("%04d", ++lastEndpointNumber);
        neighbours.add(this);
    }

    /** Not in the real API: Nearby.getConnectionsClient hands on to this. */
    public static synchronized ConnectionsClient forContext(Context context) {
        ConnectionsClient client = clients.get(context);
        if (client == null) {
            List<ConnectionsClient> neighbours = registry.get(context.getApplicationContext());
            if (neighbours == null) {
                neighbours = new ArrayList<>();
                registry.put(context.getApplicationContext(), neighbours);
            }
            client = new ConnectionsClient(neighbours);
            clients.put(context, client);
        }
        return client;
    }

    public Task<Void> startAdvertising(String name, String serviceId, ConnectionLifecycleCallback callback,
                                       AdvertisingOptions options) {
        if (advertisingCallback != null) {
            return failure("Already advertising");
        }
        advertisedName = name;
        advertisedServiceId = serviceId;
        advertisedStrategy = options.strategy;
        advertisingCallback = callback;
        for (ConnectionsClient other : neighbours) {
            if (other != this && other.discoveryCallback != null && serviceId.equals(other.discoveredServiceId)
                    && options.strategy == other.discoveryStrategy) {
                other.reportFound(this);
            }
        }
        return Tasks.forResult(null);
    }

    public Task<Void> startDiscovery(String serviceId, EndpointDiscoveryCallback callback, DiscoveryOptions options) {
        if (discoveryCallback != null) {
            return failure("Already discovering");
        }
        discoveredServiceId = serviceId;
        discoveryStrategy = options.strategy;
        discoveryCallback = callback;
        for (ConnectionsClient other : neighbours) {
            if (other != this && other.advertisingCallback != null && serviceId.equals(other.advertisedServiceId)
                    && options.strategy == other.advertisedStrategy) {
                reportFound(other);
            }
        }
        return Tasks.forResult(null);
    }

    public Task<Void> requestConnection(String name, String endpointId, ConnectionLifecycleCallback callback) {
        ConnectionsClient advertiser = null;
        for (ConnectionsClient other : neighbours) {
            if (other != this && other.endpointId.equals(endpointId) && other.advertisingCallback != null) {
                advertiser = other;
            }
        }
        if (advertiser == null) {
            return failure("Unknown endpoint " + endpointId);
        }
        if (links.containsKey(endpointId)) {
            return failure("Already connected to " + endpointId);
        }
        final ConnectionsClient host = advertiser;
        final ConnectionLifecycleCallback hostCallback = host.advertisingCallback;
        final String hostName = host.advertisedName;
        links.put(host.endpointId, new Link(host, callback));
        host.links.put(this.endpointId, new Link(this, hostCallback));
        host.mainHandler.post(() -> hostCallback.onConnectionInitiated(this.endpointId, new ConnectionInfo(name)));
        mainHandler.post(() -> callback.onConnectionInitiated(host.endpointId, new ConnectionInfo(hostName)));
        return Tasks.forResult(null);
    }

    public Task<Void> acceptConnection(String endpointId, PayloadCallback payloadCallback) {
        Link link = links.get(endpointId);
        if (link == null) {
            return failure("No pending connection with " + endpointId);
        }
        link.payloadCallback = payloadCallback;
        link.accepted = true;
        Link remoteLink = link.remote.links.get(this.endpointId);
        if (remoteLink != null && remoteLink.accepted) {
            mainHandler.post(() -> link.callback.onConnectionResult(endpointId,
                    new ConnectionResolution(new Status(ConnectionsStatusCodes.STATUS_OK))));
            link.remote.mainHandler.post(() -> remoteLink.callback.onConnectionResult(this.endpointId,
                    new ConnectionResolution(new Status(ConnectionsStatusCodes.STATUS_OK))));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> sendPayload(List<String> endpointIds, Payload payload) {
        List<Link> targets = new ArrayList<>();
        for (String id : endpointIds) {
            Link link = links.get(id);
            Link remoteLink = link == null ? null : link.remote.links.get(this.endpointId);
            if (remoteLink == null || !link.accepted || !remoteLink.accepted) {
                return failure("Not connected to " + id);
            }
            targets.add(remoteLink);
        }
        for (Link remoteLink : targets) {
            // The receiver gets the very Payload object sent, sharing the sender's byte array.
            // Only onPayloadReceived runs, never onPayloadTransferUpdate. The real service instead
            // delivers its own copy of the bytes and follows it with a SUCCESS transfer update.
            mainHandler.post(() -> remoteLink.payloadCallback.onPayloadReceived(this.endpointId, payload));
        }
        return Tasks.forResult(null);
    }

    /**
     * Nothing here ever calls onEndpointLost, because a device never leaves range or stops
     * advertising, unlike with the real service.
     */
    private void reportFound(ConnectionsClient advertiser) {
        String id = advertiser.endpointId;
        DiscoveredEndpointInfo info = new DiscoveredEndpointInfo(advertiser.advertisedName);
        EndpointDiscoveryCallback callback = discoveryCallback;
        mainHandler.post(() -> callback.onEndpointFound(id, info));
    }

    /**
     * Every failure carries STATUS_ERROR (13) plus a message. The real service returns specific
     * codes such as STATUS_ALREADY_ADVERTISING, STATUS_ALREADY_DISCOVERING,
     * STATUS_ENDPOINT_UNKNOWN or STATUS_ALREADY_CONNECTED_TO_ENDPOINT, so code that switches on
     * the status code sees only the generic one.
     */
    private static Task<Void> failure(String message) {
        return Tasks.forException(new ApiException(new Status(ConnectionsStatusCodes.STATUS_ERROR, message)));
    }
}
