/*
 * Robolectric tests that walk through the Bible reading screens from the home grid: paging and
 * pickers, the verse and chapter menus, the book, chapter and verse grids, favourites, verse links
 * and the wake lock. Shared static helpers find the page fragment on show, lay out its list so a
 * real row can be clicked, pick entries from the newest dialog, and read the newest popup's text;
 * AudioTest reuses openFromGrid and chapterMenu. Most helpers call TestApp.idle() so fragment
 * transactions and posted work finish before views are read. Pager items are whole-Bible chapter
 * indexes, and picker positions are zero-based, so book 18 is Psalmit and chapter 22 is Psalm 23.
 */
package org.lornerix.finnish;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.PowerManager;
import android.text.*;
import android.text.style.URLSpan;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.Fragment;

import app.bible.support.*;
import app.fragments.*;
import app.kannada.KannadaText;
import app.model.VerseEntry;

import com.google.android.gms.cast.framework.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.*;
import org.junit.runner.RunWith;
import org.lornerix.finnish.views.*;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

/** Issue 5: reading the Bible. */
@RunWith(RobolectricTestRunner.class)
public class BibleReadingTest {

    @Before
    public void forgetFavourites() { // a static cache that outlives each test's preferences
        BibleCatalog.favorites = null;
    }

    /**
     * Home grid item 0 opens the reader at the first chapter, whose list shows a section header
     * above verse 1.
     */
    @Test
    public void readsTheFirstChapterFromTheHomeGrid() {
        BibleActivity bible = openFromGrid(TestApp.start(), 0);
        assertHeader(bible, "1 Mooseksen kirja 1");
        assertEquals("1. Alussa Jumala loi taivaan ja maan.", title(page(bible), 0));
        assertEquals("Luominen", ((TextView) page(bible).listView.findViewById(R.id.txtHeader)).getText().toString());
    }

    @Test
    public void movesBySwipeAndByTheBookAndChapterPickers() {
        MainActivity main = TestApp.start();
        BibleActivity bible = openFromGrid(main, 0);
        // The pager item is the chapter's index across the whole Bible, so item 1 is Genesis 2.
        bible.pager.setCurrentItem(1);
        assertHeader(bible, "1 Mooseksen kirja 2");
        bible = openFromGrid(main, 0);
        assertHeader(bible, "1 Mooseksen kirja 2"); // the last reading
        // Each picker is a ripple wrapper, and its first child is the view that takes the click.
        bible.bookPicker.getChildAt(0).performClick();
        pick(R.id.booksList, 18);
        assertHeader(bible, "Psalmit 1");
        bible.chapterPicker.getChildAt(0).performClick();
        pick(R.id.chapterList, 22);
        assertHeader(bible, "Psalmit 23");
        assertTrue(title(page(bible), 0).startsWith("1. Daavidin psalmi."));
    }

    /**
     * Book 44 is Roomalaiskirje; its first chapter has no text in the data, so a placeholder verse
     * is shown there. Moving on one page and then reopening from home lands on chapter 2.
     */
    @Test
    public void everyBookOpensAndTheHomeTileReopensIt() { // issue 16: chapters the data leaves out
        MainActivity main = TestApp.start();
        BibleActivity bible = openFromGrid(main, 0);
        bible.bookPicker.getChildAt(0).performClick();
        pick(R.id.booksList, 44);
        assertHeader(bible, "Roomalaiskirje 1");
        assertTrue(title(page(bible), 0).startsWith("1. Tämän luvun tekstiä ei ole"));
        bible.pager.setCurrentItem(bible.pager.getCurrentItem() + 1);
        assertHeader(openFromGrid(main, 0), "Roomalaiskirje 2");
    }

    /**
     * The go-to intent names John 3 by its whole-Bible index, together with a verse to cast;
     * picking another book afterwards still shows Psalmit 1, so the cast verse does not hold the
     * reader on John 3.
     */
    @Test
    public void theCastVerseOfAGoToHoldsForItsChapterOnly() {
        Intent goTo = new Intent(RuntimeEnvironment.getApplication(), BibleActivity.class)
                .putExtra("chapterIndex", BibleCatalog.chapterIndexOf("Johannes", 3)).putExtra("cast", 15);
        TestApp.start();
        BibleActivity bible = TestApp.open(goTo);
        bible.bookPicker.getChildAt(0).performClick();
        pick(R.id.booksList, 18);
        assertHeader(bible, "Psalmit 1");
    }

