/*
 * Home screen of the quiz: shows the player's total score, rank and current level, and wires the
 * play, stats and answers buttons. Data and views are loaded in onStart rather than onCreate, so
 * coming back from a finished quiz shows the new totals.
 */
package org.lornerix.finnish.views;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdView;

import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;
import app.listeners.QuizStatsClickListener;
import app.listeners.QuizLevelsClickListener;
import app.listeners.QuizStartClickListener;

import org.lornerix.finnish.R;
import org.lornerix.finnish.util.MaterialRippleLayout;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizHomeActivity extends FragmentActivity {
    public MaterialRippleLayout playButton;
    public MaterialRippleLayout statsButton;
    public MaterialRippleLayout answersButton;

    public TextView headerText;
    public TextView scoreText;
    public TextView rankText;
    public TextView levelText;

    public JSONObject userData;

    public int totalScore;
    public int rank;
    public int level;


    @Override
    public void onStart() {
        super.onStart();

        try {
            userData = BibleCatalog.loadQuizUserData(this);
            // If a key is missing, the remaining reads are skipped and the fields keep their
            // earlier values, which are 0 on first start.
            totalScore = userData.getInt("totalScore");
            rank = userData.getInt("rank");
            level = userData.getInt("level");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        scoreText = findViewById(R.id.txtScore);
        rankText = findViewById(R.id.txtRank);
        levelText = findViewById(R.id.txtLevel);

        playButton = findViewById(R.id.btnPlay);
        playButton.setOnClickListener(new QuizStartClickListener(this));

        statsButton = findViewById(R.id.btnStats);
        statsButton.setOnClickListener(new QuizStatsClickListener(this));

        answersButton = findViewById(R.id.btnAnswers);
        answersButton.setOnClickListener(new QuizLevelsClickListener(this));

        headerText = findViewById(R.id.quizHeader);
        headerText.setTypeface(AppUtils.getCurrentTypeface(true));

        scoreText.setText(totalScore + "");
        // A rank of -1 is shown as a dash instead of a number.
        rankText.setText(rank == -1 ? "-" : rank + "");
        // This is the saved count of completed levels, one less than the level QuizActivity plays
        // next.
        levelText.setText(level + "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_home);

        AppUtils.setupAds((AdView) findViewById(R.id.adView), this);
    }
}
