package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import org.lornerix.finnish.views.BibleActivity;

import app.bible.support.BibleCatalog;

public final class BookSelectClickListener implements AdapterView.OnItemClickListener {
    public final BibleActivity activity;
    public final Dialog dialog;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        dialog.cancel();
        // The grid shows short names but this looks up full names by position.
        // getBookAbbreviations() and getBookNames() must therefore share order and length.
        BibleActivity.currentBook = BibleCatalog.getBookNames().get(position);
        BibleActivity.currentChapterNumber = 1;

        activity.updateHeader();
    }

    public BookSelectClickListener(BibleActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
