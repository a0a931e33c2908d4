/*
 * Shows a list of arbitrary objects as buttons labelled with each object's toString, and turns a
 * button tap into an item click on the parent through GridItemClickListener. A new row is inflated
 * on every getView call, so convertView is not reused.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.ArrayList;

import app.bible.support.AppUtils;
import org.lornerix.finnish.R;

public class GotoAdapter extends BaseAdapter {

    public Context context;
    public ArrayList items;

    public GotoAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns the label text rather than the stored object, e.g. an Integer 5 comes back as "5".
     */
    public Object getItem(int position) {
        return items.get(position).toString();
    }

    /**
     * All rows share id 0.
     */
    public long getItemId(int position) {
        return 0;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        LayoutInflater layoutInflater
                = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.list_item_goto, parent, false);
        final Button button = view.findViewById(R.id.btnTitle);
        button.setText(items.get(position).toString());

        if (AppUtils.getDefaultTypeface() != null) {
            button.setTypeface(AppUtils.getDefaultTypeface());
        }

        // Bound to the parent and position so the parent's item click handling receives the tap.
        button.setOnClickListener(new GridItemClickListener(parent, position));

        return view;
    }

}
