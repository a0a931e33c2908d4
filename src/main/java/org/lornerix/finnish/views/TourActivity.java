/*
 * Runs a paged introduction tour in which TourPagerAdapter builds a TourFragment for each entry of
 * BibleCatalog.getTourItems(). Previous and Next buttons and a row of dot icons track the pager's
 * position. The page listener and both click handlers read pager.getCurrentItem(), so the buttons
 * and dots follow swipes as well as clicks. Leaving by the back key, or by Next on the last page,
 * stores the tour version in preferences through saveTourVersion.
 */
package org.lornerix.finnish.views;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.bible.support.AppData;
import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;
import app.fragments.TourFragment;

import org.lornerix.finnish.R;

public class TourActivity extends FragmentActivity {

    public TourPagerAdapter pagerAdapter;
    public TextView nextButton;
    public TextView previousButton;
    public TextView positionText;
    public ViewPager pager;

    /**
     * Writes only while AppUtils.shouldShowTour() returns true. The tour_version string must be a
     * decimal integer, or parseInt throws NumberFormatException. commit() writes synchronously
     * before returning.
     */
    public final void saveTourVersion() {
        if(AppUtils.shouldShowTour()) {
            SharedPreferences.Editor editor = AppData.preferences.edit();
            editor.putInt(AppUtils.getString(R.string.prefTourVersion), Integer.parseInt(AppUtils.getString(R.string.tour_version)));
            editor.commit();
        }
    }

    /**
     * Builds one icon per page, each followed by two spaces: filled for the current page and empty
     * elsewhere. With three pages on page 1, the text is empty, full, empty. getCount() rereads
     * the tour items on every loop test.
     */
    public void updatePositionText() {
        String dots = "";
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            int currentPosition = pager.getCurrentItem();
            if (i == currentPosition)
                dots = dots.concat(getString(R.string.material_icon_point_full)).concat("  ");
            else dots = dots.concat(getString(R.string.material_icon_point_empty)).concat("  ");
        }

        positionText.setText(dots);
    }

    @Override
    public void onBackPressed() {
        // The superclass handles the back press first and the version is saved afterwards, so
        // leaving the tour by the back key also records it.
        super.onBackPressed();
        saveTourVersion();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        setContentView(R.layout.activity_tour);

        // Called once before the pager exists; its result is not used here, and the adapter calls
        // it again on every count.
        BibleCatalog.getTourItems();


        pager = findViewById(R.id.activity_wizard_media_pager);
        previousButton = findViewById(R.id.btnPrevious);
        nextButton = findViewById(R.id.btnNext);
        positionText = findViewById(R.id.txtPosition);

        // The pager starts on page 0, where there is nothing to go back to.
        previousButton.setVisibility(View.INVISIBLE);

        pagerAdapter = new TourPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(0);
        updatePositionText();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Previous shows on every page but the first. Next shows the upper-cased finish
                // label on the last page and the next label elsewhere, so with five pages, page 4
                // says next and page 5 says finish.
                if (pager.getCurrentItem() == 0)
                    previousButton.setVisibility(View.INVISIBLE);
                else
                    previousButton.setVisibility(View.VISIBLE);

                if (pager.getCurrentItem() == pager.getAdapter().getCount() - 1)
                    nextButton.setText(getString(R.string.finish).toUpperCase());
                else nextButton.setText(getString(R.string.next).toUpperCase());

                updatePositionText();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The guard keeps the first page in place. setCurrentItem also fires
                // onPageSelected, which refreshes the buttons.
                if (pager.getCurrentItem() != 0)
                    pager.setCurrentItem(pager.getCurrentItem() - 1);
                updatePositionText();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // On the last page, a click finishes the screen and saves the tour version instead
                // of moving on.
                if (pager.getCurrentItem() != pager.getAdapter().getCount() - 1) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                } else {
                    finish();
                    saveTourVersion();
                }
                updatePositionText();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * FragmentPagerAdapter keeps each created TourFragment in the fragment manager. getItem passes
     * the page index in the "position" argument, and getPageTitle gives no titles.
     */
    public class TourPagerAdapter extends FragmentPagerAdapter {
        public TourPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The count is recomputed from getTourItems() on every call.
         */
        @Override public int getCount() { return BibleCatalog.getTourItems().size(); }

        @Override public CharSequence getPageTitle(int position) {
            return null;
        }

        @Override public Fragment getItem(int position) {
            Fragment fragment = new TourFragment();
            Bundle args = new Bundle();
            args.putInt("position", position);

            fragment.setArguments(args);
            return fragment;
        }
    }
}
