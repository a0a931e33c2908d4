/*
 * Walks the settings screens as a user does, opened from the home menu or from another screen's
 * menu. It checks that each change reaches the place where it is read: AppUtils getters, the daily
 * alarm and its notification, the backup file, the cast colours and the Firebase user record.
 * Helpers find the PreferenceFragmentCompat being shown, tap preferences, go up a level and apply
 * a picked value the way the preference library does, through the change listener first. The main
 * and from fields keep the home screen and the intermediate screen between helper calls and test
 * steps.
 */
package org.lornerix.finnish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SeekBarPreference;
import androidx.test.platform.app.InstrumentationRegistry;

import app.bible.support.AppData;
import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;
import app.bible.support.ThemeResources;
import app.bible.support.TimePreferenceDialog;
import app.model.VerseEntry;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lornerix.finnish.views.BibleActivity;
import org.lornerix.finnish.views.MainActivity;
import org.lornerix.finnish.views.SettingsActivity;
import org.lornerix.finnish.views.WallpaperActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private MainActivity main;
    /**
     * The screen whose menu opened settings, kept so the test can use it after settings closes.
     */
    private Activity from;

    /** Settings from the home screen's menu. */
    private SettingsActivity openSettings() {
        main = TestApp.start();
        shadowOf(main).clearNextStartedActivities();
        shadowOf(main).clickMenuItem(R.id.settings);
        return TestApp.follow(main);
    }

    /** Settings from the menu of the screen that the home grid's item opens. */
    private SettingsActivity openSettingsFromGrid(int position) {
        // main must already be started; unlike openSettings, this does not start the app.
        shadowOf(main).clearNextStartedActivities();
        ((GridView) main.findViewById(R.id.homepage_grid)).performItemClick(null, position, 0);
        from = TestApp.follow(main);
        shadowOf(from).clickMenuItem(R.id.settings);
        return TestApp.follow(from);
    }

    /**
     * The fragment in the R.id.settings container is the screen now shown, whether the header list
     * or a sub-screen.
     */
    private static PreferenceFragmentCompat screen(SettingsActivity settings) {
        return (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    /**
     * The fragment is looked up again after the click, because tapping a header replaces the
     * screen.
     */
    private static PreferenceFragmentCompat tap(SettingsActivity settings, String key) {
        screen(settings).findPreference(key).performClick();
        TestApp.idle();
        return screen(settings);
    }

    private static void back(SettingsActivity settings) {
        // Goes up one level, as the toolbar's up arrow does.
        settings.onSupportNavigateUp();
        TestApp.idle();
    }

    /** A value picked in a list or text dialog, kept as the preference library keeps it. */
    private static void pick(Preference pref, String value) {
        // A listener that returns false vetoes the value, which is then not stored, as with a real
        // dialog.
        if (pref.callChangeListener(value)) {
            if (pref instanceof ListPreference) ((ListPreference) pref).setValue(value);
            else ((EditTextPreference) pref).setText(value);
        }
        TestApp.idle();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
    }

    private static JSONObject backedUpSettings() throws Exception {
        // Reads the whole backup file and returns its "settings" object. It throws if the file is
        // missing.
        File file = new File(AppUtils.getBackupDirectory() + AppUtils.getBackupFileName());
        try (Scanner scanner = new Scanner(file, "UTF-8")) {
            return new JSONObject(scanner.useDelimiter("\\A").next()).getJSONObject("settings");
        }
    }

    /**
     * Opening the appearance header must set the title to that screen's name, and going back must
     * restore the header list and the "Settings" title.
     */
    @Test
    public void settingsScreensOpenFromTheMenuAndGoBack() {
        SettingsActivity settings = openSettings();
        assertTrue(screen(settings) instanceof SettingsActivity.HeaderFragment);
        assertTrue(tap(settings, "header_appearance") instanceof SettingsActivity.AppearanceFragment);
        assertEquals(settings.getString(R.string.pt_appearance), settings.getTitle().toString());
        back(settings);
        assertTrue(screen(settings) instanceof SettingsActivity.HeaderFragment);
        assertEquals("Settings", settings.getTitle().toString());
    }

    @Test
    public void audioSettingsListTheFinnishVoicesAndThePlayerUsesTheChosenOne() {
        // Three voices are added and two have the language fi, so only those two must be listed,
        // labelled by number and locale. onInit is delivered by hand so the app's voice lookup
        // runs. Grid position 2 leads to a screen whose settings show the Bible section. After
        // fi-c is picked, that screen's play button must speak with it.
        for (String name : new String[]{"fi-a", "en-b", "fi-c"})
            ShadowTextToSpeech.addVoice(new Voice(name, new Locale(name.substring(0, 2), "FI"), 400, 200, false,
                    Collections.<String>emptySet()));
        main = TestApp.start();
        shadowOf(AppUtils.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        SettingsActivity settings = openSettingsFromGrid(2);
        assertTrue(screen(settings) instanceof SettingsActivity.BibleFragment);
        ListPreference voice = screen(settings).findPreference(settings.getString(R.string.prefAudioVoice));
        assertEquals(2, voice.getEntries().length);
        assertEquals("Voice 1 | Finnish (fi-FI)", voice.getEntry().toString());
        pick(voice, "fi-c");
        settings.finish();
        from.findViewById(R.id.btnPlayToggle).performClick();
        assertEquals("fi-c", shadowOf(AppUtils.tts).getCurrentVoice().getName());
    }

    /**
     * Each change goes through the preference machinery and is read back from AppUtils and
     * ThemeResources. The Dark theme gives grey_200 text, and "Herra, Jumala" becomes two words
     * with the space after the comma dropped. After settings closes, resuming home must show the
     * restart dialog.
     */
    @Test
    public void appearanceAndReadingChangesReachTheirReadersAndHomeAsksForARestart() {
        SettingsActivity settings = openSettings();
        PreferenceFragmentCompat appearance = tap(settings, "header_appearance");
        pick(appearance.findPreference("prefAppTheme"), "Dark");
        pick(appearance.findPreference("prefFont"), "DejaVuSerif.ttf");
        for (String key : new String[]{"prefBoldWords", "prefShortBookNames", "prefKeepScreenOn"})
            appearance.findPreference(key).performClick();
        pick(appearance.findPreference("prefBoldWordList"), "Herra, Jumala");
        assertEquals(R.color.material_grey_200, ThemeResources.getTextColorRes());
        assertTrue(AppUtils.getDefaultTypeface() != null);
        assertEquals(Arrays.asList("Herra", "Jumala"), AppUtils.getBoldedWordList());
        assertTrue(AppUtils.isBoldEnabled() && AppUtils.isShortNamesEnabled() && AppUtils.isScreenLockEnabled());
        back(settings);
        PreferenceFragmentCompat reading = tap(settings, "header_bible");
        for (String key : new String[]{"prefRomanised", "prefCompare"})
            reading.findPreference(key).performClick();
        pick(reading.findPreference("prefCompareVersion"), "bbe");
        ((SeekBarPreference) reading.findPreference("prefFontSize")).setValue(24);
        assertEquals(24, AppUtils.getFontSize());
        assertTrue(AppUtils.isRomanised() && AppUtils.isCompareVersionEnabled());
        assertEquals("bbe", AppUtils.getCompareVersionCode());

        settings.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        TestApp.idle();
        assertEquals(main.getString(R.string.app_restart),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /**
     * Setting 21:30 in the time dialog must show "09:30 PM" and schedule the alarm at 21:30 local
     * time. The switch off clears every alarm, and on again reschedules. Firing the alarm posts a
     * notification titled with today's verse: tapping it opens the wallpaper screen, and its
     * second action opens the verse's chapter in the Bible. Choosing the Expanded view shows the
     * verse body on the next home start.
     */
    @Test
    public void dailyVerseTimeAndSwitchDriveTheAlarmWhoseNotificationOpensTheVerse() {
        SettingsActivity settings = openSettings();
        AlarmManager alarms = (AlarmManager) settings.getSystemService(Context.ALARM_SERVICE);
        PreferenceFragmentCompat daily = tap(settings, "header_daily_verse");
        Preference time = tap(settings, settings.getString(R.string.prefDailyAlertTime))
                .findPreference(settings.getString(R.string.prefDailyAlertTime));
        // The time dialog is found under the tag the preference fragment gives its dialogs.
        TimePreferenceDialog dialog = (TimePreferenceDialog) daily.getParentFragmentManager()
                .findFragmentByTag("android.support.v7.preference.PreferenceFragment.DIALOG");
        dialog.timePicker.setCurrentHour(21);
        dialog.timePicker.setCurrentMinute(30);
        confirm();
        assertEquals("09:30 PM", time.getSummary().toString());
        long at = shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs();
        assertEquals("21:30", new SimpleDateFormat("HH:mm").format(at));

        Preference alert = daily.findPreference(settings.getString(R.string.prefDailyAlert));
        alert.performClick();
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        alert.performClick();
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        TestApp.idle();
        NotificationManager manager = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        VerseEntry verse = BibleCatalog.getDailyVerse();
        assertEquals(settings.getString(R.string.todays_verse) + " (" + verse.getReference() + ")",
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(WallpaperActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        Intent open = shadowOf(notification.actions[1].actionIntent).getSavedIntent();
        assertEquals(BibleActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(BibleCatalog.chapterIndexOf(verse.book, verse.chapter), open.getIntExtra("chapterIndex", -1));
        pick(daily.findPreference(settings.getString(R.string.prefDailyVerseView)), "Expanded");
        assertEquals(View.VISIBLE, TestApp.start().findViewById(R.id.todaysVerseBody).getVisibility());
    }

    @Test
    public void theDailyAlarmPostsTheVerseInAProcessWhereTheAppHasNotStarted() { // issue 19
        Context context = TestApp.start(); // the first run schedules the alarm
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        AppUtils.appContext = null;
        AppData.preferences = null;
        AppData.bibleDatabase = null;
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        TestApp.idle();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(context.getString(R.string.todays_verse) + " (" + BibleCatalog.getDailyVerse().getReference() + ")",
                shadowOf(manager).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    /**
     * Backup asks for storage permission. The test grants it and feeds the request back, and the
     * file then holds font size 22. Restore, after the size, notes and favourites have changed,
     * must bring back 22, both favourites and the note, and toast that a restart is needed. With
     * auto-backup on, each later change rewrites the file. With the file deleted, restore must
     * toast that no backup was found.
     */
    @Test
    public void backupWritesTheFileRestoreReadsItBackAndAutoBackupFollowsEachChange() throws Exception {
        SettingsActivity settings = openSettings();
        String notes = settings.getString(R.string.notes_file);
        AppUtils.writeFile(notes, "[{\"title\":\"T\",\"content\":\"C\"}]", settings);
        AppUtils.saveInt("prefFontSize", 22);
        AppUtils.addFavorite(0, 1);
        AppUtils.addFavorite(0, 2);
        AppUtils.saveFavorites();
        tap(settings, "header_backup");
        tap(settings, "preBackup");
        ShadowActivity.PermissionsRequest request = shadowOf(settings).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // 0 is PERMISSION_GRANTED, given here for the first requested permission.
        settings.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        TestApp.idle();
        assertEquals(22, backedUpSettings().getInt("prefFontSize"));

        AppUtils.saveInt("prefFontSize", 14);
        AppUtils.writeFile(notes, "[]", settings);
        // addFavorite(0, 1) is stored under the key "0:1".
        BibleCatalog.getFavorites().remove("0:1");
        AppUtils.saveFavorites();
        tap(settings, "preRestore");
        assertEquals(22, AppUtils.getFontSize());
        assertEquals(2, BibleCatalog.getFavorites().size()); // what the favourites screen lists
        assertEquals("T", AppUtils.loadNotes(settings).get(0).title);
        assertEquals(settings.getString(R.string.app_restart_required), ShadowToast.getTextOfLatestToast());

        tap(settings, "prefAutoBackup");
        back(settings);
        pick(tap(settings, "header_appearance").findPreference("prefAppTheme"), "Light");
        assertEquals("Light", backedUpSettings().getString("prefAppTheme"));
        back(settings);
        SeekBarPreference size = tap(settings, "header_bible").findPreference("prefFontSize");
        // The change listener runs before setValue, so auto-backup sees the change as it would
        // from a drag.
        if (size.callChangeListener(26)) size.setValue(26); // as a drag of the bar does
        TestApp.idle();
        assertEquals(26, backedUpSettings().getInt("prefFontSize"));

        new File(AppUtils.getBackupDirectory() + AppUtils.getBackupFileName()).delete();
        back(settings);
        tap(settings, "header_backup");
        tap(settings, "preRestore");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(settings.getString(R.string.backup_not_found)));
    }

    /**
     * Restore defaults, once confirmed, must give font size 18, theme Default and the daily alarm
     * at 07:00. Reset, once confirmed, must empty the notes and favourites and bring the quiz user
     * data back to rank -1.
     */
    @Test
    public void restoreDefaultsAndResetApplyAfterConfirming() throws Exception {
        SettingsActivity settings = openSettings();
        AppUtils.saveInt("prefFontSize", 25);
        AppUtils.saveString("prefAppTheme", "Dark");
        AppUtils.saveString(settings.getString(R.string.prefDailyAlertTime), "11:10 PM");
        AppUtils.scheduleDailyAlarm("11:10 PM", settings);
        tap(settings, "header_backup");
        tap(settings, "prefRestoreDefault");
        confirm();
        assertEquals(18, AppUtils.getFontSize());
        assertEquals("Default", AppUtils.getAppTheme());
        AlarmManager alarms = (AlarmManager) settings.getSystemService(Context.ALARM_SERVICE);
        assertEquals("07:00", new SimpleDateFormat("HH:mm").format(shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs()));

        AppUtils.writeFile(settings.getString(R.string.notes_file), "[{\"title\":\"T\",\"content\":\"C\"}]", settings);
        AppUtils.writeFile(settings.getString(R.string.quiz_user_file), "{\"rank\":3}", settings);
        AppUtils.addFavorite(0, 1);
        AppUtils.saveFavorites();
        tap(settings, "prefResetApp");
        confirm();
        assertTrue(AppUtils.loadNotes(settings).isEmpty());
        assertTrue(BibleCatalog.getFavorites().isEmpty());
        assertEquals(-1, BibleCatalog.loadQuizUserData(settings).getInt("rank"));
    }

    /**
     * Grid position 15 leads to the cast settings, where the background colour row shows only with
     * the Custom theme. Before any choice the int key reads black, 0xFF000000. Picking "#1565C0"
     * must store 0xFF1565C0 with full alpha, show the hex text as the summary and return it from
     * getCastBackground. The foreground stays at "#FFFFFF", and the break-verse bar's maximum is
     * 40.
     */
    @Test
    public void chromecastCustomThemeShowsItsColoursKeptAsHex() {
        main = TestApp.start();
        SettingsActivity settings = openSettingsFromGrid(15);
        PreferenceFragmentCompat cast = screen(settings);
        assertTrue(cast instanceof SettingsActivity.ChromeCastFragment);
        Preference background = cast.findPreference(settings.getString(R.string.prefCastBGInt));
        assertFalse(background.isVisible());
        pick(cast.findPreference(settings.getString(R.string.prefCastTheme)), "Custom");
        assertTrue(background.isVisible());
        assertEquals(0xFF000000, AppData.preferences.getInt("prefCastBGInt", -1)); // readable before a choice
        pick(background, "#1565C0");
        assertEquals(0xFF1565C0, AppData.preferences.getInt("prefCastBGInt", -1));
        assertEquals("#1565C0", background.getSummary().toString());
        assertEquals("#1565C0", AppUtils.getCastBackground());
        assertEquals("#FFFFFF", AppUtils.getCastForeground());
        assertEquals(40, ((SeekBarPreference) cast.findPreference(settings.getString(R.string.prefBreakVerseOn))).getMax());
    }

    /**
     * Signing in with a name makes the logout row visible. The church name picked must be written
     * to users/<uid> when settings is destroyed. Logout must clear the Firebase user and hide the
     * row.
     */
    @Test
    public void accountProfileIsSyncedWhenSettingsCloseAndSignOutHidesItself() {
        main = TestApp.start();
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.btnSignIn).performClick();
        // The sign-in form is the first child of the content view; child 1 is the name field and
        // child 3 the button that submits it.
        ViewGroup form = (ViewGroup) ((ViewGroup) TestApp.follow(main).findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText("Matti");
        form.getChildAt(3).performClick();
        shadowOf(main).clickMenuItem(R.id.settings);
        SettingsActivity settings = TestApp.follow(main);
        PreferenceFragmentCompat account = tap(settings, "header_account");
        Preference logout = account.findPreference("logout");
        assertTrue(logout.isVisible());
        pick(account.findPreference("churchname"), "Kallion seurakunta");
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(settings);
        final Object[] stored = new Object[1];
        FirebaseDatabase.getInstance().getReference().child("users").child(FirebaseAuth.getInstance().getCurrentUser()
                .getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                    public void onDataChange(DataSnapshot snapshot) {
                        stored[0] = snapshot.getValue();
                    }

                    public void onCancelled(DatabaseError error) {
                    }
                });
        TestApp.idle();
        assertEquals("Kallion seurakunta", ((Map<?, ?>) stored[0]).get("churchname"));

        logout.performClick();
        TestApp.idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(logout.isVisible());
    }

    @Test
    public void aboutRowsOpenTheirScreensAndLinks() {
        SettingsActivity settings = openSettings();
        tap(settings, "header_about");
        tap(settings, "copyright");
        TextView content = TestApp.follow(settings).findViewById(R.id.txtContent);
        assertTrue(content.getText().toString().startsWith("Raamattu"));
        for (String key : new String[]{"team", "apps", "tour"}) {
            tap(settings, key);
            assertFalse(TestApp.follow(settings).isFinishing());
        }
        tap(settings, "subscribe");
        assertEquals("vnd.youtube", shadowOf(settings).getNextStartedActivity().getData().getScheme());
    }
}
