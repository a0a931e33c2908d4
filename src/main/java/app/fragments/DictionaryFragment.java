/*
 * Searches a dictionary table in the shared database for entries whose short definition contains
 * the given text, and shows them in a list or, when nothing matches, an empty-state message.
 * onCreateView binds the search field, list and empty view into public fields and then runs a
 * first search. The search method depends on those fields being set, because it writes to listView
 * and emptyView. Each search opens the database, copies every matching row into a Dictionary
 * object, and closes the cursor and database before touching any views. The clear button, the
 * editor-action listener and the item-click listener are all wired to this fragment.
 */
package app.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import org.lornerix.finnish.R;
import org.lornerix.finnish.font.MaterialDesignIconsTextView;

import app.adapters.DictionaryAdapter;
import app.bible.support.AppData;
import app.bible.support.ThemeResources;
import app.db.PokkishamDatabase;
import app.model.Dictionary;

public class DictionaryFragment extends Fragment implements View.OnClickListener {

    public TextView searchField;
    public ListView listView;
    public TextView emptyView;

    /**
     * The text is wrapped in % wildcards and bound as a query argument. For example, "love"
     * becomes "%love%" and matches any short_definition containing it. An empty string becomes
     * "%%", which matches every row whose short_definition is not null.
     */
    public final void search(String text) {
        PokkishamDatabase db = AppData.pokkishamDatabase;
        db.openDatabase();

        String definitionQuery = "SELECT * FROM hebrew_greek_dic WHERE short_definition LIKE ?";
        Cursor c = PokkishamDatabase.database.rawQuery(definitionQuery, new String[]{"%" + text + "%"});
        // When the query returns no rows, isAfterLast is already true here, so the loop adds
        // nothing and the empty view is shown.
        c.moveToFirst();

        ArrayList<Dictionary> dictionaryList = new ArrayList<>();
        while (!c.isAfterLast()) {
            dictionaryList.add(new Dictionary(
                    c.getInt(c.getColumnIndex("strong_no")),
                    c.getString(c.getColumnIndex("lang")),
                    c.getInt(c.getColumnIndex("no_of_occurances")),
                    c.getString(c.getColumnIndex("occurances")),
                    c.getString(c.getColumnIndex("transliteration")),
                    c.getString(c.getColumnIndex("spelling")),
                    c.getString(c.getColumnIndex("word")),
                    c.getString(c.getColumnIndex("description")),
                    c.getString(c.getColumnIndex("definition")),
                    c.getString(c.getColumnIndex("short_definition")),
                    c.getString(c.getColumnIndex("origin")),
                    c.getString(c.getColumnIndex("morphology"))
            ));
            c.moveToNext();
        }
        // Both the cursor and the database are closed before the views are updated; the list keeps
        // the values read out of the rows.
        c.close();
        db.close();

        if (dictionaryList.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            DictionaryAdapter dictionaryAdapter = new DictionaryAdapter(getContext(), dictionaryList, 3);
            listView.setDividerHeight(16);
            listView.setAdapter(dictionaryAdapter);
            // The click listener gets the same list the adapter shows, so a clicked position maps
            // to the matching Dictionary entry.
            listView.setOnItemClickListener(new DictionaryItemClickListener(this, dictionaryList));
        } else {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // bundle or this line throws.
        getArguments().getInt("position");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_dictionary, viewGroup, false);
        MaterialDesignIconsTextView clearButton = view.findViewById(R.id.btnClear);
        searchField = view.findViewById(R.id.txtSearch);
        emptyView = view.findViewById(R.id.txtNothingHere);
        listView = view.findViewById(R.id.list_view);
        listView.setBackgroundResource(ThemeResources.getTabDrawableRes());
        // The field's text is trimmed and searched as soon as the view is built, so the list is
        // filled before the user types anything.
        String query = searchField.getText().toString().trim();
        search(query);
        clearButton.setOnClickListener(this);
        searchField.setOnEditorActionListener(new DictionarySearchEditorListener(this));
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnClear) {
            // Clearing the text does not rerun the search, so the list keeps showing its previous
            // results.
            searchField.setText("");
        }
    }
}
