/*
 * Lists saved verse references as numbered rows; tapping a row opens its reference, and a delete
 * button asks for confirmation first. Each stored string is parsed with
 * BibleCatalog.parseVerseReference into book, chapter and an optional verse index, which form the
 * shown label. Theme colours and the list selector come from ThemeResources on every bind.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;

import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;
import app.bible.support.ThemeResources;
import org.lornerix.finnish.R;
import org.lornerix.finnish.util.MaterialRippleLayout;

/**
 * An adapter class for the list view for favorites
 */
public class FavoritesAdapter extends ArrayAdapter<String> {
    public LayoutInflater inflater;
    /**
     * The same list handed to the ArrayAdapter superclass, so items.get(position) and
     * getItem(position) read the same entries.
     */
    public ArrayList<String> items;
    public Context context;

    public static class FavoriteViewHolder {
        public TextView title, deleteLabel;
        public MaterialRippleLayout deleteButton;
    }

    public FavoritesAdapter(Context context, ArrayList items) {
        super(context, 0, items);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.context = context;
    }

    /**
     * Every row reports id 0, so ids cannot tell favorites apart; the listeners are given
     * positions instead.
     */
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FavoriteViewHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_favorite, parent, false);
            holder = new FavoriteViewHolder();
            holder.title = convertView.findViewById(R.id.text);
            holder.deleteLabel = convertView.findViewById(R.id.txtDelete);
            holder.deleteButton = convertView.findViewById(R.id.btnDelete);

            convertView.setTag(holder);
        } else {
            holder = (FavoriteViewHolder) convertView.getTag();
        }

        HashMap<String, String> refs = BibleCatalog.parseVerseReference(items.get(position));
        HashMap<String, String> details = BibleCatalog.parseVerseReference(items.get(position));
        // With "book" John, "chapter" 3 and "verseIndex" 15 at position 0 the label reads "1. John
        // 3:16", and without a verse index "1. John 3"; a non-numeric index makes parseInt throw
        // NumberFormatException.
        String reference = details.get("book") + " " + details.get("chapter");
        // the stored verse index is zero-based
        holder.title.setText(
                (position + 1)
                        + ". "
                        + (details.get("verseIndex") != null
                        ? reference + ":" + (Integer.parseInt(details.get("verseIndex")) + 1)
                        : reference)
        );

        // A tap anywhere on the row hands the parsed reference map to BibleReferenceClickListener
        // together with this adapter.
        convertView.setOnClickListener(new BibleReferenceClickListener(this, refs));

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.del_confirmation);
                builder.setMessage(R.string.del_favorite);
                // The dialog cannot be dismissed by back or an outside tap, so it closes only
                // through its yes or no buttons.
                builder.setCancelable(false);
                // Yes passes this adapter and the row's position, captured when the row was bound,
                // to DeleteHistoryClickListener.
                builder.setPositiveButton(R.string.yes, new DeleteHistoryClickListener(
                        FavoritesAdapter.this,
                        position
                ));
                builder.setNegativeButton(R.string.no, NoOpClickListener.INSTANCE);

                builder.show();
            }
        });

        convertView.findViewById(R.id.listCont).setBackgroundResource(ThemeResources.getListSelectorRes());
        holder.title.setTextColor(this.context.getResources().getColor(ThemeResources.getHeaderColorRes()));
        holder.deleteLabel.setTextColor(this.context.getResources().getColor(ThemeResources.getHeaderColorRes()));

        if (AppUtils.getDefaultTypeface() != null) {
            holder.title.setTypeface(AppUtils.getDefaultTypeface());
        }

        return convertView;
    }

}
