/*
 * Handles a tap in the book grid. The tapped position is used as an index into
 * BibleCatalog.getBookNames(), so the grid's entries must be in that same order. The chosen book
 * is stored in AudioBible before the dialog closes.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import app.bible.support.BibleCatalog;

import org.lornerix.finnish.views.AudioBible;

public final class AudioBookSelectListener implements AdapterView.OnItemClickListener {

    @Override
    public final void onItemClick(AdapterView parent, View itemView, int position,
                                  long id) {
        AudioBible.currentBook =
                BibleCatalog.getBookNames().get(position);
        // A new book always starts at chapter 1, set before updateDisplay runs.
        AudioBible.chapterNumber = 1;
        // Only the display is refreshed here; playback is not started.
        AudioBible.updateDisplay();
        dialog.cancel();
    }

    public final Dialog dialog;

    public AudioBookSelectListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
