/*
 * Robolectric tests for the Audio Bible, the Praises screen and the outside player controls,
 * checking what text reaches the speech engine. The Engine shadow stands in for TextToSpeech: it
 * keeps the progress listener the app registers, so tests can call onStart and onDone with
 * utterance ids themselves, and it reports speaking until stop() is called. Each test starts the
 * app through TestApp, records the engine's spoken-text count, acts, and then checks only the
 * texts handed over after that count. The @Before step clears the static engine and speaking
 * index, which would otherwise carry over between tests.
 */
package org.lornerix.finnish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.bible.support.AppData;
import app.bible.support.AppUtils;
import app.fragments.PraisesFragment;
import app.model.TabItem;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lornerix.finnish.util.AudioPlayerReceiver;
import org.lornerix.finnish.views.AudioBible;
import org.lornerix.finnish.views.BibleActivity;
import org.lornerix.finnish.views.MainActivity;
import org.lornerix.finnish.views.PraisesActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

/** Issue 7: the Audio Bible and the Praises read aloud through the platform's TextToSpeech. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AudioTest.Engine.class)
public class AudioTest {

    /** A speech engine that speaks until it is stopped; the test reports its progress. */
    @Implements(TextToSpeech.class)
    public static class Engine extends ShadowTextToSpeech {
        /**
         * The listener the app registered; tests call its callbacks directly to play the engine's
         * part when an utterance starts or finishes.
         */
        UtteranceProgressListener progress;

        /**
         * Replaces the platform setter so the listener is kept here for the tests, and the call
         * reports success back to the app.
         */
        @Implementation
        protected int setOnUtteranceProgressListener(UtteranceProgressListener listener) {
            progress = listener;
            return TextToSpeech.SUCCESS;
        }

        /**
         * After speak() the engine stays busy until stop() is called, so the app's play/pause
         * toggle sees playback as ongoing for the whole chapter.
         */
        @Implementation
        protected boolean isSpeaking() {
            return !isStopped();
        }
    }

    /**
     * The home activity of the running test; each test sets it through TestApp.start().
     */
    private MainActivity main;

    /**
     * Both fields are statics that live for the whole test process: without this reset, one test's
     * engine or speaking position would carry into the next.
     */
    @Before
    public void freshProcess() {
        AppUtils.tts = null;
        AudioBible.speakingIndex = 0;
    }

    /**
     * The shadow of whichever engine the app last stored in AppUtils.tts, so the app must have
     * created one before this is called.
     */
    private static Engine engine() {
        return (Engine) Shadow.extract(AppUtils.tts);
    }

    /**
     * Tests record this count before an action, so only the texts that action hands over are
     * compared.
     */
    private static int spoken() {
        return engine().getSpokenTextList().size();
    }

    /** What the engine was handed from the n-th text on. */
    private static List<String> spokenFrom(int n) {
        // For example, with n = 5 and 16 texts recorded, this returns the last 11.
        return engine().getSpokenTextList().subList(n, spoken());
    }

    /** A ripple layout hands its click listener to its child, which the user touches. */
    private static void tap(Activity activity, int rippleId) {
        ((ViewGroup) activity.findViewById(rippleId)).getChildAt(0).performClick();
    }

    /**
     * Clicks the row at the given position in an AdapterView of the newest dialog; the row view is
     * passed as null, so the listener has to work from the position alone.
     */
    private static void pickInLatestDialog(int id, int position) {
        ShadowDialog.getLatestDialog().<AdapterView<?>>findViewById(id).performItemClick(null, position, 0);
    }

    /**
     * Plays Genesis 1, follows the engine's progress to show a verse, switches to the English
     * text, picks a new book and chapter, and then lets autoplay move on to the next chapter.
     */
    @Test
    public void audioBibleReadsTheChapterThePickersChoose() {
        main = TestApp.start();
        AudioBible audio = TestApp.openFromHome(main, R.string.audio_bible);
        assertEquals("1 Mooseksen kirja", TestApp.text(audio, R.id.txt_book));

        int n = spoken();
        audio.findViewById(R.id.btnPlayToggle).performClick();
        List<String> read = spokenFrom(n);
        // There is one text per utterance: the book-and-chapter heading first, then each verse, as
        // the next assertion shows for the first two.
        assertEquals(11, read.size());
        assertEquals(Arrays.asList("1 Mooseksen kirja 1", "Alussa Jumala loi taivaan ja maan."), read.subList(0, 2));
        // Utterance ids count from the heading at 0, so id 3 is the third verse, which the verse
        // view shows below.
        engine().progress.onStart("3");
        // Runs queued main-thread work so the verse view is updated before it is read.
        TestApp.idle();
        assertEquals("3. Jumala sanoi: \"Tulkoon valo!\" Ja valo tuli.", TestApp.text(audio, R.id.txtVerse));
        // The second tap on the same toggle pauses, which stops the engine.
        audio.findViewById(R.id.btnPlayToggle).performClick();
        assertTrue(engine().isStopped());

        n = spoken();
        // Choosing the English radio starts reading again at once, beginning with the English
        // heading.
        audio.findViewById(R.id.radioKjv).performClick();
        assertEquals(Arrays.asList("Genesis 1", "In the beginning God created the heaven and the earth."),
                spokenFrom(n).subList(0, 2));

        tap(audio, R.id.bookPicker);
        // Positions are zero-based: book 18 is Psalmit, and chapter 22 is Psalm 23.
        pickInLatestDialog(R.id.booksList, 18);
        tap(audio, R.id.chapterPicker);
        // The count is taken only after the book pick, so the first new text is the one the
        // chapter pick causes.
        n = spoken();
        pickInLatestDialog(R.id.chapterList, 22);
        assertEquals("Psalmit", TestApp.text(audio, R.id.txt_book));
        assertEquals("Psalms 23", spokenFrom(n).get(0));

        // Autoplay is switched on directly in shared preferences before the last utterance is
        // reported as done.
        AppData.preferences.edit().putBoolean(main.getString(R.string.prefAudioAutoplay), true).commit();
        n = spoken();
        engine().progress.onDone("6"); // the last of Psalm 23's heading and six verses
        TestApp.idle();
        // With autoplay on, finishing the chapter's last utterance moves on to chapter 24 and
        // reads its heading first.
        assertEquals("Psalms 24", spokenFrom(n).get(0));
        assertEquals("24", TestApp.text(audio, R.id.txt_chapter));

        shadowOf(audio).clickMenuItem(R.id.settings);
        // Settings opened from this screen carry the extra "type" with the value "audio".
        assertEquals("audio", shadowOf(audio).getNextStartedActivity().getStringExtra("type"));
    }

    /**
     * Reading a chapter aloud from the reading screen must not make the Audio Bible start speaking
     * again when it is opened afterwards.
     */
    @Test
    public void theAudioBibleWaitsForPlayAfterAChapterWasReadAloud() { // issue 18
        main = TestApp.start();
        BibleActivity bible = BibleReadingTest.openFromGrid(main, 0);
        // Position 2 of the chapter menu is the read-aloud action, which opens the Audio Bible.
        BibleReadingTest.chapterMenu(bible, 2);
        TestApp.follow(bible); // asked to read aloud, it does
        int n = spoken();
        TestApp.openFromHome(main, R.string.audio_bible);
        // The count is unchanged, so opening the screen handed no text to the engine.
        assertEquals(n, spoken());
    }

    /**
     * Pausing after utterance 2 has started, then pressing play, resumes at that text and not at
     * the heading; after another book is picked, play starts again from its heading.
     */
    @Test
    public void aPausedChapterResumesAndANewlyPickedOneStartsAtItsHeading() { // issue 18
        main = TestApp.start();
        AudioBible audio = TestApp.openFromHome(main, R.string.audio_bible);
        audio.findViewById(R.id.btnPlayToggle).performClick();
        // Reports utterance 2 as started, which gives the position the next play resumes from.
        engine().progress.onStart("2");
        audio.findViewById(R.id.btnPlayToggle).performClick();
        int n = spoken();
        audio.findViewById(R.id.btnPlayToggle).performClick();
        assertTrue(spokenFrom(n).get(0).startsWith("Maa oli autio ja tyhjä"));
        // Pauses before picking a book, so the next play is the one that starts the new chapter.
        audio.findViewById(R.id.btnPlayToggle).performClick();
        tap(audio, R.id.bookPicker);
        pickInLatestDialog(R.id.booksList, 18);
        n = spoken();
        audio.findViewById(R.id.btnPlayToggle).performClick();
        assertEquals("Psalmit 1", spokenFrom(n).get(0));
        assertTrue(spokenFrom(n).get(1).startsWith("Autuas se, joka ei vaella"));
    }

    /**
     * AudioPlayerReceiver reads its command from the int extra "action": 2 moves to the next
     * chapter and reads it, 0 goes back one chapter, and 1 stops speech. The same Intent is
     * reused, and each putExtra replaces the earlier action.
     */
    @Test
    public void playerControlsFromOutsideActAsTheButtons() {
        main = TestApp.start();
        AudioBible audio = TestApp.openFromHome(main, R.string.audio_bible);
        Intent control = new Intent(main, AudioPlayerReceiver.class);

        int n = spoken();
        main.sendBroadcast(control.putExtra("action", 2));
        // The broadcast is handled on the main looper, so the looper is run before the chapter
        // view is checked.
        TestApp.idle();
        assertEquals("2", TestApp.text(audio, R.id.txt_chapter));
        assertEquals("1 Mooseksen kirja 2", spokenFrom(n).get(0));
        main.sendBroadcast(control.putExtra("action", 0));
        TestApp.idle();
        assertEquals("1", TestApp.text(audio, R.id.txt_chapter));
        main.sendBroadcast(control.putExtra("action", 1));
        TestApp.idle();
        assertTrue(engine().isStopped());
    }

    /**
     * Checks bold-word styling on a praise page, play and stop of the page's texts, and that a
     * page chosen by swipe or by picker is kept for the next opening.
     */
    @Test
    public void praisesAreReadAloudPageByPage() {
        main = TestApp.start();
        // Bold words are set before the screen opens, so the first page is built with them.
        AppData.preferences.edit().putBoolean("prefBoldWords", true).putString("prefBoldWordList", "Herra").commit();
        PraisesActivity praises = TestApp.openFromHome(main, R.string.praises);
        PraisesFragment first = (PraisesFragment) praises.getSupportFragmentManager().getFragments().get(0);
        Spanned page = (Spanned) first.textView.getText();
        assertTrue(page.toString().startsWith("1. Kiitos, Herra, sinun hyvyydestäsi, joka on uusi joka aamu."));
        int herra = page.toString().indexOf("Herra");
        // Exactly one StyleSpan covers the five characters of the first "Herra".
        assertEquals(1, page.getSpans(herra, herra + 5, StyleSpan.class).length);

        int n = spoken();
        tap(praises, R.id.btnPlayPraises);
        // The first page gives ten utterances.
        assertEquals(10, spokenFrom(n).size());
        tap(praises, R.id.btnPlayPraises);
        assertTrue(engine().isStopped());
        // Stopping puts the play icon back on the toggle.
        assertEquals(main.getString(R.string.play_icon), TestApp.text(praises, R.id.txtPlayIcon));

        ((ViewPager) praises.findViewById(R.id.pager)).setCurrentItem(1);
        TestApp.idle();
        assertEquals("Sivu 2", TestApp.text(praises, R.id.txt_praise));
        tap(praises, R.id.praisesPicker);
        // Picker position 2 is page 3.
        pickInLatestDialog(R.id.chapterList, 2);
        assertEquals("Sivu 3", TestApp.text(praises, R.id.txt_praise));
        // A new PraisesActivity instance opens on page 3, so the chosen page is stored outside the
        // activity.
        PraisesActivity again = TestApp.open(new Intent(main, PraisesActivity.class));
        assertEquals("Sivu 3", TestApp.text(again, R.id.txt_praise));
    }

    /**
     * A recreated Praises screen still shows page 1, and a wake lock taken for keep-screen-on is
     * released on destroy even if the preference is cleared before then.
     */
    @Test
    public void praisesComeBackAfterARecreationAndLetTheScreenLockGo() {
        main = TestApp.start();
        // Built without keep-screen-on; it only checks the recreate.
        ActivityController<PraisesActivity> unlocked = Robolectric.buildActivity(PraisesActivity.class).setup();
        unlocked.recreate();
        assertEquals("Sivu 1", TestApp.text(unlocked.get(), R.id.txt_praise));
        AppData.preferences.edit().putBoolean("prefKeepScreenOn", true).commit();
        unlocked.pause().stop().destroy();
        ActivityController<PraisesActivity> locked = Robolectric.buildActivity(PraisesActivity.class).setup();
        // The preference is turned off while the locked screen is still open, so the release
        // cannot depend on reading the preference again at destroy.
        AppData.preferences.edit().putBoolean("prefKeepScreenOn", false).commit();
        locked.pause().stop().destroy();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    /**
     * When the engine initialises, the app picks the Finnish voice from the installed voices and
     * stores its name; the speed of 1.5 and pitch of 0.5 set in the audio settings then reach the
     * engine.
     */
    @Test
    public void voiceSpeedAndPitchComeFromTheAudioSettings() {
        Voice finnish = new Voice("fi-fi-x-1", new Locale("fi", "FI"), Voice.QUALITY_HIGH, Voice.LATENCY_NORMAL, false, null);
        // The English voice is added first, so the Finnish one is not picked just for being first
        // in the list.
        ShadowTextToSpeech.addVoice(new Voice("en-us-x-1", Locale.US, Voice.QUALITY_HIGH, Voice.LATENCY_NORMAL, false, null));
        ShadowTextToSpeech.addVoice(finnish);
        main = TestApp.start();
        // The test plays the engine's init callback with success itself.
        engine().getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("fi-fi-x-1", AppData.preferences.getString(main.getString(R.string.prefAudioVoice), null));
        AppData.preferences.edit().putString(main.getString(R.string.prefAudioSpeed), "1.5")
                .putString(main.getString(R.string.prefAudioPitch), "0.5").commit();

        AudioBible audio = TestApp.openFromHome(main, R.string.audio_bible);
        audio.findViewById(R.id.btnPlayToggle).performClick();
        assertEquals(finnish, engine().getCurrentVoice());
        // Platform TextToSpeech keeps rate and pitch in its private mParams bundle as percentages,
        // so 1.5 becomes 150 and 0.5 becomes 50.
        Bundle params = ReflectionHelpers.getField(AppUtils.tts, "mParams");
        assertEquals(150, params.get(TextToSpeech.Engine.KEY_PARAM_RATE));
        assertEquals(50, params.get(TextToSpeech.Engine.KEY_PARAM_PITCH));
    }
}
