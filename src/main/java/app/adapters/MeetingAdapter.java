/*
 * Lists meetings and handles a tap in one of two ways, fixed by the hosting flag. A host sees the
 * names of joined members from BibleCatalog.meetingListeners in a dialog; a joiner shows the
 * shared BibleCatalog.progressDialog and asks Nearby Connections to connect to the tapped
 * meeting's endpoint under this device's name. The progress dialog is static state shared with
 * other code, created here if missing and dismissed here only when the request fails.
 */
package app.adapters;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.tasks.OnFailureListener;

import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;
import app.bible.support.NoOpClickListener;
import app.listeners.ConnectionSuccessListener;
import app.model.MeetingItem;

import java.util.List;

import org.lornerix.finnish.R;
import org.lornerix.finnish.views.MeetingActivity;

/**
 * An adapter class for the list view of Meetings
 */
public class MeetingAdapter extends ArrayAdapter<MeetingItem> {

    public LayoutInflater inflater;
    /**
     * Set once by the constructor and read on each tap; true selects the member-list dialog, false
     * the join request.
     */
    public boolean hosting = false;
    public Context context;

    public static class MeetingViewHolder {
        public TextView title;
    }

    public MeetingAdapter(Context context, List<MeetingItem> items, boolean hosting) {
        super(context, 0, items);
        this.context = context;
        this.hosting = hosting;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The id is the meeting's own id field.
     */
    public long getItemId(int position) {
        return getItem(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MeetingViewHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_meeting, parent, false);
            holder = new MeetingViewHolder();
            holder.title = convertView.findViewById(R.id.title);

            convertView.setTag(holder);
        } else {
            holder = (MeetingViewHolder) convertView.getTag();
        }

        final MeetingItem item = getItem(position);
        holder.title.setText(item.name);

        // A new listener is bound on each getView, so a recycled row acts on its current item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hosting) {
                    // BibleCatalog.meetingListeners holds the joined members. When it is empty, a message
                    // is shown instead of an empty dialog.
                    if (BibleCatalog.meetingListeners.size() == 0) {
                        AppUtils.showDialog(AppUtils.getString(R.string.none_joined), context);
                    } else {
                        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                        dialogBuilder.setTitle(AppUtils.getString(R.string.joined_members));
                        dialogBuilder.setCancelable(true);

                        // Sized from the list at tap time and filled in list order, so with two
                        // members the dialog shows those two names in that order.
                        String[] memberNames = new String[BibleCatalog.meetingListeners.size()];
                        for (int i = 0; i < BibleCatalog.meetingListeners.size(); i++) {
                            memberNames[i] = BibleCatalog.meetingListeners.get(i).name;
                        }
                        // Names are shown for viewing; taps on them go to a NoOpClickListener.
                        dialogBuilder.setItems(memberNames, new NoOpClickListener());
                        AlertDialog dialog = dialogBuilder.create();
                        dialog.show();
                    }
                } else {
                    // Created lazily with this adapter's context and reused on later taps; only
                    // its message changes, set each time to the tapped meeting's name.
                    if (BibleCatalog.progressDialog == null) {
                        BibleCatalog.progressDialog = new ProgressDialog(getContext());
                    }
                    BibleCatalog.progressDialog.setMessage(String.format(context.getString(R.string.joining_meeting), item.name));
                    // Not cancelable, so back does not close it while the request is pending.
                    BibleCatalog.progressDialog.setCancelable(false);
                    BibleCatalog.progressDialog.show();

                    // The Bluetooth device name is the name sent with the connection request. When
                    // the name is null, the Bluetooth address is used instead.
                    // Without Bluetooth, the device model is the name.
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    String deviceName = bluetoothAdapter != null ? bluetoothAdapter.getName() : Build.MODEL;
                    if (deviceName == null) {
                        deviceName = bluetoothAdapter.getAddress();
                    }

                    // Requests a connection to the tapped meeting's endpointId through the
                    // application context. Connection events go to
                    // MeetingActivity.audienceConnectionCallback, and a successfully sent request
                    // goes to ConnectionSuccessListener.
                    // A failed request closes the progress dialog.
                    Nearby.getConnectionsClient(MeetingActivity.appContext)
                            .requestConnection(deviceName, item.endpointId, MeetingActivity.audienceConnectionCallback)
                            .addOnSuccessListener(
                                    new ConnectionSuccessListener()
                            )
                            .addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    // The shared dialog was shown before the request was sent, so
                                    // this dismisses the one opened for this tap.
                                    BibleCatalog.progressDialog.dismiss();
                                    e.printStackTrace();
                                }
                            });
                }

            }
        });

        return convertView;
    }

}
