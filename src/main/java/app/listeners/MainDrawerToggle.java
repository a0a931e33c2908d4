/*
 * Drawer toggle that sets the action bar title to the activity's title when the drawer closes and
 * to its drawerTitle when it opens. It asks for the options menu to be rebuilt each time. The
 * MainActivity reference supplies the titles and action bar, while the separate host activity goes
 * only to the base toggle.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import org.lornerix.finnish.views.MainActivity;

public class MainDrawerToggle extends ActionBarDrawerToggle {

    public final MainActivity activity;

    public MainDrawerToggle(MainActivity activity, Activity hostActivity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(hostActivity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.getSupportActionBar().setTitle(activity.title);
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.getSupportActionBar().setTitle(activity.drawerTitle);
        activity.invalidateOptionsMenu();
    }
}
