/*
 * Handles a failed start of advertising: it logs the failure and, when the meeting list holds
 * exactly one entry, shows the one-meeting message through the context held statically by
 * MeetingActivity.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import org.lornerix.finnish.R;
import org.lornerix.finnish.views.MeetingActivity;

import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;

public final class AdvertisingFailureListener implements OnFailureListener {
    @Override
    public void onFailure(Exception e) {
        Log.d("Finnish Bible", "Start advertising failed !");
        // Only the local member is in the meeting
        if (BibleCatalog.myMeetings.size() == 1) {
            AppUtils.showMessage(AppUtils.getString(R.string.one_meeting), MeetingActivity.appContext);
        }

    }
}
