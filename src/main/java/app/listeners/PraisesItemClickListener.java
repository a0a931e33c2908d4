/*
 * Handles a pick in the praises list: the tapped position becomes PraisesActivity's static current
 * position, the page is redrawn, and only then is the dialog cancelled.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import org.lornerix.finnish.views.PraisesActivity;

public final class PraisesItemClickListener implements AdapterView.OnItemClickListener {
    public final Dialog dialog;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        PraisesActivity.currentPosition = position;
        PraisesActivity.updatePage();

        dialog.cancel();
    }

    public PraisesItemClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
