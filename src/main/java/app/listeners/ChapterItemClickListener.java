package app.listeners;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import org.lornerix.finnish.views.BibleActivity;

import app.bible.support.BibleCatalog;

public final class ChapterItemClickListener implements AdapterView.OnItemClickListener {
    public final BibleActivity activity;
    public final Dialog dialog;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        dialog.cancel();
        // Saved entries have the form "chapterId:verse", e.g. "12:5" gives chapter id 12 and verse
        // 5. A missing ':' or a non-number throws here.
        String[] data = BibleCatalog.recents.get(position).split(":");
        Object[] bookAndChapter= BibleCatalog.getBookAndChapter(Integer.parseInt(data[0]));
        BibleActivity.currentBook=bookAndChapter[0].toString();
        BibleActivity.currentChapterNumber=Integer.parseInt(bookAndChapter[1].toString());
        BibleActivity.verse =Integer.parseInt(data[1]);

        // After the above parameters have been set, create a new bundle to get the cast
        int cast = BibleActivity.verse;
        Bundle bundle = new Bundle();
        bundle.putInt("cast",cast);
        // Put the bundle back in the intent
        activity.getIntent().replaceExtras(bundle);
        // Action, data and flags are cleared as well, leaving only the "cast" extra on the intent
        // before updateHeader() runs.
        activity.getIntent().setAction("");
        activity.getIntent().setData(null);
        activity.getIntent().setFlags(0);

        activity.updateHeader();
    }

    public ChapterItemClickListener(BibleActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
