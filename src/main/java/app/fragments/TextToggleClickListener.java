package app.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * OnClickListener class to toggle a section.
 */
public final class TextToggleClickListener implements View.OnClickListener {

    public final HomeFragment fragment;
    public final LinearLayout container;
    public final TextView icon;

    public TextToggleClickListener(HomeFragment fragment, LinearLayout container, TextView icon)
    {
        this.fragment = fragment;
        this.container = container;
        this.icon = icon;
    }

    @Override
    public final void onClick(View view){
        // Delegates to HomeFragment.toggleSection with the section's container and its toggle
        // icon.
        fragment.toggleSection(container, icon);
    }
}
