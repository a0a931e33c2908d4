/*
 * Text-to-speech init callback that builds the shared voice list from installed voices matching
 * the app's language. On the first run that finds a match, it also saves default audio settings.
 * It is used through the single shared instance.
 */
package app.bible.support;

import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import java.util.ArrayList;

import org.lornerix.finnish.R;

// Text-to-Speech Voice Initialization Handler
public final class VoiceInitListener implements TextToSpeech.OnInitListener {
    public static final VoiceInitListener INSTANCE = new VoiceInitListener();

    @Override
    public final void onInit(int status) {
        // If init fails, the voice list is left as it was.
        if (status != TextToSpeech.ERROR) {
            Object[] rawVoices = AppUtils.tts.getVoices().toArray();
            BibleCatalog.voices = new ArrayList<Voice>();

            // Keep voices whose display language matches the app's language
            for (int i = 0; i < rawVoices.length; i++) {
                Voice voice = (Voice) rawVoices[i];
                // Compares the voice's language name in the device's display language with the
                // app's language string resource.
                if (voice.getLocale().getDisplayLanguage().equals(AppUtils.getString(R.string.lang_locale))) {
                    BibleCatalog.voices.add(voice);
                }
            }

            // Initialize default voice settings if unconfigured
            if (BibleCatalog.voices.size() > 0 && AppData.preferences.getString(AppUtils.getString(R.string.prefAudioVoice), null) == null) {
                // Set default voice and audio parameters
                AppUtils.saveString(AppUtils.getString(R.string.prefAudioVoice),
                        BibleCatalog.voices.get(0).getName());
                AppUtils.saveString(AppUtils.getString(R.string.prefAudioSpeed), "1.0");
                AppUtils.saveString(AppUtils.getString(R.string.prefAudioPitch), "1.0");

                // Disable autoplay by default
                String prefAudioAutoplay = AppUtils.getString(R.string.prefAudioAutoplay);
                SharedPreferences.Editor prefsEditor = AppData.preferences.edit();
                prefsEditor.putBoolean(prefAudioAutoplay, false);
                // commit() writes at once and returns only after the save, unlike apply().
                prefsEditor.commit();
            }
        }
    }
}
