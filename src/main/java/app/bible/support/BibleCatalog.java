/*
 * Holds app-wide state in public static fields and builds lookup lists on first use, such as menu
 * tabs, tour pages, wallpapers, chapter actions, book names and favorites. Once built, each list
 * is cached in its field, so setting that field back to null makes the next getter call rebuild
 * it. A flat chapter index counts chapters across all books in AppData.bookKeys order, with book i
 * adding AppData.chapterCounts[i] chapters. getBookAndChapter, toReference and chapterIndexInBook
 * walk that running total to convert between a flat index and a book with a chapter. The getters
 * expect AppData, its preferences and the app's string resources to be ready.
 */
package app.bible.support;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.tts.Voice;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import app.kannada.KannadaText;
import app.model.AppInfo;
import app.model.Book;
import app.model.DrawerItem;
import app.model.MeetingItem;
import app.model.Passage;
import app.model.SocialLink;
import app.model.TabItem;
import app.model.TourItem;
import app.model.Tutorial;
import app.model.VerseEntry;
import app.model.VerseReference;

import org.lornerix.finnish.R;
import org.lornerix.finnish.views.AudioBible;
import org.lornerix.finnish.views.BibleActivity;
import org.lornerix.finnish.views.DocumentListActivity;
import org.lornerix.finnish.views.FavoritesListActivity;
import org.lornerix.finnish.views.GotoBook;
import org.lornerix.finnish.views.MainActivity;
import org.lornerix.finnish.views.MeetingActivity;
import org.lornerix.finnish.views.NotesListActivity;
import org.lornerix.finnish.views.PhotoEditorActivity;
import org.lornerix.finnish.views.PraisesActivity;
import org.lornerix.finnish.views.PresenterActivity;
import org.lornerix.finnish.views.QuizHomeActivity;
import org.lornerix.finnish.views.SettingsActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BibleCatalog {
    public static ProgressDialog progressDialog;
    public static boolean active;
    public static boolean busy;
    public static boolean ready;
    public static ArrayList<Voice> voices = new ArrayList<>();
    /**
     * Set by VerseLinkMovement when a verse link is tapped, holding that verse's reference and
     * text just before the overlay is shown.
     */
    public static Book verseLinkTarget;
    public static ArrayList<TourItem> tourItems;
    public static ArrayList<DrawerItem> drawerItems;
    public static ArrayList<TabItem> menuItems;
    public static ArrayList<Integer> chapterNumbers;
    public static ArrayList<String> praises;
    public static String presenterAppPath;
    public static int presenterAppVersion;
    public static HashMap<String, Integer> bookIndexByName = new HashMap<>();
    /**
     * Raw book keys in AppData.bookKeys order. getBookNames fills this list and localizedBookNames
     * in the same pass.
     */
    public static ArrayList<String> bookNames = null;
    public static ArrayList<String> bookAbbreviations = null;
    /**
     * The transliterated form of the book at the same index in bookNames.
     */
    public static ArrayList<String> localizedBookNames = null;
    /**
     * Null until getFavorites first loads it from preferences.
     */
    public static HashSet<String> favorites = null;
    public static ArrayList<VerseReference> chapterActions = null;
    public static ArrayList<String> order = null;
    /**
     * Read by findVerseIndex only when break verses are enabled.
     */
    public static ArrayList<VerseEntry> verseList = null;
    public static int churchPosition = 0;
    public static ArrayList<Passage> wallpapers = null;
    public static boolean waiting = false;
    public static String jesus = "";
    public static ArrayList<String> fontNames = null;
    public static ArrayList<MeetingItem> meetingItems = new ArrayList<>();
    public static ArrayList<MeetingItem> selectedMeetingItems = new ArrayList<>();
    public static ArrayList<MeetingItem> savedMeetingItems = new ArrayList<>();
    public static boolean refreshNeeded = false;
    public static boolean loading = false;
    public static boolean initialized = false;
    public static ArrayList<Tutorial> tutorials = null;
    public static ArrayList<SocialLink> socialLinks = null;
    public static ArrayList<AppInfo> appInfos = null;
    public static boolean audioPlaying = false;
    public static boolean restartRequired = false;
    public static boolean profileChanged = false;
    public static boolean presenterRunning = false;
    public static boolean meetingStarted = false;
    public static int selectedIndex = 0;
    public static ArrayList<MeetingItem> meetingListeners = new ArrayList<>();
    public static ArrayList<MeetingItem> discoveredEndpoints = new ArrayList<>();
    public static ArrayList<MeetingItem> myMeetings = new ArrayList<>();
    public static ArrayList<String> recents = null;

    /**
     * Loads the favorites once from the JSON array string stored under prefFavorites. The default
     * "[]" turns a missing preference into an empty set. LinkedHashSet keeps the stored order and
     * drops duplicate entries.
     */
    public static Set<String> getFavorites() {
        if (favorites == null) {
            try {
                // The set is assigned before parsing starts. On a JSONException it keeps the
                // entries read so far, and later calls don't retry because favorites is no longer
                // null.
                favorites = new LinkedHashSet<>();
                JSONArray jArray = new JSONArray(AppData.preferences.getString(AppUtils.getString(R.string.prefFavorites), "[]"));
                for (int i = 0; i < jArray.length(); i++)
                    favorites.add(jArray.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return favorites;
    }

    /**
     * Converts a 1-based verse number to a list index, which by default is verseNumber - 1.
     */
    public static int findVerseIndex(int verseNumber) {
        // Without break verses, verse 5 gives index 4.
        int index = verseNumber - 1;
        // With break verses enabled, the index is the position of the first verseList entry whose
        // verse matches. If none matches, the default index is kept.
        if (AppUtils.isBreakVerseEnabled() && verseList != null) {
            for (int i = 0; i < verseList.size(); i++)
                if (verseList.get(i).verse == verseNumber) {
                    // For example, if verseList holds verses 1, 2, 2, 3, then verse 3 gives index
                    // 3 instead of the default 2.
                    index = i;
                    break;
                }
        }
        return index;
    }

    /**
     * Returns the verse at the stored daily index of the daily verse JSON asset. The index is
     * advanced at most once per calendar day, on the first call of that day.
     */
    public static VerseEntry getDailyVerse() {
        JSONArray jsonList = AppUtils.loadJsonAsset(AppUtils.getString(R.string.daily_verse_json));
        // Compares today's date, formatted as ddMMyyyy, with the stamp saved in preferences. A
        // missing stamp is null and never equals, so the first call ever also advances the index.
        if (!new SimpleDateFormat("ddMMyyyy").format(new Date(System.currentTimeMillis())).equals(AppData.preferences.getString(AppUtils.getString(R.string.prefDailyVerseVersion), null))) {
            AppUtils.saveString(AppUtils.getString(R.string.prefDailyVerseVersion), new SimpleDateFormat("ddMMyyyy").format(new Date(System.currentTimeMillis())));
            // The index wraps around by modulo the list length. With 365 entries, index 364
            // becomes 0.
            AppUtils.saveInt(AppUtils.getString(R.string.dailyVerseIndex), (AppUtils.getDailyVerseIndex() + 1) % jsonList.length());
        }
        VerseEntry verse = null;
        try {
            // The index is read again here, so the value seen is the one after any advance. The
            // asset's entry is a reference string passed to bibleDatabase.getVerse.
            String verseRef = (String) jsonList.get(AppUtils.getDailyVerseIndex());
            verse = AppData.bibleDatabase.getVerse(verseRef);
        } catch (JSONException e) {
            // On a JSONException the method returns null.
            e.printStackTrace();
        }
        return verse;
    }

    /**
     * Same as createHtmlQueryArgs with html set to false.
     */
    public static Bundle createQueryArgs(String title, String query, String tableName) {
        return createHtmlQueryArgs(title, query, tableName, false);
    }

    /**
     * Packs the arguments under the keys title, query, table and html. getMenuItems attaches these
     * bundles to its DocumentListActivity tabs.
     */
    public static Bundle createHtmlQueryArgs(String title, String query, String tableName, boolean html) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("query", query);
        args.putString("table", tableName);
        args.putBoolean("html", html);
        return args;
    }

    /**
     * Builds six chapter actions once. Each pairs an id from 1 to 6 with a label resource and an
     * icon resource, so position i holds id i + 1.
     */
    public static ArrayList<VerseReference> getChapterActions() {
        if (chapterActions == null) {
            ArrayList<VerseReference> entries = new ArrayList<>();
            entries.add(new VerseReference(1, R.string.compare_bible, R.string.compare_icon));
            entries.add(new VerseReference(2, R.string.favorite_chapter, R.string.favorite_icon));
            entries.add(new VerseReference(3, R.string.read_chapter, R.string.read_icon));
            entries.add(new VerseReference(4, R.string.slideshow, R.string.slideshow_icon));
            entries.add(new VerseReference(5, R.string.download_chapter, R.string.download_icon));
            entries.add(new VerseReference(6, R.string.book_history, R.string.info_icon));

            chapterActions = entries;
        }
        return chapterActions;
    }

    // Maps a flat chapter index to its book key and 1-based chapter number.
    public static Object[] getBookAndChapter(int chapterIndex) {
        // Adds each book's chapter count to a running total. The first book whose total exceeds
        // chapterIndex contains it. For example, if the first two books have 50 and 40 chapters,
        // index 60 stops at the second book with a total of 90 and gives chapter 60 - (90 - 40) +
        // 1 = 11.
        int total = 0;
        for (int i = 0; i < AppData.bookKeys.length; i++) {
            total += AppData.chapterCounts[i];
            if (chapterIndex < total)
                return new Object[]{AppData.bookKeys[i],
                        (chapterIndex - (total - AppData.chapterCounts[i]) + 1)};
        }
        // An index at or beyond the total chapter count returns null.
        return null;
    }

    /**
     * Expects "book:chapter" with a 1-based book number. For example, "2:5" gives the second entry
     * of getBookNames, which is localized when romanised, and chapter 5. A part that isn't a
     * number throws NumberFormatException.
     */
    public static Object[] getChapterForReference(String reference) {
        String[] parts = reference.split(":");
        return new Object[]{getBookNames().get(Integer.parseInt(parts[0]) - 1), Integer.parseInt(parts[1])};
    }

    /**
     * Compares against getBookNames, so the name must be in the form currently selected. When no
     * name matches, it returns 0, so callers fall back to the first book instead of getting -1.
     */
    public static int indexOfBook(String bookName) {
        for (int i = 0; i < getBookNames().size(); i++)
            if (getBookNames().get(i).equals(bookName))
                return i;
        return 0;
    }

    /**
     * Produces "book:chapter" with both numbers 1-based, the format getChapterForReference reads.
     * With the 50/40 books above, index 60 gives "2:11".
     */
    public static String toReference(int chapterIndex) {
        int total = 0;
        for (int b = 0; b < AppData.bookKeys.length; b++) {
            total += AppData.chapterCounts[b];
            if (chapterIndex < total) {
                int chapterInBook = chapterIndex - (total - AppData.chapterCounts[b]);
                return (b + 1) + ":" + (chapterInBook + 1);
            }
        }
        // Returns null past the last chapter.
        return null;
    }

    /**
     * Expects a raw book key as found in AppData.bookKeys.
     */
    public static int chapterIndexOf(String book, int chapter) {
        return chapterIndexInBook(book, chapter, false);
    }

    public static int chapterIndexInBook(String book, int chapter, boolean localized) {
        // Maps a name from getBookNames back to the raw key at the same index. When romanised is
        // off, both lists are the same and this changes nothing.
        if (localized)
            book = BibleCatalog.bookNames.get(getBookNames().indexOf(book));
        int total = 0;
        // Sums the chapters of the books before the match. The second book's chapter 11 gives 50 +
        // 11 - 1 = 60, the inverse of toReference.
        for (int i = 0; i < AppData.bookKeys.length; i++) {
            if (book.equals(AppData.bookKeys[i]))
                return total + chapter - 1;
            total += AppData.chapterCounts[i];
        }
        // An unknown book returns -1, unlike indexOfBook, which returns 0.
        return -1;
    }

    /**
     * Returns the chapter numbers 1 to n, where n is the chapter count of the book. An unknown
     * name gets the first book's count through indexOfBook's 0 fallback.
     */
    public static ArrayList<Integer> getChapterNumbers(String bookName) {
        int n = AppData.chapterCounts[indexOfBook(bookName)];
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < n; ++i) {
            list.add(i + 1);
        }
        return list;
    }

    /**
     * Builds both name lists in one loop, so index i in each refers to the same book.
     */
    public static ArrayList<String> getBookNames() {
        if (BibleCatalog.bookNames == null) {
            BibleCatalog.bookNames = new ArrayList<>();
            BibleCatalog.localizedBookNames = new ArrayList<>();
            for (String book : AppData.bookKeys) {
                BibleCatalog.bookNames.add(book);
                BibleCatalog.localizedBookNames.add(KannadaText.transliterateKannada(book));
            }

        }
        // The choice between the two lists is made on every call, so switching the romanised
        // setting takes effect without a rebuild.
        return AppUtils.isRomanised() ? localizedBookNames : bookNames;
    }

    /**
     * Builds the menu tabs once, and their list order sets their positions. Labels are resolved
     * when the list is built, so a later change to the strings only shows after menuItems is reset
     * to null.
     */
    public static ArrayList<TabItem> getMenuItems() {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
            menuItems.add(new TabItem(AppUtils.getString(R.string.read_bible), R.drawable.icon_read, BibleActivity.class));
            menuItems.add(new TabItem(AppUtils.getString(R.string.goto_bible), R.drawable.ic_go, GotoBook.class));
            menuItems.add(new TabItem(AppUtils.getString(R.string.audio_bible), R.drawable.ic_audio, AudioBible.class));
            menuItems.add(new TabItem(AppUtils.getString(R.string.image_editor), R.drawable.ic_image_editor, PhotoEditorActivity.class));
            menuItems.add(new TabItem(AppUtils.getString(R.string.notes), R.drawable.icon_notes, NotesListActivity.class));
            menuItems.add(new TabItem(AppUtils.getString(R.string.favorites), R.drawable.icon_favorites, FavoritesListActivity.class));
            menuItems.add(new TabItem(AppUtils.getString(R.string.quiz), R.drawable.icon_quiz, QuizHomeActivity.class));
            menuItems.add(new TabItem(AppUtils.getString(R.string.praises), R.drawable.icon_praises, PraisesActivity.class));
            menuItems.add(new TabItem(AppUtils.getString(R.string.songs), R.drawable.ic_songs));
            // Personalities is the only document list whose arguments set html to true.
            menuItems.add(new TabItem(AppUtils.getString(R.string.personalities), R.drawable.menu_personalities, DocumentListActivity.class, createHtmlQueryArgs(AppUtils.getString(R.string.personalities), "select id, title from personalities order by title","personalities",true)));
            menuItems.add(new TabItem(AppUtils.getString(R.string.history), R.drawable.icon_history, DocumentListActivity.class, createQueryArgs(AppUtils.getString(R.string.history), "select id, title from history order by title","history")));
            menuItems.add(new TabItem(AppUtils.getString(R.string.scales), R.drawable.ic_scales, DocumentListActivity.class, createQueryArgs(MainActivity.appContext.getString(R.string.scales), "select id, title from scales order by title", "scales")));
            menuItems.add(new TabItem(AppUtils.getString(R.string.snippets), R.drawable.ic_snippets, DocumentListActivity.class, createQueryArgs(AppUtils.getString(R.string.snippets), "select id, title from snippets order by title", "snippets")));
            menuItems.add(new TabItem(AppUtils.getString(R.string.sermons), R.drawable.ic_sermons, DocumentListActivity.class, createQueryArgs(AppUtils.getString(R.string.sermons), "select id, title from sermons order by title", "sermons")));
            menuItems.add(new TabItem(AppUtils.getString(R.string.share), R.drawable.ic_share));
            menuItems.add(new TabItem(AppUtils.getString(R.string.presenter), R.drawable.ic_presenter, PresenterActivity.class));
            menuItems.add(new TabItem(AppUtils.getString(R.string.meeting), R.drawable.ic_meeting, MeetingActivity.class));
            menuItems.add(new TabItem(AppUtils.getString(R.string.settings), R.drawable.ic_settings, SettingsActivity.class));

        }
        return menuItems;
    }

    /**
     * Reads the quiz user file and parses it as a JSON object. If the stored text is "[]", it
     * builds a fresh record holding the device's ANDROID_ID, rank -1, all counters 0 and an empty
     * levelInfo.
     */
    public static JSONObject loadQuizUserData(Context context) {
        String stored = AppUtils.readFile(context.getString(R.string.quiz_user_file), context);
        JSONObject json = new JSONObject();
        try {
            if (!stored.equals("[]")) {
                json = new JSONObject(stored);
            } else {
                json.put("deviceId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
                json.put("rank", -1);
                json.put("level", 0);
                json.put("totalScore", 0);
                json.put("correctAnswers", 0);
                json.put("wrongAnswers", 0);
                json.put("questionsFaced", 0);
                json.put("progress", 0);
                json.put("totalQuestions", 0);
                json.put("levelInfo", new JSONObject());
            }
        } catch (JSONException ignored) {
        }
        return json;
    }

    /**
     * Unlike getChapterForReference, the first part here is a flat chapter index. With the 50/40
     * books above, "60:7" gives the second book's key, chapter "11", chapterIndex "60" and
     * verseIndex "7", all as strings.
     */
    public static HashMap<String, String> parseVerseReference(String ref) {
        HashMap<String, String> params = new HashMap<>();
        String refs[] = ref.split(":");
        int chapterIndex = Integer.parseInt(refs[0]);

        // The index must be below the total chapter count. Otherwise getBookAndChapter returns
        // null and reading actualRef fails.
        Object[] actualRef = getBookAndChapter(chapterIndex);
        params.put("book", "" + actualRef[0]);
        params.put("chapter", "" + actualRef[1]);
        params.put("chapterIndex", "" + chapterIndex);
        // A reference without a colon, such as "60", gets no verseIndex key. So does one with more
        // than two parts.
        if (refs.length == 2) {
            params.put("verseIndex", refs[1]);
        }
        return params;
    }

    /**
     * Copies AppData.bookAbbreviations into a list once. Later calls return the same list.
     */
    public static ArrayList<String> getBookAbbreviations() {
        if (bookAbbreviations == null) {
            bookAbbreviations = new ArrayList<>();
            for (String abbreviation : AppData.bookAbbreviations) {
                bookAbbreviations.add(abbreviation);
            }
        }
        return bookAbbreviations;
    }

    /**
     * Seven tour pages, each made of a title, a description and an icon string resource.
     */
    public static ArrayList<TourItem> getTourItems() {
        if (tourItems == null) {
            tourItems = new ArrayList<>();
            tourItems.add(new TourItem(R.string.tour_1_title, R.string.tour_1_description, R.string.gift_icon));
            tourItems.add(new TourItem(R.string.tour_2_title, R.string.tour_2_description, R.string.favorite_icon));
            tourItems.add(new TourItem(R.string.tour_3_title, R.string.tour_3_description, R.string.bible_quiz_icon));
            tourItems.add(new TourItem(R.string.tour_4_title, R.string.tour_4_description, R.string.shield_icon));
            tourItems.add(new TourItem(R.string.tour_5_title, R.string.tour_5_description, R.string.scholar_icon));
            tourItems.add(new TourItem(R.string.tour_6_title, R.string.tour_6_description, R.string.cast_icon));
            tourItems.add(new TourItem(R.string.tour_7_title, R.string.tour_7_description, R.string.broom_icon));
        }
        return tourItems;
    }

    /**
     * "a###b" gives "b", and a title without "###" comes back whole. Three or more parts, such as
     * "a###b###c", give only the first part, "a".
     */
    public static String getDisplayTitle(String title) {
        String[] result = title.split("###");
        return result.length == 2 ? result[1] : result[0];
    }

    /**
     * Builds sixty wallpapers numbered 1 to 60, each tied to the drawable of the same number. Each
     * also stores a vertical and a horizontal placement word and two colors.
     */
    public static ArrayList<Passage> getWallpapers() {
        if (wallpapers == null) {
            wallpapers = new ArrayList<>();
            wallpapers.add(new Passage(1, R.drawable.wallpaper1, "top", "right", Color.YELLOW, Color.BLACK));
            wallpapers.add(new Passage(2, R.drawable.wallpaper2, "center", "right", Color.WHITE, Color.BLACK));
            wallpapers.add(new Passage(3, R.drawable.wallpaper3, "top", "left", Color.WHITE, Color.BLACK));
            wallpapers.add(new Passage(4, R.drawable.wallpaper4, "center", "center", Color.YELLOW, Color.BLACK));
            wallpapers.add(new Passage(5, R.drawable.wallpaper5, "top", "right", Color.BLACK, Color.WHITE));
            wallpapers.add(new Passage(6, R.drawable.wallpaper6, "center", "center", Color.BLUE, Color.YELLOW));
            wallpapers.add(new Passage(7, R.drawable.wallpaper7, "center", "left", Color.BLACK, Color.WHITE));
            wallpapers.add(new Passage(8, R.drawable.wallpaper8, "center", "center", Color.BLACK, Color.WHITE));
            wallpapers.add(new Passage(9, R.drawable.wallpaper9, "top", "left", Color.WHITE, Color.BLACK));
            wallpapers.add(new Passage(10, R.drawable.wallpaper10, "center", "center", Color.WHITE, Color.BLUE));
            wallpapers.add(new Passage(11, R.drawable.wallpaper11, "center", "center", Color.WHITE, Color.BLACK));
            wallpapers.add(new Passage(12, R.drawable.wallpaper12, "center", "center", Color.BLACK, Color.WHITE));
            wallpapers.add(new Passage(13, R.drawable.wallpaper13, "center", "center", Color.YELLOW, Color.BLACK));
            wallpapers.add(new Passage(14, R.drawable.wallpaper14, "center", "center", Color.WHITE, Color.BLACK));
            wallpapers.add(new Passage(15, R.drawable.wallpaper15, "center", "left", Color.WHITE, Color.BLACK));
            wallpapers.add(new Passage(16, R.drawable.wallpaper16, "top", "left", Color.BLACK, Color.WHITE));
            wallpapers.add(new Passage(17, R.drawable.wallpaper17, "bottom", "right", Color.BLACK, Color.WHITE));
            wallpapers.add(new Passage(18, R.drawable.wallpaper18, "top", "left", Color.YELLOW, Color.BLACK));
            wallpapers.add(new Passage(19, R.drawable.wallpaper19, "center", "left", Color.WHITE, Color.BLACK));
            wallpapers.add(new Passage(20, R.drawable.wallpaper20, "top", "center", Color.WHITE, Color.BLACK));
            wallpapers.add(new Passage(21, R.drawable.wallpaper21, "center", "right", Color.YELLOW, Color.BLACK));
            wallpapers.add(new Passage(22, R.drawable.wallpaper22, "top", "center", Color.BLACK, Color.WHITE));
            wallpapers.add(new Passage(23, R.drawable.wallpaper23, "top", "center", Color.YELLOW, Color.BLACK));
            wallpapers.add(new Passage(24, R.drawable.wallpaper24, "top", "left", Color.RED, Color.YELLOW));
            wallpapers.add(new Passage(25, R.drawable.wallpaper25, "top", "center", Color.BLACK, Color.WHITE));
            wallpapers.add(new Passage(26, R.drawable.wallpaper26, "top", "center", Color.BLACK, Color.WHITE));
            wallpapers.add(new Passage(27, R.drawable.wallpaper27, "top", "right", Color.BLACK, Color.WHITE));
            wallpapers.add(new Passage(28, R.drawable.wallpaper28, "top", "right", Color.BLACK, Color.WHITE));
            wallpapers.add(new Passage(29, R.drawable.wallpaper29, "center", "right", Color.YELLOW, Color.BLACK));
            wallpapers.add(new Passage(30, R.drawable.wallpaper30, "top", "right", Color.BLACK, Color.WHITE));
            wallpapers.add(new Passage(31, R.drawable.wallpaper31, "center", "center", Color.YELLOW, Color.BLACK));
            wallpapers.add(new Passage(32, R.drawable.wallpaper32, "bottom", "right", Color.YELLOW, Color.BLACK));
            wallpapers.add(new Passage(33, R.drawable.wallpaper33, "center", "left", Color.WHITE, Color.BLACK));
            wallpapers.add(new Passage(34, R.drawable.wallpaper34, "top", "left", Color.WHITE, Color.BLUE));
            wallpapers.add(new Passage(35, R.drawable.wallpaper35, "top", "right", Color.YELLOW, Color.BLACK));
            wallpapers.add(new Passage(36, R.drawable.wallpaper36, "top", "left", Color.YELLOW, Color.RED));
            wallpapers.add(new Passage(37, R.drawable.wallpaper37, "top", "left", Color.WHITE, Color.BLACK));
            wallpapers.add(new Passage(38, R.drawable.wallpaper38, "top", "center", Color.YELLOW, Color.BLACK));
            wallpapers.add(new Passage(39, R.drawable.wallpaper39, "top", "left", Color.BLACK, Color.WHITE));
            wallpapers.add(new Passage(40, R.drawable.wallpaper40, "bottom", "left", Color.BLACK, Color.WHITE));
            wallpapers.add(new Passage(41, R.drawable.wallpaper41, "top", "right", Color.BLACK, Color.YELLOW));
            wallpapers.add(new Passage(42, R.drawable.wallpaper42, "center", "center", Color.WHITE, Color.BLACK));
            wallpapers.add(new Passage(43, R.drawable.wallpaper43, "center", "right", Color.YELLOW, Color.BLACK));
            wallpapers.add(new Passage(44, R.drawable.wallpaper44, "center", "center", Color.BLACK, Color.YELLOW));
            wallpapers.add(new Passage(45, R.drawable.wallpaper45, "top", "center", Color.BLACK, Color.WHITE));
            wallpapers.add(new Passage(46, R.drawable.wallpaper46, "center", "center", Color.BLACK, Color.WHITE));
            wallpapers.add(new Passage(47, R.drawable.wallpaper47, "top", "center", Color.YELLOW, Color.BLACK));
            wallpapers.add(new Passage(48, R.drawable.wallpaper48, "center", "right", Color.BLACK, Color.WHITE));
            wallpapers.add(new Passage(49, R.drawable.wallpaper49, "center", "left", Color.YELLOW, Color.BLACK));
            wallpapers.add(new Passage(50, R.drawable.wallpaper50, "top", "center", Color.BLACK, Color.WHITE));
            wallpapers.add(new Passage(51, R.drawable.wallpaper51, "top", "center", Color.BLACK, Color.WHITE));
            wallpapers.add(new Passage(52, R.drawable.wallpaper52, "bottom", "right", Color.YELLOW, Color.BLACK));
            wallpapers.add(new Passage(53, R.drawable.wallpaper53, "top", "center", Color.WHITE, Color.BLACK));
            wallpapers.add(new Passage(54, R.drawable.wallpaper54, "top", "center", Color.YELLOW, Color.BLACK));
            wallpapers.add(new Passage(55, R.drawable.wallpaper55, "center", "left", Color.WHITE, Color.BLACK));
            wallpapers.add(new Passage(56, R.drawable.wallpaper56, "center", "right", Color.BLACK, Color.WHITE));
            wallpapers.add(new Passage(57, R.drawable.wallpaper57, "center", "left", Color.YELLOW, Color.BLACK));
            wallpapers.add(new Passage(58, R.drawable.wallpaper58, "bottom", "center", Color.WHITE, Color.BLACK));
            wallpapers.add(new Passage(59, R.drawable.wallpaper59, "center", "right", Color.YELLOW, Color.BLACK));
            wallpapers.add(new Passage(60, R.drawable.wallpaper60, "top", "right", Color.BLACK, Color.WHITE));
        }
        return wallpapers;
    }
}
