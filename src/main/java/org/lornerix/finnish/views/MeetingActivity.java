/*
 * Runs the meeting screen over Google Nearby Connections, where a device either hosts a meeting
 * that others join or finds nearby meetings and connects to one. onCreate stores this activity and
 * its views in static fields. The static callbacks and helpers below act on those fields and on
 * lists held in BibleCatalog: the user's own meetings, the discovered hosts and the listeners
 * connected to a hosted meeting. A host advertises under the chosen meeting name, accepts each
 * listener and pushes verse text to all of them through broadcastMessage. On the listener side, a
 * connection with a host opens MeetingPresentationActivity, where payloadCallback writes each
 * received text.
 */
package org.lornerix.finnish.views;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.connection.AdvertisingOptions;
import com.google.android.gms.nearby.connection.ConnectionInfo;
import com.google.android.gms.nearby.connection.ConnectionLifecycleCallback;
import com.google.android.gms.nearby.connection.ConnectionResolution;
import com.google.android.gms.nearby.connection.ConnectionsClient;
import com.google.android.gms.nearby.connection.ConnectionsStatusCodes;
import com.google.android.gms.nearby.connection.DiscoveredEndpointInfo;
import com.google.android.gms.nearby.connection.DiscoveryOptions;
import com.google.android.gms.nearby.connection.EndpointDiscoveryCallback;
import com.google.android.gms.nearby.connection.Payload;
import com.google.android.gms.nearby.connection.PayloadCallback;
import com.google.android.gms.nearby.connection.PayloadTransferUpdate;
import com.google.android.gms.nearby.connection.Strategy;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import app.adapters.MeetingAdapter;
import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;
import app.listeners.AdvertisingFailureListener;
import app.listeners.MeetingStartSuccessListener;
import app.model.MeetingItem;
import app.model.VerseEntry;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.List;

import org.lornerix.finnish.R;

public class MeetingActivity extends AppCompatActivity {
    /**
     * Static view and context references are set in onCreate and read by the static callbacks,
     * which have no activity instance of their own, so they point at the most recently created
     * MeetingActivity.
     */
    public static ListView otherMeetingsList;
    public static ListView myMeetingList;

    public static LinearLayout myMeetingContainer;
    public static LinearLayout otherMeetingsContainer;
    public static RelativeLayout noMeetingsMsg;
    public static TextView peopleCountText;
    /**
     * Used as the context for the Nearby client calls, for the adapters built in updateList and
     * for starting MeetingPresentationActivity.
     */
    public static Context appContext;
    /**
     * Serves as the Nearby service id for both advertising and discovery.
     */
    public static String packageName;
    /**
     * Stays empty until the user confirms a non-blank title in the add-meeting dialog, and then
     * becomes the advertised endpoint name.
     */
    public static String meetingName = "";

    /* meeting related navigation and connectivity stuff via Google Nearby Connections */

