/*
 * Drives the slideshow, the HTTP presenter, casting and meetings through Robolectric, and checks
 * what each screen shows and what leaves the app. Outgoing data is checked in three places: the
 * messages recorded on a CastSession, the pages the presenter answers over loopback on port 8801,
 * and the slides that a second MeetingActivity in the same process receives. Static state in
 * BibleCatalog is reset before each test. The web server and the current cast session are cleared
 * after each test, so meetings, servers and sessions do not carry from one test to the next.
 * Helpers rotate activities, give the app a loopback Wi-Fi address and poll the server until it
 * listens.
 */
package org.lornerix.finnish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import app.bible.support.AppData;
import app.bible.support.BibleCatalog;
import app.model.MeetingItem;
import app.model.TabItem;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lornerix.finnish.util.WebServer;
import org.lornerix.finnish.views.BibleActivity;
import org.lornerix.finnish.views.MainActivity;
import org.lornerix.finnish.views.MeetingActivity;
import org.lornerix.finnish.views.MeetingPresentationActivity;
import org.lornerix.finnish.views.PresenterActivity;
import org.lornerix.finnish.views.SlideShowActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

/** Issue 8: slideshow, presenter web server, casting and meetings. */
@RunWith(RobolectricTestRunner.class)
public class PresentingTest {

    /**
     * The first verse of the first chapter, which these tests expect as the verse shown or sent
     * right after the Bible screen opens.
     */
    private static final String GENESIS_1_1 = "Alussa Jumala loi taivaan ja maan.";

    /**
     * Each test here assigns this before using it, so it is not reset between tests.
     */
    private MainActivity main;

    /**
     * These static flags and collections outlive a single test in the same JVM. A leftover entry
     * in meetingListeners would end the wait loop in meetingHostAndAudienceExchangeVerses at once,
     * and a leftover progressDialog could satisfy the checks of the failed-join test.
     */
    @Before
    public void freshProcess() {
        BibleCatalog.meetingStarted = false;
        BibleCatalog.presenterRunning = false;
        BibleCatalog.meetingListeners.clear();
        BibleCatalog.discoveredEndpoints.clear();
        BibleCatalog.progressDialog = null;
    }

    /**
     * Stopping the server frees its port for the next test that starts the presenter. Clearing the
     * current session stops a later test from sending to this test's receiver.
     */
    @After
    public void stopServerAndCast() {
        WebServer.stopServer();
        sessions().setCurrentSession(null);
    }