    /**
     * With romanised names on, a picker position still maps to the same book: position 1 lands on
     * the page of the second book's first chapter.
     */
    @Test
    public void theRomanisedBookPickerOpensThePickedBook() {
        BibleActivity bible = openFromGrid(TestApp.start(), 0);
        AppData.preferences.edit().putBoolean("prefRomanised", true).commit();
        bible.bookPicker.getChildAt(0).performClick();
        pick(R.id.booksList, 1);
        assertEquals(BibleCatalog.chapterIndexOf("2 Mooseksen kirja", 1), bible.pager.getCurrentItem());
    }

    @Test
    public void romanisingSpellsEachKannadaSyllable() {
        assertEquals("Jha Jh Ch Mum", KannadaText.transliterateKannada("ಝ ಝ್ ಛ್ ಮುಂ"));
    }

    /**
     * Builds the reader from the intent the home grid started, then recreates it, as on a
     * configuration change, and checks that the chapter is shown again.
     */
    @Test
    public void aRecreatedReadingScreenShowsItsChapterAgain() {
        MainActivity main = TestApp.start();
        ((AdapterView<?>) main.findViewById(R.id.homepage_grid)).performItemClick(null, 0, 0);
        ActivityController<BibleActivity> reading = Robolectric.buildActivity(BibleActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        reading.recreate();
        assertEquals("1. Alussa Jumala loi taivaan ja maan.", title(page(reading.get()), 0));
    }

    /**
     * On Genesis 2, each long-press menu action is run on the second verse, and the test checks
     * its effect: the stored favourite, share and copy text, speech, the English comparison, image
     * sharing, the slideshow start, and a cast on a plain tap.
     */
    @Test
    public void verseActionsFromTheLongPressMenuOfATurnedPage() {
        BibleActivity bible = openFromGrid(TestApp.start(), 0);
        bible.pager.setCurrentItem(1);
        BibleChapterFragment page = page(bible);
        verseMenu(page, R.string.context_menu_favorite);
        // Favourites are stored as chapter index and verse index: for Genesis 2:2 both are
        // zero-based 1, which gives "1:1".
        assertEquals("[\"1:1\"]", AppData.preferences.getString("prefFavorites", ""));
        // shown(page) lays the list out again, so the row shows the new favourite icon.
        assertEquals(View.VISIBLE, shown(page).findViewById(R.id.fav_icon).getVisibility());
        verseMenu(page, R.string.context_menu_share);
        // Sharing goes through a chooser, so the actual share intent is inside EXTRA_INTENT.
        Intent share = shadowOf(bible).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT), verse = page.verses.get(1).text;
        assertTrue(text.startsWith(verse + "\n(1 Mooseksen kirja 2:2)\n"));
        verseMenu(page, R.string.context_menu_copy);
        assertEquals(text, ((ClipboardManager) bible.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        verseMenu(page, R.string.context_menu_read);
        assertEquals(verse, shadowOf(AppUtils.tts).getLastSpokenText());
        verseMenu(page, R.string.context_menu_english_comparisons);
        assertTrue(overlay().contains("King James Version\nAnd on the seventh day God ended his work"));
        verseMenu(page, R.string.context_menu_share_image);
        assertEquals(verse, ((VerseEntry) shadowOf(bible).getNextStartedActivity().getSerializableExtra("info")).text);
        verseMenu(page, R.string.context_slideshow);
        assertEquals(1, shadowOf(bible).getNextStartedActivity().getIntExtra("slideIndex", -1));
        // The session is made current through the cast framework; the second element of its last
        // sent message is the JSON text that should carry the verse reference.
        CastSession session = new CastSession("s");
        CastContext.getSharedInstance(bible).getSessionManager().setCurrentSession(session);
        page.listView.getWrappedList().performItemClick(shown(page), 1, 0); // a tap casts the verse
        assertTrue(session.sentMessages.get(session.sentMessages.size() - 1)[1].contains("\"reference\":\"1 Mooseksen kirja 2:2\""));
    }

    /**
     * Chapter menu positions 0 to 4 are: compare with the King James text, favourite the chapter
     * (stored as its index alone, "0"), read aloud in the Audio Bible, open the slideshow, and
     * save a PDF into Downloads named after the book and chapter.
     */
    @Test
    public void chapterMenuComparesFavouritesPlaysShowsAndSavesAPdf() throws Exception {
        BibleActivity bible = openFromGrid(TestApp.start(), 0);
        chapterMenu(bible, 0);
        assertTrue(overlay().startsWith("1. Alussa Jumala loi taivaan ja maan.\n\nIn the beginning God created the heaven and the earth. (KJV)"));
        chapterMenu(bible, 1);
        assertEquals("[\"0\"]", AppData.preferences.getString("prefFavorites", ""));
        chapterMenu(bible, 2);
        assertEquals("1 Mooseksen kirja", ((TextView) TestApp.follow(bible).findViewById(R.id.txt_book)).getText().toString());
        assertTrue(shadowOf(AppUtils.tts).getSpokenTextList().contains("Alussa Jumala loi taivaan ja maan."));
        chapterMenu(bible, 3);
        assertTrue(TestApp.follow(bible) instanceof SlideShowActivity);
        // The storage permission is granted before position 4, so the save can write to public
        // Downloads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        chapterMenu(bible, 4);
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "1 Mooseksen kirja 1.pdf");
        // The file's first five bytes are the PDF signature.
        assertEquals("%PDF-", new String(Files.readAllBytes(pdf.toPath()), 0, 5));
        assertEquals(bible.getString(R.string.chapter_pdf_downloaded, "1 Mooseksen kirja 1"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the tap is hit-tested against the laid-out text
    public void aTappedVerseLinkShowsTheVerse() {
        // Home pager page 2 holds the dictionary, whose first entry opens a text with verse links;
        // the test taps inside the first link and expects the linked verse in a popup.
        MainActivity main = TestApp.start();
        MainActivity.viewPager.setCurrentItem(2);
        TestApp.idle();
        // The dictionary is found by its type, because the manager holds other fragments as well.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DictionaryFragment) ((ListView) f.getView().findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        }
        TextView text = TestApp.follow(main).findViewById(R.id.txtContent);
        Spanned spanned = (Spanned) text.getText();
        // The tap goes one character past the span's start, so it falls inside the link and not on
        // its edge.
        int at = spanned.getSpanStart(spanned.getSpans(0, spanned.length(), URLSpan.class)[0]) + 1;
        Layout layout = text.getLayout();
        int line = layout.getLineForOffset(at);
        // Layout positions are relative to the text, so the view's padding is added to get touch
        // coordinates.
        float x = layout.getPrimaryHorizontal(at) + text.getTotalPaddingLeft();
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + text.getTotalPaddingTop();
        text.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        text.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(overlay().startsWith("Sillä niin on Jumala maailmaa rakastanut"));
    }

    /**
     * The book grid, then book 18, chapter 22 and verse index 2, opens Psalm 23 with the third row
     * highlighted; recents stores "500:2", where 500 is Psalm 23's whole-Bible index. After a move
     * to chapter 1, the first recent entry brings the reader back.
     */
    @Test
    public void goesToAVerseThroughTheBookChapterAndVerseGridsAndBackThroughRecents() {
        Activity books = openFromGrid(TestApp.start(), 1);
        ((AdapterView<?>) books.findViewById(R.id.gridChapter)).performItemClick(null, 18, 0);
        Activity chapters = TestApp.follow(books);
        ((AdapterView<?>) chapters.findViewById(R.id.gridChapter)).performItemClick(null, 22, 0);
        Activity verses = TestApp.follow(chapters);
        AdapterView<?> grid = verses.findViewById(R.id.gridVerse);
        // Psalm 23 has six verses in the data, one cell each.
        assertEquals(6, grid.getCount());
        grid.performItemClick(null, 2, 0);
        BibleActivity bible = TestApp.follow(verses);
        assertHeader(bible, "Psalmit 23");
        assertEquals(Color.YELLOW, ((ColorDrawable) row(page(bible), 2).getBackground()).getColor());
        assertEquals("500:2", AppData.preferences.getString("recents", ""));
        bible.chapterPicker.getChildAt(0).performClick();
        pick(R.id.chapterList, 0);
        bible.recentButton.performClick();
        pick(R.id.booksList, 0);
        assertHeader(bible, "Psalmit 23");
    }

    /**
     * A favourite added as chapter 500 and verse index 2 is listed as "Psalmit 23:3", so verses
     * are shown counting from 1. Its row opens the chapter, and deleting it after confirmation
     * empties the list and shows the placeholder.
     */
    @Test
    public void favouritesOpenAndDeleteAVerse() {
        MainActivity main = TestApp.start();
        AppUtils.addFavorite(500, 2);
        Activity favourites = openFromGrid(main, 5);
        ListView list = favourites.findViewById(R.id.list_view);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("1. Psalmit 23:3", ((TextView) row.findViewById(R.id.text)).getText().toString());
        row.performClick();
        assertHeader(TestApp.follow(favourites), "Psalmit 23");
        ((ViewGroup) row.findViewById(R.id.btnDelete)).getChildAt(0).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertEquals("[]", AppData.preferences.getString("prefFavorites", ""));
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.txtNothingHere).getVisibility());
    }

    /**
     * With keep-screen-on, the reader holds a wake lock, and turning to landscape starts the
     * slideshow with EXIT_ON_PORTRAIT set to "true". Both locks must be released on destroy, even
     * though the preference is switched off in between.
     */
    @Test
    public void rotatingOpensTheSlideshowAndTheScreenStaysAwakeWhileReading() {
        MainActivity main = TestApp.start();
        AppData.preferences.edit().putBoolean("prefKeepScreenOn", true).commit();
        ((AdapterView<?>) main.findViewById(R.id.homepage_grid)).performItemClick(null, 0, 0);
        ActivityController<BibleActivity> reading = Robolectric.buildActivity(BibleActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        RuntimeEnvironment.setQualifiers("+land");
        // setQualifiers only changes the resources, so the activity's callback is called here by
        // hand.
        reading.get().onConfigurationChanged(reading.get().getResources().getConfiguration());
        Intent slides = shadowOf(reading.get()).getNextStartedActivity();
        assertEquals(SlideShowActivity.class.getName(), slides.getComponent().getClassName());
        assertEquals("true", slides.getStringExtra("EXIT_ON_PORTRAIT"));
        // The reader's own lock is kept before the slideshow takes the newest one.
        PowerManager.WakeLock readingLock = ShadowPowerManager.getLatestWakeLock();
        ActivityController<SlideShowActivity> show = Robolectric.buildActivity(SlideShowActivity.class, slides).setup();
        AppData.preferences.edit().putBoolean("prefKeepScreenOn", false).commit(); // switched off while both are open
        show.pause().stop().destroy();
        reading.pause().stop().destroy();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertFalse(readingLock.isHeld());
    }

    /**
     * Taps a home grid item and returns the activity it started; the cast to T is unchecked, so
     * the caller's type has to match the activity.
     */
    static <T extends Activity> T openFromGrid(MainActivity main, int item) {
        ((AdapterView<?>) main.findViewById(R.id.homepage_grid)).performItemClick(null, item, 0);
        return TestApp.follow(main);
    }

    static void assertHeader(BibleActivity bible, String bookAndChapter) {
        assertEquals(bookAndChapter, bible.bookText.getText() + " " + bible.chapterText.getText());
    }

    /**
     * Returns the chapter fragment whose position is the pager's current item; every fragment in
     * the manager is cast, so a fragment of another type there would throw ClassCastException.
     */
    static BibleChapterFragment page(BibleActivity bible) {
        TestApp.idle();
        for (Fragment f : bible.getSupportFragmentManager().getFragments()) {
            if (((BibleChapterFragment) f).position == bible.pager.getCurrentItem()) return (BibleChapterFragment) f;
        }
        throw new AssertionError("no page shown");
    }

    /**
     * Builds a new row from the adapter without laying out the list; this is enough to read texts,
     * but not for clicks that need the row inside the list.
     */
    static View row(BibleChapterFragment page, int position) {
        return page.adapter.getView(position, null, page.listView.getWrappedList());
    }

    static String title(BibleChapterFragment page, int position) {
        return ((TextView) row(page, position).findViewById(R.id.txtTitle)).getText().toString();
    }

    static View shown(BibleChapterFragment page) { // the second verse's row as the page lays it out
        ListView list = page.listView.getWrappedList();
        // A fixed 720 by 2000 measure and layout gives the ListView real children; subtracting the
        // first visible position finds the child for adapter position 1.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list.getChildAt(1 - list.getFirstVisiblePosition());
    }

    /**
     * Clicks a row in the newest dialog and then runs the looper, so whatever the pick starts is
     * done before the next check.
     */
    static void pick(int listId, int position) {
        ((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(listId)).performItemClick(null, position, 0);
        TestApp.idle();
    }

    static void verseMenu(BibleChapterFragment page, int label) { // long-press the second verse, pick the item
        shown(page).performLongClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Items are matched by their label, so the menu's order does not matter; every item with
        // that label is clicked.
        for (int i = 0; i < items.getCount(); i++) {
            if (items.getAdapter().getItem(i).toString().equals(page.getString(label))) items.performItemClick(null, i, 0);
        }
        TestApp.idle();
    }

    static void chapterMenu(BibleActivity bible, int position) {
        // The chapter menu's dialog uses the booksList id for its list, so pick finds it by that
        // id.
        bible.menuButton.performClick();
        pick(R.id.booksList, position);
    }

    static String overlay() { // the text of the popup shown last
        // The last root registered with WindowManagerGlobal is the newest window, and it must
        // contain a txtContent view.
        String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
        View root = WindowManagerGlobal.getInstance().getRootView(names[names.length - 1]);
        return ((TextView) root.findViewById(R.id.txtContent)).getText().toString();
    }
}
