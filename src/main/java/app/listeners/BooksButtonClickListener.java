/*
 * Opens the book picker dialog from the Bible screen. One layout holds both a grid and a list, and
 * the layout setting decides which is shown, which source list fills it and which click listener
 * handles a pick. Grid mode shows abbreviations and hands off to BookSelectClickListener, which
 * maps the position to a full name. List mode shows full names, and ChapterSelectClickListener
 * reads the name straight from the same items list.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;

import org.lornerix.finnish.R;
import org.lornerix.finnish.views.BibleActivity;

import app.adapters.StringListAdapter;
import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;

public final class BooksButtonClickListener implements View.OnClickListener {
    public final BibleActivity activity;

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.layout_books, null);

        ArrayList items;

        // isGridLayout() is read here and again below, so it must give the same answer both times
        // or the shown view would not match the items chosen for it.
        if (AppUtils.isGridLayout()) {
            items = BibleCatalog.getBookAbbreviations();
        } else {
            items = BibleCatalog.getBookNames();
        }

        if (AppUtils.isGridLayout()) {
            GridView gridView = dialogView.findViewById(R.id.booksGrid);
            gridView.setVisibility(View.VISIBLE);
            gridView.setAdapter(new StringListAdapter(activity, items));

            dialogBuilder.setView(dialogView);

            final Dialog dialog = dialogBuilder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setTitle(activity.getString(R.string.books));
            dialog.show();

            // Set after create() so the listener holds this dialog and can cancel it when a book
            // is picked.
            gridView.setOnItemClickListener(new BookSelectClickListener(activity, dialog));
        } else {
            ListView lv = dialogView.findViewById(R.id.booksList);
            lv.setVisibility(View.VISIBLE);
            lv.setAdapter(new StringListAdapter(activity, items));

            dialogBuilder.setView(dialogView);

            final Dialog dialog = dialogBuilder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setTitle(activity.getString(R.string.books));
            dialog.show();

            lv.setOnItemClickListener(new ChapterSelectClickListener(activity, dialog, items));
        }

    }

    public BooksButtonClickListener(BibleActivity activity) {
        this.activity = activity;
    }
}
