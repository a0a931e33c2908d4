package app.listeners;

import org.lornerix.finnish.util.PagerSlidingTabStrip;
import org.lornerix.finnish.views.MainActivity;

/**
 * TabClickListener casts any non-null reselect listener to this type.
 */
public class PagerTabListener implements PagerSlidingTabStrip.OnTabReselectedListener {

    public PagerTabListener(MainActivity activity) {
    }

    @Override
    public void onTabReselected(int position) {
    }

}
