package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import org.lornerix.finnish.R;
import org.lornerix.finnish.views.BibleActivity;

import app.adapters.ChapterNumberAdapter;
import app.bible.support.BibleCatalog;

/**
 * Shows the chapter numbers of the current book in a grid dialog.
 */
public final class ChaptersClickListener implements View.OnClickListener {
    public final BibleActivity activity;

    @Override
    public final void onClick(View view) {
        // Inflate chapters layout file
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.layout_chapters, null);

        GridView grdView= dialogView.findViewById(R.id.chapterList);
        grdView.setAdapter(new ChapterNumberAdapter(activity, BibleCatalog.getChapterNumbers(BibleActivity.currentBook)));

        dialogBuilder.setView(dialogView);

        final Dialog dialog=dialogBuilder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle(activity.getString(R.string.chapters));
        dialog.show();

        // Set after create() so the click listener can cancel this dialog. The grid is built from
        // getChapterNumbers(BibleActivity.currentBook), so currentBook must already be set when
        // this runs.
        grdView.setOnItemClickListener(new BibleChapterPickListener(activity, dialog));
    }

    public ChaptersClickListener(BibleActivity activity) {
        this.activity = activity;
    }
}
