package org.lornerix.finnish.views;

import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import app.adapters.GotoAdapter;
import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;
import app.listeners.BookClickListener;

import org.lornerix.finnish.R;

/**
 * Book picker. A tap opens GotoChapter for the book, passed by name in the "book" extra.
 */
public class GotoBook extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goto_chapter);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle(R.string.goto_bible);

		// Rows follow getBookNames(), the order BookClickListener reads the tapped book from.
		GridView grid = findViewById(R.id.gridChapter);
		grid.setNumColumns(2);
		grid.setAdapter(new GotoAdapter(this, BibleCatalog.getBookNames()));
		grid.setOnItemClickListener(new BookClickListener(this));

		AdView adView = findViewById(R.id.adView);
		AppUtils.setupAds(adView, this);
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
}
