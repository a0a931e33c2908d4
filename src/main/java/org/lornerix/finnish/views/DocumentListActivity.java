/*
 * Shows a list of documents with a search field in the action bar. onCreate sets up the list view
 * and calls AppUtils.showSearchResults with this screen and null before any text is typed.
 * Inflating the options menu wires the search action's SearchView to a DocumentSearchListener,
 * which is given this activity.
 */
package org.lornerix.finnish.views;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.SearchView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;

import app.listeners.DocumentSearchListener;
import app.bible.support.AppUtils;
import app.bible.support.ThemeResources;

import org.lornerix.finnish.R;

public class DocumentListActivity extends AppCompatActivity {

	/**
	 * Set to this in onCreate; it is null only before that.
	 */
	public AppCompatActivity activity = null;
	public DynamicListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_document_list);
		// Both fields are assigned before AppUtils.showSearchResults runs, so they are set when it
		// receives this screen.
		listView = findViewById(R.id.list_view);
		activity = this;

		AppUtils.showSearchResults(this, null);

		findViewById(R.id.listContainer).setBackgroundResource(ThemeResources.getTabDrawableRes());
		listView.setBackgroundResource(ThemeResources.getCategoryBackgroundColor());

		ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, ThemeResources.getDividerColorRes())));
		actionBar.setDisplayHomeAsUpEnabled(true);

		AdView adView = findViewById(R.id.adView);
		AppUtils.setupAds(adView, this);
	}

	/**
	 * Expects the menu to already contain R.id.search with a SearchView as its action view; the
	 * field opens expanded and focused, with its searchable settings taken from the given
	 * component.
	 */
	public void setupSearchView(Menu menu, SearchManager sm, ComponentName cn) {

		final MenuItem item = menu.findItem(R.id.search);
		SearchView searchView = (SearchView) item.getActionView();

		searchView.setQueryHint("Search");
		searchView.setFocusable(true);
		// With false, the text field is shown at once instead of only the search icon.
		searchView.setIconified(false);
		searchView.requestFocusFromTouch();

		searchView.setSearchableInfo(sm.getSearchableInfo(cn));
		// Query text changes and submits go to a listener that holds this screen.
		searchView.setOnQueryTextListener(new DocumentSearchListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.search_menu, menu);

		SearchManager sm = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		ComponentName cn = this.getComponentName();

		// The search menu has to be inflated before this call, because setupSearchView looks up
		// R.id.search in it.
		setupSearchView(menu, sm, cn);

		return super.onCreateOptionsMenu(menu);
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
