/*
 * Shows a list of recently viewed verse references as tappable rows. Each stored string holds a
 * chapter index and a zero-based verse index separated by a colon. getView turns it into "Book
 * Chapter:Verse" through BibleCatalog.getBookAndChapter and attaches a ListItemClickListener built
 * from the parent and position. The reference list sits in a static field, so each new adapter
 * replaces the list that every instance reads.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;
import org.lornerix.finnish.R;

public class RecentVersesAdapter extends BaseAdapter {

    /**
     * Static, so constructing a second adapter changes what the first one counts and displays.
     */
    public static ArrayList<String> verseRefs;

    public LayoutInflater inflater;

    public RecentVersesAdapter(Context context, ArrayList<String> verseRefs) {
        RecentVersesAdapter.verseRefs = verseRefs;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return verseRefs.size();
    }

    @Override
    public Object getItem(int position) {
        return verseRefs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        VerseViewHolder verseViewHolder;

        if (view == null) {
            view = inflater.inflate(R.layout.list_item_basic, parent, false);
            verseViewHolder = new VerseViewHolder();
            verseViewHolder.textView = view.findViewById(R.id.text);
            view.setTag(verseViewHolder);
        } else {
            verseViewHolder = (VerseViewHolder) view.getTag();
        }

        // Turns off touch splitting on the list, so simultaneous touches are not split across two
        // rows. It runs on every bind, not just once.
        parent.setMotionEventSplittingEnabled(false);

        // Example: "42:0" passes 42 to getBookAndChapter and shows verse 0 + 1 = 1. A string with
        // no colon or a non-numeric part throws here.
        String[] parts = verseRefs.get(position).split(":");
        Object[] bookAndChapter = BibleCatalog.getBookAndChapter(Integer.parseInt(parts[0]));

        String versePart = bookAndChapter[0] + " " + bookAndChapter[1] + ":" + (Integer.parseInt(parts[1]) + 1);
        verseViewHolder.textView.setText(versePart);
        verseViewHolder.textView.setTextColor(Color.BLACK);

        if (AppUtils.getDefaultTypeface() != null) {
            verseViewHolder.textView.setTypeface(AppUtils.getDefaultTypeface());
        }

        // A new listener is set on each bind, replacing the one left from the row's earlier
        // position when the view is recycled.
        verseViewHolder.textView.setOnClickListener(new ListItemClickListener(parent, position));

        return view;
    }

    /**
     * With a single view type, any recycled view comes from list_item_basic and carries a
     * VerseViewHolder tag.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    public static class VerseViewHolder {
        public TextView textView;
    }
}
