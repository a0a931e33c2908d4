/*
 * Toggles one collapsible section of HomeFragment on click. It passes the section's container and
 * its icon view to HomeFragment.toggleSection and keeps nothing but those references.
 */
package app.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LayoutToggleClickListener implements View.OnClickListener {

    public final HomeFragment fragment;
    public final LinearLayout container;
    public final TextView icon;

    public LayoutToggleClickListener(HomeFragment fragment, LinearLayout container, TextView icon)
    {
        this.fragment = fragment;
        this.container = container;
        this.icon = icon;
    }

    @Override
    public final void onClick(View view){
        fragment.toggleSection(container, icon);
    }
}
