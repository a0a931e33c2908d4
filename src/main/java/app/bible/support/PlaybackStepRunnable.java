/*
 * Runs as a task that moves playback on once a piece of speech is done. The step passed to the
 * constructor picks the mode, and any step other than 1 or 2 does nothing. It reads and changes
 * shared static state in AudioBible, PraisesActivity, AppUtils and BibleCatalog.
 */
package app.bible.support;

import org.lornerix.finnish.R;
import org.lornerix.finnish.views.AudioBible;
import org.lornerix.finnish.views.PraisesActivity;

// Moves playback on: step 1 for the audio Bible, step 2 for praises
public final class PlaybackStepRunnable implements Runnable {
    public final int step;

    @Override
    public final void run() {
        if (step == 1) {
            // Bible reading mode
            if (AppData.preferences.getBoolean(AppUtils.getString(R.string.prefAudioAutoplay), false)) {
                AudioBible.next();
            } else {
                AudioBible.stop();
            }
        } else if (step == 2) {
            // Praises mode: advance while below 100, otherwise stop speaking
            int nextIndex = PraisesActivity.currentPosition + 1;
            // Praise indices stop at 99, so from 98 playback moves to 99 and speaks, but from 99
            // the next index is 100 and playback stops.
            if (nextIndex < 100) {
                PraisesActivity.currentPosition = nextIndex;
                // The page is updated before speaking so the text on screen matches the praise
                // being read.
                PraisesActivity.updatePage();
                AppUtils.speakVerses(BibleCatalog.praises, 2, true);
            } else {
                AppUtils.tts.stop();
                // Sets the button back to the play icon because nothing is being spoken any more.
                PraisesActivity.playIconText.setText(R.string.play_icon);
            }
        }
    }

    public PlaybackStepRunnable(int step) {
        this.step = step;
    }
}
