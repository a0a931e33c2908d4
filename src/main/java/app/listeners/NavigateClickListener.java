package app.listeners;

import android.view.View;

import org.lornerix.finnish.views.BibleActivity;

/**
 * Does the same as menu id 0 in MenuItemClickListener by calling showRecents().
 */
public final class NavigateClickListener implements View.OnClickListener {
    public final BibleActivity activity;

    @Override
    public final void onClick(View view) {
        activity.showRecents();
    }

    public NavigateClickListener(BibleActivity activity) {
        this.activity = activity;
    }
}
