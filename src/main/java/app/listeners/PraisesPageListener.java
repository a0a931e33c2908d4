/*
 * Follows page selection in a ViewPager. On each selection it stores the position in the static
 * PraisesActivity.currentPosition, calls the static updatePage, and invalidates the activity's
 * options menu so it is prepared again. Scroll callbacks are ignored.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import org.lornerix.finnish.views.PraisesActivity;

public class PraisesPageListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageSelected(int position) {
        PraisesActivity.currentPosition = position;
        PraisesActivity.updatePage();
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        // do nothing
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // do nothing
    }

    public final PraisesActivity activity;

    public PraisesPageListener(PraisesActivity activity) {
        this.activity = activity;
    }
}
