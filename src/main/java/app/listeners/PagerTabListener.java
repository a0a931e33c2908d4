package app.listeners;

import org.lornerix.finnish.util.PagerSlidingTabStrip;
import org.lornerix.finnish.views.MainActivity;

/**
 * TabClickListener calls it when the selected tab is tapped again; the page stays as it is.
 */
public class PagerTabListener implements PagerSlidingTabStrip.OnTabReselectedListener {

    public PagerTabListener(MainActivity activity) {
    }

    @Override
    public void onTabReselected(int position) {
    }

}
