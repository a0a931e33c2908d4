/*
 * Click handler that only reveals the slide show's verse picker container; nothing here hides it
 * again.
 */
package app.listeners;

import android.view.View;

import org.lornerix.finnish.views.SlideShowActivity;

public final class SlideShowClickListener
        implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        activity.versePickerContainer.setVisibility(View.VISIBLE);
    }

    public final SlideShowActivity activity;

    public SlideShowClickListener(SlideShowActivity activity) {
        this.activity = activity;
    }
}
