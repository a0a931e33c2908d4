/*
 * Runs the reading screen: a pager with one BibleChapterFragment per flat chapter index, plus a
 * header with book and chapter pickers, a menu, a recents button and a cast button. The starting
 * index comes from the "chapterIndex" extra or the saved lastReading value. loadChapterInfo turns
 * that index into currentBook and currentChapterNumber. updateHeader turns them back into an
 * index, moves the pager, publishes the chapter's verses to BibleCatalog.verseList, saves the
 * position and casts a verse. BibleCatalog.verseList is also the source for the PDF export started
 * from the permission result and for the file name built in onSuccess. When enabled, a wake lock
 * is taken in onCreate and onResume and released in onPause and onDestroy.
 */
package org.lornerix.finnish.views;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewpager.widget.ViewPager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.cast.framework.CastButtonFactory;

import app.adapters.RecentVersesAdapter;
import app.bible.support.AppData;
import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;
import app.bible.support.ThemeResources;
import app.fragments.BibleChapterFragment;
import app.kannada.KannadaText;
import app.listeners.BiblePageChangeListener;
import app.listeners.BooksButtonClickListener;
import app.listeners.BooksMenuClickListener;
import app.listeners.ChapterItemClickListener;
import app.listeners.ChaptersClickListener;
import app.listeners.NavigateClickListener;
import app.model.VerseEntry;

import pdf.html.converter.core.PdfConverter;

import java.io.File;
import java.util.ArrayList;

import org.lornerix.finnish.R;
import org.lornerix.finnish.util.MaterialRippleLayout;

public class BibleActivity extends FragmentActivity implements PdfConverter.Listener {

	public Context context;
	/**
	 * The field is static and is its own default when the extra is absent, so a launch without the
	 * extra keeps the value left by an earlier one.
	 */
	public static int verseToGotoIndex = -1;
	public static String currentBook;
	public static int currentChapterNumber;
	/**
	 * Holds the flat page index of the pager. currentChapterNumber holds the chapter within
	 * currentBook.
	 */
	public static int currentChapter;
	public static int verse;
	public static LinearLayout bibleContainer;
	public TextView recentButton, menuButton, bookText, chapterText, iconText, chapterDownIcon;
	public ChapterPagerAdapter pagerAdapter;
	public ViewPager pager;
	public MaterialRippleLayout bookPicker, chapterPicker, recentContainer;
	public MediaRouteButton castButton;
	public PowerManager.WakeLock wakeLock;
	/**
	 * Page count returned by ChapterPagerAdapter.getCount().
	 */
	public int chapterCount = 1189;

