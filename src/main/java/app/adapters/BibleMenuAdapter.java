/*
 * Shows a list of VerseReference menu rows, each with a label read from a string resource and a
 * title, both drawn in black. Rows are recycled through a holder kept in the view tag. A tap on
 * the title text is passed on to the parent ListView with performItemClick, so the list's own
 * item-click listener handles it with the row's position. The backing list is a static field, so
 * every instance shares the list given to the most recent constructor.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import app.bible.support.AppUtils;
import app.model.VerseReference;
import org.lornerix.finnish.R;

public class BibleMenuAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public static ArrayList<VerseReference> items;
    public Context context;

    public BibleMenuAdapter(Context context, ArrayList<VerseReference> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * With one row layout, any recycled view fits any position.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids follow list order.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        BibleMenuViewHolder holder;

        // A new row and holder are built only when there is no view to recycle.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_bible_menu, parent, false);
            holder = new BibleMenuViewHolder();
            holder.description = convertView.findViewById(R.id.text);
            holder.label = convertView.findViewById(R.id.icon);
            convertView.setTag(holder);

        } else {
            holder = (BibleMenuViewHolder) convertView.getTag();
        }

        VerseReference verseRef = items.get(position);

        // iconRes is used as a string resource id; an invalid id makes getString throw.
        holder.label.setText(context.getString(verseRef.iconRes));
        holder.label.setTextColor(Color.BLACK);
        holder.description.setText(verseRef.title);
        holder.description.setTextColor(Color.BLACK);

        // The default typeface, when AppUtils has one, goes to the title only and not to the
        // label.
        Typeface typeface = AppUtils.getDefaultTypeface();
        if (typeface != null) {
            holder.description.setTypeface(typeface);
        }
        // The title TextView takes its own taps, so this listener passes each tap on to the
        // ListView with id 0; parent must be a ListView or the cast throws.
        holder.description.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ((ListView) parent).performItemClick(
                        view,
                        position,
                        0);
            }
        });
        return convertView;
    }

    public static class BibleMenuViewHolder {
        public TextView description, label;
    }

}
