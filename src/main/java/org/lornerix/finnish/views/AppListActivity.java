/*
 * Shows a list of related apps and web pages in an animated list view, with an up button that
 * closes the screen. The list data sits in the static BibleCatalog.appInfos. It is built here only
 * the first time, so later visits in the same process reuse it. AppListAdapter then reads that
 * list for its rows.
 */
package org.lornerix.finnish.views;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;

import app.adapters.AppListAdapter;
import app.bible.support.BibleCatalog;
import app.model.AppInfo;

import java.util.ArrayList;

import org.lornerix.finnish.R;

public class AppListActivity extends AppCompatActivity {
	
	public DynamicListView listView;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team);

		listView = findViewById(R.id.dynamic_listview);
		listView.setBackgroundResource(R.drawable.tab_default_bg);


		// Building the list only when it is null keeps repeated visits from adding the four
		// entries again. The entries carry ids 0 to 3 in the order they are added.
		if (BibleCatalog.appInfos == null) {
			BibleCatalog.appInfos = new ArrayList<AppInfo>();
			BibleCatalog.appInfos.add(new AppInfo(0,
					"English Christian Songs",
					"This app helps you to carry 8000+ English christian songs in your pocket.",
					"https://play-lh.googleusercontent.com/N1TLCfeVSlHPSeLPxf8FaV9vWmU2_XjboSRa9MxXo_KJaMw17tmrXUbceFqzg_0Kev2v=w240-h480-rw",
					"https://play.google.com/store/apps/details?id=sam.songbook.english", "sam.songbook.english"));

			BibleCatalog.appInfos.add(new AppInfo(1, "Online Bibles",
					"Read the Bible online, in a variety of other languages, translations and versions.",
					"https://scripture-web.example/assets/images/logo/logo-white.png",
					"https://scripture-web.example/index.php?id=web&ref=GEN.1&lang=english", ""));

			BibleCatalog.appInfos.add(new AppInfo(2, "Online Songbook",
					"Christian Songbook - Ultimate online songbook includes 30,000+ songs in languages such as Tamil, English, Hindi, Telugu, Malayalam, Nepali, Kannada, Arabic, Chinese, Kamba, Russian & Swahili.",
					"https://ik.imagekit.io/example/cs/images/cs_logo.png",
					"https://hymnal-site.example", ""));

			BibleCatalog.appInfos.add(new AppInfo(3, "More Apps", "Checkout the list of all our Android apps.",
					"https://devstudio.example/images/devstudio-logo.png",
					"https://devstudio.example/portfolio.php#mobile-apps", ""));
		}

		// The adapter is given only the activity and reads BibleCatalog.appInfos itself.
		listView.setAdapter(new AppListAdapter(this));

		// The up arrow set here is handled in onOptionsItemSelected, which finishes this activity
		// instead of navigating to a declared parent.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle(getString(R.string.our_apps));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) item is handled here. Any other item id falls through to the
        // superclass and its return value.
        switch (item.getItemId()) {
           case android.R.id.home:
              finish();
              return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
