/*
 * Robolectric tests for the other content screens: the searchable document list and its HTML
 * detail, the book history in the chapter menu, tutorials, the first-run tour, and the About
 * entries reached through Settings. Helpers take the next started intent from the activity's
 * shadow, tap the child of a ripple layout, read a TextView's text, and reach an About entry by
 * clicking through Settings. Most tests check the intents the screens fire instead of following
 * them to other apps.
 */
package org.lornerix.finnish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;

import app.bible.support.AppData;
import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;
import app.model.SocialLink;
import app.model.TabItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lornerix.finnish.util.MaterialRippleLayout;
import org.lornerix.finnish.views.BasicContentActivity;
import org.lornerix.finnish.views.DocumentDetailActivity;
import org.lornerix.finnish.views.DocumentListActivity;
import org.lornerix.finnish.views.MainActivity;
import org.lornerix.finnish.views.TourActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    /**
     * Each call takes one queued intent off the shadow, and returns null when none is left.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The ripple layout wraps the view the user touches; getChildView returns that view so it can
     * take the click.
     */
    private static void tap(View card, int id) {
        ((MaterialRippleLayout) card.findViewById(id)).getChildView().performClick();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The home screen with the first-run tour already taken out of the way. */
    private static MainActivity home() {
        // The first start launches the tour, and next(main) takes that intent off the queue, so
        // later calls see only what the test triggers.
        MainActivity main = TestApp.start();
        next(main);
        return main;
    }

    /** Opens Settings from the home screen's menu, then About, and taps the About entry {@code key}. */
    private static Intent about(String key) {
        MainActivity main = home();
        shadowOf(main).clickMenuItem(R.id.settings);
        // Settings is opened through the home menu; after the About header is clicked, the
        // fragment in R.id.settings is looked up again, because the entry is found in the fragment
        // shown after that click.
        FragmentActivity settings = TestApp.follow(main);
        ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settings))
                .findPreference("header_about").performClick();
        // Lets the fragment transaction started by the header click finish.
        TestApp.idle();
        ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settings))
                .findPreference(key).performClick();
        return next(settings);
    }

    /**
     * The Scales entry lists three documents; searching "talent" leaves one and "zzz" none, with
     * the placeholder shown. The match opens with its text, holding a wake lock until it is
     * destroyed, and an unknown id of 999 makes the detail screen finish at once.
     */
    @Test
    public void documentListSearchesAndOpensADocumentAsHtml() {
        MainActivity main = home();
        // The grid position comes from the catalogue's own menu order, not from a fixed number.
        int scales = BibleCatalog.getMenuItems().indexOf(findItem(main.getString(R.string.scales)));
        ((android.widget.GridView) main.findViewById(R.id.homepage_grid)).performItemClick(null, scales, 0);
        DocumentListActivity list = TestApp.follow(main);
        assertEquals(main.getString(R.string.scales), list.getTitle().toString());
        assertEquals(3, list.listView.getAdapter().getCount());
        SearchView search = (SearchView) shadowOf(list).getOptionsMenu().findItem(R.id.search).getActionView();
        search.setQuery("talent", false);
        // The adapter is read again after each setQuery, so the filtered contents are counted.
        ListAdapter found = list.listView.getAdapter();
        assertEquals(1, found.getCount());
        assertEquals("1. Talentti", text(found.getView(0, null, list.listView), R.id.text));
        search.setQuery("zzz", false);
        assertEquals(0, list.listView.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.txtNothingHere).getVisibility());

        search.setQuery("talent", false);
        // Keep-screen-on is set before the click, so the detail screen takes the lock when it
        // starts.
        AppData.preferences.edit().putBoolean("prefKeepScreenOn", true).commit();
        list.listView.getAdapter().getView(0, null, list.listView).performClick();
        ActivityController<DocumentDetailActivity> detail = Robolectric.buildActivity(DocumentDetailActivity.class, next(list)).setup();
        assertEquals("Talentti on painomitta, noin 34 kg. Se oli myös suuri rahasumma.",
                text(detail.get().getWindow().getDecorView(), R.id.txtContent).trim());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        detail.pause().stop().destroy();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        Intent missing = new Intent(list, DocumentDetailActivity.class).putExtra("id", 999);
        assertTrue(Robolectric.buildActivity(DocumentDetailActivity.class, missing).setup().get().isFinishing());
    }

    /**
     * Searches the menu items by title and fails the test with that title when none matches.
     */
    private static TabItem findItem(String title) {
        for (TabItem item : BibleCatalog.getMenuItems())
            if (item.title.equals(title)) return item;
        throw new AssertionError(title);
    }

    /**
     * The Go-to button opens the reader; the last chapter-menu action puts the book history into
     * BibleCatalog.verseLinkTarget, and here it holds the Psalmit description.
     */
    @Test
    public void chapterMenuBookHistoryShowsTheBookDescription() {
        MainActivity main = home();
        ((MaterialRippleLayout) main.findViewById(R.id.btnGoto)).getChildView().performClick();
        Activity bible = TestApp.follow(main);
        bible.findViewById(R.id.btn_menu).performClick();
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.booksList);
        // The last action sits at size minus one of getChapterActions, whatever the number of
        // actions.
        menu.performItemClick(null, BibleCatalog.getChapterActions().size() - 1, 0);
        assertEquals(main.getString(R.string.book_history), BibleCatalog.verseLinkTarget.title);
        assertTrue(BibleCatalog.verseLinkTarget.content.startsWith("<b>Psalmit</b> on Israelin"));
    }

    /**
     * Drawer item 5 opens the tutorials, one row for each entry in tutorials.json; rows are
     * numbered from 1, so position 1 shows "2. ", and a tap opens that entry's url.
     */
    @Test
    public void tutorialsListNumberedAndOpenTheirUrl() throws Exception {
        MainActivity main = home();
        main.drawerList.performItemClick(null, 5, 0);
        Activity tutorials = TestApp.follow(main);
        ListView list = tutorials.findViewById(R.id.list_view);
        assertEquals(AppUtils.loadJsonAsset("tutorials.json").length(), list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("2. " + AppUtils.loadJsonAsset("tutorials.json").getJSONObject(1).getString("title"), text(row, R.id.txtTitle));
        row.performClick();
        assertEquals(AppUtils.loadJsonAsset("tutorials.json").getJSONObject(1).getString("url"), next(tutorials).getDataString());
    }

    /**
     * The previous button is hidden on the first slide, and the filled marker follows the current
     * slide. The last slide's button reads "finish" in upper case, and tapping it ends the tour
     * and records it, so a fresh start launches nothing; About can still open the tour.
     */
    @Test
    public void tourPagesThroughItsSlidesAndIsNotShownAgain() {
        MainActivity main = TestApp.start();
        TourActivity tour = TestApp.follow(main);
        int slides = BibleCatalog.getTourItems().size();
        assertEquals(View.INVISIBLE, tour.previousButton.getVisibility());
        // The position text is split on two spaces into one marker per slide; the filled marker
        // sits at the current slide's index.
        assertEquals(main.getString(R.string.material_icon_point_full), tour.positionText.getText().toString().split("  ")[0]);
        // slides minus one taps reach the last slide.
        for (int i = 1; i < slides; i++) tour.nextButton.performClick();
        TestApp.idle();
        assertEquals(View.VISIBLE, tour.previousButton.getVisibility());
        assertEquals(main.getString(R.string.finish).toUpperCase(), tour.nextButton.getText().toString());
        assertEquals(main.getString(R.string.material_icon_point_full), tour.positionText.getText().toString().split("  ")[slides - 1]);
        tour.nextButton.performClick();
        assertTrue(tour.isFinishing());
        assertFalse(AppUtils.shouldShowTour());
        assertEquals(null, next(TestApp.start()));
        assertEquals(TourActivity.class.getName(), about("tour").getComponent().getClassName());
    }

    /**
     * The first member's card shows the member's name, and each button fires an intent built from
     * one of the member's fields: a tel: number, a web link, a chooser for mail, a profile page,
     * and a link tied to an app package. A member with blank fields has two of the buttons hidden.
     */
    @Test
    public void teamCardsShowMembersAndTheirContactButtons() {
        Activity team = TestApp.open(about("team"));
        ListView list = team.findViewById(R.id.dynamic_listview);
        View card = list.getAdapter().getView(0, null, list);
        SocialLink member = BibleCatalog.socialLinks.get(0);
        assertEquals(member.name, text(card, R.id.memberName));
        tap(card, R.id.memberSkype);
        assertEquals("tel:" + member.phone, next(team).getDataString());
        tap(card, R.id.memberWa);
        assertEquals("https://api.whatsapp.com/send?phone=" + member.whatsapp, next(team).getDataString());
        tap(card, R.id.memberMail);
        assertEquals(Intent.ACTION_CHOOSER, next(team).getAction());
        tap(card, R.id.memberTwitter);
        assertEquals("https://twitter.com/" + member.twitter, next(team).getDataString());
        tap(card, R.id.memberWeb);
        Intent instagram = next(team);
        assertEquals("com.instagram.android", instagram.getPackage());
        assertEquals("http://instagram.com/_u/" + member.handle, instagram.getDataString());

        // The extra member is added to the shared static list, and the finally block removes it,
        // so other tests see the list unchanged even when an assertion fails.
        BibleCatalog.socialLinks.add(new SocialLink(9, "N", "D", "I", "", "", "", "", null, "", null, ""));
        try {
            View bare = list.getAdapter().getView(BibleCatalog.socialLinks.size() - 1, null, list);
            assertEquals(View.GONE, bare.findViewById(R.id.memberTwitter).getVisibility());
            assertEquals(View.GONE, bare.findViewById(R.id.memberWeb).getVisibility());
        } finally {
            BibleCatalog.socialLinks.remove(BibleCatalog.socialLinks.size() - 1);
        }
    }

    /**
     * Row 0 opens the store page for its package, while row 2 opens its url.
     */
    @Test
    public void appsOpenTheStorePageOrTheWebPage() {
        Activity apps = TestApp.open(about("apps"));
        ListView list = apps.findViewById(R.id.dynamic_listview);
        assertEquals(BibleCatalog.appInfos.size(), list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals("market://details?id=" + BibleCatalog.appInfos.get(0).packageName, next(apps).getDataString());
        list.getAdapter().getView(2, null, list).performClick();
        assertEquals(BibleCatalog.appInfos.get(2).url, next(apps).getDataString());
    }

    @Test
    public void likeOpensTheWebPageWithoutTheFacebookApp() {
        // The like entry opens the fb_url string as the intent's data.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.fb_url), about("like").getDataString());
    }

    @Test
    public void copyrightAndCreditsShowTheirText() {
        // Credits opens BasicContentActivity, which shows the credits HTML rendered in compact
        // mode, compared here as plain text, under the s_credits title.
        Intent intent = about("credits");
        assertEquals(BasicContentActivity.class.getName(), intent.getComponent().getClassName());
        BasicContentActivity credits = TestApp.open(intent);
        assertEquals(Html.fromHtml(credits.getString(R.string.credits), Html.FROM_HTML_MODE_COMPACT).toString(),
                credits.contentText.getText().toString());
        assertEquals(credits.getString(R.string.s_credits), credits.getTitle().toString());
    }
}
