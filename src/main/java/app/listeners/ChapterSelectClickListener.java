/*
 * Handles a tap in the book list: it closes the dialog, makes the tapped name the current book,
 * resets to chapter 1 and redraws the header.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import org.lornerix.finnish.views.BibleActivity;

public final class ChapterSelectClickListener implements AdapterView.OnItemClickListener {
    public final BibleActivity activity;
    public final Dialog dialog;
    public final ArrayList items;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        dialog.cancel();
        // items must be the same list the adapter shows, since the position indexes it directly.
        BibleActivity.currentBook = (String) items.get(position);
        BibleActivity.currentChapterNumber = 1;

        activity.updateHeader();
    }

    public ChapterSelectClickListener(BibleActivity activity, Dialog dialog, ArrayList items) {
        this.activity = activity;
        this.dialog = dialog;
        this.items = items;
    }
}
