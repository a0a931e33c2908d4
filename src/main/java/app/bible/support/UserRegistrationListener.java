package app.bible.support;

import android.content.SharedPreferences;

import c.e.c.p.n0.g1;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

// Stores the user's record when the database has none yet
public final class UserRegistrationListener implements c.e.c.r.p {
    public final c.e.c.p.s user;
    public final boolean navigateAfter;

    /**
     * Errors are ignored; nothing is written and no follow-up runs.
     */
    @Override
    public void a(c.e.c.r.c_2 error) {
    }

    @Override
    public void b(c.e.c.r.b_2 snapshot) {
        // Check if user already exists in database
        if (snapshot.a.d.getValue() == null) {
            // New user - register them
            HashMap<String, String> userDetails = new HashMap<>();
            userDetails.put("name", this.user.getDisplayName());
            userDetails.put("email", this.user.getEmail());
            userDetails.put("mobile", this.user.C());
            // A missing photo URL is stored as an empty string.
            userDetails.put("photo", (this.user.getPhotoUrl() == null) ? "" : this.user.getPhotoUrl().toString());
            userDetails.put("provider", this.user.j());
            userDetails.put("app", AppUtils.appContext.getPackageName());

            // Day-month-year with 24-hour time, in the device's default time zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            String timestamp = dateFormat.format(new Date(((g1) this.user.A()).d));
            userDetails.put("created", timestamp);
            // Stored as the text "true" or "false".
            userDetails.put("subscribed", BibleCatalog.speechAvailable ? "true" : "false");

            // Write the user record to the database
            HashMap<String, Object> childUpdates = new HashMap<>();
            // The record key is F(), the same value cached below as uid.
            childUpdates.put("/users/" + this.user.F(), userDetails);
            c.e.c.r.h_2.a().b().d(childUpdates);

            // Cache user details locally
            SharedPreferences.Editor prefsEditor = AppData.prefs.edit();
            // Local prefs are written only for a new record; an existing one leaves them
            // unchanged.
            prefsEditor.putBoolean("doItOnce", true);
            prefsEditor.putString("uid", this.user.F());
            prefsEditor.putString("username", this.user.getDisplayName());
            prefsEditor.putString("email", this.user.getEmail());
            prefsEditor.putString("mobile", this.user.C());
            prefsEditor.apply();
        }

        // Follow-up step when requested
        if (this.navigateAfter) {
            // Runs whether or not a record was just created.
            AppUtils.syncUserProfile();
        }
    }

    public UserRegistrationListener(c.e.c.p.s user, boolean navigateAfter) {
        this.user = user;
        this.navigateAfter = navigateAfter;
    }
}
