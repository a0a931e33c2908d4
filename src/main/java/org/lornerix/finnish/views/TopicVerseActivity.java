/*
 * Lists the verses tagged with one topic. onCreate reads the topic id and title from the intent,
 * loads that topic's rows from the topicsverses table of the shared PokkishamDatabase, and closes
 * it before any verse lookup. Each row's reference is then resolved through AppData.bibleDatabase,
 * and the verses found are shown in a BibleAdapter list titled with the topic and their count.
 * When the screen-lock setting is on, a wake lock is taken at creation, released on pause and
 * destroy, and taken again on resume.
 */
package org.lornerix.finnish.views;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;

import app.adapters.BibleAdapter;
import app.bible.support.AppData;
import app.bible.support.AppUtils;
import app.bible.support.ThemeResources;
import app.db.PokkishamDatabase;
import app.listeners.TopicVerseClickListener;
import app.model.Triple;
import app.model.VerseEntry;

import java.util.ArrayList;

import org.lornerix.finnish.R;

public class TopicVerseActivity extends AppCompatActivity {

    public PowerManager.WakeLock wakeLock;

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_topic_verse);

        int topicId = getIntent().getIntExtra("id", -1);
        String topicTitle = getIntent().getStringExtra("title");

        ArrayList<VerseEntry> results = new ArrayList<>();

        PokkishamDatabase pokkishamDatabase = AppData.pokkishamDatabase;
        pokkishamDatabase.openDatabase();
        // The query goes through the static PokkishamDatabase.database field after openDatabase
        // runs on the shared instance. The cursor is read fully and closed before the database
        // itself is closed.
        Cursor cursor = PokkishamDatabase.database.rawQuery("select * from topicsverses where topic_id = "+topicId, null);
        // With no matching rows, moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is shown.
        cursor.moveToFirst();

        ArrayList<Triple> sloks = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            // Each row's five integer columns go into a Triple in the order id, b, c, v, topic_id.
            // getColumnIndex looks each name up again on every row.
            sloks.add(new Triple(cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getInt(cursor.getColumnIndex("b")),
                    cursor.getInt(cursor.getColumnIndex("c")),
                    cursor.getInt(cursor.getColumnIndex("v")),
                    cursor.getInt(cursor.getColumnIndex("topic_id"))));
            cursor.moveToNext();
        }
        cursor.close();

        pokkishamDatabase.close();

        // A reference is the Triple's first, second and third fields joined by colons, so values
        // 1, 2 and 3 give "1:2:3". References the Bible database cannot resolve come back null and
        // are dropped, so results can be shorter than the row list.
        for (int i = 0; i < sloks.size(); i++) {
            Triple triple = sloks.get(i);
            String verseRef = triple.first + ":" + triple.second + ":" + triple.third;
            VerseEntry verseEntry;
            verseEntry = AppData.bibleDatabase.getVerse(verseRef);
            if(verseEntry != null)
                results.add(verseEntry);
        }
        BibleAdapter adapter = new BibleAdapter(TopicVerseActivity.this, 0, results, true, getString(R.string.app_name));
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new TopicVerseClickListener(TopicVerseActivity.this, results));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The count is the number of verses found, not rows read: topic "Hope" with 5 rows, one of
        // them unresolved, gives "Hope (4)". A missing title extra prints as "null".
        setTitle(String.format("%s (%s)", topicTitle, results.size()));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, ThemeResources.getDividerColorRes())));

        findViewById(R.id.layout).setBackgroundResource(ThemeResources.getTabBackgroundRes());

        // The lock is created only if the screen-lock setting is on at creation; otherwise
        // wakeLock stays null and the lifecycle methods skip it.
        if(AppUtils.isScreenLockEnabled()) {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "Document Page Prevent");
            wakeLock.acquire();
        }
        AppUtils.setupAds((AdView) findViewById(R.id.adView), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen lock is let go while another screen is in front, and taken again here.
        if (wakeLock != null && !wakeLock.isHeld() && AppUtils.isScreenLockEnabled())
            wakeLock.acquire();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The isHeld guard is needed because releasing a reference-counted lock that is not held
        // throws.
        if (wakeLock != null && wakeLock.isHeld())
            wakeLock.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If onPause already released the lock, it is not held here and nothing happens.
        if (wakeLock != null && wakeLock.isHeld())
            wakeLock.release();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Pops a fragment back-stack entry if there is one. Otherwise onBackPressed closes the
        // screen and the superclass result is returned.
        if (getSupportFragmentManager().popBackStackImmediate()) {
            return true;

        } else {
            onBackPressed();
            return super.onSupportNavigateUp();
        }
    }
}
