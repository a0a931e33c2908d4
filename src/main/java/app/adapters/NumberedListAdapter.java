/*
 * Shows books as a numbered list, labelling each row with its one-based position and title, and
 * sends row taps to DocumentClickListener with this adapter and the position. Row views are
 * recycled through a holder tag, while theme colours, list selector and font are reapplied on
 * every bind.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import app.bible.support.AppUtils;
import app.bible.support.ThemeResources;
import app.model.Book;
import org.lornerix.finnish.R;

/**
 * An adapter class for a numbered list view of books
 */
public class NumberedListAdapter extends ArrayAdapter<Book> {
    public LayoutInflater inflater;
    public static String tableName = null;
    public ArrayList<Book> items;
    public Context context;

    public static class NumberedViewHolder {
        public TextView title;
    }

    public NumberedListAdapter(Context context, ArrayList<Book> items) {
        super(context, 0, items);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.context = context;
    }

    /**
     * All rows share id 0, so the click listener relies on position.
     */
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NumberedViewHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_basic, parent, false);
            holder = new NumberedViewHolder();
            holder.title = convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (NumberedViewHolder) convertView.getTag();
        }

        // One-based numbering: position 0 with title "Genesis" reads "1. Genesis".
        holder.title.setText((position + 1) + ". " + items.get(position).title);
        convertView.setOnClickListener(new DocumentClickListener(this, position));

        // Reapplied on each bind so a recycled row follows the current theme.
        convertView.findViewById(R.id.listCont).setBackgroundResource(ThemeResources.getListSelectorRes());
        holder.title.setTextColor(this.context.getResources().getColor(ThemeResources.getHeaderColorRes()));

        if (AppUtils.getDefaultTypeface() != null) {
            holder.title.setTypeface(AppUtils.getDefaultTypeface());
        }

        return convertView;
    }

}
