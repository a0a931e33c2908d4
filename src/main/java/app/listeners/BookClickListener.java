/*
 * Opens GotoChapter for the tapped book, passing the book's name as the string extra "book".
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Objects;

import app.bible.support.BibleCatalog;
import org.lornerix.finnish.views.GotoBook;
import org.lornerix.finnish.views.GotoChapter;

public final class BookClickListener implements AdapterView.OnItemClickListener {

    public final GotoBook activity;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Objects.requireNonNull(activity);
        Intent gotoChapterIntent = new Intent(activity, GotoChapter.class);
        // The list position indexes BibleCatalog.getBookNames(), so the rows must be in that
        // list's order; position 2 sends the third name.
        gotoChapterIntent.putExtra("book", BibleCatalog.getBookNames().get(position));
        activity.startActivity(gotoChapterIntent);
    }

    public BookClickListener(GotoBook gotoBook) {
        this.activity = gotoBook;
    }
}
