/*
 * Opens BibleActivity at a tapped verse from any list of VerseEntry items, passing the chapter
 * index and a zero-based verse index as extras.
 */
package app.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import app.bible.support.BibleCatalog;
import app.model.VerseEntry;

import org.lornerix.finnish.views.BibleActivity;
import org.lornerix.finnish.views.MainActivity;

public final class VerseClickListener implements AdapterView.OnItemClickListener {

    /**
     * Must hold VerseEntry objects in the same order as the list the listener is attached to,
     * since it is indexed by the tapped row.
     */
    public final ArrayList verses;

    public VerseClickListener(final ArrayList verses) {
        this.verses = verses;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final VerseEntry entry = (VerseEntry) verses.get(position);
        Intent intent = new Intent(MainActivity.appContext, BibleActivity.class);
        intent.putExtra("chapterIndex", BibleCatalog.chapterIndexOf(entry.book, entry.chapter));
        // Sent zero-based, so verse 7 goes as 6.
        intent.putExtra("verseToGotoIndex", entry.verse - 1);
        MainActivity.appContext.startActivity(intent);
    }
}
