/*
 * Toggles text-to-speech for the praises. While AppUtils.tts is speaking, a tap pauses it and
 * shows the play icon; otherwise it speaks BibleCatalog.praises and shows the stop icon. The icon
 * lives in PraisesActivity's static playIconText.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;

import java.util.Objects;

import org.lornerix.finnish.R;
import org.lornerix.finnish.views.PraisesActivity;

public final class PraiseSpeakClickListener
        implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Throws a NullPointerException before anything else if no activity was given.
        Objects.requireNonNull(activity);
        TextView textView;
        int textRes;
        if (AppUtils.tts.isSpeaking()) {
            AppUtils.pauseAudio();
            textView = PraisesActivity.playIconText;
            textRes = R.string.play_icon;
        } else {
            AppUtils.speakVerses(BibleCatalog.praises, 2, true);
            textView = PraisesActivity.playIconText;
            textRes = R.string.stop_icon;
        }
        textView.setText(textRes);
    }

    public final PraisesActivity activity;

    public PraiseSpeakClickListener(PraisesActivity activity) {
        this.activity = activity;
    }
}
