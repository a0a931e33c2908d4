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
            AudioBible.pause();
        } else if (action == 0) {
            // Step back one track, unless already at the first one
            int pv = AudioBible.currentPosition - 1;
            if(pv >= 0){
                AudioBible.currentPosition = pv;
                // The player is stopped before the title update and the prepare call, so the new
                // position is what gets prepared and started.
                AudioBible.stopPlayer();
                AudioBible.updateTitle();
                AudioBible.preparePlayer();
                AudioBible.startPlayer();
            }
        } else if (action == 2){
            AudioBible.next();
        }
    }
}
