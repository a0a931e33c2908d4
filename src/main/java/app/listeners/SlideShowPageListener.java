package app.listeners;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.lornerix.finnish.views.SlideShowActivity;

/**
 * Passes each newly selected slide to sendSlideToCast and rebuilds the options menu.
 */
public class SlideShowPageListener extends ViewPager.SimpleOnPageChangeListener {

    @Override
    public void onPageSelected(int position) {
        SlideShowActivity slideShowActivity = this.activity;
        TextView captionView = SlideShowActivity.versePickerView;
        // The pager position goes through unchanged, so slide and page indices match.
        slideShowActivity.sendSlideToCast(position);
        activity.invalidateOptionsMenu();
    }

    public final SlideShowActivity activity;

    public SlideShowPageListener(SlideShowActivity activity) {
        this.activity = activity;
    }
}
