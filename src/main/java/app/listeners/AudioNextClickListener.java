/*
 * Stateless click handler that forwards every tap to AudioBible.next(); one shared instance serves
 * all views.
 */
package app.listeners;

import android.view.View;

import org.lornerix.finnish.views.AudioBible;

public final class AudioNextClickListener
        implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        AudioBible.next();
    }

    public static final AudioNextClickListener instance = new AudioNextClickListener();
}
