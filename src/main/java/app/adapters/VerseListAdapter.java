/*
 * Shows books as a numbered list, as the book list does, but sends a row tap to NoteClickListener
 * with this adapter and the row's position. Rows are recycled through a holder in the view's tag,
 * and the theme selector, header colour and default font are applied on each bind.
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
 * A custom adapter to show a numbered list of books
 */
public class VerseListAdapter extends ArrayAdapter<Book> {
    public LayoutInflater inflater;
    public ArrayList<Book> items;
    public Context context;

    public static class VerseViewHolder {
        public TextView title;
    }

    public VerseListAdapter(Context context, ArrayList<Book> items) {
        super(context, 0, items);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.context = context;
    }

    /**
     * Every row reports id 0; the position passed to the listener is what identifies the row.
     */
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VerseViewHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_basic, parent, false);
            holder = new VerseViewHolder();
            holder.title = convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (VerseViewHolder) convertView.getTag();
        }

        // One-based numbering: the row at position 4 shows "5. " before the book title.
        holder.title.setText((position + 1) + ". " + items.get(position).title);
        // A new listener per bind keeps a recycled row tied to its current position.
        convertView.setOnClickListener(new NoteClickListener(this, position));

        convertView.findViewById(R.id.listCont).setBackgroundResource(ThemeResources.getListSelectorRes());
        holder.title.setTextColor(this.context.getResources().getColor(ThemeResources.getHeaderColorRes()));

        if (AppUtils.getDefaultTypeface() != null) {
            holder.title.setTypeface(AppUtils.getDefaultTypeface());
        }

        return convertView;
    }

}
