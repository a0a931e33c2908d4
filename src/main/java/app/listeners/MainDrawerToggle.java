package app.listeners;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import org.lornerix.finnish.views.MainActivity;

public class MainDrawerToggle extends b.b.c.c_2 {

    public final MainActivity activity;

    /**
     * activity supplies the titles. The host activity, drawer, toolbar and description string ids
     * go to the superclass.
     */
    public MainDrawerToggle(MainActivity activity, Activity hostActivity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(hostActivity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = activity;
    }

    /**
     * Both callbacks pass a title to the action bar and then invalidate the options menu so it is
     * rebuilt.
     */
    @Override
    public void a(View drawerView) {
        activity.getSupportActionBar().u(activity.appTitle);
        activity.invalidateOptionsMenu();
    }

    @Override
    public void b(View drawerView) {
        activity.getSupportActionBar().u(activity.drawerTitle);
        activity.invalidateOptionsMenu();
    }
}
