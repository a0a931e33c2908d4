/*
 * Opens the book picker for the audio Bible screen. When AppUtils.isShortNamesEnabled() is true,
 * it fills a grid in layout_books with book abbreviations; otherwise it fills a list with full
 * book names. Either way it makes that view visible and shows it in a dialog that closes on an
 * outside tap. Grid taps go to AudioBookSelectListener and list taps to
 * AudioBookItemClickListener, each given the dialog so a pick can close it.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import app.adapters.StringListAdapter;
import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;

import java.util.ArrayList;

import org.lornerix.finnish.R;
import org.lornerix.finnish.views.AudioBible;

public final class AudioBookDialogClick
        implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ArrayList books = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(audioBible);
        LayoutInflater layoutInflater = audioBible.getLayoutInflater();
        // The clicked view parameter is reused to hold the newly inflated layout.
        view = layoutInflater.inflate(R.layout.layout_books, null);
        boolean audioPlaying = BibleCatalog.audioPlaying;
        if (AppUtils.isShortNamesEnabled()) {
            books = BibleCatalog.getBookAbbreviations();
        } else {
            books = BibleCatalog.getBookNames();
        }
        if (AppUtils.isShortNamesEnabled()) {
            GridView gridView = view.findViewById(R.id.booksGrid);
            gridView.setVisibility(View.VISIBLE);
            gridView.setAdapter(new StringListAdapter(audioBible, books));
            builder.setView(view);
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setTitle(audioBible.getString(R.string.books));
            dialog.show();
            // This listener takes no book list. It looks the book up by position among the full
            // names, while the list branch passes its own books list.
            gridView.setOnItemClickListener(new AudioBookSelectListener(dialog));
        } else {
            ListView listView = view.findViewById(R.id.booksList);
            listView.setVisibility(View.VISIBLE);
            listView.setAdapter(new StringListAdapter(audioBible, books));
            builder.setView(view);
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setTitle(audioBible.getString(R.string.books));
            dialog.show();
            listView.setOnItemClickListener(new AudioBookItemClickListener(books, dialog));
        }
    }

    public final AudioBible audioBible;

    public AudioBookDialogClick(AudioBible audioBible) {
        this.audioBible = audioBible;
    }
}
