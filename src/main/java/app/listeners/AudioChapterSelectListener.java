/*
 * Plays the tapped chapter: position 4 becomes chapter 5. The display is refreshed, playback is
 * stopped and restarted, and then the dialog closes.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import org.lornerix.finnish.views.AudioBible;

public final class AudioChapterSelectListener
        implements AdapterView.OnItemClickListener {
    @Override
    public final void onItemClick(AdapterView parent, View itemView, int position, long id) {
        AudioBible.chapterNumber = position + 1;
        AudioBible.updateDisplay();
        AudioBible.stop();
        AudioBible.play();
        dialog.cancel();
    }

    public final Dialog dialog;

    public AudioChapterSelectListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
