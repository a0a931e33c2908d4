/*
 * Click handler for one tab of a PagerSlidingTabStrip, bound to that tab's position. Tapping
 * another tab moves the pager, and tapping the current tab reports a reselect.
 */
package app.bible.support;

import android.view.View;

import org.lornerix.finnish.util.PagerSlidingTabStrip;

public class TabClickListener implements View.OnClickListener {

    public final PagerSlidingTabStrip strip;
    public final int position;

    public TabClickListener(PagerSlidingTabStrip strip, int position) {
        this.strip = strip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(strip.pager.getCurrentItem() != position){
            View tab = strip.tabsContainer.getChildAt(
                    strip.pager.getCurrentItem());
            // The old tab is unselected before the pager moves. For example, with page 2 current,
            // tapping tab 0 clears tab 2 and then shows page 0.
            strip.unselectTab(tab);
            strip.pager.setCurrentItem(position);
        } else {
            PagerSlidingTabStrip.OnTabReselectedListener listener = strip.tabReselectedListener;
            if(listener != null){
                listener.onTabReselected(position);
            }
        }
    }
}
