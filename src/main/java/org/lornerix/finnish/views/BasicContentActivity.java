/*
 * Displays an HTML string resource as formatted text in compact mode, using the app's default
 * typeface when one exists, and offers up navigation.
 */
package org.lornerix.finnish.views;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.bible.support.AppUtils;

import org.lornerix.finnish.R;

/**
 * Shows the copyright or credits text, chosen by the "content" extra of the
 * starting {@link android.content.Intent}.
 */
public class BasicContentActivity extends AppCompatActivity {

	public TextView contentText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_basic_content);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		contentText = findViewById(R.id.txtContent);
		if (AppUtils.getDefaultTypeface() != null)
			contentText.setTypeface(AppUtils.getDefaultTypeface());

		String scenario = getIntent().getStringExtra("content");

		// A missing or unknown "content" extra leaves the text empty and the title unchanged.
		if (scenario != null) {
			if (scenario.equals("copyright")) {
				contentText.setText(Html.fromHtml(getString(R.string.copyright), Html.FROM_HTML_MODE_COMPACT));
				setTitle(getString(R.string.s_copyright));
			} else if (scenario.equals("credits")) {
				contentText.setText(Html.fromHtml(getString(R.string.credits), Html.FROM_HTML_MODE_COMPACT));
				setTitle(getString(R.string.s_credits));
			} 
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Up first pops a fragment back-stack entry if there is one, and otherwise behaves like
		// Back.
		if (getSupportFragmentManager().popBackStackImmediate()) {
			return true;
		}
		onBackPressed();
		return super.onSupportNavigateUp();
	}
	
}
