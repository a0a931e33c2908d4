/*
 * Shows one page of ten numbered praises from the praises table. Page n covers ids 10n+1 to 10n+10
 * and is loaded in the int constructor. After the no-argument constructor, onCreate builds a
 * second instance for the "position" argument just to take its list. onCreateView joins the
 * entries into one numbered text, applies bold-word highlights when enabled and styles it from the
 * theme and font settings.
 */
package app.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.bible.support.AppData;
import app.bible.support.AppUtils;
import app.bible.support.ThemeResources;
import app.db.BibleDatabase;

import java.util.ArrayList;

import org.lornerix.finnish.R;

public class PraisesFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    public ArrayList<String> praises;
    public TextView textView;
    public int position;

    /** The form the system uses when it recreates the page: onCreate loads the praises. */
    public PraisesFragment() {
    }

    public PraisesFragment(final int itemPosition) {
        // Example: itemPosition 2 selects ids 21 to 30.
        final String query = "select content from praises where id >= " + ((itemPosition * 10) + 1) + " and id <= " + ((itemPosition * 10) + 10);

        final BibleDatabase db = AppData.bibleDatabase;
        
        db.openReadableDatabase();

        final Cursor dbCursor = db.database.rawQuery(query, null);

        dbCursor.moveToFirst();

        final ArrayList<String> list = new ArrayList<>();
        // Every returned row is read, so a page can hold fewer than ten entries.
        while (!dbCursor.isAfterLast()) {
            list.add(dbCursor.getString(dbCursor.getColumnIndex("content")));

            dbCursor.moveToNext();
        }
        dbCursor.close();

        db.close();

        praises = list;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");
        if (praises == null)
            praises = new PraisesFragment(position).praises;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_praises, container, false);

        textView = rootView.findViewById(R.id.txtContent);

        String text = "";
        for (int i = 0; i < praises.size(); i++) {
            // Numbers come from page and row order rather than the ids: the first entry of page 2
            // is numbered 21.
            text = new StringBuilder(text).append((position * 10) + i + 1).append(". ").append(praises.get(i)).append("\n\n").toString();
        }

        final SpannableString spanText = new SpannableString(text);
        if (AppUtils.isBoldEnabled()) {
            // Highlights are applied to the joined text starting at offset 0.
            AppUtils.applyHighlights(spanText, AppUtils.getBoldedWordList(), 0);
        }

        textView.setText(spanText);
        
        rootView.setBackgroundResource(ThemeResources.getTabBackgroundRes());
        
        textView.setTextColor(getContext().getResources().getColor(ThemeResources.getTextColorRes()));
        textView.setTextSize(AppUtils.getFontSize());

        if (AppUtils.getDefaultTypeface() != null) {
            textView.setTypeface(AppUtils.getDefaultTypeface());
        }

        return rootView;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {

        return false;
    }
}
