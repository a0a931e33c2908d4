/*
 * Robolectric tests for the database installer. Each test first sets the static context and
 * preferences that the support classes read, so that setup has to come before installDatabase. One
 * test checks that both database files appear and that a chapter reads back with the right verses;
 * the other blocks the destination so the installer throws.
 */
package org.lornerix.finnish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.preference.PreferenceManager;

import app.bible.support.AppData;
import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;
import app.bible.support.DatabaseInstaller;
import app.db.BibleDatabase;
import app.model.VerseEntry;

import java.io.IOException;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseInstallerTest {

    @Test
    public void installsDatabasesAndReadsAChapter() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The installer and BibleDatabase read these statics, not the context passed in, so
        // assigning them first keeps them from working on nulls.
        AppUtils.appContext = context;
        AppData.preferences = PreferenceManager.getDefaultSharedPreferences(context);

        DatabaseInstaller.installDatabase(context);

        assertTrue(context.getDatabasePath(context.getString(R.string.vedham_db)).exists());
        assertTrue(context.getDatabasePath(context.getString(R.string.pokkisham_db)).exists());
        // Psalm 23 has six verses, so the query returns six entries, and the sixth carries verse
        // number 6.
        ArrayList<VerseEntry> verses = new BibleDatabase(context).getVerses(BibleCatalog.chapterIndexOf("Psalmit", 23), false);
        assertEquals(6, verses.size());
        assertEquals("Psalmit", verses.get(0).book);
        assertEquals(23, verses.get(0).chapter);
        assertEquals(6, verses.get(5).verse);
    }

    @Test
    public void anExtractionThatKeepsFailingIsReported() {
        Context context = RuntimeEnvironment.getApplication();
        AppUtils.appContext = context;
        AppData.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A directory now sits at the database file's own path, so the file can't be created
        // there; the test expects the failure to reach the caller as an IOException.
        context.getDatabasePath(context.getString(R.string.vedham_db)).mkdirs(); // no file can be written there

        assertThrows(IOException.class, () -> DatabaseInstaller.installDatabase(context));
    }
}
