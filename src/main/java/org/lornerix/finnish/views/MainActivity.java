/*
 * Runs the app's main screen. onCreate first fills the static state that the rest of the app reads
 * through AppUtils, AppData and BibleCatalog: context, preferences, databases, the book index, the
 * presenter asset folder, text-to-speech and the cast session manager. It then builds the toolbar,
 * a navigation drawer whose header reflects the Firebase sign-in state, a tabbed view pager, a
 * billing connection and an ad view. updateUi swaps the sign-in button for the user's details; it
 * runs at the end of onCreate and again on every resume. onResume also attaches the cast session
 * listener, which onPause detaches, and it may show a one-time restart prompt or start the local
 * presenter web server.
 */
package org.lornerix.finnish.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import app.adapters.DrawerNavigationAdapter;
import app.adapters.SectionPagerAdapter;
import app.db.BibleDatabase;
import app.db.PokkishamDatabase;
import app.bible.support.AppData;
import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;
import app.bible.support.DatabaseInstaller;
import app.bible.support.ImageLoadHelper;
import app.bible.support.ThemeResources;
import app.listeners.ExitDialogListener;
import app.listeners.MainDrawerToggle;
import app.listeners.NoOpCallback;
import app.listeners.PagerTabListener;
import app.listeners.SignInClickListener;
import app.listeners.SignInResultCallback;
import app.listeners.SubsQueryListener;
import app.bible.support.RestartActivityListener;
import app.bible.support.UserRegistrationListener;
import app.bible.support.VoiceInitListener;

import java.io.File;
import java.io.IOException;

import net.sqlcipher.database.SQLiteDatabase;

import org.lornerix.finnish.R;
import org.lornerix.finnish.util.PagerSlidingTabStrip;
import org.lornerix.finnish.util.WebServer;

public class MainActivity extends AppCompatActivity {

    /**
     * Static so other classes can reach them without a reference to the activity; onCreate assigns
     * them, so they are null until the first onCreate runs and afterwards point to the most
     * recently created instance.
     */
    public static Context appContext;
    public static AdView adView;
    public static ViewPager viewPager;
    public ListView drawerList;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public CharSequence title;
    public CharSequence drawerTitle;
    public View headerView;
    public SectionPagerAdapter pagerAdapter;
    public LinearLayout tabContainer;
    public PagerSlidingTabStrip tabStrip;

    /**
     * Both stay null until near the end of onCreate, where the listener is set and then used to
     * build the client.
     */
    public BillingClient billingClient = null;
    public PurchasesUpdatedListener listener = null;

    /**
     * Registered in a field initializer, which runs during construction, so it meets the AndroidX
     * rule that result launchers be registered before the activity reaches the started state.
     */
    public final ActivityResultLauncher<Intent> signInLauncher = registerForActivityResult(new FirebaseAuthUIActivityResultContract(), new SignInResultCallback(this));

    /**
     * Relies on headerView, so it must not run before onCreate has inflated the drawer header.
     */
    public final void updateUi(FirebaseUser user) {

        LinearLayout btnSignInContainer = findViewById(R.id.btnSignInContainer);
        LinearLayout userInfo = findViewById(R.id.userInfo);
        if(user != null) {

            btnSignInContainer.setVisibility(View.GONE);
            userInfo.setVisibility(View.VISIBLE);

            TextView username = headerView.findViewById(R.id.userName);
            TextView emailAddress = headerView.findViewById(R.id.userEmail);

            String storageUsername = AppData.preferences.getString("username", "");
            // A stored username wins unless it is empty. For example, a stored "" and a display
            // name "Ann" give "Ann".
            String name = storageUsername.equals("") ? user.getDisplayName() : storageUsername;
            // Falls back to the phone number when both the stored name and the display name are null
            // or empty.
            username.setText(name == null || name.equals("") ? user.getPhoneNumber() : name);
            emailAddress.setText(user.getEmail());
            Uri photoUrl = user.getPhotoUrl();
            // When the account has no photo, a fixed address is passed instead, so displayImage
            // always receives a non-null string.
            ImageLoadHelper.displayImage(headerView.findViewById(R.id.imgUser), photoUrl != null ? photoUrl.toString() : "http://site.example", null);

            // The name is drawn 4 units larger than the email; with a font size of 16, the name
            // gets 20 and the email 16.
            username.setTextSize(AppUtils.getFontSize() + 4);
            emailAddress.setTextSize(AppUtils.getFontSize());

            username.setTextColor(getResources().getColor(ThemeResources.getTextColorRes()));
            emailAddress.setTextColor(getResources().getColor(ThemeResources.getSecondaryColorRes()));

            // The flag is read here and handed to the listener with the user. A single-value
            // listener reads users/<uid> once and then detaches itself.
            boolean doItOnce = AppData.preferences.getBoolean("doItOnce", false);
            FirebaseDatabase.getInstance().getReference()
                    .child("users")
                    .child(user.getUid())
                    .addListenerForSingleValueEvent(new UserRegistrationListener(user, doItOnce));

        } else {
            btnSignInContainer.setVisibility(View.VISIBLE);
            userInfo.setVisibility(View.GONE);

        }

        // Applied in both the signed-in and signed-out cases; any theme name other than "Light" or
        // "Dark" gets the default gradient.
        View signInBg = findViewById(R.id.signInBg);
        switch (AppUtils.getAppTheme()) {
            case "Light":
                signInBg.setBackgroundResource(R.drawable.gradient_light_bg);
                break;
            case "Dark":
                signInBg.setBackgroundResource(R.drawable.gradient_dark_bg);
                break;
            default:
                signInBg.setBackgroundResource(R.drawable.gradient_default_bg);
        }
    }

