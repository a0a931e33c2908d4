package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import org.lornerix.finnish.R;
import org.lornerix.finnish.views.BibleActivity;

import app.adapters.BibleMenuAdapter;
import app.bible.support.BibleCatalog;
import app.model.VerseReference;

/**
 * Shows the chapter menu in a dialog. Each row is a VerseReference taken from
 * BibleCatalog.getChapterActions().
 */
public final class BooksMenuClickListener implements View.OnClickListener {
    public final BibleActivity activity;

    @Override
    public final void onClick(View view) {
        // Inflate books layout file
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.layout_books, null);

        ArrayList<VerseReference> actions= BibleCatalog.getChapterActions();

        ListView lv= dialogView.findViewById(R.id.booksList);
        lv.setVisibility(View.VISIBLE);
        lv.setAdapter(new BibleMenuAdapter(activity, actions));

        dialogBuilder.setView(dialogView);

        final Dialog dialog=dialogBuilder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle("Menu");
        dialog.show();

        // Set after create() so the listener can cancel this dialog. MenuItemClickListener reads
        // getChapterActions() again by position, so both reads must give the same order.
        lv.setOnItemClickListener(new MenuItemClickListener(activity, dialog));
    }

    public BooksMenuClickListener(BibleActivity activity) {
        this.activity = activity;
    }
}
