/*
 * Robolectric tests that drive the home screen the way a user would: first-run installation, tabs,
 * the daily verse card, the feature grid, the drawer, sign-in, ads, the back button, the restart
 * prompt and the options menu. Most tests start the app through TestApp and then call next() to
 * drop the tour intent that a fresh start queues. After that, each assertion sees only the intent
 * its own click started. Several tests change statics in BibleCatalog or sign in to Firebase, and
 * they reset that shared state in a finally block so later tests start clean.
 */
package org.lornerix.finnish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import app.bible.support.AppData;
import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;
import app.fragments.DictionaryFragment;
import app.fragments.SearchFragment;
import app.fragments.TopicVersesFragment;
import app.listeners.AdsLoadListener;
import app.listeners.SubsQueryListener;
import app.model.TabItem;
import app.model.VerseEntry;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lornerix.finnish.util.MaterialRippleLayout;
import org.lornerix.finnish.util.WebServer;
import org.lornerix.finnish.views.BibleActivity;
import org.lornerix.finnish.views.MainActivity;
import org.lornerix.finnish.views.MeetingActivity;
import org.lornerix.finnish.views.PresenterActivity;
import org.lornerix.finnish.views.SettingsActivity;
import org.lornerix.finnish.views.TourActivity;
import org.lornerix.finnish.views.TutorialActivity;
import org.lornerix.finnish.views.WallpaperActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private static Intent next(Activity activity) {
        // The shadow hands out started intents one at a time and removes each one it returns, so a
        // second call gives the next intent or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the drawer's slide to its end: frames are drawn while the clock moves on. */
    private static void settle(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's current size, so the activity must already be laid
        // out; a zero width or height makes createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Twenty steps of 50 ms move the clock one second, which lets the drawer's close animation
        // run to its end.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            root.draw(canvas);
        }
    }

    private static PreferenceFragmentCompat settingsScreen(AppCompatActivity settings) {
        // The settings screen hosts its preference fragment in the container R.id.settings; the
        // cast fails if another fragment type sits there.
        return (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    private static String target(Intent intent) {
        // Only explicit intents carry a component; on an implicit intent such as a chooser or a
        // URL view this would throw, so tests call it only where a screen class is expected.
        return intent.getComponent().getClassName();
    }

    @Test
    public void startUpInstallsDataSchedulesTheVerseAndOpensTheTour() {
        // Storing 0 for both versions makes the start take the first-run path: the presenter app
        // is unpacked and its version becomes 1, and db.zip is unpacked.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("prefPresenterAppVersion", 0).putInt("prefDBVersion", 0).commit();
        MainActivity main = TestApp.start();
        assertEquals(1, AppData.preferences.getInt("prefPresenterAppVersion", 0));
        assertTrue(new File(BibleCatalog.presenterAppPath, "index.html").isFile());
        // The tour is the first activity the fresh start launches.
        assertEquals(TourActivity.class.getName(), target(next(main)));
        assertTrue(ImageLoader.getInstance().isInited());
        assertNotNull(AppUtils.tts);
        assertNotNull(AppUtils.sessionManager);
        assertFalse(AppData.preferences.getBoolean("firstRunDailyVerse", true));
        assertNotNull(shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
        // db.zip is unpacked once per db_version (0 was stored): a second start keeps what the first one wrote.
        File db = main.getDatabasePath(main.getString(R.string.pokkisham_db));
        // Flags 0 means open read-write; the marker table shows whether the file is later
        // overwritten.
        SQLiteDatabase.openDatabase(db.getPath(), null, 0).execSQL("create table mark (x)");
        TestApp.start();
        assertEquals(1, SQLiteDatabase.openDatabase(db.getPath(), null, 0)
                .rawQuery("select * from sqlite_master where name = 'mark'", null).getCount());
    }

    @Test
    public void tabsOpenEachPageAndReselectKeepsIt() {
        MainActivity main = TestApp.start();
        // Tab 0 is the home page, so tabs 1 to 3 map to pages[0] to pages[2].
        Class<?>[] pages = {SearchFragment.class, DictionaryFragment.class, TopicVersesFragment.class};
        for (int i = 1; i <= 3; i++) {
            main.tabStrip.tabsContainer.getChildAt(i).performClick();
            TestApp.idle();
            assertEquals(i, MainActivity.viewPager.getCurrentItem());
            boolean shown = false;
            for (Fragment f : main.getSupportFragmentManager().getFragments())
                shown |= f.getClass() == pages[i - 1] && f.getView() != null;
            assertTrue(pages[i - 1].getSimpleName(), shown);
        }
        // Clicking the tab that is already selected must not move the pager, so the item stays 3.
        main.tabStrip.tabsContainer.getChildAt(3).performClick();
        assertEquals(3, MainActivity.viewPager.getCurrentItem());
    }

    @Test
    public void todaysVerseShowsTogglesAndOpensFavouritesSharesAndWallpaper() {
        MainActivity main = TestApp.start();
        // Drops the tour intent queued at start-up.
        next(main);
        VerseEntry verse = BibleCatalog.getDailyVerse();
        assertEquals(verse.text, ((TextView) main.findViewById(R.id.txtContent)).getText().toString());
        assertEquals(verse.getReference(), ((TextView) main.findViewById(R.id.txtRef)).getText().toString());
        View body = main.findViewById(R.id.todaysVerseBody);
        // Tapping the title shows the verse body, and the toggle button then hides it again.
        main.findViewById(R.id.txtTitle).performClick();
        assertEquals(View.VISIBLE, body.getVisibility());
        ((MaterialRippleLayout) main.findViewById(R.id.btnToggle)).getChildView().performClick();
        assertEquals(View.GONE, body.getVisibility());

        ((MaterialRippleLayout) main.findViewById(R.id.btnGoto)).getChildView().performClick();
        Intent bible = next(main);
        assertEquals(BibleActivity.class.getName(), target(bible));
        // The Bible screen gets a zero-based verse index: verse 5 of a chapter arrives as 4.
        assertEquals(BibleCatalog.chapterIndexOf(verse.book, verse.chapter), bible.getIntExtra("chapterIndex", -1));
        assertEquals(verse.verse - 1, bible.getIntExtra("verseToGotoIndex", -1));

        main.findViewById(R.id.btnFavorite).performClick();
        // A favourite is stored as "chapterIndex:verseIndex", so verse 1 of the chapter at index
        // 10 is "10:0".
        assertTrue(BibleCatalog.getFavorites().contains(bible.getIntExtra("chapterIndex", -1) + ":" + (verse.verse - 1)));
        assertEquals(main.getString(R.string.verse_favorited), ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.btnShare).performClick();
        // Sharing goes through a chooser, and the real send intent is wrapped inside it under
        // EXTRA_INTENT.
        Intent shared = next(main).getParcelableExtra(Intent.EXTRA_INTENT);
        // startsWith lets the shared text carry more after "text (reference)".
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith(verse.text + " (" + verse.getReference() + ")"));

        main.findViewById(R.id.btnWallpaper).performClick();
        Intent wallpaper = next(main);
        assertEquals(WallpaperActivity.class.getName(), target(wallpaper));
        // The wallpaper screen gets the whole verse as a Serializable extra under "info".
        assertEquals(verse.text, ((VerseEntry) wallpaper.getSerializableExtra("info")).text);
    }

    @Test
    public void featureGridOpensEachScreenAndItsTwoActions() {
        MainActivity main = TestApp.start();
        next(main);
        GridView grid = main.findViewById(R.id.homepage_grid);
        // The grid shows exactly one cell per menu item.
        assertEquals(BibleCatalog.getMenuItems().size(), grid.getAdapter().getCount());
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            TabItem item = (TabItem) grid.getAdapter().getItem(i);
            grid.performItemClick(null, i, 0);
            Intent intent = next(main);
            // The code handles three kinds of item: one with fragmentClass set starts a screen
            // whose class name matches it, the songs item opens a store link for the songbook
            // package, and every other item opens a chooser.
            if (item.fragmentClass != null) {
                assertEquals(item.fragmentClass.getName(), target(intent));
                // Starting the opened screen checks that it launches without crashing.
                TestApp.open(intent);
            } else if (item.title.equals(main.getString(R.string.songs))) {
                assertEquals("market://details?id=" + main.getString(R.string.songbook), intent.getDataString());
            } else {
                assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
            }
        }
    }

    @Test
    public void drawerIsOpenOnAFreshStartAndItsItemsOpenTheirScreens() {
        MainActivity main = TestApp.start();
        next(main);
        // The drawer starts open on a fresh start.
        assertTrue(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        Class<?>[] screens = {BibleActivity.class, PresenterActivity.class, MeetingActivity.class,
                SettingsActivity.class, TutorialActivity.class};
        // Positions 1 to 7 are clicked, and position 0 is skipped. Positions 1 to 5 open screens,
        // position 6 opens the online Bibles URL and position 7 opens a chooser.
        for (int i = 1; i <= 7; i++) {
            main.drawerList.performItemClick(null, i, 0);
            Intent intent = next(main);
            if (i <= 5) assertEquals(screens[i - 1].getName(), target(intent));
            if (i == 6) assertEquals(main.getString(R.string.online_bibles_url), intent.getDataString());
            if (i == 7) assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
        }
        // Lets the drawer's close animation finish before the test checks that it is shut.
        settle(main);
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void signInThroughTheSignInScreenShowsAndRegistersTheUser() {
        MainActivity main = TestApp.start();
        next(main);
        // The sign-in button shows while no user is signed in.
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnSignInContainer).getVisibility());
        main.findViewById(R.id.btnSignIn).performClick();
        Intent request = next(main);
        Activity screen = TestApp.open(request);
        // The sign-in form is the first child of the screen's content view.
        ViewGroup form = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        String[] typed = {"Maija", "maija@example.org"}; // name, then email
        // EditTexts are filled in layout order with n counting them, so the first gets the name
        // and the second the email.
        for (int i = 0, n = 0; i < form.getChildCount(); i++)
            if (form.getChildAt(i) instanceof EditText) ((EditText) form.getChildAt(i)).setText(typed[n++]);
        // Every Button in the form is clicked, which submits the filled-in fields.
        for (int i = 0; i < form.getChildCount(); i++)
            if (form.getChildAt(i) instanceof Button) form.getChildAt(i).performClick();
        // Hands the sign-in screen's result back to the home screen, as if it had returned from
        // startActivityForResult.
        shadowOf(main).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        TestApp.idle();
        try {
            assertEquals(View.VISIBLE, main.findViewById(R.id.userInfo).getVisibility());
            assertEquals("Maija", ((TextView) main.findViewById(R.id.userName)).getText().toString());
            assertEquals("maija@example.org", ((TextView) main.findViewById(R.id.userEmail)).getText().toString());
            String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
            Object[] record = new Object[1];
            // Reads users/<uid> once to check that the home screen wrote the new user's record.
            FirebaseDatabase.getInstance().getReference().child("users").child(uid).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override public void onDataChange(DataSnapshot snapshot) { record[0] = snapshot.getValue(); }
                @Override public void onCancelled(DatabaseError error) { }
            });
            // Lets the single-value callback run before record[0] is read.
            TestApp.idle();
            assertEquals("Maija", ((Map<?, ?>) record[0]).get("name"));
            assertEquals("maija@example.org", ((Map<?, ?>) record[0]).get("email"));
            assertEquals("Maija", AppData.preferences.getString("username", null));
        } finally {
            // Signing out in finally keeps the Firebase user from leaking into later tests.
            FirebaseAuth.getInstance().signOut();
        }
    }

    @Test
    public void unpaidShowsTheAdAndAPurchaseHidesIt() throws Exception {
        MainActivity main = TestApp.start();
        View ad = main.findViewById(R.id.adView);
        // While nothing is bought, the flag is false and the ad container is visible holding one
        // child.
        assertFalse(BibleCatalog.audioPlaying);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(1, ((ViewGroup) ad).getChildCount());
        try {
            // The purchase is built from JSON naming product "subs" with an empty signature, and
            // it is fed to the listener chain as a query response.
            new AdsLoadListener(new SubsQueryListener(main)).onQueryPurchasesResponse(BillingResult.newBuilder().build(),
                    Collections.singletonList(new Purchase("{\"productId\":\"subs\",\"purchaseState\":1}", "")));
            // The purchase sets the flag audioPlaying and hides the ad.
            assertTrue(BibleCatalog.audioPlaying);
            assertEquals(View.GONE, ad.getVisibility());
        } finally {
            // The flag is static, so it is reset for the tests that follow.
            BibleCatalog.audioPlaying = false;
        }
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeExit() {
        MainActivity main = TestApp.start();
        // The drawer is open after a fresh start, so the first back press only closes it and shows
        // no dialog.
        main.onBackPressed();
        settle(main);
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals(null, ShadowAlertDialog.getLatestDialog());
        // With the drawer closed, back asks before exiting: the negative button keeps the
        // activity, and the positive one finishes it.
        main.onBackPressed();
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestApp.idle();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ask = (androidx.appcompat.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void resumeAsksToRestartAfterAThemeChangeAndStartsTheLowerThirdServer() {
        // Builds the controller directly so the test can pause and resume the same activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        next(main);
        shadowOf(main).clickMenuItem(R.id.settings);
        AppCompatActivity settings = TestApp.follow(main);
        // Opening the appearance header loads the screen that holds prefAppTheme.
        settingsScreen(settings).findPreference("header_appearance").performClick();
        TestApp.idle();
        // callChangeListener runs the theme preference's change listener as if "Dark" had been
        // picked.
        settingsScreen(settings).findPreference("prefAppTheme").callChangeListener("Dark");
        AppData.preferences.edit().putBoolean("prefLowerThird", true).commit();
        // onResume acts on the restart flag and the lower-third preference.
        controller.pause().resume();
        TestApp.idle();
        try {
            // Resume clears the restart flag once the prompt is up, and it starts the presenter
            // server because prefLowerThird is on.
            assertFalse(BibleCatalog.restartRequired);
            assertTrue(BibleCatalog.presenterRunning);
            android.app.AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(main.getString(R.string.app_restart), shadowOf(prompt).getMessage().toString());
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestApp.idle();
            assertTrue(main.isFinishing());
            // Confirming the restart finishes the home screen and starts a new instance of the
            // same activity class.
            assertEquals(target(main.getIntent()), target(next(main)));
        } finally {
            // The server and its flag outlive the test, so both are reset here.
            WebServer.stopServer();
            BibleCatalog.presenterRunning = false;
        }
    }

    @Test
    public void optionsMenuHasCastAndOpensSettings() {
        MainActivity main = TestApp.start();
        next(main);
        // The options menu includes the media route (cast) item.
        assertNotNull(shadowOf(main).getOptionsMenu().findItem(R.id.media_route_menu_item));
        shadowOf(main).clickMenuItem(R.id.settings);
        assertEquals(SettingsActivity.class.getName(), target(next(main)));
    }
}
