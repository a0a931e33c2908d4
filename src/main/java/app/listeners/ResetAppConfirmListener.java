/*
 * Carries out the app reset once it is confirmed. It zeroes the saved reading, praises and audio
 * positions, empties the quiz and notes files, resets favorites and blanks the stored profile and
 * church fields. It then commits, reapplies default preferences, tells the user, and sets the
 * static restartRequired flag.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.bible.support.AppData;
import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;
import org.lornerix.finnish.R;
import org.lornerix.finnish.views.SettingsActivity;

public final class ResetAppConfirmListener implements DialogInterface.OnClickListener {
    public final SettingsActivity.BackupRestoreFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        Context context = this.fragment.getContext();
        // All preference edits go into this one editor and are written only by the commit below,
        // while the two file writes take effect at once.
        SharedPreferences.Editor editor = AppData.preferences.edit();
        editor.putInt(AppUtils.getString(R.string.lastReading), 0);
        editor.putInt(AppUtils.getString(R.string.lastPraises), 0);
        editor.putInt(AppUtils.getString(R.string.lastAudio), 0);
        AppUtils.writeFile(AppUtils.getString(R.string.quiz_user_file), "", context);
        AppUtils.writeFile(AppUtils.getString(R.string.notes_file), "", context);
        // Favorites reset to "[]" rather than "". The in-memory favorites set is nulled to
        // match.
        editor.putString(AppUtils.getString(R.string.prefFavorites), "[]");
        // Nulling the in-memory favorites keeps it from holding entries the stored "[]" no longer
        // has.
        BibleCatalog.favorites = null;
        editor.putString("username", "");
        editor.putString("email", "");
        editor.putString("mobile", "");
        editor.putString("phone", "");
        editor.putString("address", "");
        editor.putString("zip", "");
        editor.putString("country", "");
        editor.putString("pastor", "");
        editor.putString("churchname", "");
        editor.putString("churchaddress", "");
        editor.putString("churchlocation", "");
        editor.putString("churchzip", "");
        editor.putString("churchemail", "");
        editor.putString("website", "");
        // commit writes synchronously, so the blanked values are already stored when
        // setDefaultPreferences is called next.
        editor.commit();
        AppUtils.setDefaultPreferences(context, false);
        AppUtils.showDialog(AppUtils.getString(R.string.app_reset_done), context);
        // Set after the confirmation dialog is shown; the static flag is also set by
        // RestoreConfirmListener.
        BibleCatalog.restartRequired = true;
    }

    public ResetAppConfirmListener(SettingsActivity.BackupRestoreFragment backupRestoreFragment) {
        this.fragment = backupRestoreFragment;
    }
}
