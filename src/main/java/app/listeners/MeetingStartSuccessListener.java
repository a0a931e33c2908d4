package app.listeners;

import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;

import org.lornerix.finnish.views.MeetingActivity;

import app.bible.support.BibleCatalog;
import app.model.MeetingItem;

/**
 * Replaces any earlier myMeetings list, so members of a previous meeting are dropped.
 * AdvertisingFailureListener's size check relies on this list.
 */
public final class MeetingStartSuccessListener implements OnSuccessListener<Void> {

    @Override
    public void onSuccess(Void unused) {
        // Start a new meeting list with the local member as its first item
        BibleCatalog.myMeetings = new ArrayList<>();
        BibleCatalog.myMeetings.add(new MeetingItem(0, MeetingActivity.meetingName));
        MeetingActivity.updateList(MeetingActivity.myMeetingList, BibleCatalog.myMeetings, true);
        MeetingActivity.myMeetingContainer.setVisibility(View.VISIBLE);
        MeetingActivity.noMeetingsMsg.setVisibility(View.GONE);
        BibleCatalog.meetingStarted = true;
    }
}
