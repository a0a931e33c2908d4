package org.lornerix.finnish.views;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;

import app.adapters.NumberedListAdapter;
import app.db.PokkishamDatabase;
import app.model.Book;
import app.bible.support.AppData;
import app.bible.support.AppUtils;
import app.bible.support.ThemeResources;

import org.lornerix.finnish.R;

/**
 * Shows one document, found by the "id" extra in the table named by NumberedListAdapter.tableName, or
 * by the "book" title when no id is given.
 */
public class DocumentDetailActivity extends AppCompatActivity {

	public PowerManager.WakeLock wakeLock;

	@SuppressLint("InvalidWakeLockTag")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_document_detail);

		Book item = null;
		// -1 marks a missing id, so an id of -1 also falls back to the title lookup.
		int id = getIntent().getIntExtra("id", -1);
		if (id == -1) {
			String title = getIntent().getStringExtra("book");
			item = AppData.pokkishamDatabase.getBookByTitle(title);
		} else {
			PokkishamDatabase database = AppData.pokkishamDatabase;
			String table = NumberedListAdapter.tableName;
			// The table name comes from NumberedListAdapter.tableName, so it must name the list that
			// opened this screen. The id is an int and goes in as a number.
			String query = "select * from " + table + " where id = " + id;
			database.openDatabase();
			Cursor cursor = PokkishamDatabase.database.rawQuery(query, null);
			cursor.moveToFirst();
			// An id with no matching row leaves item null.
			if (!cursor.isAfterLast()) {
				String content = cursor.getString(cursor.getColumnIndex("content"));
				item = new Book(cursor.getInt(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("title")), content);
				database.close();
			} else {
				database.close();
				item = null;
			}
			cursor.close();
		}
		// A document that can't be found closes this screen again.
		if (item == null) {
			finish();
			return;
		}

		TextView txtContent = findViewById(R.id.txtContent);
		// Rows from "personalities" and "history" are shown as plain text, and every other table's
		// content is parsed as HTML.
		txtContent.setText((NumberedListAdapter.tableName.equals("personalities") || NumberedListAdapter.tableName.equals("history")) ? item.content : Html.fromHtml(item.content, Html.FROM_HTML_MODE_COMPACT));
		txtContent.setTextSize(AppUtils.getFontSize());

		if (AppUtils.getDefaultTypeface() != null) {
			txtContent.setTypeface(AppUtils.getDefaultTypeface());
		}

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The title is numbered with the id; a title lookup has none.
		setTitle((id == -1 ? "" : id + ". ") + item.title);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, ThemeResources.getDividerColorRes())));
		findViewById(R.id.container).setBackgroundResource(ThemeResources.getTabBackgroundRes());
		txtContent.setTextColor(this.getResources().getColor(ThemeResources.getTextColorRes()));

		if (AppUtils.isScreenLockEnabled()) {
			PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "Document Page Prevent");
			wakeLock.acquire();
		}

		AdView adView = findViewById(R.id.adView);
		AppUtils.setupAds(adView, this);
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
		if (wakeLock != null && wakeLock.isHeld())
			wakeLock.release();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (wakeLock != null && wakeLock.isHeld())
			wakeLock.release();
	}

	@Override
	public boolean onSupportNavigateUp() {
		if (getSupportFragmentManager().popBackStackImmediate()) {
			return true;
		}
		onBackPressed();
		return super.onSupportNavigateUp();
	}
}
