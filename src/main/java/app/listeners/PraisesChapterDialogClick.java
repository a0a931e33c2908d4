/*
 * Opens a grid dialog of praise numbers for PraisesActivity and passes taps, with the dialog, to
 * PraisesItemClickListener. The number list is shared through BibleCatalog.chapterNumbers and is
 * created on first use.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import app.adapters.ChapterNumberAdapter;
import app.bible.support.BibleCatalog;

import java.util.ArrayList;

import org.lornerix.finnish.R;
import org.lornerix.finnish.views.PraisesActivity;

public final class PraisesChapterDialogClick
        implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Dialog dialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        view = inflater.inflate(R.layout.layout_chapters, null);
        GridView gridView = view.findViewById(R.id.chapterList);
        // The list is filled only when null, so the first click builds 1 to 100 and later clicks
        // reuse it. A list already set elsewhere in BibleCatalog is used as it is, whatever its
        // length.
        if (BibleCatalog.chapterNumbers == null) {
            BibleCatalog.chapterNumbers = new ArrayList();
            for (int i = 1; i <= 100; i++) {
                BibleCatalog.chapterNumbers.add(i);
            }
        }
        ArrayList<Integer> chapterNumbers =
                BibleCatalog.chapterNumbers;
        ChapterNumberAdapter adapter =
                new ChapterNumberAdapter(activity, chapterNumbers);
        gridView.setAdapter(adapter);
        builder.setView(view);
        dialog =
                builder.create();
        dialog.setCanceledOnTouchOutside(true);
        // Titled with the praises string, not with the chapters title the audio dialog uses.
        dialog.setTitle(activity.getString(R.string.t_praises));
        dialog.show();
        gridView.setOnItemClickListener(new PraisesItemClickListener(dialog));
    }

    public final PraisesActivity activity;

    public PraisesChapterDialogClick(PraisesActivity activity) {
        this.activity = activity;
    }
}
