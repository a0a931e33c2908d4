/*
 * Handles a tap in a chapter list shown in a dialog: it cancels the dialog, stores the chosen
 * chapter in the static BibleActivity.currentChapterNumber and asks the activity to refresh its
 * header.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.Objects;

import org.lornerix.finnish.views.BibleActivity;

public final class BibleChapterPickListener implements AdapterView.OnItemClickListener {

    public final BibleActivity activity;
    public final Dialog dialog;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Objects.requireNonNull(activity);
        dialog.cancel();
        // List positions are zero-based and chapters one-based, so position 0 becomes chapter 1.
        BibleActivity.currentChapterNumber = position + 1;
        activity.updateHeader();
    }

    public BibleChapterPickListener(BibleActivity bibleActivity, Dialog dialog) {
        this.activity = bibleActivity;
        this.dialog = dialog;
    }
}