	@Override
	@SuppressLint("InvalidWakeLockTag")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bible);
		
		context = this;

		// Falls back to the saved lastReading index, then to 0.
		currentChapter = getIntent().getIntExtra("chapterIndex",
				AppData.preferences.getInt(AppUtils.getString(R.string.lastReading), 0));
		verseToGotoIndex = getIntent().getIntExtra("verseToGotoIndex", verseToGotoIndex);
		// A "cast" extra swaps the cast button for the recents button. The media route button is
		// still set up below.
		// It is read before updateHeader, which uses the extra up.
		boolean hasCastExtra = getIntent().getIntExtra("cast", -1) != -1;
		// currentChapterNumber receives the chapter number, which is the second element of
		// getBookAndChapter.
		loadChapterInfo(currentChapter);

		bibleContainer = findViewById(R.id.bibleCont);
		
		menuButton = findViewById(R.id.btn_menu);
		recentButton = findViewById(R.id.btn_recent);
		bookText = findViewById(R.id.txt_book);
		chapterDownIcon = findViewById(R.id.txt_down_icon);
		chapterText = findViewById(R.id.txt_chapter);
		iconText = findViewById(R.id.txt_icon);
		castButton = findViewById(R.id.castButton);
		
		
		bookPicker = findViewById(R.id.bookPicker);
		chapterPicker = findViewById(R.id.chapterPicker);
		recentContainer = findViewById(R.id.recentContainer);
		bookPicker.setOnClickListener(new BooksButtonClickListener(this));
		chapterPicker.setOnClickListener(new ChaptersClickListener(this));

		
		// Instantiate a ViewPager and a PagerAdapter.
		pager = findViewById(R.id.pager);
		pagerAdapter = new ChapterPagerAdapter(this.getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		pager.addOnPageChangeListener(new BiblePageChangeListener(this));

		pagerAdapter.notifyDataSetChanged();

		pager.setCurrentItem(currentChapter);
		// getItem() builds a new BibleChapterFragment on each call, so verses comes from a fresh
		// instance for currentChapter, not from the page shown.
		BibleCatalog.verseList = ((BibleChapterFragment) pagerAdapter.getItem(currentChapter)).verses;
		
		// A new pager already shows page 0, so setCurrentItem(0) selects no new page and raises no
		// page change. The header is filled directly in that case only.
		if(currentChapter == 0){
			updateHeader();
		}

		// Theme changes
		findViewById(R.id.bookPick).setBackgroundColor(ContextCompat.getColor(this, ThemeResources.getDividerColorRes()));
		bookText.setTextColor(getResources().getColor(ThemeResources.getHighlightColorRes()));
		bookText.setTextSize(AppUtils.getFontSize());
		chapterDownIcon.setTextColor(getResources().getColor(ThemeResources.getHighlightColorRes()));
		chapterDownIcon.setTextSize(AppUtils.getFontSize());

		findViewById(R.id.chapterPick).setBackgroundColor(ContextCompat.getColor(this, ThemeResources.getDividerColorRes()));
		chapterText.setTextColor(getResources().getColor(ThemeResources.getHighlightColorRes()));
		chapterText.setTextSize(AppUtils.getFontSize());
		iconText.setTextColor(getResources().getColor(ThemeResources.getHighlightColorRes()));
		iconText.setTextSize(AppUtils.getFontSize());

		// The cast icon is tinted with the theme highlight color and given the button's current
		// drawable state before it replaces the button's indicator.
		Drawable mediaRouteDrawable = getResources().getDrawable(R.drawable.ic_cast);
        mediaRouteDrawable.setColorFilter(ContextCompat.getColor(context, ThemeResources.getHighlightColorRes()),
        		PorterDuff.Mode.SRC_ATOP);
        mediaRouteDrawable.setState(castButton.getDrawableState());
        castButton.setRemoteIndicatorDrawable(mediaRouteDrawable);
        
		menuButton.setTextColor(getResources().getColor(ThemeResources.getHighlightColorRes()));
		menuButton.setTextSize(AppUtils.getFontSize() + 2);

		findViewById(R.id.bibleHeader).setBackgroundResource(ThemeResources.getDividerColorRes());
		findViewById(R.id.bibleBody).setBackgroundResource(ThemeResources.getTabDrawableRes());	
		
		if(AppUtils.getDefaultTypeface() != null){
			bookText.setTypeface(AppUtils.getDefaultTypeface());
			chapterText.setTypeface(AppUtils.getDefaultTypeface());
		}
		
		// Scripture Panel
		menuButton.setOnClickListener(new BooksMenuClickListener(this));
		
		

		// The recents button gets its color, size and click handler only when the extra was
		// present. Otherwise the container keeps the visibility set in the layout.
		if (hasCastExtra) {
			recentContainer.setVisibility(View.VISIBLE);
			castButton.setVisibility(View.GONE);
			recentButton.setTextColor(getResources().getColor(ThemeResources.getHighlightColorRes()));
			recentButton.setTextSize(AppUtils.getFontSize() + 2);
			recentButton.setOnClickListener(new NavigateClickListener(this));
		}
		
		CastButtonFactory.setUpMediaRouteButton(context, castButton);
		
		// Keep the screen awake while reading
		if (AppUtils.isScreenLockEnabled()) {
			PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			// The lock is kept in a field so that onPause, onResume and onDestroy can release it
			// and take it again.
			wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "Verse Page Prevent");
			wakeLock.acquire();
		}
		
		AppUtils.setupAds((AdView) findViewById(R.id.adView), this);
	}

	/**
	 * getCount() fixes the page count at chapterCount. getItem() passes the position both to the
	 * constructor and as the "position" argument.
	 */
	public class ChapterPagerAdapter extends FragmentStatePagerAdapter {
		public ChapterPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return chapterCount;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = new BibleChapterFragment(position);
			Bundle args = new Bundle();
			args.putInt("position", position);
			fragment.setArguments(args);
			return fragment;
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Guards against a lock that was never created because the setting was off, or one already
		// released in onPause. Releasing a lock that is not held throws.
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Turning to landscape opens the slideshow when the preference is on, which is its
		// default. The "EXIT_ON_PORTRAIT" extra is sent as the string "true", not a boolean.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
				&& AppData.preferences.getBoolean(AppUtils.getString(R.string.prefEnterSlideOnRotate), true)) {
			Intent launchNewIntent = new Intent(BibleActivity.this, SlideShowActivity.class);
			launchNewIntent.putExtra("EXIT_ON_PORTRAIT", "true");
			startActivity(launchNewIntent);
		}
	}

	
	public final void loadChapterInfo(int index) {
		// Element 0 is the book name and element 1 the chapter number as text, which is parsed.
		Object[] portion = BibleCatalog.getBookAndChapter(index);

		currentBook = portion[0].toString();
		currentChapterNumber = Integer.parseInt(portion[1].toString());
	}

	/**
	 * "recents" is a comma-separated list of titles. An empty preference gives an empty dialog
	 * list. BibleCatalog.recents shares the same list the adapter shows.
	 */
	public final void showRecents() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		LayoutInflater inflater = getLayoutInflater();
		View convertView = inflater.inflate(R.layout.layout_books, null);

		ListView booksList = convertView.findViewById(R.id.booksList);
		booksList.setVisibility(View.VISIBLE);
		boolean audioActive = BibleCatalog.audioPlaying;

		ArrayList<String> titles = new ArrayList<String>();
		// For example "a,b,c" gives three titles. The empty-string check matters because splitting
		// "" would give one empty title.
		String ref = AppData.preferences.getString("recents", "");
		if (!ref.equals("")) {
			String[] refs = ref.split(",");
			for (int idx = 0; idx < refs.length; idx++) {
				titles.add(refs[idx]);
			}
		}

		BibleCatalog.recents = titles;

		booksList.setAdapter(new RecentVersesAdapter(this, titles));

		alertDialog.setView(convertView);
		AlertDialog alert = alertDialog.create();
		alert.setCanceledOnTouchOutside(true);
		alert.setTitle(getString(R.string.recents) + ":");
		alert.show();

		// The listener is attached after show() because it is given the created dialog.
		booksList.setOnItemClickListener(new ChapterItemClickListener(this, alert));
	}

	/**
	 * Writes the header from currentBook and currentChapterNumber and derives the page index from
	 * them, so callers must set those two fields first.
	 */
	public final void updateHeader() {
		bookText.setText(currentBook);
		chapterText.setText("" + currentChapterNumber);
		int verseId = getIntent().getIntExtra("cast", -1);
		// The extra is read before the pager moves, which calls this again, and holds for this
		// chapter only.
		getIntent().removeExtra("cast");
		// The third argument is whether currentBook appears among the catalog's book names.
		currentChapter = BibleCatalog.chapterIndexInBook(currentBook, currentChapterNumber, BibleCatalog.getBookNames().contains(currentBook));
		pager.setCurrentItem(currentChapter);
		BibleCatalog.verseList = ((BibleChapterFragment) pagerAdapter.getItem(currentChapter)).verses;
		AppUtils.saveIntAndBackup(AppUtils.getString(R.string.lastReading), currentChapter, this);
		
		// The selected verse index goes back to 0 on every header update.
		BibleCatalog.selectedIndex = 0;
		
		ArrayList<VerseEntry> verses = ((BibleChapterFragment) pagerAdapter.getItem(pager.getCurrentItem())).verses;
		
		VerseEntry verseToCast;
		// Without a cast extra the first verse is cast. With one, the extra is a verse position;
		// when verse breaking is on it is raised by one and mapped through findVerseIndex, so 4
		// becomes findVerseIndex(5). A position outside the list throws IndexOutOfBoundsException.
		if(verseId == -1){
			verseToCast = verses.get(0);
		} else {
			if (AppUtils.isBreakVerseEnabled()) {
				verseId += 1;
				verseId = BibleCatalog.findVerseIndex(verseId);
			 }
			verseToCast = verses.get(verseId);
		}
		
		AppUtils.castVerse(getString(R.string.cast_verse), getApplicationContext(), verseToCast, -1);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// The listener is registered here and removed in onPause, so cast session events reach it
		// only while this screen is in front.
		AppUtils.sessionManager.getCurrentCastSession();
		AppUtils.sessionManager.addSessionManagerListener(AppUtils.sessionListener);
		// The screen lock is let go while another screen is in front, and taken again here.
		if (wakeLock != null && !wakeLock.isHeld() && AppUtils.isScreenLockEnabled())
			wakeLock.acquire();
	}

	@Override
	public void onPause() {
		super.onPause();
		
		AppUtils.sessionManager.removeSessionManagerListener(AppUtils.sessionListener);
		if (wakeLock != null && wakeLock.isHeld())
			wakeLock.release();
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Both request codes lead to the same PDF export of BibleCatalog.verseList. A denied or
		// cancelled request exports nothing.
		if (requestCode == 2 || requestCode == 3) {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				AppUtils.exportVersesToPdf(this, BibleCatalog.verseList);
			}
		}
	}
	
	@Override
	public void onSuccess() {
		// The name is "<book> <chapter>" from the first verse, with " | <book name> <chapter>"
		// added when comparison is on; book B, chapter 3 gives "B 3". An empty verseList throws
		// here.
		String name = BibleCatalog.verseList.get(0).book + " " + BibleCatalog.verseList.get(0).chapter
                + (AppUtils.isCompareVersionEnabled() ? " | " + BibleCatalog.verseList.get(0).getBookName() + " " + BibleCatalog.verseList.get(0).chapter : "");
		
		if (AppUtils.isRomanised()) {
			name = KannadaText.transliterateKannada(name);
		}
		
		// The name, prefixed with a separator, becomes the child path under the public Downloads
		// folder, with ".pdf" added.
		File pdf = new File(
				Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
						File.separator + name + ".pdf");

		AppUtils.addToDownloads(
				pdf,
				context,
				"application/pdf",
				String.format(getString(R.string.chapter_pdf_downloaded), name));

	}

	@Override
	public void onFailed() {
	}
}
