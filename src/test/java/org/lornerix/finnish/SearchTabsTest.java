/*
 * Exercises the home screen's search, Strong's dictionary and topic tabs, and the wake lock a
 * detail screen holds while open. tab() clicks a tab in the strip and finds the shown fragment by
 * type among those the fragment manager holds. The search test then reaches SearchFragment's
 * static views directly. Each check follows a tap to the intent or activity it starts and asserts
 * the extras that select a chapter or verse.
 */
package org.lornerix.finnish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.PowerManager;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import app.bible.support.AppData;
import app.bible.support.BibleCatalog;
import app.bible.support.VerseLinkMovement;
import app.fragments.DictionaryFragment;
import app.fragments.SearchFragment;
import app.fragments.TopicVersesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lornerix.finnish.views.BibleActivity;
import org.lornerix.finnish.views.DictionaryDetailActivity;
import org.lornerix.finnish.views.MainActivity;
import org.lornerix.finnish.views.TopicVerseActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class SearchTabsTest {

    /** Taps the home screen's tab {@code index} and returns the fragment it shows. */
    private static <T> T tab(MainActivity main, int index, Class<T> type) {
        // If no attached fragment has the type after the click, this throws AssertionError. If
        // several match, the first in getFragments order is returned.
        main.tabStrip.tabsContainer.getChildAt(index).performClick();
        TestApp.idle();
        for (Object f : main.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type + " not shown");
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void searchListsHitsAndOpensTheVerse() {
        MainActivity main = TestApp.start();
        SearchFragment search = tab(main, 1, SearchFragment.class);
        SearchFragment.searchInput.setText("valo");
        // The search is run the way the keyboard's search key sends it.
        SearchFragment.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // "valo" gives 4 hits. The first is 1:3, whose text has the word twice, hence two
        // background spans.
        assertEquals(4, SearchFragment.resultList.getAdapter().getCount());
        View first = row(SearchFragment.resultList, 0);
        assertEquals("1 Mooseksen kirja 1:3", text(first, R.id.txtLabel));
        Spanned verse = (Spanned) ((TextView) first.findViewById(R.id.txtTitle)).getText();
        assertEquals(2, verse.getSpans(0, verse.length(), BackgroundColorSpan.class).length);
        first.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BibleActivity.class.getName(), intent.getComponent().getClassName());
        // verseToGotoIndex counts from zero, so verse 3 is index 2.
        assertEquals(2, intent.getIntExtra("verseToGotoIndex", -1));

        // A term with no hits must show the empty view, and Clear must empty the input.
        SearchFragment.searchInput.setText("qqq");
        SearchFragment.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, SearchFragment.emptyView.getVisibility());
        search.getView().findViewById(R.id.btnClear).performClick();
        assertEquals("", SearchFragment.searchInput.getText().toString());
    }

    /**
     * The list holds 5 entries before a search and 1 for "henki". The detail's HTML carries 6
     * verse links, and a touch on the first must resolve to that link's verse and set
     * BibleCatalog.verseLinkTarget.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text layout, so a touch finds its link
    public void strongsLookupListsEntriesAndShowsOneWithVerseLinks() {
        MainActivity main = TestApp.start();
        DictionaryFragment dictionary = tab(main, 2, DictionaryFragment.class);
        assertEquals(5, dictionary.listView.getAdapter().getCount());
        dictionary.searchField.setText("henki");
        dictionary.searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, dictionary.listView.getAdapter().getCount());
        View first = row(dictionary.listView, 0);
        assertEquals("1. pneuma (πνεῦμα)", text(first, R.id.txtTitle));

        dictionary.listView.performItemClick(first, 0, 0);
        DictionaryDetailActivity detail = TestApp.follow(main);
        assertEquals("pneuma (4151)", detail.getTitle().toString());
        TextView content = detail.findViewById(R.id.txtContent);
        Spannable html = (Spannable) content.getText();
        URLSpan[] links = html.getSpans(0, html.length(), URLSpan.class);
        assertEquals(6, links.length);

        // Measuring and laying out the TextView creates the Layout that getLayout returns. Before
        // this it is null, and no touch position could be worked out.
        content.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        content.layout(0, 0, 1000, content.getMeasuredHeight());
        // Going one character into the span keeps the touch inside the link and off its left edge.
        // The y value is the middle of that line, and both coordinates add the view's padding to
        // move from layout space to view space.
        int at = html.getSpanStart(links[0]) + 1;
        Layout layout = content.getLayout();
        int line = layout.getLineForOffset(at);
        float x = layout.getPrimaryHorizontal(at) + content.getTotalPaddingLeft();
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + content.getTotalPaddingTop();
        assertTrue(VerseLinkMovement.instance.onTouchEvent(content, html,
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0)));
        assertEquals("Johannes 3:5", BibleCatalog.verseLinkTarget.title);
    }

    /**
     * The topic list has 3 titles, and title 1 shows its count of 3 verses. Its first verse must
     * open Psalm 119 at verse index 10.
     */
    @Test
    public void topicListsTitlesAndItsVersesOpenTheBible() {
        MainActivity main = TestApp.start();
        ListView topics = tab(main, 3, TopicVersesFragment.class).getView().findViewById(R.id.list_view);
        assertEquals(3, topics.getAdapter().getCount());
        topics.performItemClick(row(topics, 1), 1, 0);
        TopicVerseActivity verses = TestApp.follow(main);
        assertEquals("Jumalan sana (3)", verses.getTitle().toString());

        ListView list = verses.findViewById(R.id.list_view);
        list.performItemClick(row(list, 0), 0, 0);
        Intent intent = shadowOf(verses).getNextStartedActivity();
        assertEquals(BibleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(BibleCatalog.chapterIndexOf("Psalmit", 119), intent.getIntExtra("chapterIndex", -1));
        assertEquals(10, intent.getIntExtra("verseToGotoIndex", -1));
    }

    /**
     * With the keep-screen-on preference set, the detail screen must hold the latest wake lock
     * while resumed. It must release the lock on pause and on destroy, and take it again on
     * resume.
     */
    @Test
    public void detailScreensKeepTheScreenOnWhileOpen() {
        MainActivity main = TestApp.start();
        AppData.preferences.edit().putBoolean("prefKeepScreenOn", true).apply();
        ListView topics = tab(main, 3, TopicVersesFragment.class).getView().findViewById(R.id.list_view);
        topics.performItemClick(row(topics, 0), 0, 0);
        // The screen is built from the intent the topic tap started, so the test can drive its
        // lifecycle step by step through the controller.
        ActivityController<TopicVerseActivity> screen =
                Robolectric.buildActivity(TopicVerseActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        screen.pause();
        assertFalse(lock.isHeld());
        screen.resume();
        assertTrue(lock.isHeld());
        screen.destroy();
        assertFalse(lock.isHeld());
    }
}
