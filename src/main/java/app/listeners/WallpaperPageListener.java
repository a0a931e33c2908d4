/*
 * Invalidates the WallpaperActivity's options menu each time a page is selected, so the menu is
 * prepared again. Scroll and scroll-state callbacks are ignored.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import org.lornerix.finnish.views.WallpaperActivity;

public class WallpaperPageListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        // do nothing
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // do nothing
    }

    @Override
    public void onPageSelected(int position) {
        activity.invalidateOptionsMenu();
    }

    public final WallpaperActivity activity;

    public WallpaperPageListener(WallpaperActivity activity) {
        this.activity = activity;
    }
}
