/*
 * Shares the home screen's daily verse as plain text through the system chooser. The subject is
 * the reference, and the body is the given text, which HomeFragment already transliterates when
 * romanised. The reference follows in parentheses, then the app name with its store link.
 */
package app.fragments;

import android.content.Intent;
import android.view.View;

import app.model.VerseEntry;

import org.lornerix.finnish.R;

public class ShareVerseListener implements View.OnClickListener {
    public final VerseEntry verse;
    public final HomeFragment fragment;
    public final String shareText;

    public ShareVerseListener(final HomeFragment homeFragment, final VerseEntry verseEntry, final String text) {
        fragment = homeFragment;
        verse = verseEntry;
        shareText = text;
    }

    @Override
    public void onClick(View v) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, verse.getReference());
        // Example: text "A" with reference R gives "A (R)\n\n" followed by the app name and link.
        String textToShare = shareText + " (" + verse.getReference() + ")\n\n" + this.fragment.getString(R.string.app_name) + " (https://play.google.com/store/apps/details?id=" + this.fragment.getContext().getPackageName() + ")";
        sharingIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
        fragment.startActivity(Intent.createChooser(sharingIntent, fragment.getString(R.string.share_via)));
    }
}
