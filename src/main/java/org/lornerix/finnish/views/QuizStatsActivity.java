/*
 * Shows the quiz player's statistics screen. onCreate inflates the layout, caches each text and
 * bar view in fields and sets up the ad banner. onStart then reloads the saved quiz data from
 * BibleCatalog each time the activity becomes visible and writes it into those views. The views
 * must be bound in onCreate before onStart reads them.
 */
package org.lornerix.finnish.views;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdView;

import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;

import org.lornerix.finnish.R;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizStatsActivity extends FragmentActivity {
    public TextView scoreText, rankText, levelText, progressText, correctAnswersText, wrongAnswersText, questionsFacedText, correctAnswersPercent, wrongAnswersPercent, questionsFacedPercent;
    public ProgressBar overallProgressBar, correctAnswersBar, wrongAnswersBar, questionsFacedBar;
    /**
     * Holds the JSON object last loaded in onStart; it is replaced on every start.
     */
    public JSONObject stats;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_stats);
        ScrollView quizContainer = findViewById(R.id.quizContainer);
        scoreText = findViewById(R.id.txtScore);
        rankText = findViewById(R.id.txtRank);
        levelText = findViewById(R.id.txtLevel);
        progressText = findViewById(R.id.txtProgress);
        overallProgressBar = findViewById(R.id.progressBar);

        correctAnswersText = findViewById(R.id.txtCA);
        correctAnswersBar = findViewById(R.id.progressCA);
        correctAnswersPercent = findViewById(R.id.txtProgressCA);

        wrongAnswersText = findViewById(R.id.txtWA);
        wrongAnswersBar = findViewById(R.id.progressWA);
        wrongAnswersPercent = findViewById(R.id.txtProgressWA);

        questionsFacedText = findViewById(R.id.txtQF);
        questionsFacedBar = findViewById(R.id.progressQF);
        questionsFacedPercent = findViewById(R.id.txtProgressQF);

        AppUtils.setupAds(((AdView) this.findViewById(R.id.adView)), this);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // update the stat data
            stats = BibleCatalog.loadQuizUserData(this);

            // set stats text and progressbars
            scoreText.setText(stats.getInt("totalScore") + "");
            int rank = stats.getInt("rank");
            // A stored rank of -1 is shown as a dash instead of the number.
            rankText.setText(rank == -1 ? "-" : rank + "");
            levelText.setText(stats.getInt("level") + "");
            // The text keeps two decimals while the bar takes the rounded integer; 42.567 shows as
            // 42.57% and puts the bar at 43. The format uses the default locale, so the separator
            // may be a comma.
            progressText.setText(String.format("%.2f", stats.getDouble("progress")) + "%");
            overallProgressBar.setProgress((int)Math.round(stats.getDouble("progress")));

            correctAnswersText.setText(getString(R.string.correct_answers) + " (" + stats.getInt("correctAnswers") + ")");
            // The double cast avoids integer division, so 7 correct of 9 faced gives 77.78,
            // rounded to 78. With no questions faced, 0/0 is NaN and rounds to 0.
            int ca = (int)Math.round((double)stats.getInt("correctAnswers") / stats.getInt("questionsFaced") * 100);
            correctAnswersBar.setProgress(ca);
            correctAnswersPercent.setText(ca + "%");

            wrongAnswersText.setText(getString(R.string.wrong_answers) + " (" + stats.getInt("wrongAnswers") + ")");
            // Each percentage is rounded on its own, so 1 wrong and 7 correct of 8 show 13% and
            // 88%, which is 101 in total.
            int wa = (int)Math.round((double)stats.getInt("wrongAnswers") / stats.getInt("questionsFaced") * 100);
            wrongAnswersBar.setProgress(wa);
            wrongAnswersPercent.setText(wa + "%");

            questionsFacedText.setText(getString(R.string.questions_faced) + " (" + stats.getInt("questionsFaced") + ")");
            // Measures how many of totalQuestions have been faced; 50 of 200 gives 25.
            int qf = (int)Math.round((double)stats.getInt("questionsFaced") / stats.getInt("totalQuestions") * 100);
            questionsFacedBar.setProgress(qf);
            questionsFacedPercent.setText(qf + "%");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
