/*
 * Opens a dialog with a grid of chapter numbers for the book AudioBible currently holds. Taps go
 * to AudioChapterSelectListener together with the dialog, so the pick can close it. The layout is
 * inflated anew on each click, so every dialog gets fresh views.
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
import org.lornerix.finnish.views.AudioBible;

public final class AudioChapterDialogClick
        implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Dialog dialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(audioBible);
        LayoutInflater inflater = audioBible.getLayoutInflater();
        view = inflater.inflate(R.layout.layout_chapters, null);
        GridView gridView = view.findViewById(R.id.chapterList);

        // The grid lists the chapters of whichever book AudioBible.currentBook currently holds.
        ArrayList<Integer> chapterNumbers =
                BibleCatalog.getChapterNumbers(AudioBible.currentBook);

        // The adapter shows the numbers, but the select listener receives the grid position, not
        // the number shown.
        ChapterNumberAdapter adapter = new ChapterNumberAdapter(audioBible, chapterNumbers);
        gridView.setAdapter(adapter);
        builder.setView(view);
        dialog =
                builder.create();
        // Tapping outside cancels the dialog without changing the chapter.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle(audioBible.getString(R.string.chapters));
        dialog.show();
        gridView.setOnItemClickListener(new AudioChapterSelectListener(dialog));
    }

    public final AudioBible audioBible;

    public AudioChapterDialogClick(AudioBible audioBible) {
        this.audioBible = audioBible;
    }
}
