/*
 * Pages through the wallpapers from BibleCatalog.getWallpapers(), one WallpaperFragment per entry,
 * for the verse passed in the "info" intent extra. The verse, the selection label, the pager and
 * its adapter are kept in static fields that onCreate sets. onDestroy clears the pager and adapter
 * again.
 */
package org.lornerix.finnish.views;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;

import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;
import app.fragments.WallpaperFragment;
import app.listeners.WallpaperPageListener;
import app.model.VerseEntry;

import org.lornerix.finnish.R;

public class WallpaperActivity extends AppCompatActivity {

    /**
     * Null when the intent carries no "info" extra.
     */
    public static VerseEntry wallpaperInfo;
    public static PagerAdapter pagerAdapter;
    public static String selection = "";
    public static ViewPager pager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        wallpaperInfo = (VerseEntry) getIntent().getSerializableExtra("info");

        // Reset to "Default" on every creation, so a value left from an earlier opening does not
        // carry over.
        selection = "Default";
        pager = findViewById(R.id.pager);
        pagerAdapter = new WallpaperPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new WallpaperPageListener(this));
        pagerAdapter.notifyDataSetChanged();
        pager.setCurrentItem(0);
        setTitle(R.string.wallpaper);

        AdView adView = findViewById(R.id.adView);
        AppUtils.setupAds(adView, this);
    }


    public class WallpaperPagerAdapter extends FragmentStatePagerAdapter {

        public WallpaperPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Recomputed from getWallpapers() on every call, so the page count follows that list.
         */
        @Override
        public int getCount() {
            return BibleCatalog.getWallpapers().size();
        }

        /**
         * The fragment learns its page only through the "position" argument.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new WallpaperFragment();
            Bundle args = new Bundle();
            // Our object is just an integer :-P
            args.putInt("position", position);
            fragment.setArguments(args);
            return fragment;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static pager would keep this closed screen alive.
        pager = null;
        // Only pager and pagerAdapter are cleared; wallpaperInfo and selection keep their values
        // until the next onCreate.
        pagerAdapter = null;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Pops a fragment back-stack entry if there is one. Otherwise onBackPressed closes the
        // screen and the superclass result is returned.
        if (getSupportFragmentManager().popBackStackImmediate()) {
            return true;

        } else {
            onBackPressed();
            return super.onSupportNavigateUp();
        }
    }
}
