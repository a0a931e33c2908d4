/*
 * Runs a live search on every change of the query text by passing it to AppUtils.showSearchResults
 * with the document list activity.
 */
package app.listeners;

import android.widget.SearchView;

import app.bible.support.AppUtils;

import org.lornerix.finnish.views.DocumentListActivity;

public class DocumentSearchListener implements SearchView.OnQueryTextListener {

    public final DocumentListActivity activity;

    public DocumentSearchListener(DocumentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView's default action.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        AppUtils.showSearchResults(activity, newText);
        return false;
    }
}
