/*
 * Presents BibleCatalog.verseList as a full-screen swipeable slideshow, with one SlideshowFragment
 * per verse, a numbered grid for jumping to a verse, and a viewer count for a hosted meeting.
 * onCreate reads the start page and the exit-on-portrait flag from the intent, builds the pager at
 * that page, and wires listener objects that each receive this activity. It then sends the current
 * verse to the cast target. When the screen-lock setting is on, a wake lock is taken and follows
 * the resume, pause and destroy callbacks. The static text views let updatePeopleCount run without
 * an instance once onCreate has stored them.
 */
package org.lornerix.finnish.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;

import app.adapters.VerseReferenceAdapter;
import app.bible.support.AppData;
import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;
import app.bible.support.ThemeResources;
import app.fragments.SlideshowFragment;
import app.listeners.SlideShowClickListener;
import app.listeners.SlideShowPageListener;
import app.listeners.SlideShowThumbClickListener;
import app.model.VerseEntry;

import java.util.ArrayList;

import org.lornerix.finnish.R;
import org.lornerix.finnish.util.MaterialRippleLayout;

public class SlideShowActivity extends FragmentActivity {

    public ViewPager pager;
    public Context activityContext;

    public static TextView versePickerView;
    public static MaterialRippleLayout versePickerButton;
    public RelativeLayout versePickerContainer;
    public GridView verseGrid;

    public static TextView peopleCountView;

    public PagerAdapter pagerAdapter;
    public int pageCount;

    public PowerManager.WakeLock wakeLock;

    /**
     * Read by onConfigurationChanged: when true, a change to portrait finishes the activity.
     */
    public boolean exitOnPortrait = false;

    /**
     * Page to open on; it stays 0 when the intent has no slideIndex extra.
     */
    public int slideIndex = 0;

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slideshow);

        activityContext = SlideShowActivity.this;

        slideIndex = getIntent().getIntExtra("slideIndex", slideIndex);

        // Only the exact string "true" sets the flag. Any other value or a missing extra leaves it
        // false, and the screen is then locked to whichever landscape direction the user holds.
        exitOnPortrait = getIntent().getStringExtra("EXIT_ON_PORTRAIT") != null && getIntent().getStringExtra("EXIT_ON_PORTRAIT").equals("true");
        if(!exitOnPortrait)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);

        // Instantiate a ViewPager and a PagerAdapter.
        this.pager = findViewById(R.id.slider);
        pagerAdapter = new SlideAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new SlideShowPageListener(this));

        // SlideAdapter.getCount() returns this field, which is still 0 when the adapter is
        // attached above. It has to be set before setCurrentItem so the pager jumps within the
        // real page count.
        pageCount = BibleCatalog.verseList.size();
        pagerAdapter.notifyDataSetChanged();
        pager.setCurrentItem(slideIndex);

        versePickerButton = findViewById(R.id.btnVersePicker);

        versePickerView = findViewById(R.id.txtVersePicker);
        versePickerView.setTextColor(getResources().getColor(ThemeResources.getTextColorRes()));
        versePickerContainer = findViewById(R.id.versePickerCont);

        // The preference defaults to true, so the picker button is hidden only when it has been
        // stored as false.
        if(!AppData.preferences.getBoolean(AppUtils.getString(R.string.prefVersePicker), true))
            versePickerButton.setVisibility(View.GONE);

        verseGrid = findViewById(R.id.verseNoGrid);
        ArrayList<String> dataList = new ArrayList<>();
        // Adds one label per verse, numbered from 1, so three verses show "1", "2", "3". The int
        // sum i + 1 is taken before the empty string is appended, so index 1 gives "2", not "11".
        for (int i = 0; i < BibleCatalog.verseList.size(); i++)
            dataList.add(i + 1 + "");
        verseGrid.setAdapter(new VerseReferenceAdapter(this, dataList));

        verseGrid.setOnItemClickListener(new SlideShowThumbClickListener(this));
        versePickerButton.setOnClickListener(new SlideShowClickListener(this));

        // Casts whatever page the pager is on after setCurrentItem above; the 0 is passed to
        // castVerse as its own argument.
        sendSlideToCast(0);

        // wakeLock is only created when this check passes. onPause and onDestroy release it
        // whenever it is held.
        if(AppUtils.isScreenLockEnabled()) {
            PowerManager powerManager = (PowerManager) activityContext.getSystemService(POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "Slide Page Prevent");
            // acquire() without a timeout keeps the screen on until onPause or onDestroy releases
            // it.
            wakeLock.acquire();
        }

        MaterialRippleLayout peopleCountContainer = findViewById(R.id.peopleCountContainer);
        // The viewer count is shown only while this device hosts a meeting.
        if(BibleCatalog.meetingStarted)
            peopleCountContainer.setVisibility(View.VISIBLE);
        else peopleCountContainer.setVisibility(View.GONE);
        peopleCountView = findViewById(R.id.txtPeopleCount);
        peopleCountView.setTextColor(getResources().getColor(ThemeResources.getTextColorRes()));
        updatePeopleCount();

        AdView adView = findViewById(R.id.adView);
        AppUtils.setupAds(adView, this);
    }

    /**
     * Static so it can be called without an instance. It does nothing until onCreate has set
     * peopleCountView, and it shows the size of BibleCatalog.meetingListeners.
     */
    public static void updatePeopleCount() {
        // With three listeners, the text is the eye_icon string, a space, then 3.
        if(peopleCountView != null)
            peopleCountView.setText(MainActivity.appContext.getString(R.string.eye_icon)+" "+BibleCatalog.meetingListeners.size());
    }

    /**
     * The parameter shadows the slideIndex field. BibleCatalog.selectedIndex comes from the
     * pager's current page, not from the argument, and the argument goes to castVerse unchanged.
     * verseList must hold an entry at the pager's current page.
     */
    public final void sendSlideToCast(int slideIndex) {
        BibleCatalog.selectedIndex = pager.getCurrentItem();
        VerseEntry currVerse = BibleCatalog.verseList.get(BibleCatalog.selectedIndex);
        AppUtils.castVerse(getString(R.string.cast_goto), getApplicationContext(), currVerse, slideIndex);
    }

    /**
     * Each page becomes a new SlideshowFragment that learns its page number from the "slide"
     * argument. FragmentStatePagerAdapter may destroy pages that leave the screen and rebuild them
     * through getItem.
     */
    public class SlideAdapter extends FragmentStatePagerAdapter {

        public SlideAdapter(FragmentManager fm) { super(fm); }

        /**
         * Pages past this count are never shown, so pageCount must be updated and
         * notifyDataSetChanged called whenever verseList changes size.
         */
        @Override public int getCount() { return pageCount; }
        @Override public Fragment getItem(int position) {
            Fragment fragment = new SlideshowFragment();
            Bundle args = new Bundle();
            // Our object is just an integer :-P
            args.putInt("slide", position);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape and any other orientation need no action.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                if(exitOnPortrait)
                    finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen lock is let go while another screen is in front, and taken again here.
        if (wakeLock != null && !wakeLock.isHeld() && AppUtils.isScreenLockEnabled())
            wakeLock.acquire();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The isHeld guard is needed because releasing a reference-counted wake lock that is not
        // held throws a RuntimeException. wakeLock is null when the setting was off at creation.
        if (wakeLock != null && wakeLock.isHeld())
            wakeLock.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If onPause already released the lock, isHeld is false here and nothing more happens.
        if (wakeLock != null && wakeLock.isHeld())
            wakeLock.release();
    }
}