    @Override
    public void onBackPressed() {
        // A first back press closes an open drawer. Otherwise the user must confirm exiting; the
        // dialog cannot be cancelled by tapping outside, and "No" with a null listener just
        // dismisses it.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {

            drawer.closeDrawer(GravityCompat.START);

        } else {

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            String exitAlert = getString(R.string.exit_alert);
            builder.setMessage(exitAlert);
            builder.setCancelable(false);
            builder.setPositiveButton(getString(R.string.yes), new ExitDialogListener(this));
            builder.setNegativeButton(getString(R.string.no), null);
            builder.show();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The theme must be set before super.onCreate and setContentView so the inflated views
        // pick it up.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The static context and preferences are assigned before any of the AppUtils and AppData
        // calls below, which read them.
        appContext = this;

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        AppUtils.appContext = appContext;
        AppData.preferences = defaultSharedPreferences;

        // Configure the image loader with default settings if it has not been set up yet
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The singleton loader is initialized only once per process, even when the activity is
        // recreated.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(AppUtils.appContext));
        }

        // The SQLCipher native libraries are loaded before the database objects below are
        // constructed.
        SQLiteDatabase.loadLibs(AppUtils.appContext);

        AppData.bibleDatabase = new BibleDatabase(appContext);
        AppData.pokkishamDatabase = new PokkishamDatabase(appContext);
        // An installation failure is only logged, and startup carries on.
        try {
            DatabaseInstaller.installDatabase(AppUtils.appContext);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Filled only while empty, so recreating the activity does not refill it. Names and
        // indexes are paired by position, reading defaultValues at each index of defaultNames.
        if(BibleCatalog.bookIndexByName.size() <= 0) {
            for(int i=0; i < AppData.defaultNames.length; i++) {
                String book = AppData.defaultNames[i];
                Integer index = AppData.defaultValues[i];
                BibleCatalog.bookIndexByName.put(book, index);
            }
        }

        // presenterAppPath holds the presenter path and presenterAppVersion holds its version from
        // resources. parseInt throws NumberFormatException if that string is not an integer, and
        // the catch below does not cover it.
        BibleCatalog.presenterAppPath = appContext.getFilesDir() + "/app/";
        BibleCatalog.presenterAppVersion = Integer.parseInt(AppUtils.getString(R.string.presenter_app_version));
        try {
            // The asset folder is copied again when it is missing or when the stored version
            // differs from the resource version, which defaults to 1. For example, a resource
            // version of 3 against a stored 1 forces a copy, after which 3 is saved.
            boolean directoryExists = (new File(BibleCatalog.presenterAppPath)).exists();

            if (BibleCatalog.presenterAppVersion != AppData.preferences.getInt(AppUtils.getString(R.string.prefPresenterAppVersion), 1)) {
                directoryExists = false;

            }

            if (!directoryExists) {
                AppUtils.copyAssetDir("app");
            }
            // Saved once the copy has succeeded, so a failed copy is tried again on the next start.
            AppUtils.saveInt(AppUtils.getString(R.string.prefPresenterAppVersion), BibleCatalog.presenterAppVersion);
        } catch (IOException ignored) {}

        // Created once and kept static, so new activity instances reuse the same engine.
        if(AppUtils.tts == null)
            AppUtils.tts=new TextToSpeech(appContext, VoiceInitListener.INSTANCE);

        // set alarm on first use
        if (AppData.preferences.getBoolean("firstRunDailyVerse", true)) {
            AppUtils.scheduleDailyAlarm(AppUtils.getDailyAlertTime(), AppUtils.appContext);

            // mark first time has been ran.
            SharedPreferences.Editor editor = AppData.preferences.edit();
            editor.putBoolean("firstRunDailyVerse", false);
            editor.commit();
        }

        // Kept static because onResume and onPause add and remove the session listener through it.
        AppUtils.sessionManager = CastContext.getSharedInstance(this).getSessionManager();

        Toolbar tb = findViewById(R.id.toolbar);
        tb.setBackgroundResource(ThemeResources.getDividerColorRes());
        tb.setTitleTextColor(Color.WHITE);
        setSupportActionBar(tb);
        // getSupportActionBar is non-null here because setSupportActionBar was just called.
        getSupportActionBar().setTitle(getString(R.string.app_display_name));
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerTitle = title = getTitle();

        drawerList = findViewById(R.id.list_view);
        drawerList.bringToFront();

        // drawer shadow
        Drawable shadow = ContextCompat.getDrawable(drawerLayout.getContext(), R.drawable.drawer_shadow);
        drawerLayout.setDrawerShadow(shadow, GravityCompat.START);

        // The header is inflated with drawerList as its layout parent but not attached;
        // addHeaderView attaches it. updateUi later reads the user views from it.
        headerView = getLayoutInflater().inflate(R.layout.drawer_navigation, drawerList, false);

        ImageLoadHelper.displayImage(headerView.findViewById(R.id.imgUser), "http://profiles.example/uiapptemplate/newphotos/profileimages/0.jpg", null);

        // The header takes list position 0, so the adapter's first item is position 1 in
        // DrawerItemClickListener.
        drawerList.addHeaderView(headerView);
        drawerList.setAdapter(new DrawerNavigationAdapter(this));
        drawerList.setOnItemClickListener(new DrawerItemClickListener());
        switch (AppUtils.getAppTheme()) {
            case "Light":
                drawerList.setBackgroundResource(R.drawable.drawer_light_bg);
                break;
            case "Dark":
                drawerList.setBackgroundResource(R.drawable.drawer_dark_bg);
                break;
            default:
                drawerList.setBackgroundResource(R.drawable.drawer_default_bg);
        }
        // Overrides the width from the layout with the value from the dimension resource.
        drawerList.getLayoutParams().width = (int) getResources().getDimension(R.dimen.drawer_width_media);
        drawerToggle = new MainDrawerToggle(this, this, drawerLayout, tb, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);

        // The drawer opens only on a fresh launch, not when the activity is rebuilt from saved
        // state.
        if(savedInstanceState == null) {
            drawerLayout.openDrawer(drawerList, true);
        }

        // Looks up AppCompat's back-arrow drawable by name. getIdentifier returns 0 when it is not
        // found, so the tint is applied only when the resource exists.
        int resIdBackButton = getResources().getIdentifier("abc_ic_ab_back_material", "drawable", getPackageName());

        if (resIdBackButton != 0) {
            getResources().getDrawable(resIdBackButton).setColorFilter(ContextCompat.getColor(this, ThemeResources.getIconColorRes()), PorterDuff.Mode.SRC_ATOP);
        }

        tabContainer = findViewById(R.id.tabContainer);
        tabStrip = findViewById(R.id.slidingTab);
        viewPager = findViewById(R.id.pager);

        pagerAdapter = new SectionPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);