    public final static Strategy strategy = Strategy.P2P_STAR;
    /**
     * Host side. Every initiated connection is accepted at once and appended to
     * BibleCatalog.meetingListeners, with its position at insertion as the item number. That list is the
     * send list for broadcastMessage and the source of the people count.
     */
    public final static ConnectionLifecycleCallback hostConnectionCallback = new ConnectionLifecycleCallback() {

        // Automatically accept the connection on both sides.
        // the code inside onConnectionResult() will be executed after connection
        @Override
        public void onConnectionInitiated(String endpointId, ConnectionInfo connectionInfo) {
            Log.d("Finnish Bible", "Connection established with " + endpointId);
            Nearby.getConnectionsClient(MeetingActivity.appContext).acceptConnection(endpointId, payloadCallback);
            // update list of listeners
            BibleCatalog.meetingListeners.add(new MeetingItem(BibleCatalog.meetingListeners.size(), connectionInfo.getEndpointName(), endpointId));
            // Refreshes the count text at once and also calls SlideShowActivity.updatePeopleCount.
            updatePeopleCount();
        }

        @Override
        public void onDisconnected(String endpointId) {
            Log.d("Finnish Bible", "Lost connection from " + endpointId);
            // Scans the whole list and keeps the last match, so at most one entry, the last with
            // this id, is removed per call, and an unknown id leaves both the list and the count
            // unchanged.
            int index = -1;
            for (int j = 0; j < BibleCatalog.meetingListeners.size(); j++) {
                if (BibleCatalog.meetingListeners.get(j).endpointId.equals(endpointId)) {
                    index = j;
                }
            }
            if (index != -1) {
                BibleCatalog.meetingListeners.remove(index);
                updatePeopleCount();
            }
        }

        @Override
        public void onConnectionResult(String endpointId, ConnectionResolution connectionResolution) {
            Log.d("Finnish Bible", "Connection Complete :" + connectionResolution.getStatus().getStatusCode());
            // STATUS_OK sends the verse. Rejected and error results take the listener out of
            // meetingListeners again, as a disconnect does, and other codes are ignored.
            switch (connectionResolution.getStatus().getStatusCode()) {
                case ConnectionsStatusCodes.STATUS_OK:
                    Log.d("Finnish Bible", "Connection complete:: Status OK");
                    // The Handler binds to the calling thread's looper. After two seconds it sends
                    // the selected verse, as reference, blank line and text, to every endpoint in
                    // meetingListeners, not only the one that just connected.
                    Handler handler = new Handler();
                    Runnable r = new Runnable() {
                        public void run() {
                            ArrayList<VerseEntry> verseList = BibleCatalog.verseList;
                            if (verseList != null) {
                                // selectedIndex is used as a position in verseList as it stands
                                // when the two seconds are up, and the reference plus the verse
                                // text from AppUtils.getVerseText make up the message.
                                VerseEntry verse = verseList.get(BibleCatalog.selectedIndex);
                                // If the meeting has stopped or every listener has left within the
                                // two seconds, broadcastMessage sends nothing.
                                MeetingActivity.broadcastMessage(verse.getReference() +"\n\n"+AppUtils.getVerseText(verse.text));
                            }
                        }
                    };
                    handler.postDelayed(r, 2000);
                    break;
                case ConnectionsStatusCodes.STATUS_CONNECTION_REJECTED:
                    Log.d("Finnish Bible", "Connection complete:: Status Connection Rejected");
                    onDisconnected(endpointId);
                    break;

                case ConnectionsStatusCodes.STATUS_ERROR:
                    Log.d("Finnish Bible", "Connection complete:: Status Error");
                    onDisconnected(endpointId);
                    break;

            }
        }
    };
    // Callbacks for receiving payloads
    public final static PayloadCallback payloadCallback = new PayloadCallback() {
        // Shared by both sides, since the host and the listener accept connections with this same
        // callback, so any device in a meeting shows received text the same way.
        @Override
        public void onPayloadReceived(String endpointId, Payload payload) {

            byte[] receivedBytes = null;
            ObjectInputStream inputStream;
            String message;
            try {
                Log.d("Finnish Bible", "Payload Received ::" + endpointId);
                // asBytes gives the content of a bytes payload, here the Java-serialized String
                // that broadcastMessage writes.
                receivedBytes = payload.asBytes();
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(receivedBytes);
                // The stream refuses every class but String and every proxy class, so a payload
                // holding any other object ends in InvalidClassException, an IOException caught
                // below, and nothing is shown.
                inputStream = new ObjectInputStream(byteArrayInputStream) {
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                        if (!String.class.getName().equals(desc.getName())) {
                            throw new InvalidClassException(desc.getName(), "Unsupported payload type");
                        }
                        return super.resolveClass(desc);
                    }

                    @Override
                    protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                        throw new InvalidClassException("Unsupported payload type");
                    }
                };
                // toString on the String that was read returns it unchanged.
                message = inputStream.readObject().toString();
                // Each payload replaces the text on screen, and one that arrives while the
                // presentation screen is closed is lost.
                if (MeetingPresentationActivity.slideText != null) {
                    MeetingPresentationActivity.slideText.setText(message);
                }
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        // Transfer progress is not tracked, because a bytes payload is handed over whole in
        // onPayloadReceived.
        @Override
        public void onPayloadTransferUpdate(String endpointId, PayloadTransferUpdate payloadTransferUpdate) {
        }
    };
    /**
     * Keeps BibleCatalog.discoveredEndpoints in step with the hosts found nearby, numbering each
     * by the list size at the moment it is found, and redraws otherMeetingsList after each change.
     */
    public final static EndpointDiscoveryCallback discoveryCallback = new EndpointDiscoveryCallback() {
        @Override
        public void onEndpointFound(String endpointId, DiscoveredEndpointInfo discoveredEndpointInfo) {
            Log.d("Finnish Bible", "Endpoint found:: " + endpointId);
            BibleCatalog.discoveredEndpoints.add(new MeetingItem(BibleCatalog.discoveredEndpoints.size(), discoveredEndpointInfo.getEndpointName(), endpointId));
            updateList(otherMeetingsList, BibleCatalog.discoveredEndpoints, false);
            otherMeetingsContainer.setVisibility(View.VISIBLE);
            // The no-meetings message is hidden here, and onEndpointLost leaves it as it is.
            noMeetingsMsg.setVisibility(View.GONE);
        }

        @Override
        public void onEndpointLost(String endpointId) {
            Log.d("Finnish Bible", "Endpoint lost:: " + endpointId);
            // Uses the same last-match search as the host's onDisconnected. When the last endpoint
            // goes, updateList hides otherMeetingsContainer because the list is then empty.
            int index = -1;
            for (int j = 0; j < BibleCatalog.discoveredEndpoints.size(); j++) {
                if (BibleCatalog.discoveredEndpoints.get(j).endpointId.equals(endpointId)) {
                    index = j;
                }
            }
            if (index != -1) {
                BibleCatalog.discoveredEndpoints.remove(index);
                updateList(otherMeetingsList, BibleCatalog.discoveredEndpoints, false);
            }
        }
    };
    /**
     * Listener side: when a connection with a host is initiated, it accepts it with the shared
     * payloadCallback, closes any progress dialog still showing and opens the presentation screen.
     * Disconnects and connection results get no handling here.
     */
    public final static ConnectionLifecycleCallback audienceConnectionCallback = new ConnectionLifecycleCallback() {

        @Override
        public void onConnectionInitiated(String endpointId, ConnectionInfo connectionInfo) {
            Log.d("Finnish Bible", "Audience connection established with " + endpointId);
            Nearby.getConnectionsClient(MeetingActivity.appContext).acceptConnection(endpointId, payloadCallback);
            if (BibleCatalog.progressDialog != null && BibleCatalog.progressDialog.isShowing()) {
                BibleCatalog.progressDialog.dismiss();
            }
            // appContext is the MeetingActivity set in onCreate, so the intent starts from an
            // activity context.
            Intent intent = new Intent(appContext, MeetingPresentationActivity.class);
            appContext.startActivity(intent);
        }

        @Override
        public void onDisconnected(String endpointId) {
        }

        @Override
        public void onConnectionResult(String endpointId, ConnectionResolution connectionResolution) {
        }
    };

