/*
 * Feeds a list view from the global BibleCatalog.appInfos list, building one row per entry with a
 * title, a subtitle and a remotely loaded image, and making each row open its entry when tapped.
 * getCount, getItem and getView all index straight into that shared list, so it should change size
 * only with notifyDataSetChanged following. A tap on an entry of type 0 or 1 first tries a market:
 * details link for the entry's package and falls back to the entry's url. Any other type opens the
 * url directly.
 */
package app.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import app.bible.support.BibleCatalog;
import app.bible.support.ImageLoadHelper;
import app.model.AppInfo;
import org.lornerix.finnish.R;

/**
 * Lists entries of the shared BibleCatalog.appInfos list, read live on every call.
 */
public class AppListAdapter extends BaseAdapter {

    /**
     * Taken from the context's LAYOUT_INFLATER_SERVICE in the constructor and reused for every
     * row.
     */
    public LayoutInflater inflater;
    /**
     * Kept for the click listeners, which start activities from it.
     */
    public Context context;

    public AppListAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return BibleCatalog.appInfos.size();
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return BibleCatalog.appInfos.get(position);
    }


    /* (non-Javadoc)
     * @see android.widget.BaseAdapter#hasStableIds()
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }


    /* (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id names whatever entry sits at that position at that
        // moment.
        return position;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // A fresh row is inflated on every call and the recycled view passed in is ignored, so no
        // row state carries over from another position.
        view = inflater.inflate(R.layout.list_item_app, parent, false);

        ImageView image = view.findViewById(R.id.appImage);
        TextView title = view.findViewById(R.id.appTitle);
        TextView subtitle = view.findViewById(R.id.appSubtitle);

        // final so the click listener below captures this row's entry rather than reading the list
        // again later.
        final AppInfo info = BibleCatalog.appInfos.get(position);

        title.setText(info.title);
        subtitle.setText(info.subtitle);

        String imageUrl = info.imageUrl;
        ImageLoader imageLoader = ImageLoader.getInstance();
        try {
            // displayImage fills the ImageView with the shared default options; the null listener
            // means no loading callbacks are received.
            imageLoader.displayImage(imageUrl, image, ImageLoadHelper.defaultOptions, null);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // free the loader's cached images when memory runs out
            imageLoader.clearMemoryCache();
        }

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Types 0 and 1 go to the store page for info.packageName; when no activity
                // handles market: URIs, ActivityNotFoundException drops to opening info.url
                // instead.
                if (info.type == 0 || info.type == 1) {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                "market://details?id=" + info.packageName)));
                    } catch (ActivityNotFoundException ex) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(info.url)));
                    }
                } else {
                    // Every other type opens info.url with no fallback.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.url));
                    context.startActivity(intent);
                }

            }
        });

        return view;
    }
}