        // 4 dp converted to pixels for the current display; at density 2.0 this gives 8 px between
        // pages.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);
        viewPager.setCurrentItem(0);

        tabStrip.setOnTabReselectedListener(new PagerTabListener(this));
        tabContainer.setBackgroundResource(ThemeResources.getTabBackgroundRes());
        tabStrip.setBackgroundResource(ThemeResources.getDividerColorRes());

        switch(AppUtils.getAppTheme()) {
            case "Light":
                tabStrip.setIndicatorColor(getResources().getColor(R.color.tab_light_bg));
                break;
            case "Dark":
                tabStrip.setIndicatorColor(getResources().getColor(R.color.material_grey_600));
                break;
            default:
                tabStrip.setIndicatorColor(getResources().getColor(R.color.material_yellow_500));
        }

        findViewById(R.id.btnSignIn).setOnClickListener(new SignInClickListener(this));

        // Runs after the header exists and the sign-in button is wired, so both the signed-in and
        // signed-out views can be set.
        updateUi(FirebaseAuth.getInstance().getCurrentUser());

        // The tour starts on top of this activity, which stays underneath.
        if (AppUtils.shouldShowTour()) {
            startActivity(new Intent(this, TourActivity.class));
        }

        listener = NoOpCallback.instance;
        // Pending purchases must be enabled before build. The connection below is asynchronous,
        // and its result goes to SubsQueryListener.
        billingClient = BillingClient.newBuilder(this).setListener(listener).enablePendingPurchases().build();

