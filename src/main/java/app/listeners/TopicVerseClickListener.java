/*
 * Opens the Bible reader at a verse tapped in a topic's verse list. The tapped position indexes
 * the verses list given at construction, whose items must be VerseEntry objects. Each entry's
 * book, chapter and verse become the extras BibleActivity is started with.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.bible.support.BibleCatalog;
import app.model.VerseEntry;

import java.util.ArrayList;
import java.util.Objects;

import org.lornerix.finnish.views.BibleActivity;
import org.lornerix.finnish.views.TopicVerseActivity;

public final class TopicVerseClickListener
        implements AdapterView.OnItemClickListener {
    @Override
    public final void onItemClick(AdapterView parent, View itemView, int position, long id) {
        Objects.requireNonNull(activity);
        VerseEntry item = (VerseEntry) verses.get(position);
        Intent intent = new Intent(activity, BibleActivity.class);
        intent.putExtra("chapterIndex", BibleCatalog.chapterIndexOf(item.book, item.chapter));
        // Verses count from 1 but the extra is a 0-based index, so verse 1 is sent as 0.
        intent.putExtra("verseToGotoIndex", item.verse - 1);
        activity.startActivity(intent);
    }

    public final TopicVerseActivity activity;
    public final ArrayList verses;

    public TopicVerseClickListener(TopicVerseActivity activity, ArrayList verses) {
        this.activity = activity;
        this.verses = verses;
    }
}
