/*
 * Shows tutorials as numbered titles, and a tap on a row opens that tutorial's url with
 * ACTION_VIEW. Rows are recycled through a holder in the view tag. The click listener is replaced
 * on every bind, so it always points at the tutorial now at that position.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import app.bible.support.AppUtils;
import app.model.Tutorial;
import org.lornerix.finnish.R;

public class TutorialAdapter extends ArrayAdapter<Tutorial> {

    public LayoutInflater inflater;

    public TutorialAdapter(Context context, List<Tutorial> objects) {
        super(context, 0, objects);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /** {@inheritDoc} */
    @Override
    public long getItemId(int position) {
        // Ids come from the tutorial's own id field.
        return getItem(position).id;
    }

    /** {@inheritDoc} */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TutorialViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.list_item_tutorial, parent, false);

            holder = new TutorialViewHolder();

            holder.title = view.findViewById(R.id.txtTitle);

            view.setTag(holder);
        } else {
            holder = (TutorialViewHolder) view.getTag();
        }

        final Tutorial tutorial = getItem(position);

        // The number comes from tutorial.number, not from the position, e.g. number 3 with title
        // Intro shows "3. Intro".
        holder.title.setText(tutorial.number + ". " + tutorial.title);
        Typeface typeface = AppUtils.getDefaultTypeface();
        if (typeface != null) {
            holder.title.setTypeface(typeface);
        }

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tutorial.url));
                // force_fullscreen travels with the view intent; whichever activity handles
                // ACTION_VIEW decides what to do with it.
                intent.putExtra("force_fullscreen", true);
                getContext().startActivity(intent);
            }
        });

        return view;
    }

    public static class TutorialViewHolder {
        public TextView title;
    }
}
