package org.lornerix.finnish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import app.bible.support.BibleCatalog;

import org.lornerix.finnish.views.MainActivity;
import org.robolectric.Robolectric;

/**
 * Opens screens as the app itself does: MainActivity first (it sets the shared state up), then
 * each screen from the intent that the app started.
 */
public final class TestApp {

    private TestApp() {
    }

    public static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Opens the activity that the intent names, with the intent as its launcher gave it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the next activity that {@code from} started. */
    public static <T extends Activity> T follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity was started");
        return open(intent);
    }

    /** Taps the home grid's entry titled {@code title} and opens the screen it starts. */
    public static <T extends Activity> T openFromHome(MainActivity main, int title) {
        GridView grid = main.findViewById(R.id.homepage_grid);
        for (int i = 0; i < BibleCatalog.getMenuItems().size(); i++) {
            if (BibleCatalog.getMenuItems().get(i).title.equals(main.getString(title))) {
                grid.performItemClick(null, i, i);
                return follow(main);
            }
        }
        throw new AssertionError("not on the home grid");
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
