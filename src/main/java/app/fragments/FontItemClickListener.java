/*
 * Applies a font picked from the font dialog's list. The chosen name is stored in
 * WallpaperActivity.selection, shown in the fragment's font label and loaded as the wallpaper text
 * typeface, and then the dialog is closed.
 */
package app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import org.lornerix.finnish.views.WallpaperActivity;

import app.bible.support.AppUtils;

/**
 * OnItemClickListener class for font items.
 */
public final class FontItemClickListener implements AdapterView.OnItemClickListener {

    public final WallpaperFragment fragment;
    public final ArrayList items;
    public final Dialog dialog;


    public FontItemClickListener(WallpaperFragment fragment, ArrayList items, Dialog dialog)
    {
        this.fragment = fragment;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id){
        // The static selection is what WallpaperFragment.onCreateView reads, so later pages open
        // with this font. items must hold Strings in row order, or the cast fails.
        String font = WallpaperActivity.selection = (String)items.get(position);
        fragment.fontText.setText(font);
        fragment.wallpaperText.setTypeface(AppUtils.loadFont(font, false));
        dialog.cancel();
    }
}