        // connect to the billing service
        billingClient.startConnection(new SubsQueryListener(this));

        adView = findViewById(R.id.adView);
        AppUtils.setupAds(adView, appContext);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Called after onPostCreate so the toggle icon matches the drawer state restored with the
        // activity.
        drawerToggle.syncState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Points the shared activity reference at whichever activity most recently resumed.
        AppUtils.activity = this;

        AppUtils.sessionManager.getCurrentCastSession();
        // Added here and removed in onPause, so the cast listener is registered only while this
        // screen is in the foreground.
        AppUtils.sessionManager.addSessionManagerListener(AppUtils.sessionListener);

        updateUi(FirebaseAuth.getInstance().getCurrentUser());

        // Another screen sets this flag. The dialog is built with the static appContext, which
        // onCreate set to this activity.
        if(BibleCatalog.restartRequired) {
            // The flag is cleared before the dialog is shown, so the restart prompt appears once
            // per flagged change.
            BibleCatalog.restartRequired = false;
            (new AlertDialog.Builder(appContext))
                    .setTitle(AppUtils.getString(R.string.app_name))
                    .setMessage(AppUtils.getString(R.string.app_restart))
                    .setPositiveButton(android.R.string.yes, new RestartActivityListener(this))
                    .show();
        }

        // The static flag lets the server start only once per process, on port 8801. It serves the
        // presenter folder that onCreate copied, at the device's Wi-Fi address.
        if(AppUtils.isLowerThirdEnabled() && !BibleCatalog.presenterRunning) {
            WebServer.startServer(AppUtils.getWifiIpAddress(), Integer.parseInt("8801"), BibleCatalog.presenterAppPath);
            BibleCatalog.presenterRunning = true;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Connects the cast route button to its menu item in the inflated menu.
        CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu, R.id.media_route_menu_item);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.settings:
                Intent i = new Intent(this, SettingsActivity.class);
                // Settings opens with request code 1; other items go to the superclass.
                startActivityForResult(i, 1);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppUtils.sessionManager.removeSessionManagerListener(AppUtils.sessionListener);
    }

    /**
     * Maps drawer list positions to destinations. Position 0 is the header, which matches no
     * branch, so tapping it only closes the drawer.
     */
    public class DrawerItemClickListener implements ListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            if(position == 1) {
                startActivity(new Intent(MainActivity.this, BibleActivity.class));
            } else if(position == 2) {
                startActivity(new Intent(MainActivity.this, PresenterActivity.class));
            } else if(position == 3) {
                startActivity(new Intent(MainActivity.this, MeetingActivity.class));
            } else if(position == 4) {
                startActivity(new Intent(MainActivity.this, SettingsActivity.class));
            } else if(position == 5) {
                startActivity(new Intent(MainActivity.this, TutorialActivity.class));
            } else if(position == 6) {
                // Opens the address from the online_bibles_url string resource in whatever app
                // handles ACTION_VIEW.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.online_bibles_url)));
                startActivity(browserIntent);
            } else if(position == 7) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");

                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.download_title));
                // The share text ends with a Play Store link built from this app's package name.
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.download_content) + " https://play.google.com/store/apps/details?id="+getPackageName());

                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_via)));
            }

            // Closes the drawer after every click, including the header and positions with no
            // matching branch.
            drawerLayout.closeDrawer(drawerList, true);
        }
    }
}