    /**
     * Returns endpoint ids, not display names, in meetingListeners order, because sendPayload addresses
     * endpoints by id.
     */
    public static List<String> getEndpointIds() {
        List<String> ids = new ArrayList<String>();
        for (MeetingItem item : BibleCatalog.meetingListeners) {
            ids.add(item.endpointId);
        }
        return ids;
    }

    /**
     * Sends only while BibleCatalog.meetingStarted is set and at least one listener is connected;
     * otherwise it does nothing. The text goes out as a Java-serialized String, the only form
     * onPayloadReceived accepts.
     */
    public static void broadcastMessage(String message) {
        if (BibleCatalog.meetingStarted && BibleCatalog.meetingListeners.size() > 0) {
            try {
                Log.d("Finnish Bible", "Sending to :" + getEndpointIds().toString());
                ConnectionsClient connectionsClient = Nearby.getConnectionsClient(MeetingActivity.appContext);
                // The id list is rebuilt from meetingListeners on each call, so listeners added or
                // removed since the last send are included or left out.
                List<String> endpointIds = getEndpointIds();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(bos);
                oos.writeObject(message);
                // The stream is flushed and closed before toByteArray so that every serialized
                // byte is already in bos.
                oos.flush();
                oos.close();
                byte[] data = bos.toByteArray();
                // A single call sends the same payload to every id in the list. The result arrives
                // later and is only logged, so a failed send is not retried.
                connectionsClient.sendPayload(endpointIds, Payload.fromBytes(data))
                        .addOnSuccessListener(
                                new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void unused) {
                                        Log.d("Finnish Bible", "Payload sent successfully");
                                    }
                                })
                        .addOnFailureListener(
                                new OnFailureListener() {
                                    @Override
                                    public void onFailure(Exception e) {
                                        Log.d("Finnish Bible", "Failed sending payload");
                                        e.printStackTrace();
                                    }
                                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting);
        // Stored first because the helpers called at the end of this method, updateList and
        // updatePeopleCount, use appContext and the views found next.
        appContext = this;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Meeting");

        myMeetingContainer = findViewById(R.id.myMeetingContainer);
        otherMeetingsContainer = findViewById(R.id.otherMeetingsContainer);
        myMeetingList = findViewById(R.id.myMeetingList);
        otherMeetingsList = findViewById(R.id.otherMeetingsList);
        noMeetingsMsg = findViewById(R.id.noMeetingsMsg);
        peopleCountText = findViewById(R.id.txtPeopleCount);
        packageName = getPackageName();

        // Discovery starts here only if coarse location is already granted. Otherwise it waits for
        // onRequestPermissionsResult, and the other-meetings list shows only what BibleCatalog
        // already holds.
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        } else {
            startDiscovery();
        }

        // Draws both lists from BibleCatalog rather than from this activity, so entries already in
        // the catalog show at once when the screen opens.
        updateList(myMeetingList, BibleCatalog.myMeetings, true);
        updateList(otherMeetingsList, BibleCatalog.discoveredEndpoints, false);
        updatePeopleCount();
        AdView adView = findViewById(R.id.adView);
        AppUtils.setupAds(adView, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.addMeeting:
                final EditText input = new EditText(getApplicationContext());
                StringBuilder value = new StringBuilder();
                BluetoothAdapter myDevice = BluetoothAdapter.getDefaultAdapter();
                // The device's Bluetooth name becomes the default meeting title, with its address
                // used when the name is null. For example, a device named Pixel gives "Pixel "
                // followed by the meeting string.
                // Without Bluetooth, the device model is the name.
                String name = myDevice != null ? myDevice.getName() : Build.MODEL;
                if (name == null) {
                    name = myDevice.getAddress();
                }
                value.append(name);
                value.append(" ").append(getString(R.string.meeting));
                input.setText(value.toString());
                Typeface defaultFont = AppUtils.getDefaultTypeface();
                if (defaultFont != null) {
                    input.setTypeface(defaultFont);
                }

                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle(getString(R.string.new_meeting));
                dialog.setMessage(getString(R.string.meeting_title));
                // The dialog is not cancelable, so only Add or Cancel closes it.
                dialog.setCancelable(false);
                dialog.setView(input);
                dialog.setPositiveButton(getString(R.string.add), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        String value = input.getText().toString();
                        // A blank or whitespace-only title closes the dialog without advertising,
                        // and meetingName keeps its old value.
                        if (!value.trim().equals("")) {
                            meetingName = value;
                            // The service id is packageName, the same id startDiscovery uses, and
                            // both sides use strategy. Only peers running this package with the
                            // same strategy can find each other.
                            Nearby.getConnectionsClient(appContext)
                                    .startAdvertising(
                                            meetingName, packageName, hostConnectionCallback,
                                            new AdvertisingOptions.Builder().setStrategy(strategy).build())
                                    .addOnSuccessListener(new MeetingStartSuccessListener())
                                    .addOnFailureListener(new AdvertisingFailureListener());
                        }
                    }
                });
                // Cancel has no action of its own and only closes the dialog.
                dialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
                dialog.show();
                return true;
            case R.id.helpIcon:
                // The help item opens a video in an external viewer, asking for full screen
                // through an extra.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/ejvMQLI44aw"));
                intent.putExtra("force_fullscreen", true);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Looks for hosts advertising under packageName with the same strategy, and reports each host
     * found or lost to discoveryCallback. Success and failure of the start are only logged.
     */
    public static void startDiscovery() {
        Nearby.getConnectionsClient(appContext)
                .startDiscovery(
                        packageName, discoveryCallback,
                        new DiscoveryOptions.Builder().setStrategy(strategy).build())
                .addOnSuccessListener(
                        new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void unused) {
                                Log.d("Finnish Bible", "Looking for advertiser");
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                Log.d("Finnish Bible", "Starting discovery failed !");
                                e.printStackTrace();
                            }
                        });
    }

    /**
     * Puts a new MeetingAdapter over data on listView, passing firstList through to the adapter.
     * Whatever list is passed, both containers are then shown or hidden by the sizes of
     * BibleCatalog.myMeetings and discoveredEndpoints. For example, with no own meetings and two
     * found, only otherMeetingsContainer is visible.
     */
    public static void updateList(ListView listView, ArrayList<MeetingItem> data, boolean firstList) {
        ArrayAdapter<MeetingItem> adapter = new MeetingAdapter(appContext, data, firstList);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        myMeetingContainer.setVisibility(BibleCatalog.myMeetings.size() > 0 ? View.VISIBLE : View.GONE);
        otherMeetingsContainer.setVisibility(BibleCatalog.discoveredEndpoints.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Writes the people_joined string, a space and the listener count, so three connected
     * listeners end the text with 3. It then applies the default typeface when AppUtils returns
     * one and calls SlideShowActivity.updatePeopleCount.
     */
    public static void updatePeopleCount() {
        StringBuilder value = new StringBuilder()
                .append(appContext.getString(R.string.people_joined))
                .append(" ")
                .append(BibleCatalog.meetingListeners.size());
        peopleCountText.setText(value.toString());
        Typeface tf = AppUtils.getDefaultTypeface();
        if(tf!=null) {
            peopleCountText.setTypeface(tf);
        }
        SlideShowActivity.updatePeopleCount();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.meeting_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The request code is not checked and only the first result counts. A grant starts discovery,
     * and anything else, including an empty result from an interrupted request, shows the
     * inadequate_permission dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startDiscovery();
        } else {
            String message = getString(R.string.inadequate_permission);
            AppUtils.showDialog(message, appContext);
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Pops a fragment if one is on the back stack, and goes back from the activity only when
        // none is.
        if (getSupportFragmentManager().popBackStackImmediate()) {
            return true;
        }
        onBackPressed();
        return super.onSupportNavigateUp();
    }

}
