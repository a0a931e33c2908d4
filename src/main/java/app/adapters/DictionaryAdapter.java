/*
 * Shows dictionary entries as rows with a numbered heading, a Strong number line and the content
 * text, caching each row's views in a holder stored as the view's tag. Each row's go button gets a
 * DictionaryClickListener bound to this adapter and that row's entry.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.bible.support.AppUtils;
import app.model.Dictionary;
import org.lornerix.finnish.R;

/**
 * An adapter class for the list view for dictionaries
 */
public class DictionaryAdapter extends ArrayAdapter<Dictionary> {

    public LayoutInflater inflater;

    public DictionaryAdapter(Context context, List<Dictionary> items, int resourceId) {
        super(context, 0, items);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public static class DictionaryViewHolder {
        public TextView title, content, strongNo;
        public ImageView goButton;
    }

    /**
     * Item ids are the entry's Strong number, not its position.
     */
    public long getItemId(int position) {
        return getItem(position).strongNumber;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DictionaryViewHolder holder = null;

        // A row is inflated only when there is nothing to recycle; recycled rows get their holder
        // back from the tag, so the tag must be set on every new row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_dictionary, parent, false);
            holder = new DictionaryViewHolder();
            holder.title = convertView.findViewById(R.id.txtTitle);
            holder.strongNo = convertView.findViewById(R.id.txtStrongNo);
            holder.content = convertView.findViewById(R.id.txtContent);
            holder.goButton = convertView.findViewById(R.id.btnGo);

            convertView.setTag(holder);
        } else {
            holder = (DictionaryViewHolder) convertView.getTag();
        }

        final Dictionary dic = getItem(position);
        String heading = null;

        // The number is position plus one: an entry at position 0 titled "Love" with originalWord
        // "agape" reads "1. Love (agape)", and without an original word just "1. Love".
        if (dic.originalWord != null) {
            heading = String.format("%s. %s (%s)", position + 1, dic.title, dic.originalWord);
        } else {
            heading = String.format("%s. %s", position + 1, dic.title);
        }

        holder.title.setText(heading);
        holder.strongNo.setText(String.format("(Strong No: %s)", dic.strongNumber));
        holder.content.setText(dic.content);

        if (AppUtils.getDefaultTypeface() != null) {
            holder.title.setTypeface(AppUtils.getDefaultTypeface());
            holder.strongNo.setTypeface(AppUtils.getDefaultTypeface());
            holder.content.setTypeface(AppUtils.getDefaultTypeface());
        }

        // A fresh listener is set on every bind, so a recycled row never keeps the previous entry.
        holder.goButton.setOnClickListener(new DictionaryClickListener(this, dic));

        return convertView;
    }

}
