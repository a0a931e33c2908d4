package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
        view = (View) inflater.inflate(R.layout.layout_chapters, (ViewGroup)
                null);
        GridView gridView = (GridView) view.findViewById(R.id.chapterList);

        String title = AudioBible.currentBook;
        // The grid lists the chapters of whichever book AudioBible.bookName currently holds.
        ArrayList<Integer> catalog =
                BibleCatalog.getChapterNumbers(title);

        ChapterNumberAdapter adapter = new ChapterNumberAdapter(audioBible, catalog);
        gridView.setAdapter(adapter);
        builder.setView((View) view);
        dialog =
                builder.create();
        // Tapping outside the dialog closes it without changing the chapter.
        dialog.setCanceledOnTouchOutside(true);
        title =
                audioBible.getString(R.string.chapters);
        dialog.setTitle(title);
        dialog.show();
        // The listener is attached after show() and given the dialog, so picking a chapter can
        // cancel it.
        gridView.setOnItemClickListener(new AudioChapterSelectListener(dialog));
    }

    public final AudioBible audioBible;

    public AudioChapterDialogClick(AudioBible audioBible) {
        this.audioBible = audioBible;
    }
}
