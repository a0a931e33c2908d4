package app.fragments;

import android.content.Intent;
import android.view.View;

import org.lornerix.finnish.views.PhotoEditorActivity;

import app.model.Passage;
import app.model.VerseEntry;

/**
 * OnClickListener which opens the photo editor.
 */
public final class PhotoEditorClickListener implements View.OnClickListener {

    public final WallpaperFragment fragment;
    public final VerseEntry verse;
    public final Passage wallpaper;


    public PhotoEditorClickListener(WallpaperFragment fragment, VerseEntry verse, Passage wallpaper)
    {
        this.fragment = fragment;
        this.verse = verse;
        this.wallpaper = wallpaper;
    }

    /**
     * The verse and passage are captured at construction, so the editor opens with the page this
     * button belongs to.
     */
    @Override
    public final void onClick(View view){
        //Instantiate intent with current activity context and new activity to start
        Intent intent = new Intent(fragment.getContext(), PhotoEditorActivity.class);

        //Pass data to intent
        intent.putExtra("info", verse);
        // The verse goes under "info", as OpenWallpaperClickListener sends it, and the passage
        // under "wallpaper"; both are Serializable or Parcelable.
        intent.putExtra("wallpaper", wallpaper);
        fragment.startActivity(intent);
    }
}
