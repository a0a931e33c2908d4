/*
 * Shows a swipeable pager of 100 praise pages, remembers the last page shown, and keeps the screen
 * on when the screen-lock setting is on. onCreate finds the header views, applies the theme to
 * them, and wires the picker, speak and settings buttons. It also restores currentPosition from
 * preferences. onStart then builds the pager and adapter and calls updatePage, the shared step
 * that moves the pager, relabels the page, saves the position and points BibleCatalog.praises at a
 * fragment's list. The views, adapter, pager and position are static fields, so updatePage needs
 * no instance, but it relies on onCreate and onStart having run first.
 */
package org.lornerix.finnish.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;

import app.fragments.PraisesFragment;
import app.bible.support.AppUtils;
import app.bible.support.AppData;
import app.bible.support.BibleCatalog;
import app.bible.support.ThemeResources;
import app.listeners.PraisesChapterDialogClick;
import app.listeners.PraiseSpeakClickListener;
import app.listeners.SettingsLaunchListener;
import app.listeners.PraisesPageListener;

import org.lornerix.finnish.R;
import org.lornerix.finnish.util.MaterialRippleLayout;

public class PraisesActivity extends FragmentActivity {

    /**
     * Static; set to this activity in onCreate. updatePage reads strings and saves preferences
     * through it.
     */
    public static Context context;
    public PowerManager.WakeLock wakeLock;
    public static PagerAdapter pagerAdapter;
    public static ViewPager praisePager;
    /**
     * Zero-based page index. onCreate restores it from the lastPraises preference, or 0 when that
     * is absent, and updatePage writes it back.
     */
    public static int currentPosition;

    public static TextView pageText, downIconText, playIconText, settingsIconText;
    public static MaterialRippleLayout pickerLayout, playLayout, settingsLayout;
    public static LinearLayout praiseHeader;

    /**
     * Moves the pager to currentPosition and labels the page one-based, so index 4 shows the page
     * string followed by 5. It saves the index so the next onCreate reopens there. It uses
     * praisePager and pagerAdapter, so it must not run before onStart has set them.
     */
    public static void updatePage() {
        praisePager.setCurrentItem(currentPosition);
        pageText.setText(context.getString(R.string.page) + " " + (currentPosition + 1));
        AppUtils.saveIntAndBackup(AppUtils.getString(R.string.lastPraises), currentPosition, context);
        // getItem, shown below, builds a new PraisesFragment for the index. BibleCatalog receives
        // that new instance's praises.
        PraisesFragment fragment = (PraisesFragment) ((PraisesPagerAdapter) pagerAdapter).getItem(praisePager.getCurrentItem());
        BibleCatalog.praises = fragment.praises;
    }

    @Override
    @SuppressLint("InvalidWakeLockTag")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_praises);

        context = this;
        currentPosition = AppData.preferences.getInt(AppUtils.getString(R.string.lastPraises), 0);
        pickerLayout = findViewById(R.id.praisesPicker);
        praiseHeader = findViewById(R.id.praiseHeader);
        pageText = findViewById(R.id.txt_praise);
        downIconText = findViewById(R.id.txt_down_icon);
        playLayout = findViewById(R.id.btnPlayPraises);
        playIconText = findViewById(R.id.txtPlayIcon);
        settingsLayout = findViewById(R.id.btnSettings);
        settingsIconText = findViewById(R.id.txtSettingsIcon);


        praiseHeader.setBackgroundResource(ThemeResources.getDividerColorRes());
        findViewById(R.id.praisesPick).setBackgroundColor(ContextCompat.getColor(this, ThemeResources.getDividerColorRes()));

        pageText.setTextColor(getResources().getColor(ThemeResources.getHighlightColorRes()));
        pageText.setTextSize(AppUtils.getFontSize());
        downIconText.setTextColor(getResources().getColor(ThemeResources.getHighlightColorRes()));
        downIconText.setTextSize(AppUtils.getFontSize());

        // The play and settings icons take the same highlight colour as the page label, at a font
        // size two larger.
        playIconText.setTextColor(getResources().getColor(ThemeResources.getHighlightColorRes()));
        playIconText.setTextSize(AppUtils.getFontSize() + 2);
        settingsIconText.setTextColor(getResources().getColor(ThemeResources.getHighlightColorRes()));
        settingsIconText.setTextSize(AppUtils.getFontSize() + 2);

        // Each header button gets its own listener, built with this activity.
        pickerLayout.setOnClickListener(new PraisesChapterDialogClick(this));
        playLayout.setOnClickListener(new PraiseSpeakClickListener(this));
        settingsLayout.setOnClickListener(new SettingsLaunchListener(this));

        // The wake lock is only acquired when the screen-lock setting is on. onPause and onDestroy
        // release it whenever it is held.
        if (AppUtils.isScreenLockEnabled()) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "Praise Page Prevent");
            wakeLock.acquire();
        }

        AppUtils.setupAds((AdView) findViewById(R.id.adView), this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The pager and adapter are rebuilt on every start, so returning to the activity gets
        // fresh fragments from a new adapter.
        praisePager = findViewById(R.id.pager);
        pagerAdapter = new PraisesPagerAdapter(getSupportFragmentManager());
        praisePager.setAdapter(pagerAdapter);
        // Listeners are cleared first, so repeated onStart calls leave only one page listener on
        // the pager.
        praisePager.clearOnPageChangeListeners();
        praisePager.addOnPageChangeListener(new PraisesPageListener(this));
        pagerAdapter.notifyDataSetChanged();
        // Positions the pager before updatePage, which sets the same item again and then refreshes
        // the label, the saved index and BibleCatalog.praises.
        praisePager.setCurrentItem(currentPosition);
        updatePage();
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
        if (wakeLock != null && wakeLock.isHeld())
            wakeLock.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any audio through AppUtils when the activity goes away, before the wake lock is
        // released.
        AppUtils.pauseAudio();
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * An inner class, so each adapter is tied to an outer PraisesActivity. As a
     * FragmentStatePagerAdapter it keeps fragments only for nearby pages and saves the state of
     * the others.
     */
    public class PraisesPagerAdapter extends FragmentStatePagerAdapter {

        public PraisesPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }


        @Override
        public Fragment getItem(int position) {
            // The position is passed both to the fragment's constructor and into its arguments
            // bundle under the key position.
            Fragment fragment = new PraisesFragment(position);
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // A fixed page count: positions run from 0 to 99.
            return 100;
        }

    }
}
