/*
 * Opens GotoVerse for a tapped chapter, forwarding the book name this listener was built with and
 * the chapter number as extras.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Objects;

import org.lornerix.finnish.views.GotoChapter;
import org.lornerix.finnish.views.GotoVerse;

public final class ChapterClickListener implements AdapterView.OnItemClickListener {

    public final GotoChapter activity;
    public final String bookName;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Objects.requireNonNull(activity);
        Intent gotoVerseIntent = new Intent(activity, GotoVerse.class);
        gotoVerseIntent.putExtra("book", bookName);
        // Chapter numbers are one-based: the first row, position 0, sends 1, and position 9 sends
        // 10.
        gotoVerseIntent.putExtra("chapter", position + 1);
        activity.startActivity(gotoVerseIntent);
    }

    public ChapterClickListener(GotoChapter activity, String bookName) {
        this.activity = activity;
        this.bookName = bookName;
    }
}
