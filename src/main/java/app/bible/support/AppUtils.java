/*
 * Static helpers shared across the screens. They read and write settings through
 * AppData.preferences and use appContext for resources, assets and system services. castVerse
 * builds one JSON message that sendCastMessage sends and sessionListener resends when a Cast
 * session starts or resumes. Settings changes post writeBackup to the main thread, and
 * restoreBackup reads that same file back. speakVerses numbers each utterance by its item index so
 * the progress callbacks can map it back to an item. The file, backup and JSON helpers catch and
 * print their IOException and JSONException, except readStream, copyAssetDir and addJsonInt, which
 * throw to the caller.
 */
package app.bible.support;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DownloadManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import app.adapters.NumberedListAdapter;
import app.db.PokkishamDatabase;
import app.kannada.KannadaText;
import app.model.Book;
import app.model.VerseEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.lornerix.finnish.R;
import org.lornerix.finnish.util.AlarmReceiver;
import org.lornerix.finnish.util.WebServer;
import org.lornerix.finnish.views.AudioBible;
import org.lornerix.finnish.views.BibleActivity;
import org.lornerix.finnish.views.DocumentListActivity;
import org.lornerix.finnish.views.MeetingActivity;
import org.lornerix.finnish.views.NoteViewActivity;

import pdf.html.converter.core.PdfConverter;

/**
 * Static helpers shared by the screens: settings, files, fonts, speech, casting, ads and exports.
 * MainActivity sets appContext, tts and sessionManager before anything here is used.
 */
public class AppUtils {
    /**
     * Used by getString, loadFont, loadJsonAsset, copyAssetDir, sendCastMessage and
     * getWifiIpAddress; any of these throws NullPointerException if it is called while this is
     * still null.
     */
    public static Context appContext;
    public static Activity activity;
    /**
     * One shared engine. Each speakVerses call replaces its voice, rate, pitch and progress
     * listener, so the most recent caller's listener receives all later callbacks.
     */
    public static TextToSpeech tts;
    public static SessionManager sessionManager;

    /**
     * The last message built by castVerse; sent again when a Cast session starts or resumes.
     */
    private static String castMessage;

    /**
     * Registered by the casting screens while they are in front.
     */
    public static SessionManagerListener<Session> sessionListener = new SessionManagerListener<Session>() {
        @Override
        public void onSessionStarting(Session session) {
        }

        @Override
        public void onSessionStarted(Session session, String sessionId) {
            // Resends the last castVerse message so a newly connected receiver shows the current
            // verse at once. The empty callbacks ignore the other session events.
            sendCastMessage();
        }

        @Override
        public void onSessionStartFailed(Session session, int error) {
        }

        @Override
        public void onSessionEnding(Session session) {
        }

        @Override
        public void onSessionEnded(Session session, int error) {
        }

        @Override
        public void onSessionResuming(Session session, String sessionId) {
        }

        @Override
        public void onSessionResumed(Session session, boolean wasSuspended) {
            sendCastMessage();
        }

        @Override
        public void onSessionResumeFailed(Session session, int error) {
        }

        @Override
        public void onSessionSuspended(Session session, int reason) {
        }
    };

    public static String getString(int resId) {
        return appContext.getString(resId);
    }

    public static void saveInt(String key, int value) {
        // apply writes to disk asynchronously, but the new value is visible to the next read at
        // once.
        AppData.preferences.edit().putInt(key, value).apply();
    }

    public static void saveString(String key, String value) {
        AppData.preferences.edit().putString(key, value).apply();
    }

    /**
     * Saves the value, then writes the backup file when automatic backup is on.
     */
    public static void saveIntAndBackup(String key, int value, Context context) {
        saveInt(key, value);
        // The backup is posted to the main thread, so it runs after this value is already in the
        // preferences.
        if (isAutoBackupEnabled()) {
            saveBackup(context, false);
        }
    }

    private static String readStream(InputStream in) throws IOException {
        // \A matches only at the start of input, so the one token is the whole stream. An empty
        // stream has no token and gives "".
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        String text = scanner.hasNext() ? scanner.next() : "";
        in.close();
        return text;
    }

