/*
 * Hands a tapped row of a fragment's cast list to AppUtils.castVerse with the fragment's cast_goto
 * string and context. The row position is also the index into fragment.verses, so rows must follow
 * that list's order.
 */
package app.fragments;

import android.view.View;
import android.widget.AdapterView;

import org.lornerix.finnish.R;

import app.bible.support.AppUtils;

/**
 * OnItemClickListener class for cast sections.
 */
public final class CastItemClickListener implements AdapterView.OnItemClickListener {

    public final BibleChapterFragment fragment;


    public CastItemClickListener(BibleChapterFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id){
        AppUtils.castVerse(fragment.getString(R.string.cast_goto), fragment.getContext(), fragment.verses.get(position), position);
    }
}
