/*
 * Posts a daily verse notification each time the broadcast arrives. It first fills in the shared
 * app context, preferences and database if this process has none, then asks BibleCatalog for the
 * day's verse. The notification body and its wallpaper action open WallpaperActivity with that
 * verse. The second action opens BibleActivity at the verse's chapter and position. Both targets
 * are launched with MainActivity as their parent in the back stack.
 */
package org.lornerix.finnish.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.preference.PreferenceManager;

import app.model.VerseEntry;
import app.bible.support.AppData;
import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;
import app.db.BibleDatabase;

import org.lornerix.finnish.R;
import org.lornerix.finnish.views.BibleActivity;
import org.lornerix.finnish.views.MainActivity;
import org.lornerix.finnish.views.WallpaperActivity;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Set from the package name on each broadcast, so it stays null until onReceive has run in
     * this process.
     */
    public static String dailyVerseChannelId;

    @Override
    public void onReceive(Context context, Intent intent) {
        dailyVerseChannelId = context.getPackageName() + ".DailyVerse";
        // An alarm usually starts a new process, where MainActivity has not set these up.
        if (AppUtils.appContext == null) AppUtils.appContext = context.getApplicationContext();
        if (AppData.preferences == null) AppData.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Needs AppUtils.appContext, which the check two lines up has already filled in.
        if (AppData.bibleDatabase == null) AppData.bibleDatabase = new BibleDatabase(AppUtils.appContext);
        VerseEntry dailyVerse = BibleCatalog.getDailyVerse();

        //for wallpaper share
        Intent wallpaperIntent = new Intent(context, WallpaperActivity.class);
        wallpaperIntent.putExtra("info", dailyVerse);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(wallpaperIntent);
        // FLAG_UPDATE_CURRENT puts the new extras into a matching PendingIntent that already
        // exists, so a later alarm's verse replaces an earlier one's.
        PendingIntent contentIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        //for verse opening in book
        Intent verseIntent = new Intent(context, BibleActivity.class);
        verseIntent.putExtra("chapterIndex", BibleCatalog.chapterIndexOf(dailyVerse.book, dailyVerse.chapter));
        // Verse numbers start at 1 but the index starts at 0, so verse 5 becomes index 4.
        verseIntent.putExtra("verseToGotoIndex", dailyVerse.verse - 1);
        // A fresh builder is needed: addNextIntent appends, so reusing the first one would put the
        // wallpaper screen into this stack too.
        stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(verseIntent);
        PendingIntent gotoIntent = stackBuilder.getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentTitle(context.getString(R.string.todays_verse) + " (" + dailyVerse.getReference() + ")")
                .setContentText(dailyVerse.text + "  (" + dailyVerse.getReference() + ")")
                .setStyle(new Notification.BigTextStyle()
                        .setBigContentTitle(context.getString(R.string.todays_verse) + " (" + dailyVerse.getReference() + ")")
                        .setSummaryText(context.getString(R.string.todays_verse))
                )
                .setAutoCancel(true)
                .setTicker(dailyVerse.getReference())
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app))
                .setContentIntent(contentIntent)
                .addAction(R.drawable.ic_wallpaper, context.getString(R.string.share_wallpaper), contentIntent)
                .addAction(R.drawable.ic_goto, context.getString(R.string.goto_verse), gotoIntent);

        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on; creating the channel again with the same id on
        // later alarms does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(dailyVerseChannelId);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new
                    NotificationChannel(dailyVerseChannelId, "DailyVerseNotification", importance);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        // Built only after the channel id is set, so the notification carries it
        Notification notification = builder.build();
        // The fixed id 0 makes each new daily verse replace the previous notification rather than
        // add another.
        mNotificationManager.notify(0, notification);
    }
}
