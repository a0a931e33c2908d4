/*
 * Plays the quiz through its screens under Robolectric: home, play, answers and statistics. play()
 * taps Play and then, for each question, either picks an option or lets the question time out by
 * advancing the main looper. At each Next press it records the timer value in the static shown
 * array. The tests compare scores with sums of those values, so the score is checked as the
 * seconds left on the timer at each right answer. The stored player record is also read back, both
 * from the quiz user file and from the Firebase reference quiz/<device id>.
 */
package org.lornerix.finnish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.RadioButton;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import app.bible.support.AppUtils;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lornerix.finnish.util.MaterialRippleLayout;
import org.lornerix.finnish.views.MainActivity;
import org.lornerix.finnish.views.QuizActivity;
import org.lornerix.finnish.views.QuizAnswerActivity;
import org.lornerix.finnish.views.QuizHomeActivity;
import org.lornerix.finnish.views.QuizLevelsActivity;
import org.lornerix.finnish.views.QuizStatsActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * The two text overloads read a TextView's text from an activity or from a list row.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Builds the row without a recycled view, so it shows only that position's data.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Opens Quiz from the home grid as a user does. */
    private static QuizHomeActivity home(MainActivity main) {
        // Clearing the queued started activities first leaves only the intent from this grid click
        // for follow to pick up.
        GridView grid = main.findViewById(R.id.homepage_grid);
        shadowOf(main).clearNextStartedActivities();
        grid.performItemClick(null, 6, 0); // the Quiz entry
        return TestApp.follow(main);
    }

    /** A tap on a MaterialRippleLayout button reaches its child view, which holds the listener. */
    private static void tap(Activity a, int id) {
        ((MaterialRippleLayout) a.findViewById(id)).getChildView().performClick();
    }

    /**
     * Advances the main looper by whole seconds, which is how the question timer moves forward in
     * these tests.
     */
    private static void wait(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /** The seconds each question's timer showed when the player pressed Next. */
    private static final int[] shown = new int[5];

    /** Plays the next level: choices[i] = option 1..4 picked after 5 s, or 0 to let the time run out. */
    private static QuizActivity play(QuizHomeActivity home, int... choices) {
        tap(home, R.id.btnPlay);
        QuizActivity quiz = TestApp.follow(home);
        int[] radios = {R.id.optionRadio1, R.id.optionRadio2, R.id.optionRadio3, R.id.optionRadio4};
        for (int i = 0; i < choices.length; i++) {
            int choice = choices[i];
            // Choice 0 waits 26 s without answering. That is long enough for the question to
            // expire and move on by itself, and it is recorded as -1.
            if (choice == 0) {
                wait(26);
            } else {
                // Choice 1 to 4 maps to radios[choice - 1]. The timer is read after 5 s and before
                // Next, so shown[i] holds the time left when that answer was given.
                quiz.findViewById(radios[choice - 1]).performClick();
                wait(5);
                shown[i] = Integer.parseInt(text(quiz, R.id.txtTimer));
                tap(quiz, R.id.btnNext);
            }
        }
        TestApp.idle();
        return quiz;
    }

    /**
     * A new player shows score 0, rank "-" and level 0. With no games played, neither Stats nor
     * Answers starts a screen, and a snackbar says there is nothing to show. The four options
     * behave as one radio group, so checking the third unchecks the first.
     */
    @Test
    public void quizHomeShowsANewPlayerAndOpensPlay() {
        QuizHomeActivity home = home(TestApp.start());
        assertEquals("0", text(home, R.id.txtScore));
        assertEquals("-", text(home, R.id.txtRank));
        assertEquals("0", text(home, R.id.txtLevel));
        tap(home, R.id.btnStats);
        tap(home, R.id.btnAnswers);
        assertNull(shadowOf(home).getNextStartedActivity());
        TestApp.idle();
        assertEquals(home.getString(R.string.nothing_to_show),
                text(home, com.google.android.material.R.id.snackbar_text));
        tap(home, R.id.btnPlay);
        QuizActivity quiz = TestApp.follow(home);
        assertEquals("Kysymys 1 / 5", text(quiz, R.id.txtNo));
        RadioButton first = quiz.findViewById(R.id.optionRadio1), third = quiz.findViewById(R.id.optionRadio3);
        first.performClick();
        third.performClick();
        assertTrue(third.isChecked() && !first.isChecked());
    }

    @Test
    public void playingALevelScoresWritesAndSendsTheRecordThenOpensTheAnswers() throws Exception {
        // The record is stored in the database under this ANDROID_ID.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev1");
        MainActivity main = TestApp.start();
        // level 1's right options are 1, 3, 2, 4, 1: right, timed out, wrong, right, wrong
        QuizActivity quiz = play(home(main), 1, 0, 1, 4, 2);
        assertTrue(quiz.isFinishing());
        Intent answers = shadowOf(quiz).getNextStartedActivity();
        assertEquals(QuizAnswerActivity.class.getName(), answers.getComponent().getClassName());
        assertEquals(1, answers.getIntExtra("level", 0));

        JSONObject record = new JSONObject(AppUtils.readFile(main.getString(R.string.quiz_user_file), main));
        assertEquals(1, record.getInt("level"));
        // The score is the sum of the seconds left at the two right answers, questions 1 and 4.
        assertEquals(shown[0] + shown[3], record.getInt("totalScore"));
        assertEquals(2, record.getInt("correctAnswers"));
        assertEquals(3, record.getInt("wrongAnswers"));
        assertEquals(4, record.getInt("questionsFaced"));
        assertEquals("[1,-1,1,4,2]", record.getJSONObject("levelInfo").getJSONObject("1").getJSONArray("answers").toString());
        // A one-element array lets the anonymous listener hand the snapshot value out of its
        // callback.
        Object[] sent = new Object[1];
        FirebaseDatabase.getInstance().getReference().child("quiz").child("dev1")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    public void onDataChange(DataSnapshot snapshot) { sent[0] = snapshot.getValue(); }
                    public void onCancelled(DatabaseError error) { }
                });
        TestApp.idle();
        // The database holds the whole record as a JSON string under the key "quiz".
        assertEquals(record.toString(), ((Map<?, ?>) sent[0]).get("quiz"));

        // Finishing the second level leaves the player at level 2. Play then starts nothing
        // further.
        play(home(main), 2, 2, 1, 3, 1);
        QuizHomeActivity home = home(main);
        assertEquals("2", text(home, R.id.txtLevel));
        tap(home, R.id.btnPlay); // past the last level
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /**
     * Answers lists one row per played level, and row 0 opens level 1's answers. Row 0 is then
     * passed as convertView for position 1, so the timed-out question must show "-" rather than
     * keep row 0's answer.
     */
    @Test
    public void answersShowEachQuestionWithThePlayersAndTheRightAnswer() {
        MainActivity main = TestApp.start();
        play(home(main), 1, 0, 1, 4, 2);
        QuizHomeActivity home = home(main);
        tap(home, R.id.btnAnswers);
        QuizLevelsActivity levels = TestApp.follow(home);
        ListView list = levels.findViewById(R.id.list_view);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(row(list, 0), 0, 0);
        QuizAnswerActivity answers = TestApp.follow(levels);

        assertEquals(shown[0] + shown[3] + "", text(answers, R.id.txtScore));
        assertEquals("2", text(answers, R.id.txtCorrectAnswers));
        ListView rows = answers.findViewById(R.id.list_view);
        View first = row(rows, 0);
        assertEquals("Sinun vastauksesi: Jumala", text(first, R.id.txtYourAnswer));
        assertEquals("Oikea vastaus: Jumala", text(first, R.id.txtCorrectAnswer));
        View timedOut = rows.getAdapter().getView(1, first, rows); // a recycled row
        assertEquals("Sinun vastauksesi: -", text(timedOut, R.id.txtYourAnswer));
    }

    /**
     * One of two five-question levels gives progress 5 / 10 = 50.00%. Right answers are 2 of the 4
     * faced = 50%. Faced questions are 4 of the 5 asked = 80%.
     */
    @Test
    public void statisticsShowTotalsAndProgressInPercent() {
        MainActivity main = TestApp.start();
        play(home(main), 1, 0, 1, 4, 2);
        QuizHomeActivity home = home(main);
        tap(home, R.id.btnStats);
        QuizStatsActivity stats = TestApp.follow(home);
        assertEquals(shown[0] + shown[3] + "", text(stats, R.id.txtScore));
        assertEquals("50.00%", text(stats, R.id.txtProgress)); // 5 of the 10 questions
        assertEquals("Oikeat vastaukset (2)", text(stats, R.id.txtCA));
        assertEquals("50%", text(stats, R.id.txtProgressCA));
        assertEquals("80%", text(stats, R.id.txtProgressQF));
    }
}
