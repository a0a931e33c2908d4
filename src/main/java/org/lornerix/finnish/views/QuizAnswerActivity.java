/*
 * Shows the saved answers for one finished quiz level: its score, its correct count, and a list
 * pairing each question with the option chosen. The level comes from the launching intent's level
 * extra and keys both the question lookup and the levelInfo entry that QuizActivity stored. If any
 * JSON value is missing, the rest of the setup in the try block is skipped and only the ads are
 * set up.
 */
package org.lornerix.finnish.views;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdView;

import app.adapters.AnswerAdapter;
import app.model.Question;
import app.bible.support.AppUtils;
import app.bible.support.AppData;
import app.bible.support.BibleCatalog;

import java.util.ArrayList;

import org.lornerix.finnish.R;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizAnswerActivity extends FragmentActivity {
    public TextView levelText;
    public TextView scoreText;
    public TextView correctText;
    public ListView listView;

    public ArrayList<Question> questions;

    public int level = 0;

    public JSONObject userData = null;
    public JSONArray answers = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_answer);

        try {
            levelText = findViewById(R.id.txtLevel);
            scoreText = findViewById(R.id.txtScore);
            correctText = findViewById(R.id.txtCorrectAnswers);
            listView = findViewById(R.id.list_view);
            userData = BibleCatalog.loadQuizUserData(this);

            // Keeps 0 when the intent has no level extra.
            level = getIntent().getIntExtra("level", level);
            questions = AppData.pokkishamDatabase.getQuizQuestions(level);

            JSONObject levelInfo = userData.getJSONObject("levelInfo").getJSONObject(level + "");
            answers = levelInfo.getJSONArray("answers");

            levelText.setText(getString(R.string.level) + " " + level + " - " + getString(R.string.answers));
            scoreText.setText(levelInfo.getInt("score") + "");
            correctText.setText(levelInfo.getInt("correctAnswers") + "");

            // The adapter gets the questions and the saved answers, each 1 to 4 or -1, in the same
            // order.
            AnswerAdapter adapter = new AnswerAdapter(this, questions, answers);
            listView.setAdapter(adapter);

        } catch (JSONException e) {
        }

        AppUtils.setupAds((AdView) findViewById(R.id.adView), this);
    }
}
