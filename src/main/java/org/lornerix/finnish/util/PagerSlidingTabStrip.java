/*
 * setViewPager builds one TextView per adapter page into tabsContainer and registers a page
 * listener on the pager. That listener keeps currentPosition and currentPositionOffset in step
 * with scrolling, and onDraw reads both to place the indicator. selectTab and unselectTab mark a
 * tab by its selected state and alpha. The pager must already have its adapter when setViewPager
 * runs.
 */
package org.lornerix.finnish.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.bible.support.TabClickListener;

/**
 * A scrolling row of one text tab per page title of a ViewPager, with an indicator line of the
 * indicator colour under the current tab. A tap selects the page; a tap on the current tab is
 * passed to the OnTabReselectedListener (see TabClickListener).
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Held in tabReselectedListener through setOnTabReselectedListener; nothing in this class
     * calls onTabReselected itself.
     */
    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }

    /**
     * Children are added in page order, so child index equals page position; onDraw and
     * onPageSelected look tabs up by that index.
     */
    public LinearLayout tabsContainer;
    public ViewPager pager;
    public OnTabReselectedListener tabReselectedListener;
    private final Paint indicatorPaint = new Paint();
    /**
     * Both sizes are converted to pixels once, at construction: at density 2.0, 3dp and 20dp
     * become 6 and 40 px.
     */
    private final int indicatorHeight;
    private final int tabPadding;
    /**
     * Left page of the current scroll and the fraction (0 to under 1) scrolled toward the next;
     * set by onPageScrolled and read by onDraw.
     */
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to the strip's width when the tabs together are narrower than it.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default; without this the indicator would never be drawn.
        setWillNotDraw(false);
        indicatorHeight = dp(3);
        tabPadding = dp(20);
        indicatorPaint.setColor(Color.WHITE);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private int dp(int value) {
        // The cast truncates, so 3dp at density 2.625 (7.875 px) gives 7 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Each call rebuilds the tabs but adds another page listener to the pager, so repeated calls
     * on one pager leave several listeners running.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        tabsContainer.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextColor(Color.WHITE);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new TabClickListener(this, i));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            // Every tab starts dimmed; only the pager's current page is then brightened below.
            unselectTab(tab);
        }
        currentPosition = pager.getCurrentItem();
        // With no pages getChildAt gives null, which selectTab ignores.
        selectTab(tabsContainer.getChildAt(currentPosition));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the left edge; with position 2 and offset 0.3, the
                // indicator sits 30% of the way from tab 2 to tab 3.
                currentPosition = position;
                currentPositionOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                // All tabs are dimmed first, so exactly the selected one stays bright.
                for (int i = 0; i < tabsContainer.getChildCount(); i++)
                    unselectTab(tabsContainer.getChildAt(i));
                View tab = tabsContainer.getChildAt(position);
                selectTab(tab);
                // Scrolls so the selected tab appears one tab padding in from the left edge.
                smoothScrollTo(tab.getLeft() - tabPadding, 0);
            }
        });
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        this.tabReselectedListener = listener;
    }

    /**
     * Replaces the default white set in the constructor and redraws at once.
     */
    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void selectTab(View tab) {
        if (tab != null) {
            tab.setSelected(true);
            tab.setAlpha(1f);
        }
    }

    public void unselectTab(View tab) {
        if (tab != null) {
            tab.setSelected(false);
            tab.setAlpha(0.6f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = tabsContainer.getChildAt(currentPosition);
        if (current == null)
            return;
        // While the pager scrolls, the line slides from the current tab toward the next one.
        float left = current.getLeft();
        float right = current.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (currentPositionOffset > 0f && next != null) {
            // Tab 0 spanning 0 to 100 and tab 1 spanning 100 to 260, at offset 0.5, give left 50
            // and right 180.
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        // The line fills the bottom indicatorHeight pixels of the strip.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
