/*
 * First step of going to a passage. From the "book" extra, it shows a grid of that book's chapter
 * numbers from BibleCatalog, and a ChapterClickListener built with the book name handles taps. If
 * the book has fewer than two chapter entries, it opens GotoVerse for chapter 1 instead. The menu
 * adds a cast button.
 */
package org.lornerix.finnish.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.cast.framework.CastButtonFactory;

import app.adapters.GotoAdapter;
import app.listeners.ChapterClickListener;
import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;
import app.kannada.KannadaText;

import java.util.ArrayList;

import org.lornerix.finnish.R;

public class GotoChapter extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goto_chapter);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		String book = getIntent().getStringExtra("book");

		// When the romanised setting is on, the title shows the book name through KannadaText;
		// otherwise it shows the name as given.
		setTitle(AppUtils.isRomanised() ? KannadaText.transliterateKannada(book) : book);

		GridView grid = findViewById(R.id.gridChapter);
		// The grid shows exactly these numbers, and their count decides which branch below runs.
		ArrayList<Integer> items = BibleCatalog.getChapterNumbers(book);
		TextView header = findViewById(R.id.txtHeader);

		// A book with a single chapter goes straight to the verse picker
		if (items.size() > 1) {
			grid.setAdapter(new GotoAdapter(this, items));
			// The listener gets the book name, which the grid's tapped position does not carry.
			grid.setOnItemClickListener(new ChapterClickListener(this, book));
		} else {
			// Taken for zero chapter entries as well as one; chapter 1 is sent either way, and
			// this screen stays behind the verse picker on the back stack.
			Intent i = new Intent(this, GotoVerse.class);
			i.putExtra("book", book);
			i.putExtra("chapter", 1);
			startActivity(i);
		}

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
