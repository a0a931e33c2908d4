/*
 * Second step of going to a passage. From the "book" and "chapter" extras, BibleCatalog gives the
 * chapter's start index, and that index is turned into a reference. The number of verse texts
 * bibleDatabase holds for that reference sets how many numbers the grid shows. Taps go to a
 * VerseClickListener that holds the start index.
 */
package org.lornerix.finnish.views;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.cast.framework.CastButtonFactory;

import app.adapters.GotoAdapter;
import app.listeners.VerseClickListener;
import app.bible.support.AppData;
import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;
import app.kannada.KannadaText;

import java.util.ArrayList;

import org.lornerix.finnish.R;

public class GotoVerse extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goto_verse);

		TextView txtHeader;

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		String book = getIntent().getStringExtra("book");
		// Defaults to 0 when the extra is missing.
		int chapter = getIntent().getIntExtra("chapter", 0);

		// The romanised setting is passed along with the book name exactly as it came in the
		// extra.
		int start = BibleCatalog.chapterIndexInBook(book, chapter, AppUtils.isRomanised());

		String reference = BibleCatalog.toReference(start);

		setTitle((AppUtils.isRomanised() ? KannadaText.transliterateKannada(book) : book) + " " + chapter);

		txtHeader = findViewById(R.id.txtHeader);
		GridView grid = findViewById(R.id.gridVerse);
		// Only the size of this list is used; the verse texts themselves are not shown here.
		int verseCount = AppData.bibleDatabase.getVerseTexts(reference, "content").size();

		ArrayList<Integer> items = new ArrayList<Integer>();
		// Numbers count from one, so a verseCount of 5 gives 1 to 5, and 0 leaves the grid empty.
		for (int count = 0; count < verseCount; count++) {
			items.add(count + 1);
		}

		grid.setAdapter(new GotoAdapter(this, items));
		// The listener gets the chapter's start index rather than the reference string.
		grid.setOnItemClickListener(new VerseClickListener(this, start));

		AdView adView = findViewById(R.id.adView);
		AppUtils.setupAds(adView, this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.cast_menu, menu);
		// Links the cast button to media_route_menu_item in the cast menu just inflated.
		CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu, R.id.media_route_menu_item);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		item.getItemId();

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onSupportNavigateUp() {
		// A fragment back-stack entry is popped first if there is one; otherwise the back action
		// runs, followed by the default Up handling.
		if (getSupportFragmentManager().popBackStackImmediate()) {
			return true;
		}
		onBackPressed();
		return super.onSupportNavigateUp();
	}
}