    /**
     * The SessionManager of the application's shared CastContext; setting its current session is
     * how these tests connect or disconnect a receiver.
     */
    private static SessionManager sessions() {
        return CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).getSessionManager();
    }

    /**
     * Copies the current configuration and changes only its orientation, then calls
     * onConfigurationChanged directly. The activity is not recreated, so the test sees only the
     * activity's own reaction, such as SlideShowActivity finishing when turned to portrait.
     */
    private static void rotate(Activity activity, int orientation) {
        Configuration configuration = new Configuration(activity.getResources().getConfiguration());
        configuration.orientation = orientation;
        activity.onConfigurationChanged(configuration);
    }

    /**
     * Each entry of sentMessages is an array whose element 1 holds the JSON payload; this parses
     * the newest one. It throws when nothing was sent, because the index size() - 1 is then -1.
     */
    private static JSONObject lastMessage(CastSession session) throws Exception {
        List<String[]> sent = session.sentMessages;
        return new JSONObject(sent.get(sent.size() - 1)[1]);
    }

    /** This machine's Wi-Fi: the loopback address. */
    private static void connectWifi() {
        // Gives the app a Wi-Fi connection with the loopback address, so the URL the presenter
        // shows equals presenterUrl() and this JVM can reach the server the app starts.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getLoopbackAddress());
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
    }

    /** GETs the path from the presenter, trying every 100 ms while nothing listens. */
    private static String fetch(String path, int attempts) throws Exception {
        // Only ConnectException is retried, which is the case while no socket is listening yet;
        // other IO errors propagate at once. With attempts 50 there are at most 49 sleeps, about
        // 4.9 s plus connect time. With attempts 1 the first refusal is rethrown.
        for (int attempt = 1; ; attempt++) {
            try {
                URL url = new URL(presenterUrl() + path);
                // NO_PROXY keeps any proxy configured for the JVM from taking the loopback
                // request.
                HttpURLConnection connection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
                connection.setConnectTimeout(2000);
                connection.setReadTimeout(2000);
                try (InputStream in = connection.getInputStream()) {
                    // The \A delimiter matches only at the start of input, so next() returns the
                    // whole body as one token.
                    return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                }
            } catch (ConnectException e) {
                if (attempt == attempts) throw e;
                Thread.sleep(100);
            }
        }
    }

    /**
     * The host is the loopback address that connectWifi gives the app, and 8801 is the port these
     * tests expect the presenter to listen on.
     */
    private static String presenterUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":8801";
    }

    /**
     * Casting is connected before the Bible opens, and landscape on the Bible screen leads to the
     * slideshow. Every page shown must send its verse, whether reached by swiping or by a tap on
     * the verse grid. Grid position 5 is the sixth verse, hence the reference 1:6. The slide body
     * is expected at 40 px. Turning back to portrait must finish the slideshow.
     */
    @Test
    public void slideshowCastsEachPageShown() throws Exception {
        CastSession session = new CastSession("tv");
        main = TestApp.start();
        sessions().setCurrentSession(session);
        BibleActivity bible = TestApp.openFromHome(main, R.string.read_bible);
        rotate(bible, Configuration.ORIENTATION_LANDSCAPE);
        SlideShowActivity slides = TestApp.follow(bible);

        TextView body = slides.pager.getChildAt(0).findViewById(R.id.txtContent);
        assertEquals(GENESIS_1_1, body.getText().toString());
        assertEquals(40f, body.getTextSize(), 0f);
        assertEquals(GENESIS_1_1, lastMessage(session).getString("text"));

        // Page index 2 is the third verse of the chapter.
        slides.pager.setCurrentItem(2);
        TestApp.idle();
        assertEquals("Jumala sanoi: \"Tulkoon valo!\" Ja valo tuli.", lastMessage(session).getString("text"));
        slides.verseGrid.performItemClick(null, 5, 0);
        TestApp.idle();
        assertEquals(5, slides.pager.getCurrentItem());
        assertEquals("1 Mooseksen kirja 1:6", lastMessage(session).getString("reference"));

        rotate(slides, Configuration.ORIENTATION_PORTRAIT);
        assertTrue(slides.isFinishing());
    }

    @Test
    public void presenterServesThePageAndTheCastVerseOverHttp() throws Exception {
        main = TestApp.start();
        PresenterActivity presenter = TestApp.openFromHome(main, R.string.presenter);
        // Without Wi-Fi the first press must show only the connect-to-Wi-Fi dialog, with no URL.
        presenter.findViewById(R.id.btnPresenter).performClick();
        assertEquals(main.getString(R.string.connect_to_wifi), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        presenter.findViewById(R.id.btnPresenter).performClick();

        connectWifi();
        // Once Wi-Fi is up, the press starts the server and shows its URL.
        presenter.findViewById(R.id.btnPresenter).performClick();
        assertEquals(presenterUrl(), TestApp.text(presenter, R.id.txtURL));
        // Opening the Bible gives the server a current verse to return from /verse.
        TestApp.openFromHome(main, R.string.read_bible);
        // The root page must contain the script that polls /verse. 50 attempts give the server
        // thread time to start listening.
        assertTrue(fetch("/", 50).contains("fetch('/verse'"));
        assertEquals(GENESIS_1_1, new JSONObject(fetch("/verse", 50)).getString("text"));

        // The share goes through a chooser, and the URL travels as EXTRA_TEXT of the intent
        // wrapped inside it.
        presenter.findViewById(R.id.shareURL).performClick();
        Intent chooser = shadowOf(presenter).getNextStartedActivity();
        assertEquals(presenterUrl(), chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        // A further press must stop the server.
        presenter.findViewById(R.id.btnPresenter).performClick();
        // A request that meets the server's thread still leaving accept may yet be answered or reset.
        for (int attempt = 1; ; attempt++) {
            try {
                // A ConnectException means nothing listens any more and ends the wait. A reset, or
                // even a full answer, counts as still closing and is tried again, up to 10
                // attempts with 9 sleeps of 100 ms.
                fetch("/verse", 1);
            } catch (ConnectException stopped) {
                break;
            } catch (IOException leaving) {
            }
            if (attempt == 10) throw new AssertionError("the server still answers");
            Thread.sleep(100);
        }
    }

    /**
     * prefLowerThird is written with commit(), which writes synchronously, so the value is in
     * place before the app starts. The app must then start the presenter on its own, answer the
     * root page and show the details and URL without any button press.
     */
    @Test
    public void lowerThirdSettingStartsThePresenterWithTheApp() throws Exception {
        connectWifi();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("prefLowerThird", true).commit();
        main = TestApp.start();
        assertTrue(fetch("/", 50).contains("<html"));
        PresenterActivity presenter = TestApp.openFromHome(main, R.string.presenter);
        assertEquals(View.VISIBLE, presenter.findViewById(R.id.presenterDetails).getVisibility());
        assertEquals(presenterUrl(), TestApp.text(presenter, R.id.txtURL));
    }

    /**
     * The session is connected after the Bible opens, so the one message expected is the one sent
     * on connecting. It carries the current verse and the three cast preferences stored just
     * before, in the keys theme, bg and fg.
     */
    @Test
    public void castSendsTheVerseWithTheChromecastSettings() throws Exception {
        main = TestApp.start();
        AppData.preferences.edit().putString(main.getString(R.string.prefCastTheme), "Light")
                .putString(main.getString(R.string.prefCastBG), "#102030")
                .putString(main.getString(R.string.prefCastFG), "#F0E0D0").commit();
        TestApp.openFromHome(main, R.string.read_bible);
        CastSession session = new CastSession("tv");
        sessions().setCurrentSession(session);

        assertEquals(1, session.sentMessages.size());
        JSONObject message = lastMessage(session);
        assertEquals(GENESIS_1_1, message.getString("text"));
        assertEquals("Light", message.getString("theme"));
        assertEquals("#102030", message.getString("bg"));
        assertEquals("#F0E0D0", message.getString("fg"));
    }

    /**
     * The host first receives a denied coarse-location result and must show the permission dialog.
     * It then creates a meeting through the add dialog's positive button.
     */
    @Test
    public void meetingHostAndAudienceExchangeVerses() {
        main = TestApp.start();
        BibleActivity bible = TestApp.openFromHome(main, R.string.read_bible);
        MeetingActivity host = TestApp.openFromHome(main, R.string.meeting);
        host.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(main.getString(R.string.inadequate_permission),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        shadowOf(host).clickMenuItem(R.id.addMeeting);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();

        // The audience is a second device in this process; the app keeps "this device" in
        // MeetingActivity.appContext, so each device's steps run with it pointing at that device.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MeetingActivity audience = TestApp.open(new Intent(main, MeetingActivity.class));
        ListView meetings = audience.findViewById(R.id.otherMeetingsList);
        // Row 0 of the audience's list must be the host's meeting, shown under
        // MeetingActivity.meetingName.
        View meeting = meetings.getAdapter().getView(0, null, meetings);
        assertEquals(MeetingActivity.meetingName, ((TextView) meeting.findViewById(R.id.title)).getText().toString());
        meeting.performClick();
        MeetingActivity.appContext = host;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // While appContext points at the host, main-looper tasks run one at a time until a
        // listener registers, at most 100 tasks, so that the host-side work of the join runs as
        // the host.
        for (int task = 0; task < 100 && BibleCatalog.meetingListeners.isEmpty(); task++) looper.runOneTask();
        MeetingActivity.appContext = audience;
        // Back as the audience, idling lets the join go on to open the presentation screen that
        // the test follows.
        TestApp.idle();
        MeetingPresentationActivity screen = TestApp.follow(audience);
        MeetingActivity.appContext = host;
        // As the host again, two seconds of looper time let the host send its current verse. It
        // appears as the reference, a blank line, then the text.
        looper.idleFor(Duration.ofSeconds(2));
        assertEquals("1 Mooseksen kirja 1:1\n\n" + GENESIS_1_1, TestApp.text(screen, R.id.txtSlide));

        // A slideshow opened on the host must count one viewer. Moving to page 2 must send verse
        // 1:3 to the audience screen.
        SlideShowActivity slides = TestApp.open(new Intent(bible, SlideShowActivity.class));
        assertEquals(main.getString(R.string.eye_icon) + " 1", TestApp.text(slides, R.id.txtPeopleCount));
        slides.pager.setCurrentItem(2);
        TestApp.idle();
        assertEquals("1 Mooseksen kirja 1:3\n\nJumala sanoi: \"Tulkoon valo!\" Ja valo tuli.", TestApp.text(screen, R.id.txtSlide));
    }

    /**
     * Meetings must still start with Bluetooth unsupported, named from the device model followed
     * by the meeting string. The seeded endpoint "Gone" with id "9999" gives the list a row whose
     * join fails. The join shows the progress dialog, and after idling the failure must have
     * dismissed it.
     */
    @Test
    public void meetingsRunWithoutBluetoothAndAFailedJoinClosesItsProgress() {
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        main = TestApp.start();
        BibleCatalog.discoveredEndpoints.add(new MeetingItem(0, "Gone", "9999"));
        MeetingActivity meetings = TestApp.openFromHome(main, R.string.meeting);
        shadowOf(meetings).clickMenuItem(R.id.addMeeting);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertEquals(Build.MODEL + " " + main.getString(R.string.meeting), MeetingActivity.meetingName);

        ListView others = meetings.findViewById(R.id.otherMeetingsList);
        others.getAdapter().getView(0, null, others).performClick();
        assertTrue(BibleCatalog.progressDialog.isShowing());
        TestApp.idle();
        assertFalse(BibleCatalog.progressDialog.isShowing());
    }
}
