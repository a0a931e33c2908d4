package org.lornerix.finnish.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.lornerix.finnish.views.AudioBible;

public class AudioPlayerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 1 pauses, 0 steps back and 2 advances. A missing extra gives -1, which matches no branch
        // and is ignored.
        int action = intent.getIntExtra("action", -1);
        if (action == 1) {
            AudioBible.togglePlayback();
        } else if (action == 0) {
            // Step back one track, unless already at the first one
            int previous = AudioBible.chapterIndex - 1;
            if(previous >= 0){
                AudioBible.chapterIndex = previous;
                // The player is stopped, then the book and chapter of the new index are loaded and
                // shown before speech starts again.
                AudioBible.stop();
                AudioBible.loadChapter();
                AudioBible.updateDisplay();
                AudioBible.play();
            }
        } else if (action == 2){
            AudioBible.next();
        }
    }
}
