package org.lornerix.finnish.views;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.Voice;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreferenceCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;

import app.bible.support.AppData;
import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;
import app.bible.support.TimePreferenceDialog;
import app.listeners.BackStackChangedListener;
import app.listeners.BackupPreferenceClickListener;
import app.listeners.BackupRestoreClickListener;
import app.listeners.CustomPrefChangeListener;
import app.listeners.RestoreDefaultClickListener;
import app.listeners.ResetAppClickListener;
import app.listeners.SignOutClickListener;

import org.lornerix.finnish.R;
import org.lornerix.finnish.util.AlarmReceiver;
import org.lornerix.finnish.util.TimePreference;

/**
 * SettingsActivity
 * The SettingsActivity extends AppCompatActivity and implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback
 * for handling callbacks made when the user starts a new fragment in response to a preference.
 * The HeaderFragment nested class creates and displays a list of preferences on the first screen when a user opens the app's settings.
 */
public class SettingsActivity extends AppCompatActivity implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

    /**
     * Constant for Tag for storing activity title.
     */
    private final static String TITLE_TAG = "settingsActivityTitle";


    /**
     * Executes the instantiation of the activity
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // On a fresh start the header screen is placed in R.id.settings. After recreation the
        // fragment manager restores its own fragments, and only the title saved in
        // onSaveInstanceState has to be put back.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.settings, new HeaderFragment(), null);
            fragmentTransaction.commit();
        } else {
            setTitle(savedInstanceState.getCharSequence(TITLE_TAG));
        }

        // register the listener that reacts to back stack changes
        getSupportFragmentManager().addOnBackStackChangedListener(new BackStackChangedListener(this));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        String settingType = getIntent().getStringExtra("type");
        // The "type" extra lets callers open a sub screen directly: "audio" opens the Bible audio
        // screen and "presenter" opens the Chromecast screen. A missing or unknown value leaves
        // the header screen.
        if (settingType != null) {
            FragmentTransaction fragmentTransaction;
            if (settingType.equals("audio")) {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.settings, new BibleFragment(), null);
                fragmentTransaction.commit();
            } else if (settingType.equals("presenter")) {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.settings, new ChromeCastFragment(), null);
                fragmentTransaction.commit();
            }
        }
    }


    /**
     * Callback made when the user starts a new preference fragment
     * Used to instantiate and display an instance of the desired preference fragment
     */
    @Override
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {

        // Instantiate the new Fragment
        Bundle args = pref.getExtras();
        // The fragment class comes from the tapped preference and is built with the app class
        // loader. The preference's extras become its arguments, and the calling screen becomes its
        // target.
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(
                getClassLoader(), pref.getFragment());
        fragment.setArguments(args);
        fragment.setTargetFragment(caller, 0);

        // Replace the existing Fragment with the new Fragment
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.settings, fragment, null);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        // The title set here is the one onSaveInstanceState stores, so a sub screen keeps its
        // heading across a configuration change.
        setTitle(pref.getTitle());
        // Returning true tells the preference library that this callback has handled the fragment
        // switch.
        return true;
    }


    /**
     * Executes when activity is destroyed
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // sync user settings
        if (BibleCatalog.profileChanged) {
            AppUtils.syncUserProfile();
        }
    }


    /**
     * Saves current title of activity in an instance state before activity is destroyed
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Save current activity title so we can set it again after a configuration change
        savedInstanceState.putCharSequence(TITLE_TAG, getTitle());
    }


    /**
     * Handles the event when the user taps on the back buttons
     */
    @Override
    public boolean onSupportNavigateUp() {
        // When this check returns true, up navigation ends here without calling onBackPressed.
        if (getSupportFragmentManager().popBackStackImmediate()) {
            return true;
        }
        onBackPressed();
        return super.onSupportNavigateUp();
    }


    /**
     * nested PreferenceFragment class representing the header fragment instance of settings.
     *
     */
    public static class HeaderFragment extends PreferenceFragmentCompat {
        /**
         * executes when fragment is created.
         * Used to set the fragment's preferences
         */
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.header_preferences, rootKey);
        }
    }


    /**
     * nested PreferenceFragment class representing the Bible Audio fragment instance of settings.
     *
     */
    public static class BibleFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener  {


        /**
         * executes when fragment is created.
         * Used to set the fragment's preferences
         */
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.bible_preferences, rootKey);

            // add text to Audio Voice field in settings
            ListPreference voiceListPref = findPreference(getString(R.string.prefAudioVoice));
            // entries and entryvalues are parallel arrays: the label at index i belongs to the
            // voice name at index i. An empty voice list gives two empty arrays.
            String[] entries = new String[BibleCatalog.voices.size()];
            String[] entryvalues = new String[BibleCatalog.voices.size()];
            for (int i= 0; i < BibleCatalog.voices.size(); i++) {
                Voice voice = BibleCatalog.voices.get(i);
                // Labels count from 1. The first voice shows as "Voice 1 | " followed by its
                // display language and language tag in brackets.
                entries[i] = "Voice " + (i + 1) + " | " + voice.getLocale().getDisplayLanguage() + " ("  + voice.getLocale().toLanguageTag() + ")";
                entryvalues[i] = BibleCatalog.voices.get(i).getName();
            }
            voiceListPref.setEntries(entries);
            voiceListPref.setEntryValues(entryvalues);
            voiceListPref.setDefaultValue(entryvalues.length > 0 ? entryvalues[0] : null);

            // add text to Audio Speed field in settings
            ListPreference audioSpeedPref = findPreference(getString(R.string.prefAudioSpeed));
            // The same array serves as labels and values, so the stored value is exactly the text
            // shown, such as "1.5".
            String[] speedValues = new String[]{"0.5", "1.0", "1.5" , "2.0"};
            audioSpeedPref.setEntries(speedValues);
            audioSpeedPref.setEntryValues(speedValues);
            audioSpeedPref.setDefaultValue("1.0");

            // add text to Audio pitch field in settings
            ListPreference audioPitchPref = findPreference(getString(R.string.prefAudioPitch));
            String[] pitchValues = new String[]{"0.5", "1.0", "1.5" , "2.0"};
            audioPitchPref.setEntries(pitchValues);
            audioPitchPref.setEntryValues(pitchValues);
            audioPitchPref.setDefaultValue("1.0");

            // Every setting on this screen reports its changes, for the automatic backup.
            for (String key : new String[]{getString(R.string.prefAudioVoice), getString(R.string.prefAudioSpeed),
                    getString(R.string.prefAudioPitch), getString(R.string.prefAudioAutoplay), "prefFontSize",
                    "prefRomanised", "prefCompare", "prefCompareVersion"})
                findPreference(key).setOnPreferenceChangeListener(this);
        }


        /**
         * Callback for when a Preference has been changed by the user. This is called before the state of the Preference is about to be updated and before the state is persisted.
         */
        @Override
        public boolean onPreferenceChange(Preference pref, Object newValue) {
            // trigger backup of settings
            if (AppUtils.isAutoBackupEnabled()) {
                // Every accepted change may trigger an automatic backup, and returning true lets
                // the new value be saved.
                AppUtils.saveBackup(getActivity(), false);
            }
            return true;
        }

    }

    /**
     * nested PreferenceFragmentCompat class representing the Appearance fragment instance of settings.
     *
     */
    public static class AppearanceFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener {

        /**
         * executes when fragment is created.
         * Used to set the fragment's preferences
         */
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.appearance_preferences, rootKey);

            ListPreference appTheme = findPreference("prefAppTheme");
            appTheme.setOnPreferenceChangeListener(this);
        }

        /**
         * Callback for when a Preference has been changed by the user. This is called before the state of the Preference is about to be updated and before the state is persisted.
         */
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {

            // tell the user that the app has to be restarted
            View view = getActivity().findViewById(android.R.id.content);
            String message = getString(R.string.app_restart_required);
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
            // The theme takes effect only after a restart. The flag records that one is needed;
            // the snackbar only informs the user.
            BibleCatalog.restartRequired = true;

            // trigger backup
            if (AppUtils.isAutoBackupEnabled()) {
                AppUtils.saveBackup(getActivity(), false);
            }

            return true;
        }
    }

    /**
     * nested PreferenceFragmentCompat class representing the Daily Verse fragment instance of settings.
     *
     */
    public static class DailyVerseFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener {

        /**
         * executes when fragment is created.
         * Used to set the fragment's preferences
         */
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.daily_verse_preferences, rootKey);

            SwitchPreferenceCompat dailyVersePref = findPreference("prefDailyVerse");
            dailyVersePref.setOnPreferenceChangeListener(this);

            ListPreference dailyVerseViewPref = findPreference("prefDailyVerseView");
            dailyVerseViewPref.setOnPreferenceChangeListener(this);

            TimePreference dailyAlertTime = findPreference(AppUtils.getString(R.string.prefDailyAlertTime));
            dailyAlertTime.setOnPreferenceChangeListener(this);
            dailyAlertTime.setSummary(AppUtils.getDailyAlertTime());
        }

        /**
         * Manages the display of the time dialog for the Daily Verse's alert
         */
        @Override
        public void onDisplayPreferenceDialog(Preference preference) {
            TimePreferenceDialog dialog = null;
            // Only TimePreference gets the custom dialog. All other preferences fall through to
            // the library's default dialog handling.
            if (preference instanceof TimePreference) {
                dialog = new TimePreferenceDialog();
                Bundle bundle = new Bundle(1);
                // The dialog receives the key under "key", and this fragment becomes its target.
                bundle.putString("key", preference.getKey());
                dialog.setArguments(bundle);
            }
            // No custom dialog
            if (dialog != null) {
                dialog.setTargetFragment(this, 0);
                dialog.show(getFragmentManager(), "android.support.v7.preference.PreferenceFragment.DIALOG");
            } else {
                super.onDisplayPreferenceDialog(preference);
            }
        }

        /**
         * Callback for when a Preference has been changed by the user. This is called before the state of the Preference is about to be updated and before the state is persisted.
         */
        @Override
        public boolean onPreferenceChange(Preference pref, Object newValue) {

            // turn on or off the daily verse
            if (pref.getKey().equals(AppUtils.getString(R.string.prefDailyAlert))) {
                Boolean dailyAlert = (Boolean) newValue;
                // Turning the alert on schedules with the time stored now. Turning it off cancels
                // the alarm below.
                if (dailyAlert) {
                    AppUtils.scheduleDailyAlarm(AppUtils.getDailyAlertTime(), getContext());
                } else {
                    // cancel the pending daily alarm
                    Context context = getContext();
                    Intent intent = new Intent(context, AlarmReceiver.class);
                    intent.setAction(context.getPackageName() + ".START_ALARM");
                    // This lookup cancels an alarm only if the PendingIntent matches the one used
                    // to schedule it in receiver class, action (package name + ".START_ALARM") and
                    // request code 100. Extras are not compared. With FLAG_NO_CREATE, a
                    // non-matching intent returns null instead of creating a new one, so nothing
                    // is cancelled and the alarm keeps firing.
                    PendingIntent broadcast = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_NO_CREATE);
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    // A null broadcast means no matching alarm is pending, for example when it was
                    // never scheduled, so there is nothing to cancel.
                    if (alarmManager != null && broadcast != null) {
                        alarmManager.cancel(broadcast);
                    }
                }
            }

            // update the time when the daily verse will be sent
            if (pref.getKey().equals(AppUtils.getString(R.string.prefDailyAlertTime))) {
                // The new time is used for both the summary and the reschedule. The value has not
                // been persisted yet at this point, so it is passed on directly.
                pref.setSummary(newValue.toString());
                AppUtils.scheduleDailyAlarm(newValue.toString(), getContext());
            }

            // trigger backup of settings
            if (AppUtils.isAutoBackupEnabled()) {
                AppUtils.saveBackup(getActivity(), false);
            }

            return true;
        }
    }

    /**
     * nested PreferenceFragment class representing the Backup/Restore fragment instance of settings.
     *
     */
    public static class BackupRestoreFragment extends PreferenceFragmentCompat
            implements Preference.OnPreferenceChangeListener  {

        /**
         * These request codes let onRequestPermissionsResult tell a read request from a write
         * request.
         */
        public static final int REQUEST_READ_STORAGE = 113;
        public static final int REQUEST_WRITE_STORAGE = 112;

        public SwitchPreferenceCompat prefAutoBackup;


        /**
         * executes when fragment is created.
         * Used to set the fragment's preferences
         */
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.backup_preferences, rootKey);

            prefAutoBackup = findPreference("prefAutoBackup");
            prefAutoBackup.setOnPreferenceChangeListener(this);

            Preference prefBackup = findPreference("preBackup");
            prefBackup.setSummary(getString(R.string.backup_file_loc) + " " + AppUtils.getBackupDirectory() + AppUtils.getBackupFileName());
            prefBackup.setOnPreferenceClickListener(new BackupPreferenceClickListener(this));

            Preference prefRestore = findPreference("preRestore");
            prefRestore.setSummary(getString(R.string.restore_app_from) + " " +  AppUtils.getBackupDirectory() + AppUtils.getBackupFileName());
            prefRestore.setOnPreferenceClickListener(new BackupRestoreClickListener(this));

            Preference prefRestoreDefault = findPreference("prefRestoreDefault");
            prefRestoreDefault.setOnPreferenceClickListener(new RestoreDefaultClickListener(this));

            Preference prefResetApp = findPreference("prefResetApp");
            prefResetApp.setOnPreferenceClickListener(new ResetAppClickListener(this));


        }

        /**
         * Callback for when a Preference has been changed by the user. This is called before the state of the Preference is about to be updated and before the state is persisted.
         */
        @Override
        public boolean onPreferenceChange(Preference pref, Object newValue) {

            // Only turning auto backup on asks for write permission. Turning it off needs no
            // permission.
            if (pref.getKey().equals("prefAutoBackup")) {
                Boolean autoBackup = (Boolean) newValue;
                // The cast is safe here because this key belongs to a SwitchPreferenceCompat.
                if (autoBackup) {
                    requestWritePermission();
                }
            }

            // trigger backup of settings
            if (AppUtils.isAutoBackupEnabled()) {
                AppUtils.saveBackup(getActivity(), false);
            }

            return true;
        }

        /**
         * application Backup. Triggered when the user taps on preference to backup.
         */
        public boolean startBackup(Preference pref) {
            // Without write permission the request is made first. After a grant, the backup runs
            // from onRequestPermissionsResult.
            if (checkWritePermission()) {
                AppUtils.saveBackup(getActivity(), true);
            } else {
                requestWritePermission();
            }
            // Returning false leaves the click unconsumed, so the preference's default click
            // handling still runs.
            return false;
        }

        /**
         * application restore. Triggered when the user taps on preference to restore.
         */
        public boolean startRestore(Preference pref) {
            // After a restore the app must restart, so restartRequired is set on both the direct
            // path and the permission-grant path.
            if (checkReadPermission()) {
                AppUtils.restoreBackup(getContext(), true);
                BibleCatalog.restartRequired = true;
            } else {
                requestReadPermission();
            }
            return false;
        }

        /**
         * the method is used to check the information of READ_EXTERNAL_STORAGE:
         */
        private boolean checkReadPermission() {
            if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * the method is used to check the information of WRITE_EXTERNAL_STORAGE:
         */
        private boolean checkWritePermission() {
            if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * the method is used to set up a read permission call
         */
        private void requestReadPermission() {
            requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_READ_STORAGE);
        }

        /**
         * the method is used to set up a write permission call
         */
        private void requestWritePermission() {
            requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_WRITE_STORAGE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            switch (requestCode) {
                // Both startBackup and turning on auto backup request with REQUEST_WRITE_STORAGE,
                // so this branch cannot tell them apart. A grant always runs a backup with true,
                // whichever one asked.
                case REQUEST_WRITE_STORAGE:
                    // An empty grantResults array means the request was interrupted before the
                    // user answered; neither a backup nor the denial branch runs then.
                    if (grantResults.length > 0) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            AppUtils.saveBackup(getActivity(), true);
                        } else {
                            prefAutoBackup.setChecked(false);
                        }
                    }
                    break;
                // Same rule as the write case: with no answer from the user nothing happens, and
                // only a grant restores and marks the app for restart.
                case REQUEST_READ_STORAGE:
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        AppUtils.restoreBackup(getContext(), true);
                        BibleCatalog.restartRequired = true;
                    }
                    break;
            }
        }

    }


    /**
     * nested PreferenceFragment class representing the Chromecast fragment instance of settings.
     *
     */
    public static class ChromeCastFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

        public Preference bgPref;
        public Preference fgPref;

        /**
         * executes when fragment is created.
         * Used to set the fragment's preferences
         */
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.chromecast_preferences, rootKey);

            ListPreference theme = findPreference(getString(R.string.prefCastTheme));
            bgPref = findPreference(AppUtils.getString(R.string.prefCastBGInt));
            fgPref = findPreference(AppUtils.getString(R.string.prefCastFGInt));
            // The null test comes first so a theme with no value skips this block instead of
            // throwing. Only the exact string "Custom" sets up the two colour entries.
            if (theme.getValue() != null && theme.getValue().equals("Custom")) {
                bgPref.setVisible(true);
                fgPref.setVisible(true);
                String bg = AppUtils.getCastBackground();
                String fg = AppUtils.getCastForeground();
                bgPref.setSummary(bg);
                fgPref.setSummary(fg);
            }

            theme.setOnPreferenceChangeListener(new CustomPrefChangeListener(this));
            SeekBarPreference seekBarPreference = findPreference(getString(R.string.prefBreakVerseOn));
            // setMax keeps the maximum at least the minimum: 40 unless the minimum is larger.
            seekBarPreference.setMax(40);
        }

        @Override
        public void onPause() {
            super.onPause();
            getPreferenceScreen().getSharedPreferences()
                    .unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onResume() {
            super.onResume();
            // Registration here is paired with the unregistration in onPause. Colour changes are
            // mirrored only while the screen is in the foreground, and every register must keep
            // its matching unregister.
            getPreferenceScreen().getSharedPreferences()
                    .registerOnSharedPreferenceChangeListener(this);
        }

        /**
         * Callback for when a shared preference has been changed.
         */
        @Override
        public void onSharedPreferenceChanged(
                SharedPreferences sharedPref, String key) {

            // The key argument and sharedPref are ignored, so any change in this preference store
            // recomputes both colours. A missing int falls back to -1, which as an ARGB int has
            // all bits set (0xFFFFFFFF).
            String bg = AppUtils.toHexColor(AppData.preferences.getInt("prefCastBGInt", -1));
            // The hex string is stored under a different key from the int it comes from, so later
            // readers of the string form see the new colour.
            AppUtils.saveString(getString(R.string.prefCastBG), bg);

            String fg = AppUtils.toHexColor(AppData.preferences.getInt("prefCastFGInt", -1));
            AppUtils.saveString(getString(R.string.prefCastFG), fg);

            bgPref.setSummary(AppUtils.getCastBackground());
            fgPref.setSummary(AppUtils.getCastForeground());

            // trigger backup of settings
            if (AppUtils.isAutoBackupEnabled()) {
                AppUtils.saveBackup(getActivity(), false);
            }
        }


    }

    /**
     * nested PreferenceFragmentCompat class representing the Account fragment instance of settings.
     *
     */
    public static class AccountFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener  {

        final static public int defaultCode = 0;


        /**
         * executes when fragment is created.
         * Used to set the fragment's preferences and custom objects
         */
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.account_preferences, rootKey);

            Preference preference = findPreference("logout");
            if ( FirebaseAuth.getInstance().getCurrentUser() != null) {
                preference.setVisible(true);
            }
            preference.setOnPreferenceClickListener(new SignOutClickListener(this, preference));

            findPreference("username").setOnPreferenceChangeListener(this);
            findPreference("email").setOnPreferenceChangeListener(this);
            findPreference("mobile").setOnPreferenceChangeListener(this);
            findPreference("phone").setOnPreferenceChangeListener(this);
            findPreference("address").setOnPreferenceChangeListener(this);
            findPreference("zip").setOnPreferenceChangeListener(this);
            findPreference("country").setOnPreferenceChangeListener(this);

            findPreference("pastor").setOnPreferenceChangeListener(this);
            findPreference("churchname").setOnPreferenceChangeListener(this);
            findPreference("churchaddress").setOnPreferenceChangeListener(this);
            findPreference("churchlocation").setOnPreferenceChangeListener(this);
            findPreference("churchzip").setOnPreferenceChangeListener(this);
            findPreference("churchemail").setOnPreferenceChangeListener(this);
            findPreference("website").setOnPreferenceChangeListener(this);
        }

        /**
         * Executes when the AccountFragment is destroyed
         */
        @Override
        public void onDestroy() {
            super.onDestroy();
            System.out.println(15);

        }

        /**
         * Callback for when a Preference has been changed by the user. This is called before the state of the Preference is about to be updated and before the state is persisted.
         */
        @Override
        public boolean onPreferenceChange(Preference pref, Object newValue) {
            // The flag is read by SettingsActivity.onDestroy, which syncs the profile when the
            // settings screen closes.
            BibleCatalog.profileChanged = true;
            // trigger backup of settings
            if (AppUtils.isAutoBackupEnabled()) {
                AppUtils.saveBackup(getActivity(), false);
            }

            // Always returning true means no account field edit is ever rejected.
            return true;
        }

    }


    /**
     * nested PreferenceFragmentCompat class representing the About fragment instance of settings.
     *
     */
    public static class AboutFragment extends PreferenceFragmentCompat {

        /**
         * executes when fragment is created.
         * Used to set the fragment's preferences and custom objects
         */
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.about_preferences, rootKey);

            Preference copyright = findPreference("copyright");
            copyright.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    handleDetailsPage(preference);
                    // Returning false leaves the click unconsumed, so the preference's default
                    // handling still runs after the page is opened.
                    return false;
                }
            });

            Preference credits = findPreference("credits");
            credits.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    handleDetailsPage(preference);
                    return false;
                }
            });

            Preference team = findPreference("team");
            team.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Intent intent= new Intent(getContext(), TeamListActivitiy.class);
                    getContext().startActivity(intent);
                    return false;
                }
            });

            Preference apps = findPreference("apps");
            apps.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Intent intent= new Intent(getContext(), AppListActivity.class);
                    getContext().startActivity(intent);
                    return false;
                }
            });

            Preference rate = findPreference("rate");
            rate.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Intent intent= new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName()));
                    getContext().startActivity(intent);
                    return false;
                }
            });

            Preference share = findPreference("share");
            share.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Intent sharingIntent= new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.download_title));
                    String shareBody = getContext().getString(R.string.download_content) + " https://play.google.com/store/apps/details?id=" + getContext().getPackageName();
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    getContext().startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_via)));
                    return false;
                }
            });

            Preference tour = findPreference("tour");
            tour.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Intent intent = new Intent(getContext(), TourActivity.class);
                    getContext().startActivity(intent);
                    return false;
                }
            });

            Preference support = findPreference("chat");
            support.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Intent intent= new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.support_url)));
                    getContext().startActivity(intent);
                    return false;
                }
            });

            // intent for the facebook like button
            Preference likebtn = findPreference("like");
            likebtn.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    String FACEBOOK_URL = AppUtils.getString(R.string.fb_url);
                    String FACEBOOK_PAGE_ID = AppUtils.getString(R.string.fb_page_id);
                    String urlToUse;
                    PackageManager packageManager = getContext().getPackageManager();
                    // If the package lookup fails, the plain page URL is used instead of an app
                    // scheme.
                    try {
                        int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
                        if (versionCode >= 3002850) {
                            urlToUse = "fb://facewebmodal/f?href=" + FACEBOOK_URL;
                        } else {
                            urlToUse = "fb://page/" + FACEBOOK_PAGE_ID;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        urlToUse = FACEBOOK_URL;
                    }

                    Uri uri = Uri.parse(urlToUse);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    getContext().startActivity(intent);
                    return false;
                }
            });

            // set up the twitter follow button
            Preference followbtn = findPreference("follow");
            followbtn.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Intent intent;
                    try {
                        // This throws when the Twitter app is not installed. The catch then opens
                        // the web profile instead of the app link.
                        getContext().getPackageManager()
                                .getPackageInfo("com.twitter.android", 0);
                        intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("twitter://user?user_id=" + getString(R.string.tw_userid)));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } catch (Exception e) {
                        intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://twitter.com/" + getString(R.string.tw_username)));
                    }
                    getContext().startActivity(intent);
                    return false;
                }
            });

            // set up the youtube subscribe button
            Preference subscribebtn = findPreference("subscribe");
            subscribebtn.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Intent intent;
                    String channelUrl = "https://www.youtube.com/c/" + getString(R.string.yt);
                    String appUrl = "vnd.youtube://www.youtube.com/channel/" + getString(R.string.yt);
                    // startActivity throws when no installed app handles the app link. The catch
                    // then opens the channel's web page.
                    try{
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));
                        getContext().startActivity(intent);
                    }catch (Exception e) {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(channelUrl));
                        getContext().startActivity(intent);
                    }
                    return false;
                }
            });

            // set up the web button
            Preference webbtn = findPreference("web");
            webbtn.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Intent intent= new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.web_url)));
                    getContext().startActivity(intent);
                    return false;
                }
            });

        }

        /**
         * Starts the appropriate activity for displaying the details of the given Preference (typically either Copyright or Credits)
         */
        private void handleDetailsPage(Preference pref){
            Intent intent = new Intent(getContext(), BasicContentActivity.class);
            intent.putExtra("content", pref.getKey());
            startActivity(intent);
        }
    }


}
