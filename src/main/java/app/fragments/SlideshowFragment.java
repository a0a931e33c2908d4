/*
 * Renders one slideshow page for the verse at the "slide" argument's index in
 * BibleCatalog.verseList, so that list has to hold the chapter being shown. The title shows the
 * reference at the normal font size and the body shows the verse at the presentation size. When
 * compare mode is on, the note is appended to the body. The footer is hidden when the slide
 * top-bar preference is off.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.bible.support.AppData;
import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;
import app.bible.support.ThemeResources;
import app.kannada.KannadaText;
import app.model.VerseEntry;

import org.lornerix.finnish.R;

public class SlideshowFragment extends Fragment {
    public int position;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_slideshow, container, false);

        final TextView txtTitle = rootView.findViewById(R.id.txtTitle);
        final TextView txtBody = rootView.findViewById(R.id.txtContent);

        final LinearLayout footer = rootView.findViewById(R.id.slideshowFooter);
        // The preference defaults to true, so the footer shows unless switched off.
        boolean showToolbar = AppData.preferences.getBoolean(AppUtils.getString(R.string.slideTopbarPref), true);

        if (!showToolbar) {
            footer.setVisibility(LinearLayout.GONE);
        }

        // position was set from the "slide" argument in onCreate, which runs before onCreateView.
        final VerseEntry verse = BibleCatalog.verseList.get(position);

        txtTitle.setText(verse.getReference());

        txtTitle.setTextSize(AppUtils.getFontSize());
        txtBody.setTextSize(AppUtils.getPresentationFontSize());

        String text = AppUtils.getVerseText(verse.text);

        if (AppUtils.isRomanised()) {
            text = KannadaText.transliterateKannada(text);
        }

        // Example: verse text T and note N become "T\n\nN"; without compare mode the body is T
        // alone.
        text = (AppUtils.isCompareVersionEnabled()) ? new StringBuilder(text).append("\n\n").append(verse.note).toString() : text;

        txtBody.setText(text);
        
        if (AppUtils.getDefaultTypeface() != null) {
            txtTitle.setTypeface(AppUtils.getDefaultTypeface());
            txtBody.setTypeface(AppUtils.getDefaultTypeface());
        }
        
        rootView.setBackgroundResource(ThemeResources.getTabBackgroundRes());
        txtTitle.setTextColor(getResources().getColor(ThemeResources.getTextColorRes()));
        txtBody.setTextColor(getResources().getColor(ThemeResources.getTextColorRes()));

        return rootView;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("slide");
    }
}