    /**
     * Reads a file of the app's internal storage. A missing or empty file reads as "[]", the
     * "no data yet" value of the notes and quiz files.
     */
    public static String readFile(String name, Context context) {
        String text = "";
        try {
            // openFileInput throws FileNotFoundException, an IOException, for a missing file,
            // which leaves text empty.
            text = readStream(context.openFileInput(name));
        } catch (IOException ignored) {
        }
        // A file that exists but is empty also becomes "[]", so callers can always parse the
        // result as a JSON array.
        return text.isEmpty() ? "[]" : text;
    }

    public static void writeFile(String name, String content, Context context) {
        try {
            OutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE);
            // Always UTF-8, matching readStream, so characters such as ä survive a round trip.
            // MODE_PRIVATE replaces any earlier content.
            out.write(content.getBytes("UTF-8"));
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The notes file's {title, content} objects in stored order; a note's id is its position.
     */
    public static ArrayList<Book> loadNotes(Context context) {
        ArrayList<Book> notes = new ArrayList<>();
        try {
            // If the array itself cannot be parsed, no notes are returned. An entry that is not an
            // object stops the loop there, keeping the notes read before it.
            JSONArray array = new JSONArray(readFile(context.getString(R.string.notes_file), context));
            for (int i = 0; i < array.length(); i++) {
                JSONObject note = array.getJSONObject(i);
                // The id is the note's index at load time, so removing a note shifts the ids of
                // every note after it. Missing fields come back as "" from optString.
                notes.add(new Book(i, note.optString("title"), note.optString("content")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return notes;
    }

    /**
     * An asset parsed as a JSON array; empty when it cannot be read.
     */
    public static JSONArray loadJsonAsset(String asset) {
        try {
            // A missing asset and malformed JSON both give an empty array, so callers can loop
            // without a null check.
            return new JSONArray(readStream(appContext.getAssets().open(asset)));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return new JSONArray();
        }
    }

    public static void addJsonInt(JSONObject json, String key, int amount) throws JSONException {
        // Unlike incrementJsonInt, a missing or non-numeric key throws to the caller. For example,
        // {score: 3} with amount 2 becomes 5.
        json.put(key, json.getInt(key) + amount);
    }

    public static void incrementJsonInt(JSONObject json, String key) {
        try {
            // optInt gives 0 for a missing key, so the first increment stores 1.
            json.put(key, json.optInt(key) + 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static int getDailyVerseIndex() {
        // The key is a resource string; 0 is returned when nothing has been stored yet.
        return AppData.preferences.getInt(getString(R.string.dailyVerseIndex), 0);
    }

    /**
     * True when the verse is today's daily verse.
     */
    public static boolean isCurrentVerse(VerseEntry verse) {
        VerseEntry daily = BibleCatalog.getDailyVerse();
        // Returns false when there is no daily verse. The book is compared by content, and chapter
        // and verse as numbers.
        return daily != null && daily.book.equals(verse.book) && daily.chapter == verse.chapter
                && daily.verse == verse.verse;
    }

    /**
     * The verse without its "heading###" prefix.
     */
    public static String getVerseText(String text) {
        int separator = text.indexOf("###");
        // Only the first "###" splits the text: "Heading###In the beginning" gives "In the
        // beginning", and text without the marker comes back unchanged.
        return separator < 0 ? text : text.substring(separator + 3);
    }

    public static String cleanText(String text) {
        return getVerseText(text);
    }

    // Settings. The literal keys are the ones the preference screens store; an unset key gives the
    // default shown here.

    public static boolean isCompareVersionEnabled() {
        return AppData.preferences.getBoolean("prefCompare", false);
    }

    /**
     * The bible table column of the compare version ("kjv" or "bbe").
     */
    public static String getCompareVersionCode() {
        return AppData.preferences.getString("prefCompareVersion", "kjv");
    }

    public static String getVersionName() {
        // Returns the compare version's column code, such as "kjv", not a display name.
        return getCompareVersionCode();
    }

    public static boolean isBreakVerseEnabled() {
        return AppData.preferences.getBoolean("prefBreakVerse", false);
    }

    /**
     * Words per part when long verses are broken up.
     */
    public static int getBreakVerseInterval() {
        return AppData.preferences.getInt(getString(R.string.prefBreakVerseOn), 40);
    }

    public static boolean isRomanised() {
        return AppData.preferences.getBoolean("prefRomanised", false);
    }

    public static boolean isTransliterationEnabled() {
        return isRomanised();
    }

    /**
     * Book pickers show a grid of short names instead of a list.
     */
    public static boolean isShortNamesEnabled() {
        return AppData.preferences.getBoolean("prefShortBookNames", false);
    }

    public static boolean isGridLayout() {
        return isShortNamesEnabled();
    }

    public static boolean isBoldEnabled() {
        return AppData.preferences.getBoolean("prefBoldWords", false);
    }

    /**
     * The comma-separated words of the bold words setting.
     */
    public static List<String> getBoldedWordList() {
        ArrayList<String> words = new ArrayList<>();
        // Blank pieces are dropped and the rest trimmed, so " grace, ,faith " gives [grace,
        // faith]. An unset list gives no words.
        for (String word : AppData.preferences.getString("prefBoldWordList", "").split(",")) {
            if (!word.trim().isEmpty())
                words.add(word.trim());
        }
        return words;
    }

    /**
     * Bolds every occurrence of the words (ignoring case) from offset on.
     */
    public static void applyHighlights(Spannable text, List<String> words, int offset) {
        String lower = text.toString().toLowerCase();
        for (String word : words) {
            String w = word.toLowerCase();
            // Each search resumes after the previous match, so matches never overlap: "aa" in
            // "aaa" is bolded once, at 0. Text before offset is never searched.
            for (int i = lower.indexOf(w, offset); i >= 0; i = lower.indexOf(w, i + w.length()))
                text.setSpan(new StyleSpan(Typeface.BOLD), i, i + w.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Marks every occurrence of the search query (ignoring case) with a yellow background.
     */
    public static void highlightText(Spannable text, String query) {
        // Returning on an empty query also keeps the loop below from matching the empty string at
        // the same place forever.
        if (query == null || query.isEmpty())
            return;
        String lower = text.toString().toLowerCase();
        String q = query.toLowerCase();
        // Same non-overlapping scan as applyHighlights, but over the whole text.
        for (int i = lower.indexOf(q); i >= 0; i = lower.indexOf(q, i + q.length()))
            text.setSpan(new BackgroundColorSpan(Color.YELLOW), i, i + q.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static int getFontSize() {
        return AppData.preferences.getInt("prefFontSize", 18);
    }

    public static int getPresentationFontSize() {
        return AppData.preferences.getInt("prefPresentationFontSize", 40);
    }

    /**
     * The reading font chosen in settings, or null for the system font ("Default").
     */
    public static Typeface getDefaultTypeface() {
        String font = AppData.preferences.getString("prefFont", "Default");
        // When a font is chosen, every call loads a new Typeface from assets.
        return font.equals("Default") ? null : loadFont(font, false);
    }

    public static Typeface getCurrentTypeface(boolean bold) {
        // With the system font, getDefaultTypeface gives null, and Typeface.create then uses the
        // default family in the requested style.
        return Typeface.create(getDefaultTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    public static Typeface getFont() {
        return getDefaultTypeface();
    }

    /**
     * A font file of R.array.fontNames, from assets/fonts/; "Default" is the system font.
     */
    public static Typeface loadFont(String name, boolean bold) {
        // The font is read from assets/fonts/<name>; the bold flag then derives a bold style from
        // it.
        Typeface typeface = name.equals("Default") ? Typeface.DEFAULT
                : Typeface.createFromAsset(appContext.getAssets(), "fonts/" + name);
        return bold ? Typeface.create(typeface, Typeface.BOLD) : typeface;
    }

    /**
     * "Light", "Dark" or "Default".
     */
    public static String getAppTheme() {
        return AppData.preferences.getString("prefAppTheme", "Default");
    }

    /**
     * Keep the screen on while reading.
     */
    public static boolean isScreenLockEnabled() {
        return AppData.preferences.getBoolean("prefKeepScreenOn", false);
    }

    public static boolean isAutoBackupEnabled() {
        return AppData.preferences.getBoolean("prefAutoBackup", false);
    }

    /**
     * Serve the presenter (lower third) page from the start of the app.
     */
    public static boolean isLowerThirdEnabled() {
        return AppData.preferences.getBoolean("prefLowerThird", false);
    }

    public static boolean shouldShowTour() {
        // The tour shows while the stored version is below the resource version. For example,
        // stored 0 and resource "2" gives true, and saving 2 stops it.
        return AppData.preferences.getInt(getString(R.string.prefTourVersion), 0)
                < Integer.parseInt(getString(R.string.tour_version));
    }

    /**
     * "hh:mm AM/PM", as TimePreferenceDialog stores it.
     */
    public static String getDailyAlertTime() {
        return AppData.preferences.getString(getString(R.string.prefDailyAlertTime), "07:00 AM");
    }

    public static String getCastBackground() {
        return AppData.preferences.getString(getString(R.string.prefCastBG), "#000000");
    }

    public static String getCastForeground() {
        return AppData.preferences.getString(getString(R.string.prefCastFG), "#FFFFFF");
    }

    public static String toHexColor(int color) {
        // Masks off the alpha and pads to six hex digits: 0xFF112233 gives #112233, and 0x0000FF
        // gives #0000FF.
        return String.format("#%06X", color & 0xFFFFFF);
    }

    /**
     * Puts the settings back to their defaults by removing them; profile and reading data stay.
     */
    public static void setDefaultPreferences(Context context, boolean showMessage) {
        String[] keys = {"prefFontSize", "prefPresentationFontSize", "prefFont", "prefAppTheme", "prefRomanised",
                "prefCompare", "prefCompareVersion", "prefBoldWords", "prefBoldWordList", "prefShortBookNames",
                "prefKeepScreenOn", "prefBreakVerse", "prefLowerThird", "prefAutoBackup", "prefDailyVerse",
                "prefDailyVerseView", getString(R.string.prefBreakVerseOn), getString(R.string.prefAudioVoice),
                getString(R.string.prefAudioSpeed), getString(R.string.prefAudioPitch),
                getString(R.string.prefAudioAutoplay), getString(R.string.prefCastTheme), getString(R.string.prefCastBG),
                getString(R.string.prefCastFG), getString(R.string.prefCastBGInt), getString(R.string.prefCastFGInt),
                getString(R.string.prefDailyAlert), getString(R.string.prefDailyAlertTime),
                getString(R.string.prefEnterSlideOnRotate), getString(R.string.prefVersePicker)};
        SharedPreferences.Editor editor = AppData.preferences.edit();
        for (String key : keys)
            editor.remove(key);
        // commit writes synchronously. The alarm below is then set for the default "07:00 AM",
        // because the alert time key was among those removed.
        editor.commit();
        scheduleDailyAlarm(getDailyAlertTime(), context);
        if (showMessage) {
            showToast(getString(R.string.app_restart_required), context);
        }
    }

    // Backup: one JSON file with the settings, the notes file and the quiz file.

    public static String getBackupDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + File.separator;
    }

    public static String getBackupFileName() {
        return getString(R.string.app_name) + "_backup.json";
    }

    /**
     * The settings screens call this from their change listeners, before the new value is stored,
     * so the file is written once the main thread has stored it.
     */
    public static void saveBackup(final Context context, final boolean showMessage) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                writeBackup(context, showMessage);
            }
        });
    }

    private static void writeBackup(Context context, boolean showMessage) {
        try {
            JSONObject backup = new JSONObject();
            // getAll returns each key with its stored type, so restoreBackup can tell booleans,
            // ints and strings apart.
            backup.put("settings", new JSONObject(AppData.preferences.getAll()));
            // Notes and quiz are stored as JSON text strings, not nested arrays; restoreBackup
            // reads them back with getString.
            backup.put("notes", readFile(getString(R.string.notes_file), context));
            backup.put("quiz", readFile(getString(R.string.quiz_user_file), context));
            // Creates Documents if needed. The backup file is overwritten on every save.
            new File(getBackupDirectory()).mkdirs();
            OutputStream out = new FileOutputStream(getBackupDirectory() + getBackupFileName());
            out.write(backup.toString().getBytes("UTF-8"));
            out.close();
            if (showMessage) {
                showToast(getString(R.string.backup_file_loc) + " " + getBackupDirectory() + getBackupFileName(), context);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    public static void restoreBackup(Context context, boolean showMessage) {
        try {
            // Same path that writeBackup uses. A missing file lands in the FileNotFoundException
            // branch below.
            JSONObject backup = new JSONObject(readStream(new FileInputStream(getBackupDirectory() + getBackupFileName())));
            JSONObject settings = backup.getJSONObject("settings");
            SharedPreferences.Editor editor = AppData.preferences.edit();
            for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = settings.get(key);
                // The editor type follows the parsed JSON value. Whole numbers come back as
                // Integer, or as Long when they are too big for an int. Decimals come back as
                // Double and are stored as a float, and anything else is stored as its text.
                if (value instanceof Boolean)
                    editor.putBoolean(key, (Boolean) value);
                else if (value instanceof Integer)
                    editor.putInt(key, (Integer) value);
                else if (value instanceof Long)
                    editor.putLong(key, (Long) value);
                else if (value instanceof Double)
                    editor.putFloat(key, ((Double) value).floatValue());
                else
                    editor.putString(key, value.toString());
            }
            // Written synchronously, before the files are replaced.
            editor.commit();
            BibleCatalog.favorites = null; // read again from the restored preference
            // The notes and quiz files are replaced outright with the backup's copies.
            writeFile(getString(R.string.notes_file), backup.getString("notes"), context);
            writeFile(getString(R.string.quiz_user_file), backup.getString("quiz"), context);
            if (showMessage) {
                showToast(getString(R.string.app_restart_required), context);
            }
        } catch (FileNotFoundException e) {
            // Names the expected path so the user knows where the file has to be.
            showToast(getString(R.string.backup_not_found) + " " + getBackupDirectory() + getBackupFileName(), context);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pushes the profile settings of the signed-in user to users/<uid>.
     */
    public static void syncUserProfile() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null)
            return;
        // Only these keys are pushed. A key never set is sent as "", which sets that child to an
        // empty string.
        String[] keys = {"username", "email", "mobile", "phone", "address", "zip", "country", "pastor", "churchname",
                "churchaddress", "churchlocation", "churchzip", "churchemail", "website"};
        Map<String, Object> profile = new HashMap<>();
        for (String key : keys)
            profile.put(key, AppData.preferences.getString(key, ""));
        // updateChildren merges these children into users/<uid>, leaving any other children there
        // as they are.
        FirebaseDatabase.getInstance().getReference().child("users").child(user.getUid()).updateChildren(profile);
        // Cleared once the update is issued, without waiting for the server to confirm it.
        BibleCatalog.profileChanged = false;
    }

    /**
     * Sets the daily verse alarm for the given "hh:mm AM/PM" time, repeating every day.
     */
    public static void scheduleDailyAlarm(String time, Context context) {
        // Splits on a colon or a space, so "07:30 PM" gives [07, 30, PM].
        String[] parts = time.split("[: ]");
        Calendar calendar = Calendar.getInstance();
        // % 12 turns 12 into 0 before the PM shift: 07 PM gives 19, 12 PM gives 12, and 12 AM
        // gives 0.
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]) % 12 + (parts[2].equals("PM") ? 12 : 0));
        calendar.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // A time already passed today, or equal to now, moves to tomorrow, so the alarm does not
        // fire at once.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis())
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(context.getPackageName() + ".START_ALARM");
        // A fixed request code with FLAG_UPDATE_CURRENT gives the same PendingIntent each time, so
        // rescheduling replaces the existing alarm rather than adding another.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 100, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP uses wall-clock time and wakes the device; INTERVAL_DAY makes the alarm
        // repeat each day.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast);
    }

    /**
     * Sends the verse, with the Chromecast settings' theme and colours, to the current Cast session;
     * the presenter page serves the same message, and a hosted meeting receives the verse.
     */
    public static void castVerse(String action, Context context, VerseEntry verse, int index) {
        // The compare version's text comes from verse.note and is appended after a blank line.
        String text = getVerseText(verse.text);
        if (isCompareVersionEnabled()) {
            text = text + "\n\n" + getVerseText(verse.note);
        }
        if (isRomanised()) {
            // Transliteration runs on the combined text, so both versions are converted.
            text = KannadaText.transliterateKannada(text);
        }
        try {
            JSONObject message = new JSONObject();
            message.put("action", action);
            message.put("index", index);
            message.put("reference", verse.getReference());
            message.put("text", text);
            message.put("theme", AppData.preferences.getString(context.getString(R.string.prefCastTheme), "Dark"));
            message.put("bg", getCastBackground());
            message.put("fg", getCastForeground());
            // Kept for the sessionListener resend and shared with WebServer.currentVerse. A
            // JSONException leaves the previous message in both, and that message is then sent
            // again.
            castMessage = message.toString();
            WebServer.currentVerse = castMessage;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendCastMessage();
        // The meeting receives plain text of the main version only: no compare text,
        // transliteration or theme.
        MeetingActivity.broadcastMessage(verse.getReference() + "\n\n" + getVerseText(verse.text));
    }

    private static void sendCastMessage() {
        CastSession session = sessionManager.getCurrentCastSession();
        // Nothing is sent without a current Cast session, or before the first castVerse call.
        if (session != null && castMessage != null) {
            // The namespace is built from the package name; the receiver must listen on the same
            // namespace to get the JSON.
            session.sendMessage("urn:x-cast:" + appContext.getPackageName(), castMessage);
        }
    }

    /**
     * The IPv4 address of the Wi-Fi connection; text starting with "Something" when there is no
     * Wi-Fi connection.
     */
    public static String getWifiIpAddress() {
        WifiManager wifiManager = (WifiManager) appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int address = wifiManager.getConnectionInfo().getIpAddress();
        // getIpAddress gives 0 when there is no connection, so 0 means there is no address to
        // show.
        if (address == 0)
            return "Something went wrong: no Wi-Fi connection";
        // The int holds the address low byte first: 0x0100A8C0 gives 192.168.0.1.
        return (address & 0xFF) + "." + ((address >> 8) & 0xFF) + "." + ((address >> 16) & 0xFF) + "." + ((address >> 24) & 0xFF);
    }

    /**
     * Copies an asset folder (the presenter web app, "app") into BibleCatalog.presenterAppPath.
     */
    public static void copyAssetDir(String assetDir) throws IOException {
        int slash = assetDir.indexOf('/');
        // Drops the first path segment, so "app" maps to presenterAppPath itself and
        // "app/js/main.js" maps to presenterAppPath/js/main.js.
        File target = new File(BibleCatalog.presenterAppPath, slash < 0 ? "" : assetDir.substring(slash + 1));
        String[] children = appContext.getAssets().list(assetDir);
        // list returns no children for a file, so an entry without children is copied as a file.
        if (children.length == 0) {
            InputStream in = appContext.getAssets().open(assetDir);
            OutputStream out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read stops returning data.
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            in.close();
            out.close();
        } else {
            target.mkdirs();
            // Recurses with the full asset path, so each level keeps the leading segment that the
            // target mapping strips.
            for (String child : children)
                copyAssetDir(assetDir + "/" + child);
        }
    }

    /**
     * Hides the banner for subscribers, otherwise loads an ad into it.
     */
    public static void setupAds(AdView adView, Context context) {
        // The choice rests on BibleCatalog.audioPlaying alone. While it is set, the banner is
        // hidden and no ad is requested.
        if (BibleCatalog.audioPlaying) {
            adView.setVisibility(View.GONE);
        } else {
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    public static void showDialog(String message, Context context) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.okay, new NoOpClickListener())
                .show();
    }

    public static void showToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(String message, Context context) {
        showToast(message, context);
    }

    /**
     * Lists the documents of the activity's "query" extra (id, title) whose title contains the
     * search text (all when null), for the table of its "table" extra.
     */
    public static void showSearchResults(DocumentListActivity activity, String query) {
        Bundle extras = activity.getIntent().getExtras();
        // Needs the title, table and query extras. The table name is stored statically for
        // NumberedListAdapter before the adapter is built.
        activity.setTitle(extras.getString("title"));
        NumberedListAdapter.tableName = extras.getString("table");
        AppData.pokkishamDatabase.openDatabase();
        // The query comes straight from the extra and must return the id in column 0 and the title
        // in column 1.
        Cursor cursor = PokkishamDatabase.database.rawQuery(extras.getString("query"), null);
        ArrayList<Book> documents = new ArrayList<>();
        while (cursor.moveToNext()) {
            String title = cursor.getString(1);
            // Filtering happens here in memory and ignores case; a null query keeps every row.
            if (query == null || title.toLowerCase().contains(query.toLowerCase()))
                documents.add(new Book(cursor.getInt(0), title, ""));
        }
        cursor.close();
        // The database is opened and closed around this one query.
        AppData.pokkishamDatabase.close();
        activity.listView.setAdapter(new NumberedListAdapter(activity, documents));
        // The empty-list message shows only when no row matched.
        activity.findViewById(R.id.txtNothingHere).setVisibility(documents.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Adds "chapterIndex:verseIndex" to the favourites and saves them.
     */
    public static void addFavorite(int chapterIndex, int verseIndex) {
        // Saved at once, so the stored preference matches the in-memory favourites after every
        // add.
        BibleCatalog.getFavorites().add(chapterIndex + ":" + verseIndex);
        saveFavorites();
    }

    public static void saveFavorites() {
        // Rewrites the whole favourites collection as a JSON array of strings, for example
        // ["5:0","12:3"].
        saveString(getString(R.string.prefFavorites), new JSONArray(BibleCatalog.getFavorites()).toString());
    }

    /**
     * Speaks the items with the voice, speed and pitch of the audio settings. Mode 1 (audio
     * Bible) starts at AudioBible.speakingIndex, so a paused chapter resumes, and shows each item
     * as it is spoken; after the last item PlaybackStepRunnable(mode) runs (mode -1: nothing).
     * flush drops whatever is still queued.
     */
    public static void speakVerses(final ArrayList<String> items, final int mode, boolean flush) {
        String voiceName = AppData.preferences.getString(getString(R.string.prefAudioVoice), null);
        // The saved voice is applied only when an installed voice has the same name. Otherwise the
        // engine keeps its current voice.
        if (BibleCatalog.voices != null) {
            for (Voice voice : BibleCatalog.voices)
                if (voice.getName().equals(voiceName))
                    tts.setVoice(voice);
        }
        // Speed and pitch are stored as strings and parsed as floats, where 1.0 is normal.
        tts.setSpeechRate(Float.parseFloat(AppData.preferences.getString(getString(R.string.prefAudioSpeed), "1.0")));
        tts.setPitch(Float.parseFloat(AppData.preferences.getString(getString(R.string.prefAudioPitch), "1.0")));

        // Progress callbacks arrive off the main thread, so any UI work is posted through this
        // handler.
        final Handler handler = new Handler(Looper.getMainLooper());
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                if (mode == 1) {
                    // Utterance ids are the item indexes set below, so parsing gives the item's
                    // position. Saving it lets a later call resume from here.
                    int index = Integer.parseInt(utteranceId);
                    AudioBible.speakingIndex = index;
                    handler.post(new VerseLabelUpdater(index, items));
                }
            }

            @Override
            public void onDone(String utteranceId) {
                // Only the completion of the last item starts the next step. With 10 items, that
                // is utterance "9".
                if (mode != -1 && Integer.parseInt(utteranceId) == items.size() - 1) {
                    handler.post(new PlaybackStepRunnable(mode));
                }
            }

            @Override
            public void onError(String utteranceId) {
            }
        });

        // Resumes only in mode 1 when 0 < speakingIndex < items.size(). For example, index 3 of 10
        // queues items 3 to 9, while an index past the end starts again at 0.
        int start = (mode == 1 && AudioBible.speakingIndex > 0 && AudioBible.speakingIndex < items.size())
                ? AudioBible.speakingIndex : 0;
        for (int i = start; i < items.size(); i++) {
            // Only the first queued item may flush; the rest queue behind it, each tagged with its
            // index as the utterance id.
            tts.speak(items.get(i), (i == start && flush) ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD,
                    null, String.valueOf(i));
        }
    }

    public static void pauseAudio() {
        // stop clears the queue but leaves AudioBible.speakingIndex at the last started item,
        // which speakVerses uses to resume.
        tts.stop();
    }

    /**
     * Converts the chapter to Downloads/"<book> <chapter>[ | <compare book> <chapter>]".pdf; the
     * activity's onSuccess then announces it.
     */
    public static void exportVersesToPdf(BibleActivity activity, ArrayList<VerseEntry> verses) {
        // verses must not be empty; the title and the file name come from the first verse.
        VerseEntry first = verses.get(0);
        String name = first.book + " " + first.chapter
                + (isCompareVersionEnabled() ? " | " + first.getBookName() + " " + first.chapter : "");
        StringBuilder html = new StringBuilder("<h2>").append(name).append("</h2>");
        for (VerseEntry verse : verses) {
            html.append("<p>").append(verse.verse).append(". ").append(getVerseText(verse.text));
            if (isCompareVersionEnabled()) {
                html.append("<br><i>").append(getVerseText(verse.note)).append("</i>");
            }
            html.append("</p>");
        }
        String content = html.append(getString(R.string.pdf_credits)).toString();
        // Transliteration runs on the finished name and HTML, credits included.
        if (isRomanised()) {
            name = KannadaText.transliterateKannada(name);
            content = KannadaText.transliterateKannada(content);
        }
        // The file is named after the title, so exporting the same chapter again writes to the
        // same path.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name + ".pdf");
        new PdfConverter(activity, content, file, null).start(activity);
    }

    /**
     * Converts the note to Downloads/Bible Notes/<title>.pdf; the activity's onSuccess then
     * announces it.
     */
    public static void downloadNoteAsPdf(NoteViewActivity activity, Book note) {
        // Set before the conversion starts so that, when onSuccess arrives, the activity knows a
        // note download has finished.
        NoteViewActivity.option = NoteViewActivity.DOWNLOAD_NOTE;
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Bible Notes");
        dir.mkdirs();
        // The credits are appended to the note's content, and the title alone names the file.
        new PdfConverter(activity, note.content + getString(R.string.pdf_credits), new File(dir, note.title + ".pdf"), null)
                .start(activity);
    }

    /**
     * Lists the saved file with the download manager as a completed download of its type, then
     * tells the user that it has been saved.
     */
    public static void addToDownloads(File file, Context context, String mimeType, String message) {
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).addCompletedDownload(file.getName(),
                file.getName(), true, mimeType, file.getAbsolutePath(), file.length(), true);
        // LENGTH_LONG, unlike showToast, so the saved message stays on screen longer.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static Bitmap captureViewBitmap(View view) {
        // The view must already be laid out, because createBitmap rejects a zero width or height.
        // ARGB_8888 keeps full colour.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Saves the view as a JPEG in Pictures/<app name>.
     */
    public static void saveScreenshot(View view, Context context) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                getString(R.string.app_name));
        dir.mkdirs();
        // The millisecond timestamp keeps each capture from overwriting the one before.
        File file = new File(dir, "wallpaper_" + System.currentTimeMillis() + ".jpg");
        try {
            OutputStream out = new FileOutputStream(file);
            // JPEG at quality 100. The format has no alpha, so transparent areas do not keep their
            // transparency.
            captureViewBitmap(view).compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            // Reached only after the file has closed without error, so a failed write shows no
            // message.
            addToDownloads(file, context, "image/jpeg", getString(R.string.image_saved));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
