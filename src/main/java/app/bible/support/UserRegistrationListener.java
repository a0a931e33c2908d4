/*
 * When a read at the user's path finishes, it writes a profile record, but only if nothing is
 * stored there yet. It also caches the same details in shared preferences. Existing users are
 * never overwritten. Whether the record is new or not, the optional profile sync runs after that
 * check.
 */
package app.bible.support;

import android.content.SharedPreferences;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

// Stores the user's record when the database has none yet
public final class UserRegistrationListener implements ValueEventListener {
    public final FirebaseUser user;
    /**
     * When true, the profile sync runs after every completed read, including reads for users who
     * already exist.
     */
    public final boolean syncProfile;

    @Override
    public void onCancelled(DatabaseError error) {
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Check if user already exists in database
        if (snapshot.getValue() == null) {
            // New user - register them
            HashMap<String, String> userDetails = new HashMap<>();
            userDetails.put("name", this.user.getDisplayName());
            userDetails.put("email", this.user.getEmail());
            userDetails.put("mobile", this.user.getPhoneNumber());
            // A missing photo is stored as an empty string rather than null.
            userDetails.put("photo", (this.user.getPhotoUrl() == null) ? "" : this.user.getPhotoUrl().toString());
            userDetails.put("provider", this.user.getProviderId());
            // Records which app package created the user.
            userDetails.put("app", AppUtils.appContext.getPackageName());

            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            String timestamp = dateFormat.format(new Date(this.user.getMetadata().getCreationTimestamp()));
            userDetails.put("created", timestamp);
            // Saves the shared audio-playing flag as the text "true" or "false", because every
            // value in this map is a string.
            userDetails.put("subscribed", BibleCatalog.audioPlaying ? "true" : "false");

            // Write the user record to the database
            HashMap<String, Object> childUpdates = new HashMap<>();
            // The record key is getUid(), the same value cached below as uid.
            childUpdates.put("/users/" + this.user.getUid(), userDetails);
            FirebaseDatabase.getInstance().getReference().updateChildren(childUpdates);

            // Cache user details locally
            SharedPreferences.Editor prefsEditor = AppData.preferences.edit();
            // The doItOnce flag is set only here, once a new record has been written.
            prefsEditor.putBoolean("doItOnce", true);
            prefsEditor.putString("uid", this.user.getUid());
            prefsEditor.putString("username", this.user.getDisplayName());
            prefsEditor.putString("email", this.user.getEmail());
            prefsEditor.putString("mobile", this.user.getPhoneNumber());
            // apply() saves in the background, so the read at the line after it may run before the
            // data is on disk.
            prefsEditor.apply();
        }

        // Follow-up step when requested
        if (this.syncProfile) {
            AppUtils.syncUserProfile();
        }
    }

    public UserRegistrationListener(FirebaseUser user, boolean syncProfile) {
        this.user = user;
        this.syncProfile = syncProfile;
    }
}
