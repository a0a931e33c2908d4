/*
 * Runs one timed multiple-choice quiz level and records the result. onCreate loads the saved user
 * data and picks the next level and its questions. showQuestion then starts a countdown for each
 * question. next runs either from the Next button or when the countdown ends; it scores the chosen
 * option and moves on. After the last question, finishLevel adds the level's totals to the user
 * data, and persist saves them to a file and to Firebase before opening the answers screen. index,
 * score, remTime, answers and levelInfo are the state these steps share, and each call to next
 * must score the current index before advancing it.
 */
package org.lornerix.finnish.views;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import app.model.Question;
import app.bible.support.AppUtils;
import app.bible.support.AppData;
import app.bible.support.BibleCatalog;
import app.bible.support.QuizResultSaver;

import java.util.ArrayList;

import org.lornerix.finnish.R;
import org.lornerix.finnish.util.MaterialRippleLayout;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizActivity extends FragmentActivity {
    private MaterialRippleLayout btnNext;

    private RadioButton radioButton1;
    private RadioButton radioButton2;
    private RadioButton radioButton3;
    private RadioButton radioButton4;

    private TextView txtLevel;
    private TextView txtScore;
    private TextView txtTimer;
    private TextView txtQuestion;
    private TextView txtNo;
    private TextView txtNext;

    private CountDownTimer timer;

    /**
     * Cumulative stats for the player, loaded in initVars and updated in finishLevel.
     */
    private JSONObject userData;
    /**
     * The chosen option for each question, in order: 1 to 4, or -1 when none was picked.
     */
    private JSONArray answers;
    /**
     * Counters for this level only. When the level ends, finishLevel stores them under the level
     * number in userData's levelInfo.
     */
    private JSONObject levelInfo;

    /**
     * Seconds per question; startTimer runs for this plus one second.
     */
    private int SECONDS = 25;
    /**
     * Whole seconds left on the current question, as last shown by the timer; calculateScore uses
     * it as that question's points.
     */
    private int remTime;
    private int score = 0;
    private int index = 0;
    private int level = 0;

    private ArrayList<Question> questions = null;

    /**
     * Scores the question at index, so it must run before index is advanced. Points equal the
     * seconds left, with a minimum of 1: a correct answer with 12 seconds left adds 12, and one
     * given after the display reaches 0 adds 1. A question left unanswered counts as wrong but not
     * as faced.
     */
    private void calculateScore() {
        if (index < questions.size()) {
            int answer = getUserAnswer();
            Question question = questions.get(index);
            answers.put(answer);

            int currentScore = remTime;
            if (currentScore <= 0) {
                currentScore = 1;
            }


            if (answer == question.answer) {
                score += currentScore;
                AppUtils.incrementJsonInt(levelInfo, "correctAnswers");
            } else {
                AppUtils.incrementJsonInt(levelInfo, "wrongAnswers");
            }

            if (answer != -1) {
                AppUtils.incrementJsonInt(levelInfo, "questionsFaced");
            }

            txtScore.setText(score + "");
        }
    }

    /**
     * The level played is one past the stored level: a stored 2 gives level 3. If the stored data
     * has no level, level stays 0. The four counters start at 0 here, and calculateScore raises
     * them.
     */
    private void initVars() {
        answers = new JSONArray();
        userData = BibleCatalog.loadQuizUserData(this);
        levelInfo = new JSONObject();
        try {
            levelInfo.put("correctAnswers", 0);
            levelInfo.put("score", 0);
            levelInfo.put("wrongAnswers", 0);
            levelInfo.put("questionsFaced", 0);
        } catch (JSONException e) {
        }
        try {
            level = userData.getInt("level") + 1;
        } catch (JSONException e) {
        }

        questions = AppData.pokkishamDatabase.getQuizQuestions(level);
    }


    /**
     * Writes userData to the local quiz file first. It then reads the quiz node keyed by the
     * device's ANDROID_ID once, handing the JSON and the signed-in user, which is null when no one
     * is signed in, to QuizResultSaver. Finally it opens the answers screen for this level and
     * finishes, so going back does not return to the finished quiz.
     */
    private void persist() {
        String userId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        AppUtils.writeFile(getString(R.string.quiz_user_file), userData.toString(), this);
        String userJson = userData.toString();
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();

        FirebaseDatabase.getInstance().getReference().child("quiz")
                .child(userId)
                .addListenerForSingleValueEvent(new QuizResultSaver(
                        currentUser,
                        userJson,
                        userId));


        Intent intent = new Intent(this, QuizAnswerActivity.class);
        intent.putExtra("level", level);
        startActivity(intent);
        finish();
    }

    /**
     * Starts a fresh countdown, then fills in the question and its four trimmed options. On the
     * last question it relabels Next as finish. It must not be called with index past the end of
     * the list.
     */
    private void showQuestion() {
        startTimer();

        Question question = questions.get(index);

        txtNo.setText(getString(R.string.question) + " " + (index + 1) +
                " / " + questions.size());

        txtQuestion.setText(question.text);

        radioButton1.setText(question.option1.trim());
        radioButton2.setText(question.option2.trim());
        radioButton3.setText(question.option3.trim());
        radioButton4.setText(question.option4.trim());

        if (index == questions.size() - 1) {
            txtNext.setText(getString(R.string.finish));
        }
    }

    /**
     * Adds this level's totals into the cumulative userData and stores levelInfo, with the answers
     * and score, under the level number. It then raises the saved level by one and persists. Any
     * exception is only printed, and then nothing is saved or opened.
     */
    private void finishLevel() {
        try {
            String sQuestions = getString(R.string.quiz_questions);
            // The quiz_questions string resource holds the total question count and must parse as
            // an integer.
            int TOTAL_QUIZ_QUESTION_COUNT = Integer.parseInt(sQuestions);

            AppUtils.addJsonInt(userData, "totalScore", score);
            AppUtils.addJsonInt(userData, "correctAnswers", levelInfo.getInt("correctAnswers"));
            AppUtils.addJsonInt(userData, "wrongAnswers", levelInfo.getInt("wrongAnswers"));
            AppUtils.addJsonInt(userData, "questionsFaced", levelInfo.getInt("questionsFaced"));
            AppUtils.addJsonInt(userData, "totalQuestions", questions.size());
            // Stored as a percent, the scale QuizStatsActivity shows. The double cast keeps the
            // fraction: 40 of 200 gives 20.0, not 0.
            userData.put("progress", ((double) userData.getInt("totalQuestions")) * 100 / TOTAL_QUIZ_QUESTION_COUNT);
            levelInfo.put("answers", answers);
            levelInfo.put("score", score);
            // Expects userData to already hold a levelInfo object. The key is the level as text,
            // for example 3, which QuizAnswerActivity reads back.
            userData.getJSONObject("levelInfo").putOpt(level + "", levelInfo);
            AppUtils.incrementJsonInt(userData, "level");
            persist();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getReferences() {
        txtLevel = findViewById(R.id.txtLevel);
        txtScore = findViewById(R.id.txtScore);
        txtTimer = findViewById(R.id.txtTimer);
        txtQuestion = findViewById(R.id.txtQuestion);
        txtNo = findViewById(R.id.txtNo);

        radioButton1 = findViewById(R.id.optionRadio1);
        radioButton2 = findViewById(R.id.optionRadio2);
        radioButton3 = findViewById(R.id.optionRadio3);
        radioButton4 = findViewById(R.id.optionRadio4);

        btnNext = findViewById(R.id.btnNext);
        txtNext = findViewById(R.id.txtNext);

        btnNext.setOnClickListener(view -> next());
    }

    /**
     * Returns the checked option as 1 to 4, or -1 if none is checked. It unchecks that option so
     * the next question starts with nothing selected.
     */
    private int getUserAnswer() {
        if (radioButton1.isChecked()) {
            radioButton1.setChecked(false);
            return 1;
        } else if (radioButton2.isChecked()) {
            radioButton2.setChecked(false);
            return 2;
        } else if (radioButton3.isChecked()) {
            radioButton3.setChecked(false);
            return 3;
        } else if (radioButton4.isChecked()) {
            radioButton4.setChecked(false);
            return 4;
        } else {
            return -1;
        }
    }

    /**
     * Cancels the timer first so a pending onFinish cannot call next a second time for the same
     * question.
     */
    private void next() {
        timer.cancel();
        calculateScore();

        // After the last question the level ends, and the button is disabled so a further tap
        // cannot score past the end of the list.
        if (++index >= questions.size()) {
            finishLevel();
            btnNext.setEnabled(false);
        } else {
            showQuestion();
        }
    }

    private void startTimer() {
        // Runs for SECONDS plus one second, ticking once a second. Each tick stores and shows the
        // whole seconds left, modulo 60, so with 25 seconds the display counts down from about 25.
        // When time runs out, onFinish moves on as if Next had been tapped.
        timer = new CountDownTimer(SECONDS * 1000 + 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int progress = (int) (millisUntilFinished / 1000);
                progress = progress % 60;
                remTime = progress;
                txtTimer.setText(progress + "");
            }

            @Override
            public void onFinish() {
                next();
            }
        }.start();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        initVars();
        getReferences();

        // Runs after initVars, which loads the questions, and after getReferences, which finds the
        // views it fills.
        showQuestion();
        txtLevel.setText(getString(R.string.level) + " " + level);

        AppUtils.setupAds((AdView) findViewById(R.id.adView), this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onFinish cannot call next after the activity is gone.
        timer.cancel();
    }

    /**
     * Unchecks all four options and then checks the tapped one, so at most one is checked at a
     * time.
     */
    public void onRadioButtonSelected(View view) {
        radioButton1.setChecked(false);
        radioButton2.setChecked(false);
        radioButton3.setChecked(false);
        radioButton4.setChecked(false);

        RadioButton radioButton = (RadioButton) view;
        radioButton.setChecked(true);
    }
}
