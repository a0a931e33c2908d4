/*
 * Reads one chapter aloud, with book and chapter pickers, previous, play/pause and next controls,
 * and a disk image that spins while speech runs. All state lives in static fields so that the
 * static play, stop, next, loadChapter and updateDisplay methods work without an activity
 * reference. onCreate must run first, because it binds the views and the context those methods
 * use. A chapter is chosen by a flat index. loadChapter turns it into a book and chapter number,
 * and updateDisplay shows them, reloads the verse texts in the current translation and saves the
 * index as the last audio position.
 */
package org.lornerix.finnish.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import app.bible.support.AppData;
import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;
import app.listeners.AudioBookDialogClick;
import app.listeners.AudioChapterDialogClick;
import app.listeners.AudioNextClickListener;
import app.listeners.AudioPauseClickListener;
import app.listeners.PreviousChapterClickListener;

import java.util.ArrayList;

import org.lornerix.finnish.R;
import org.lornerix.finnish.util.MaterialRippleLayout;

public class AudioBible extends AppCompatActivity {

	/**
	 * The value is passed to getVerseTexts as the text source. "content" is the Finnish text and
	 * also makes play() speak the book's own name as the heading; any other value speaks the
	 * English book name.
	 */
	public static String translation = "";

	public static int chapterIndex = 0;
	public static String currentBook;
	public static int chapterNumber;
	public static TextView bookText;
	public static TextView downIcon;
	public static TextView chapterText;
	public static TextView iconText;
	public static RadioGroup contentGroup;
	public static MaterialRippleLayout bookPicker;
	public static MaterialRippleLayout chapterPicker;
	public static TextView referenceText;
	public static String referenceLabel = "";
	public static TextView verseText;
	public static ArrayList<String> verseList;
	public static AppCompatImageView nextButton;
	public static AppCompatImageView playToggleButton;
	public static AppCompatImageView prevButton;
	public static ImageView diskImage;
	/**
	 * Reset to -1 by stop() and by updateDisplay() when the chapter differs from the saved
	 * lastAudio index.
	 */
	public static int speakingIndex;
	/**
	 * The current value is also the default when the intent has no "autoplay" extra, so an earlier
	 * launch's value is kept. onCreate's own start check reads the extra with false as its default
	 * instead.
	 */
	public static boolean autoplay;
	public static Context context;

	/**
	 * Sets the pause icon and starts the disk rotation before speaking. The spoken list is the
	 * heading "<book> <chapter>" followed by every entry of verseList; chapter 3 gives "<book> 3".
	 * The final speakVerses argument is false only for the "content" source.
	 */
	public static void play() {
		playToggleButton.setImageResource(R.drawable.ic_pause);
		Animation rotation = AnimationUtils.loadAnimation(context, R.anim.rotate);
		diskImage.startAnimation(rotation);

		ArrayList<String> speechText = new ArrayList<String>();

		if (translation.equals("content")) {
			speechText.add(currentBook + " " + chapterNumber);
			speechText.addAll(verseList);
			AppUtils.speakVerses(speechText, 1, false);
		} else {
			int book = BibleCatalog.indexOfBook(currentBook);
			speechText.add(AppData.englishBookNames[book] + " " + (chapterNumber));
			speechText.addAll(verseList);
			AppUtils.speakVerses(speechText, 1, true);
		}
	}

	/**
	 * Uses the speech engine's speaking state as the play/pause state. While it speaks, this
	 * pauses and restores the play icon and still disk; otherwise it calls play().
	 */
	public static void togglePlayback() {
		if (AppUtils.tts.isSpeaking()) {
			AppUtils.pauseAudio();
			playToggleButton.setImageResource(R.drawable.ic_play);
			diskImage.clearAnimation();
		} else {
			play();
		}
	}

	/**
	 * Differs from the pause branch of togglePlayback only in also resetting speakingIndex to -1.
	 * next() and setContentType call it just before play().
	 */
	public static void stop() {
		speakingIndex = -1;
		AppUtils.pauseAudio();
		playToggleButton.setImageResource(R.drawable.ic_play);
		diskImage.clearAnimation();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_audio_bible);
		context = this;

		setTitle(getString(R.string.audio_bible));
		
		// The starting chapter comes from the "chapterIndex" extra, then from the saved lastAudio
		// preference, then 0.
		chapterIndex = getIntent().getIntExtra("chapterIndex", AppData.preferences.getInt(AppUtils.getString(R.string.lastAudio), 0));
		autoplay = getIntent().getBooleanExtra("autoplay", autoplay);
		
		// Every new screen starts on the Finnish text, because this overwrites whatever
		// translation a previous screen chose in the static field.
		translation = "content";

		bookText = findViewById(R.id.txt_book);
		downIcon = findViewById(R.id.txt_down_icon);
		chapterText = findViewById(R.id.txt_chapter);
		iconText = findViewById(R.id.txt_icon);
		bookPicker = findViewById(R.id.bookPicker);
		chapterPicker = findViewById(R.id.chapterPicker);
		referenceText = findViewById(R.id.txtReference);
		verseText = findViewById(R.id.txtVerse);
		prevButton = findViewById(R.id.btnPrev);
		playToggleButton = findViewById(R.id.btnPlayToggle);
		nextButton = findViewById(R.id.btnNext);
		diskImage = findViewById(R.id.imgDisk);
		contentGroup = findViewById(R.id.contentGroup);

