/*
 * Lays out the search screen: an input with mic and clear buttons, a result list and an
 * empty-state text. The input, empty view and result list sit in static fields shared by every
 * instance, and each onCreateView replaces them with its own views. The editor action on the input
 * goes to SearchEditorActionListener, while this fragment's click handler acts only on the clear
 * button.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import app.bible.support.AppUtils;
import app.bible.support.ThemeResources;

import org.lornerix.finnish.R;
import org.lornerix.finnish.font.MaterialDesignIconsTextView;

public class SearchFragment extends Fragment implements View.OnClickListener {
    /**
     * Static, so the views of the most recently created search page are the ones stored here.
     */
    public static TextView searchInput;
    public static TextView emptyView;
    public static ListView resultList;
    public int position;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_search, container, false);

        searchInput = rootView.findViewById(R.id.txtSearch);
        emptyView = rootView.findViewById(R.id.txtNothingHere);

        final MaterialDesignIconsTextView btnMic = rootView.findViewById(R.id.btnMic);

        final MaterialDesignIconsTextView btnClear = rootView.findViewById(R.id.btnClear);

        resultList = rootView.findViewById(R.id.list_view);
        resultList.setBackgroundResource(ThemeResources.getTabDrawableRes());

        if (AppUtils.getDefaultTypeface() != null) {
            searchInput.setTypeface(AppUtils.getDefaultTypeface());
        }

        btnMic.setOnClickListener(this);
        btnClear.setOnClickListener(this);
        // The listener is given this fragment rather than the views, which it can reach through
        // the static fields.
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

        ViewCompat.setElevation(rootView, 50);

        return rootView;
    }

    @Override
    public void onClick(final View v) {
        // The mic button shares this handler, but only the clear button's id is handled.
        if (v.getId() == R.id.btnClear) {
            searchInput.setText("");
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "position" argument is kept but does not change what this screen shows.
        position = getArguments().getInt("position");
    }
}
