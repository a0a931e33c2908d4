/*
 * Reacts only to a completed page selection in the Bible pager. It loads the chapter for the new
 * position into the activity, then refreshes the header and rebuilds the options menu. Scroll
 * callbacks are ignored.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import org.lornerix.finnish.views.BibleActivity;

public class BiblePageChangeListener implements ViewPager.OnPageChangeListener {

    public final BibleActivity activity;

    public BiblePageChangeListener(BibleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.loadChapterInfo(position);

        activity.updateHeader();

        activity.invalidateOptionsMenu();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
