/*
 * Shows a list of plain strings, one TextView per row, using the app's default typeface when one
 * is set. Rows, items and ids all come from the verses list by position, so that list should
 * change only with notifyDataSetChanged following.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import app.bible.support.AppUtils;
import org.lornerix.finnish.R;

public class VerseReferenceAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    /**
     * Read directly by getCount, getItem and getView.
     */
    public ArrayList<String> verses;
    public Context context;

    public VerseReferenceAdapter(Context context, ArrayList<String> verses) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.verses = verses;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return verses.size();
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {

        return verses.get(position);
    }


    /* (non-Javadoc)
     * @see android.widget.BaseAdapter#hasStableIds()
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }


    /* (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // The id is the position, so ids follow list order rather than content.
        return position;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {


        // A new row is inflated on every call and the recycled view is ignored.
        view = inflater.inflate(R.layout.list_item_verse_reference, parent, false);

        TextView textView = view.findViewById(R.id.text);
        textView.setText(verses.get(position));

        Typeface typeface = AppUtils.getDefaultTypeface();
        if (typeface != null) {
            textView.setTypeface(typeface);
        }

        return view;
    }
}