		findViewById(R.id.bookPick).setBackgroundColor(getResources().getColor(R.color.material_grey_900));
		bookText.setTextColor(getResources().getColor(R.color.material_yellow_500));
		downIcon.setTextColor(getResources().getColor(R.color.material_yellow_500));

		findViewById(R.id.chapterPick).setBackgroundColor(getResources().getColor(R.color.material_grey_900));
		chapterText.setTextColor(getResources().getColor(R.color.material_yellow_500));
		iconText.setTextColor(getResources().getColor(R.color.material_yellow_500));

		findViewById(R.id.bibleHeader).setBackgroundResource(R.color.material_grey_900);	

		bookPicker.setOnClickListener(new AudioBookDialogClick(this));
		chapterPicker.setOnClickListener(new AudioChapterDialogClick(this));
		prevButton.setOnClickListener(PreviousChapterClickListener.instance);
		playToggleButton.setOnClickListener(AudioPauseClickListener.instance);
		nextButton.setOnClickListener(AudioNextClickListener.instance);

		verseText.setTypeface(AppUtils.getDefaultTypeface());
		
		// Speech started by an earlier screen may still be running, since it is driven through
		// AppUtils rather than this activity. The controls are set to show playing in that case.
		if (AppUtils.tts.isSpeaking()) {
			playToggleButton.setImageResource(R.drawable.ic_pause);
			Animation rotation = AnimationUtils.loadAnimation(context, R.anim.rotate);
			diskImage.startAnimation(rotation);
		}

		// loadChapter must come before updateDisplay, which reads currentBook and chapterNumber
		// and then recomputes chapterIndex from them.
		loadChapter();
		updateDisplay();
		if (getIntent().getBooleanExtra("autoplay", false))
			play();
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		AppUtils.setupAds((AdView) findViewById(R.id.adView), this);

	}


	/**
	 * Element 0 of the catalog result is the book name and element 1 the chapter number as text.
	 * Integer.parseInt throws NumberFormatException if that text is not a number.
	 */
	public static void loadChapter() {
		Object[] bookInfo = BibleCatalog.getBookAndChapter(chapterIndex);

		currentBook = bookInfo[0].toString();
		chapterNumber = Integer.parseInt(bookInfo[1].toString());

	}

	public static void next() {
		// At index 1188 the test 1189 < 1189 is false and nothing happens. At 0 it moves to 1,
		// reloads and shows the chapter, then stops and restarts speech on it.
		if ((chapterIndex + 1) < 1189) {
			chapterIndex++;
			loadChapter();
			updateDisplay();
			
			stop();
			play();
		}
	}

	/**
	 * Fills the header and reference, empties the verse view, reloads verseList in the current
	 * translation and saves chapterIndex as lastAudio. The views and context it uses come from
	 * onCreate.
	 */
	public static void updateDisplay() {
		bookText.setText(currentBook);
		chapterText.setText("" + chapterNumber);

		
		int book = BibleCatalog.indexOfBook(currentBook);
		
		// The reference label always uses the English book name, whatever the translation.
		referenceLabel = AppData.englishBookNames[book] + " " + chapterNumber;
		referenceText.setText(referenceLabel);
		
		verseText.setText("");
		
		// Recomputing the index from the book and chapter keeps it in step when currentBook or
		// chapterNumber were changed without changing chapterIndex.
		chapterIndex = BibleCatalog.chapterIndexOf(currentBook, chapterNumber);
		// A chapter other than the one shown last is read from its heading, not from where the
		// last one paused.
		if (chapterIndex != AppData.preferences.getInt(AppUtils.getString(R.string.lastAudio), 0))
			speakingIndex = -1;
		
		
		verseList = AppData.bibleDatabase.getVerseTexts(BibleCatalog.toReference(chapterIndex), translation);
		
		// The save happens after the comparison above, so the next call can tell a new chapter
		// from the one already shown.
		AppUtils.saveIntAndBackup(AppUtils.getString(R.string.lastAudio), chapterIndex, context);
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
			int action = getIntent().getIntExtra("action", -1);
			System.out.println("" + action);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
			case R.id.settings:
                Intent intent = new Intent(this, SettingsActivity.class);
                intent.putExtra("type", "audio");
                startActivityForResult(intent, 1);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

	@Override
	public boolean onSupportNavigateUp() {
		if (getSupportFragmentManager().popBackStackImmediate()) {
			return true;
		}
		onBackPressed();
		return super.onSupportNavigateUp();
	}

	/**
	 * The view argument is unused; the label of the checked radio button chooses the source.
	 * "Finnish" gives "content", "KJV" gives "kjv" and "BBE" gives "bbe"; any other label keeps
	 * the current source.
	 */
	public void setContentType(View v){
		// get selected radio button from contentGroup
        String contentType = ((RadioButton) findViewById(contentGroup.getCheckedRadioButtonId())).getText().toString();
		
		// Finnish text
		if(contentType.equals("Finnish")){
			translation = "content";
		}
		// KJV
		else if(contentType.equals("KJV")){
			translation = "kjv";
		}
		// BBE
		else if(contentType.equals("BBE")){
			translation = "bbe";
		}
		
		// The display is reloaded first so that verseList holds the new translation before play()
		// reads it.
		updateDisplay();
		stop();
		play();
	}
}
