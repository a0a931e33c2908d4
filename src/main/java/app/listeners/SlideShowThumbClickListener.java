/*
 * Moves the slide-show pager to the tapped thumbnail's position and then hides the picker
 * container.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import org.lornerix.finnish.views.SlideShowActivity;

public final class SlideShowThumbClickListener implements AdapterView.OnItemClickListener {

    public final SlideShowActivity activity;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {

        // When the page changes, ViewPager calls onPageSelected on its registered page listeners,
        // so a listener like SlideShowPageListener runs here too.
        activity.pager.setCurrentItem(position);
        // The picker is hidden and takes no layout space after the jump.
        activity.versePickerContainer.setVisibility(View.GONE);
    }

    public SlideShowThumbClickListener(SlideShowActivity slideShowActivity) {
        this.activity = slideShowActivity;
    }
}
