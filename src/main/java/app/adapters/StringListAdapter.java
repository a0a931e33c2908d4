/*
 * Shows strings either as buttons or as text rows, chosen on every getView call by
 * AppUtils.isShortNamesEnabled, and turns a tap on either into an item click on the parent view.
 * Both forms share one holder type kept in the view's tag, with only the field for the active form
 * filled. Ids are positions and a single view type is reported.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import app.bible.support.AppUtils;
import org.lornerix.finnish.R;

/**
 * An adapter class for the grid/list view for chapters
 */
public class StringListAdapter extends BaseAdapter {
    public ArrayList<String> items;
    public LayoutInflater inflater;

    /**
     * Each adapter keeps the list it is given.
     */
    public StringListAdapter(Context context, ArrayList<String> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * chapterButton is set only for button rows and title only for text rows; the other field
     * stays null.
     */
    public static class ChapterViewHolder {
        public Button chapterButton;
        public TextView title;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, e.g. the fifth string has id 4.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // With short names, each entry is a button (shown in a grid by the book pickers).
        // Otherwise it is a text row in a list. A button tap is forwarded to whichever
        // AdapterView holds it, so the font list also works with short names on.
        if (AppUtils.isShortNamesEnabled()){
            ChapterViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_chapters, parent, false);
                holder = new ChapterViewHolder();
                holder.chapterButton = convertView.findViewById(R.id.btnChapterNo);
                convertView.setTag(holder);
            } else {
                holder = (ChapterViewHolder) convertView.getTag();
            }

            // The button text is the string itself; unlike the text-row branch, the default
            // typeface is not applied here.
            holder.chapterButton.setText(getItem(position));
            holder.chapterButton.setTextColor(Color.BLACK);
            holder.chapterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AdapterView) parent).performItemClick(v, position, 0);
                }
            });

        } else {
            ChapterViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_basic, parent, false);
                holder = new ChapterViewHolder();
                holder.title = convertView.findViewById(R.id.text);
                convertView.setTag(holder);
            } else {
                holder = (ChapterViewHolder) convertView.getTag();
            }

            holder.title.setText(getItem(position));
            // Black is set on each bind whatever the app theme.
            holder.title.setTextColor(Color.BLACK);

            if (AppUtils.getDefaultTypeface() != null) {
                holder.title.setTypeface(AppUtils.getDefaultTypeface());
            }

            // Text-row taps are forwarded only to a ListView parent; any other parent makes the
            // cast throw, which is caught and printed, so the tap is dropped.
            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ((ListView) parent).performItemClick(v, position, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }


        return convertView;
    }

}
