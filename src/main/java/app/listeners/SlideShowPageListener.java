/*
 * On each page selection it passes the position to the activity's sendSlideToCast and then
 * invalidates the options menu. Scroll callbacks keep the empty defaults of
 * SimpleOnPageChangeListener.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import org.lornerix.finnish.views.SlideShowActivity;

public class SlideShowPageListener extends ViewPager.SimpleOnPageChangeListener {

    @Override
    public void onPageSelected(int position) {
        activity.sendSlideToCast(position);
        activity.invalidateOptionsMenu();
    }

    public final SlideShowActivity activity;

    public SlideShowPageListener(SlideShowActivity activity) {
        this.activity = activity;
    }
}
