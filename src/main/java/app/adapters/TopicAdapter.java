/*
 * Shows a numbered list of topics, one title per row, recycling rows through a holder kept in the
 * view tag. Row numbers come from the position, not from the topic.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import app.bible.support.AppUtils;
import app.model.Topic;
import org.lornerix.finnish.R;

public class TopicAdapter extends ArrayAdapter<Topic> {

    public LayoutInflater inflater;

    public TopicAdapter(Context context, List<Topic> objects, int chapter) {
        super(context, 0, objects);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /** {@inheritDoc} */
    @Override
    public long getItemId(int position) {
        // Ids come from the topic's own id field.
        return getItem(position).id;
    }

    /** {@inheritDoc} */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TopicViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.list_item_topic, parent, false);

            holder = new TopicViewHolder();

            holder.title = view.findViewById(R.id.txtTitle);

            view.setTag(holder);
        } else {
            holder = (TopicViewHolder) view.getTag();
        }

        Topic topic = getItem(position);

        // The number is position plus one, e.g. position 0 with title Faith shows "1. Faith".
        holder.title.setText((position + 1) + ". " + topic.title);
        // The typeface is set only when AppUtils returns one; otherwise a recycled row keeps the
        // typeface it already had.
        Typeface typeface = AppUtils.getDefaultTypeface();
        if (typeface != null) {
            holder.title.setTypeface(typeface);
        }

        return view;
    }

    public static class TopicViewHolder {
        public TextView title;
    }
}
