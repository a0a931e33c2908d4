/*
 * Runs a text search over verses when the search field's editor action fires. It hides the
 * keyboard and queries the bible table for chapters whose content contains the trimmed query. It
 * then splits each chapter into lines, one per verse, and keeps the lines that match without
 * regard to case. The matches fill SearchFragment's static result list; when nothing matches, the
 * list is hidden and the empty view is shown.
 */
package app.fragments;

import android.content.Context;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.adapters.BibleAdapter;
import app.db.BibleDatabase;
import app.model.VerseEntry;
import app.bible.support.AppData;
import app.bible.support.BibleCatalog;

import java.util.ArrayList;
import java.util.Locale;

import org.lornerix.finnish.views.MainActivity;

/**
 * OnEditorActionListener class to handle user search.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchFragment fragment;


    public SearchEditorActionListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event){
        ((InputMethodManager)fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(SearchFragment.searchInput.getWindowToken(), 0);

        String query = SearchFragment.searchInput.getText().toString().trim();
        BibleDatabase database = AppData.bibleDatabase;

        //Search term is passed as a bound argument
        String sql = "select id, content from bible where content LIKE ('%' || ? || '%')";
        // The readable database must be open before rawQuery uses database.database, and it is
        // closed only after the cursor is closed.
        database.openReadableDatabase();
        Cursor cursor = database.database.rawQuery(sql, new String[]{query});
        cursor.moveToFirst();

        ArrayList<VerseEntry> results = new ArrayList<>();
        // resultId numbers the matches from 1 in the order they are found, across all chapters.
        int resultId = 1;

        while(!cursor.isAfterLast())
        {
            String reference = cursor.getString(cursor.getColumnIndex("id"));
            // Splitting on an optional carriage return plus a newline accepts both line-ending
            // styles, so each line is one verse.
            String[] lines = cursor.getString(cursor.getColumnIndex("content")).split("\\r?\\n");

            //Split id into book and chapter
            Object[] parts = BibleCatalog.getChapterForReference(reference);
            String book = parts[0].toString();
            int chapter = Integer.parseInt(parts[1].toString());

            //Each line of the content is one verse
            int verseNumber = 1;
            for(String line : lines)
            {
                Locale locale = Locale.ROOT;
                // The SQL LIKE only narrows the search to chapters; this per-line check picks the
                // verses. Locale.ROOT keeps lowercasing the same on every device locale.
                if(line.toLowerCase(locale).contains(query.toLowerCase(locale)))
                {
                    results.add(new VerseEntry(resultId, book, chapter, verseNumber, line));
                    resultId++;
                }
                // verseNumber advances for every line, matched or not, so the third line of a
                // chapter is always verse 3.
                verseNumber++;
            }
            cursor.moveToNext();
        }
        cursor.close();
        database.close();

        if(results.size() > 0)
        {
            SearchFragment.resultList.setVisibility(View.VISIBLE);
            SearchFragment.emptyView.setVisibility(View.GONE);
            BibleAdapter adapter = new BibleAdapter(MainActivity.appContext, fragment.position, results, true, query);
            SearchFragment.resultList.setDividerHeight(16);
            SearchFragment.resultList.setAdapter(adapter);
            // The click listener gets the same results list as the adapter, so tapped positions
            // line up with the rows.
            SearchFragment.resultList.setOnItemClickListener(new VerseClickListener(results));
        }
        else
        {
            SearchFragment.resultList.setVisibility(View.GONE);
            SearchFragment.emptyView.setVisibility(View.VISIBLE);
        }
        return true;
    }
}
