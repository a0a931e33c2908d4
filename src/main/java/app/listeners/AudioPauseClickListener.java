/*
 * Stateless click handler that toggles AudioBible playback on each tap; views share the single
 * instance.
 */
package app.listeners;

import android.view.View;

import org.lornerix.finnish.views.AudioBible;

public final class AudioPauseClickListener
        implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        AudioBible.togglePlayback();
    }

    public static final AudioPauseClickListener instance = new AudioPauseClickListener();
}
