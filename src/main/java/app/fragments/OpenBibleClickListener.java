/*
 * Opens BibleActivity for one verse on click. It sends the verse's chapter index from
 * BibleCatalog.chapterIndexOf and the verse's position.
 */
package app.fragments;

import android.content.Intent;
import android.view.View;

import org.lornerix.finnish.views.BibleActivity;

import app.model.VerseEntry;
import app.bible.support.BibleCatalog;

/**
 * OnClickListener which opens the verse in the Bible reader.
 */
public final class OpenBibleClickListener implements View.OnClickListener {

    public final HomeFragment fragment;
    public final VerseEntry verse;


    public OpenBibleClickListener(HomeFragment fragment, VerseEntry verse)
    {
        this.fragment = fragment;
        this.verse = verse;
    }

    @Override
    public final void onClick(View v){
        Intent intent = new Intent(fragment.getActivity(), BibleActivity.class);
        intent.putExtra("chapterIndex", BibleCatalog.chapterIndexOf(verse.book, verse.chapter));
        // The extra is zero-based while VerseEntry.verse counts from one, so verse 1 is sent as 0.
        intent.putExtra("verseToGotoIndex", verse.verse - 1);
        fragment.startActivity(intent);
    }
}
