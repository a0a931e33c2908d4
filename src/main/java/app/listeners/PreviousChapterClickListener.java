/*
 * Steps the audio player back one chapter through AudioBible's static state, and one stateless
 * instance serves every button.
 */
package app.listeners;

import android.view.View;

import org.lornerix.finnish.views.AudioBible;

public final class PreviousChapterClickListener implements View.OnClickListener {

    public static final PreviousChapterClickListener instance = new PreviousChapterClickListener();

    @Override
    public final void onClick(View view) {
        int index= AudioBible.chapterIndex - 1;
        // At index 0 the new index would be -1, so the tap does nothing.
        if(index<0){
            // Don't do anything
        }
        else {

            AudioBible.chapterIndex = index;
            AudioBible.stop();
            AudioBible.loadChapter();
            AudioBible.updateDisplay();
            AudioBible.play();
        }
    }
}
