/*
 * Lists the saved favourites from BibleCatalog in a FavoritesAdapter, using the document-list
 * layout. When the list has no rows, the themed "nothing here" text is shown instead. The list is
 * read once in onCreate, and onResume does not reload it.
 */
package org.lornerix.finnish.views;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;

import app.adapters.FavoritesAdapter;
import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;
import app.bible.support.ThemeResources;

import java.util.ArrayList;

import org.lornerix.finnish.R;

public class FavoritesListActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the document-list layout, so the listContainer, list_view and txtNothingHere ids
		// come from there.
		setContentView(R.layout.activity_document_list);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		findViewById(R.id.listContainer).setBackgroundResource(ThemeResources.getTabDrawableRes());
		findViewById(R.id.list_view).setBackgroundResource(ThemeResources.getCategoryBackgroundColor());
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, ThemeResources.getDividerColorRes())));

		setTitle(R.string.favorites);
		ListView listView = findViewById(R.id.list_view);

		// Each favourite becomes one row through its toString, in the order toArray returns them.
		Object[] arr = BibleCatalog.getFavorites().toArray();
		ArrayList<String> list = new ArrayList<String>();
		for (int count = 0; count < arr.length; count++) {
			list.add(arr[count].toString());
		}

		FavoritesAdapter adapter = new FavoritesAdapter(this, list);
		listView.setAdapter(adapter);

		TextView txt = findViewById(R.id.txtNothingHere);
		txt.setTextColor(this.getResources().getColor(ThemeResources.getTextColorRes()));
		txt.setTextSize(AppUtils.getFontSize());

		// With an empty view set, the ListView switches between itself and this text based on
		// whether the adapter has rows.
		listView.setEmptyView(txt);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle("Favorites");

		AdView adView = findViewById(R.id.adView);
		AppUtils.setupAds(adView, this);
	}

	@Override
	public void onResume() {
		// Only the default handling runs, so the rows stay as read in onCreate.
		super.onResume();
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
