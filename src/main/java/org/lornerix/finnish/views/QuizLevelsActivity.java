/*
 * Lists one row per completed quiz level, from Level 1 up to the saved level count, and passes row
 * taps to QuizLevelClickListener.
 */
package org.lornerix.finnish.views;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdView;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;

import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;
import app.listeners.QuizLevelClickListener;

import java.util.ArrayList;

import org.lornerix.finnish.R;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizLevelsActivity extends FragmentActivity {
    public DynamicListView levelList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_answers);
        try {
            JSONObject userData = BibleCatalog.loadQuizUserData(getApplicationContext());
            int max = userData.getInt("level");
            final ArrayList<String> levels = new ArrayList<>();
            // A saved level of 0 gives an empty list; the row at position p reads Level p+1.
            for (int i = 1; i <= max; i++) {
                levels.add("Level " + i);
            }

            levelList = findViewById(R.id.list_view);
            final ArrayAdapter adapter = new ArrayAdapter<String>(this, R.layout.list_item_basic, R.id.text, levels);
            levelList.setAdapter(adapter);
            levelList.setBackgroundResource(R.drawable.quiz_bg);
            levelList.setOnItemClickListener(new QuizLevelClickListener(this));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTitle(getString(R.string.quiz_history));
        AppUtils.setupAds((AdView) findViewById(R.id.adView), this);
    }
}
