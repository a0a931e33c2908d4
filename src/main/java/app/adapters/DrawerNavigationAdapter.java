/*
 * Supplies the side drawer rows, each an icon glyph and a title coloured from ThemeResources, over
 * a separator and background chosen by the app theme name. The entries come from the static
 * BibleCatalog.drawerItems, filled on the first construction and then shared by every adapter.
 * Rows reuse recycled views through a holder stored in the view's tag.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;
import app.bible.support.ThemeResources;
import app.model.DrawerItem;
import org.lornerix.finnish.R;
import org.lornerix.finnish.views.MainActivity;

/**
 * An adapter class for the drawer menu
 */
public class DrawerNavigationAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public List<DrawerItem> items;
    public Context context;

    /**
     * Caches the two TextViews so findViewById runs only when a row is first inflated.
     */
    public static class DrawerViewHolder {
        public TextView icon, title;
    }

    /**
     * Menu entries are built once into the shared BibleCatalog.drawerItems, and later adapters reuse
     * that same list. Titles are read through MainActivity.appContext, so it must be set before the
     * first construction.
     */
    public DrawerNavigationAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (BibleCatalog.drawerItems == null) {
            BibleCatalog.drawerItems = new ArrayList<DrawerItem>();
            // The first argument is the id later returned by getItemId; ids run 0 to 5 and then 7,
            // so the seventh row, at position 6, reports id 7.
            BibleCatalog.drawerItems.add(new DrawerItem(0, MainActivity.appContext.getString(R.string.read_bible), R.string.bible_icon));
            BibleCatalog.drawerItems.add(new DrawerItem(1, MainActivity.appContext.getString(R.string.presenter), R.string.presenter_icon));
            BibleCatalog.drawerItems.add(new DrawerItem(2, MainActivity.appContext.getString(R.string.meeting), R.string.meeting_icon));
            BibleCatalog.drawerItems.add(new DrawerItem(3, MainActivity.appContext.getString(R.string.settings), R.string.settings_icon));
            BibleCatalog.drawerItems.add(new DrawerItem(4, MainActivity.appContext.getString(R.string.tutorials), R.string.app_guide_icon));
            BibleCatalog.drawerItems.add(new DrawerItem(5, MainActivity.appContext.getString(R.string.online_bible), R.string.web_icon));
            BibleCatalog.drawerItems.add(new DrawerItem(7, MainActivity.appContext.getString(R.string.share), R.string.share_icon));
        }
        this.items = BibleCatalog.drawerItems;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the entry's own id rather than its position, so ids stay as assigned whatever
        // the row order.
        return this.items.get(position).id;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        DrawerNavigationAdapter.DrawerViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.drawer_navigation_list_view, parent, false);
            holder = new DrawerNavigationAdapter.DrawerViewHolder();
            holder.icon = convertView.findViewById(R.id.icon);
            holder.title = convertView.findViewById(R.id.title);

            convertView.setTag(holder);
        } else {
            holder = (DrawerNavigationAdapter.DrawerViewHolder) convertView.getTag();
        }

        DrawerItem item = this.items.get(position);

        holder.title.setText(item.title);
        // The icon is text: iconRes names a string resource, so the glyph is looked up and set as
        // the TextView's text.
        holder.icon.setText(this.context.getString(item.iconRes));
        holder.icon.setTextColor(this.context.getResources().getColor(ThemeResources.getIconColorRes()));
        holder.title.setTextColor(this.context.getResources().getColor(ThemeResources.getSecondaryColorRes()));

        // Looked up on every bind rather than cached in the holder.
        View listSep = convertView.findViewById(R.id.list_separator);

        // Theme names other than "Dark" and "Light" fall to the default case, so any other name
        // gets the grey 700 separator.
        switch (AppUtils.getAppTheme()) {
            case "Dark":
                listSep.setBackgroundResource(R.color.main_color_grey_900);
                break;
            case "Light":
                listSep.setBackgroundResource(R.color.main_color_grey_400);
                break;
            default:
                listSep.setBackgroundResource(R.color.main_color_grey_700);
                break;
        }


        // background color depends on the app theme
        switch (AppUtils.getAppTheme()) {
            case "Dark":
                convertView.setBackgroundResource(R.color.drawer_list_item_dark_bg);
                break;
            case "Light":
                convertView.setBackgroundResource(R.color.drawer_list_item_light_bg);
                break;
            default:
                // Same fallback as the separator: any theme name besides the two checked ones uses
                // the default background.
                convertView.setBackgroundResource(R.color.drawer_list_item_default_bg);
                break;
        }


        return convertView;
    }

}
