/*
 * Starts WallpaperActivity for one verse on click and passes the whole VerseEntry as the info
 * extra.
 */
package app.fragments;

import android.content.Intent;
import android.view.View;

import org.lornerix.finnish.views.WallpaperActivity;

import app.model.VerseEntry;

/**
 * OnClickListener which opens the verse as a wallpaper.
 */
public final class OpenWallpaperClickListener implements View.OnClickListener {

    public final HomeFragment fragment;
    public final VerseEntry verse;


    public OpenWallpaperClickListener(HomeFragment fragment, VerseEntry verse)
    {
        this.fragment = fragment;
        this.verse = verse;
    }

    @Override
    public final void onClick(View v){
        Intent intent = new Intent(fragment.getActivity(), WallpaperActivity.class);
        // putExtra accepts this object only because VerseEntry is Serializable or Parcelable. The
        // started activity has to read it back under the key info.
        intent.putExtra("info", verse);
        fragment.startActivity(intent);
    }
}
