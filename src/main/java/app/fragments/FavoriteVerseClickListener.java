/*
 * Adds one verse to the favorites on click and confirms it with a toast.
 */
package app.fragments;

import android.view.View;

import org.lornerix.finnish.R;

import app.model.VerseEntry;
import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;

/**
 * OnClickListener class which adds the verse to favorites.
 */
public final class FavoriteVerseClickListener implements View.OnClickListener {

    public final HomeFragment fragment;
    public final VerseEntry verse;


    public FavoriteVerseClickListener(HomeFragment fragment, VerseEntry verse)
    {
        this.fragment = fragment;
        this.verse = verse;
    }

    @Override
    public final void onClick(View v){
        // The favorite is stored as the chapter index from BibleCatalog.chapterIndexOf plus a
        // zero-based verse index, so verse 5 is passed as 4.
        AppUtils.addFavorite(BibleCatalog.chapterIndexOf(verse.book, verse.chapter), verse.verse - 1);
        AppUtils.showToast(fragment.getString(R.string.verse_favorited), fragment.getContext());
    }
}
