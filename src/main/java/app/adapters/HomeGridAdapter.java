/*
 * Builds the main menu grid from BibleCatalog.getMenuItems, each cell an image and a title taken
 * from a TabItem. Cells are inflated fresh on every getView call, and the item list is fetched
 * once in the constructor and kept.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.bible.support.BibleCatalog;
import app.model.TabItem;
import org.lornerix.finnish.R;

/**
 * An adapter class for the grid view for main menu
 */
public class HomeGridAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<TabItem> items;

    public HomeGridAdapter(Context context) {
        this.context = context;
        // Taken once here; getCount, getItem and getView read this reference afterwards.
        this.items = BibleCatalog.getMenuItems();
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Every cell reports id 0.
     */
    public long getItemId(int position) {
        return 0;
    }

    @SuppressWarnings({"deprecation", "unused"})
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.home_grid_view, parent, false);
        ImageView imageView = view.findViewById(R.id.image);
        TextView textView = view.findViewById(R.id.title);
        // iconRes is used as an image resource id for the cell's ImageView.
        imageView.setImageResource(items.get(position).iconRes);
        textView.setText(items.get(position).title);
        return view;
    }

}
