/*
 * Runs a dictionary search when the search field's editor action fires. It hides the soft
 * keyboard, trims the field text and hands it to DictionaryFragment.search.
 */
package app.fragments;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * OnEditorActionListener which handles search.
 */
public final class DictionarySearchEditorListener implements TextView.OnEditorActionListener
{
    public final DictionaryFragment fragment;

    public DictionarySearchEditorListener(DictionaryFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int action, KeyEvent event)
    {
        InputMethodManager inputMethodManager =(InputMethodManager)fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(fragment.searchField.getWindowToken(), 0);

        String searchTerm = fragment.searchField.getText().toString().trim();
        fragment.search(searchTerm);

        // Returning true marks every editor action as consumed, whatever its action id or key
        // event.
        return true;
    }
}
