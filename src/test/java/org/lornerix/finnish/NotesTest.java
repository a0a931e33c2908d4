/*
 * Robolectric tests for the notes screens: the list, the rich-text editor, the note viewer, PDF
 * sharing and download, and deletion. Each test writes or reads the notes JSON file straight from
 * disk through notesFile(), so it sets its own starting state and checks what the app stored.
 * Helpers first open the list from the home grid, then follow the intents each click starts.
 */
package org.lornerix.finnish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lornerix.finnish.views.MainActivity;
import org.lornerix.finnish.views.NoteEditorActivity;
import org.lornerix.finnish.views.NoteViewActivity;
import org.lornerix.finnish.views.NotesListActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.bible.support.BibleCatalog;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    /**
     * Two notes: the first has plain text, the second HTML with a bold word, which lets tests
     * check how the content is rendered.
     */
    private static final String TWO = "[{\"title\":\"Eka\",\"content\":\"a\"},{\"title\":\"Toka\",\"content\":\"<p><b>Herra</b> on paimen</p>\"}]";

    @Test
    public void listShowsNotesInOrderOrNothingHereAndOpensEditorAndHelp() throws Exception {
        MainActivity main = started();
        NotesListActivity list = TestApp.openFromHome(main, R.string.notes);
        // With no notes file, the list shows its "nothing here" text.
        assertEquals(View.VISIBLE, list.findViewById(R.id.txtNothingHere).getVisibility());

        writeNotes(TWO);
        // The list is opened again so it reads the file just written.
        list = TestApp.openFromHome(main, R.string.notes);
        ListView rows = list.findViewById(R.id.list_view);
        assertEquals(View.GONE, list.findViewById(R.id.txtNothingHere).getVisibility());
        // Each row shows its position plus one, then the title, so row 1 reads "2. Toka".
        assertEquals("2. Toka", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.text)).getText().toString());

        shadowOf(list).clickMenuItem(R.id.addNote);
        assertEquals(NoteEditorActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        shadowOf(list).clickMenuItem(R.id.helpIcon);
        // Help opens a YouTube link.
        assertTrue(shadowOf(list).getNextStartedActivity().getDataString().startsWith("https://youtu.be/"));
    }

    @Test
    public void editorStoresTitleAndRichText() throws Exception {
        NotesListActivity list = TestApp.openFromHome(started(), R.string.notes);
        shadowOf(list).clickMenuItem(R.id.addNote);
        NoteEditorActivity editor = TestApp.follow(list);
        editor.editText.setText("Armo ja rauha");
        // Selects "Armo", characters 0 to 4, so bold applies to that word only.
        editor.editText.setSelection(0, 4);
        ((ViewGroup) ((ViewGroup) editor.toolbar).getChildAt(0)).getChildAt(2).performClick(); // bold, the third item added
        saveAs(editor, "Tervehdys");

        JSONObject note = new JSONArray(readNotes()).getJSONObject(0);
        assertEquals("Tervehdys", note.getString("title"));
        // The stored content is HTML, with the selected word wrapped in <b>.
        assertTrue(note.getString("content").contains("<b>Armo</b> ja rauha"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void viewShowsTheNoteAndItsEditorChangesIt() throws Exception {
        writeNotes(TWO);
        NoteViewActivity view = openNote(1);
        assertEquals("Toka", view.getTitle().toString());
        // The viewer renders the HTML as plain text; trim removes the line break after the
        // paragraph.
        assertEquals("Herra on paimen", ((TextView) view.findViewById(R.id.arEditText)).getText().toString().trim());

        shadowOf(view).clickMenuItem(R.id.editNote);
        NoteEditorActivity editor = TestApp.follow(view);
        editor.editText.setText("Uusi teksti");
        saveAs(editor, "Toinen");
        JSONArray notes = new JSONArray(readNotes());
        // Editing a note that already exists replaces it in place, so the count stays 2 and index
        // 1 holds the new title.
        assertEquals(2, notes.length());
        assertEquals("Toinen", notes.getJSONObject(1).getString("title"));
        assertTrue(notes.getJSONObject(1).getString("content").contains("Uusi teksti"));
    }

    @Test
    public void shareOffersThePdfThroughTheProvider() throws Exception {
        writeNotes(TWO);
        NoteViewActivity view = openNote(1);
        shadowOf(view).clickMenuItem(R.id.shareNote);

        // Sharing first writes the note as images/Note.pdf in the cache directory.
        assertTrue(pdfText(new File(view.getCacheDir(), "images/Note.pdf")).contains("Herra on paimen"));
        Intent chooser = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The file is offered through a provider whose authority is the package name followed by
        // ".provider".
        assertEquals(view.getPackageName() + ".provider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        assertEquals("application/pdf", send.getType());
    }

    @Test
    public void saveAsksForStorageThenWritesThePdfToDownloads() throws Exception {
        writeNotes(TWO);
        NoteViewActivity view = openNote(1);
        shadowOf(view).clickMenuItem(R.id.downloadNote);
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Bible Notes/Toka.pdf");
        // Until storage permission is granted, the PDF isn't written to Downloads.
        assertFalse(pdf.exists());

        ShadowActivity.PermissionsRequest request = shadowOf(view).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // 0 is PackageManager.PERMISSION_GRANTED, so the viewer goes on to write the file.
        view.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        assertTrue(pdfText(pdf).contains("Herra on paimen"));
        assertEquals(view.getString(R.string.pdf_downloaded), ShadowToast.getTextOfLatestToast());
        // The saved PDF is also registered as one completed download.
        assertEquals(1, shadowOf((DownloadManager) view.getSystemService(Context.DOWNLOAD_SERVICE)).getCompletedDownloadsCount());
    }

    @Test
    public void deleteAfterConfirmingRemovesTheNote() throws Exception {
        writeNotes(TWO);
        NoteViewActivity view = openNote(0);
        shadowOf(view).clickMenuItem(R.id.deleteNote);
        confirm();
        // After confirming, only the second note is left, and it moves to index 0.
        assertEquals("Toka", new JSONArray(readNotes()).getJSONObject(0).getString("title"));
        assertEquals(1, new JSONArray(readNotes()).length());
        assertTrue(view.isFinishing());
    }

    /** The app as started, with the screens it opened on its own (the tour) left behind. */
    private static MainActivity started() {
        MainActivity main = TestApp.start();
        // Drains every queued started intent so the next one a test reads comes from its own
        // click.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        return main;
    }

    private static NoteViewActivity openNote(int row) {
        NotesListActivity list = TestApp.openFromHome(started(), R.string.notes);
        ListView rows = list.findViewById(R.id.list_view);
        // Clicking a row's view opens that note in the viewer.
        rows.getAdapter().getView(row, null, rows).performClick();
        return TestApp.follow(list);
    }

    /** Save, then type the title into the dialog's field and press OK. */
    private static void saveAs(NoteEditorActivity editor, String title) {
        shadowOf(editor).clickMenuItem(R.id.saveNote);
        ((EditText) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.custom)).getChildAt(0)).setText(title);
        confirm();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the looper so the dialog's click handler runs and its results are visible before
        // assertions.
        TestApp.idle();
    }

    private static File notesFile() {
        Context context = RuntimeEnvironment.getApplication();
        // The notes file's name comes from a string resource inside the app's files directory.
        return new File(context.getFilesDir(), context.getString(R.string.notes_file));
    }

    private static void writeNotes(String json) throws Exception {
        // Creates the files directory in case the test writes before the app has.
        notesFile().getParentFile().mkdirs();
        Files.write(notesFile().toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static String readNotes() throws Exception {
        return new String(Files.readAllBytes(notesFile().toPath()), StandardCharsets.UTF_8);
    }

    private static String pdfText(File pdf) throws Exception {
        PdfReader reader = new PdfReader(pdf.getPath());
        // Only the first page is read, which is enough for these short notes.
        String text = new PdfTextExtractor(reader).getTextFromPage(1);
        reader.close();
        return text;
    }
}
