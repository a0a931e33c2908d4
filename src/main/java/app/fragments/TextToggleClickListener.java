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
    public final TextView text;

    public TextToggleClickListener(HomeFragment fragment, LinearLayout container, TextView text)
    {
        this.fragment = fragment;
        this.container = container;
        this.text = text;
    }

    @Override
    public final void onClick(View view){
        // Delegates to HomeFragment.toggleSection with the section's container and its header
        // text.
        fragment.toggleSection(container, text);
    }
}
