package app.listeners;

import androidx.viewpager.widget.ViewPager;

import org.lornerix.finnish.views.BibleActivity;

public class BiblePageChangeListener implements ViewPager.h_2 {

    public final BibleActivity activity;

    public BiblePageChangeListener(BibleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void c(int position) {
        int currentIndex = BibleActivity.currentIndex;

        // The chapter is selected before views refresh and the options menu is rebuilt, so both
        // see the new page.
        activity.selectChapter(position);

        activity.refreshViews();

        activity.invalidateOptionsMenu();
    }

    @Override
    public void b(int state) {

    }

}
