/*
 * Shows one dictionary entry, passed as the serialized "dictionary" extra, as HTML text with a
 * clickable verse link for each occurrence key. While the screen is in front, the shared
 * VerseLinkMovement is pointed at this layout: onCreate and onResume set it, and onDestroy clears
 * it only if it still points here. When the screen-lock setting is on during onCreate, a full wake
 * lock is created and taken. onPause and onDestroy release it, and onResume takes it again.
 */
package org.lornerix.finnish.views;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;

import app.model.Dictionary;
import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;
import app.bible.support.ThemeResources;
import app.bible.support.VerseLinkMovement;

import org.lornerix.finnish.R;

public class DictionaryDetailActivity extends AppCompatActivity {

	/**
	 * Stays null unless the screen-lock setting was on during onCreate, so every lifecycle method
	 * checks for null before using it.
	 */
	public PowerManager.WakeLock wakeLock;
	/**
	 * This screen's layout; VerseLinkMovement.linkParent points at it while the screen is in front.
	 */
	public LinearLayout contentLayout = null;

	@SuppressLint("InvalidWakeLockTag")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dictionary_detail);

		contentLayout = findViewById(R.id.layout);
		TextView txtContent = findViewById(R.id.txtContent);
		Dictionary item = (Dictionary) getIntent().getSerializableExtra("dictionary");

		// With no extra, the text and title are left unset, but the action bar, theme colours,
		// wake lock and ads below are still set up.
		if (item != null) {
			SpannableStringBuilder builder = new SpannableStringBuilder();
			// Each field becomes a bold label, its value and two line breaks; Html.fromHtml turns
			// this markup into styled text later, so the builder only collects plain markup here.
			builder.append(String.format("<strong>Strong No: </strong> %s<br><br>", item.strongNumber));
			// A language of "h" or "H" is labelled Hebrew and any other value is labelled as a
			// Greek word; a null original word prints as empty, while the other fields print a
			// null through %s as "null".
			builder.append(String.format("<strong>%s</strong>: %s<br><br>", item.language.equalsIgnoreCase("H") ? "Hebrew" : "Greek word", item.originalWord == null ? "" : item.originalWord));
			builder.append(String.format("<strong>Transliteration: </strong>%s<br><br>", item.transliteration));
			builder.append(String.format("<strong>Spelling: </strong> %s<br><br>", item.spelling));
			builder.append(String.format("<strong>Definition: </strong> %s<br><br>", item.definition));
			builder.append(String.format("<strong>Description: </strong> %s<br><br>", item.description));
			builder.append(String.format("<strong>Origin: </strong> %s<br><br>", item.origin));
			builder.append(String.format("<strong>Total Occurrences: </strong> %s<br><br>", item.totalOccurrences));

			// Each occurrence key is "x:y:verse"; it is turned into a clickable verse link
			String occurrences = "";
			// The comma-separated keys become links in the same order, each followed by two
			// spaces; the link text is the first two values from getChapterForReference plus the
			// key's third part, so a key ending ":7" shows as "ref[0] ref[1]:7".
			for (String key : item.occurrences.split(",")) {
				Object[] ref = BibleCatalog.getChapterForReference(key);
				occurrences = new StringBuilder().append(occurrences).append(String.format("<a href='app://reader.example?ref=%s'>%s %s:%s</a>  ", key, ref[0], ref[1], key.split(":")[2])).toString();
			}
			builder.append(String.format("<strong>Occurrences: </strong> %s<br><br>", occurrences));
			
			txtContent.setLinksClickable(true);
			// VerseLinkMovement is shared through a static instance, so its parent is repointed to
			// this screen's layout on every creation and whenever it comes back to the front.
			VerseLinkMovement.linkParent = contentLayout;
			// Links are only tappable with both setLinksClickable and a movement method, which
			// here is the shared VerseLinkMovement instance.
			txtContent.setMovementMethod(VerseLinkMovement.instance);
			txtContent.setLinkTextColor(this.getResources().getColor(ThemeResources.getTextColorRes()));

			txtContent.setText(Html.fromHtml(builder.toString(), Html.FROM_HTML_MODE_COMPACT));
			txtContent.setTextSize(AppUtils.getFontSize());
			
			if (AppUtils.getDefaultTypeface() != null) {
				txtContent.setTypeface(AppUtils.getDefaultTypeface());
			}

			setTitle(String.format("%s (%s)", item.title, item.strongNumber));
		}

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, ThemeResources.getDividerColorRes())));
		findViewById(R.id.container).setBackgroundResource(ThemeResources.getTabBackgroundRes());
		// Runs outside the null check, so the themed colour applies even when no entry was passed.
		txtContent.setTextColor(this.getResources().getColor(ThemeResources.getTextColorRes()));
		
		// The tag string doesn't follow lint's wake-lock tag pattern, which is why onCreate
		// carries the SuppressLint annotation.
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
		// Another screen may have repointed the shared parent while this one was hidden, so it is
		// set again here.
		VerseLinkMovement.linkParent = contentLayout;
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
		// It is cleared only while it still points here, so a newer screen that has since taken
		// the shared parent keeps it.
		if (VerseLinkMovement.linkParent == contentLayout)
			VerseLinkMovement.linkParent = null;
		if (wakeLock != null && wakeLock.isHeld())
			wakeLock.release();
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
