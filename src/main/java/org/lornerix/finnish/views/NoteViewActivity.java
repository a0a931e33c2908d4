/*
 * Shows one stored note, chosen by its position in the list AppUtils.loadNotes returns, and offers
 * delete, edit, share and download from the options menu. The note is reloaded on every resume, so
 * changes made in NoteEditorActivity show on return. Share renders the note's HTML plus a credits
 * string to a PDF in the cache through PdfConverter, which gets this activity as its listener.
 * onSuccess then branches on the static option field, which the menu handler sets just before, to
 * either send that file through a chooser or pass a Downloads path to AppUtils.addToDownloads.
 * Download checks write-storage permission and, if it has to ask, carries on from the permission
 * callback.
 */
package org.lornerix.finnish.views;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.bible.support.AppUtils;
import app.bible.support.ThemeResources;
import app.listeners.NoteShareDialogListener;
import app.model.Book;

import com.chinalwb.are.AREditText;
import com.google.android.gms.ads.AdView;

import java.io.File;

import org.lornerix.finnish.R;
import org.json.JSONArray;
import org.json.JSONException;

import pdf.html.converter.core.PdfConverter;

public class NoteViewActivity extends AppCompatActivity implements PdfConverter.Listener {
    private AREditText arEditText;
    /**
     * Set by showNote on each resume; the share, download and success paths all read this copy.
     */
    private Book note;
    private Context context;
    /**
     * Comes from the "id" extra, or -1 when absent. It serves as the list index in showNote, as
     * the JSON array position in onDeleteConfirmed, and as the "index" extra passed to the editor.
     */
    private int noteIndex;
    public static final int SHARE_NOTE = 0;
    public static final int DOWNLOAD_NOTE = 1;
    /**
     * Static, so every instance shares it. The menu handler sets it just before starting a share
     * or download, and onSuccess reads it to pick what to do with the finished PDF.
     */
    public static int option;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_note_view);
        this.context = this;
        this.arEditText = findViewById(R.id.arEditText);
        this.noteIndex = getIntent().getIntExtra("id", -1);
        // The action bar colour follows the current theme's divider colour.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, ThemeResources.getDividerColorRes())));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AppUtils.setupAds((AdView) findViewById(R.id.adView), this.context);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.notes_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // A fragment on the back stack is popped first; only when none is left does Up act like
        // Back.
        if (getSupportFragmentManager().popBackStackImmediate()) {
            return true;
        }
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.deleteNote:
                deleteNote();
                return true;
            case R.id.downloadNote:
                option = DOWNLOAD_NOTE;
                downloadNote();
                return true;
            case R.id.editNote:
                editNote();
                return true;
            case R.id.shareNote:
                option = SHARE_NOTE;
                shareNote();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 2 is the one isWriteStoragePermissionGranted sends. Only the first
        // permission is checked. An empty result array, as from a cancelled request, skips the
        // download.
        if ((requestCode == 2 || requestCode == 3) && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            AppUtils.downloadNoteAsPdf(this, this.note);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showNote();
    }

    private void shareNote() {
        try {
            // This folder and file name must match the path onSuccess rebuilds for the share URI.
            // The mkdirs result is ignored, so an existing folder is fine.
            File file = new File(getCacheDir(), "images");
            file.mkdirs();
            final File pdfFile = new File(file + "/Note.pdf");
            // The credits string goes after the note's HTML, so it lands at the end of the PDF.
            String html = this.note.content + AppUtils.getString(R.string.pdf_credits);
            // The activity is passed as the context and to start, and it implements
            // PdfConverter.Listener.
            new PdfConverter(this, html, pdfFile, null).start(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess() {
        // For example, a note titled "Psalm" gives Downloads/Bible Notes/Psalm.pdf.
        if (option == DOWNLOAD_NOTE) {
            AppUtils.addToDownloads(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Bible Notes/" + this.note.title + ".pdf"), this.context, "application/pdf", getString(R.string.pdf_downloaded));
        } else if (option == SHARE_NOTE) {
            File file = new File(getCacheDir(), "images");
            File pdfFile = new File(file, "Note.pdf");
            // The authority is the package name plus ".provider". getUriForFile throws
            // IllegalArgumentException if no such provider covers this cache path.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", pdfFile);
            if (uri != null) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, String.format(AppUtils.getString(R.string.note_share_text), this.note.title));
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("application/pdf");
                // The chosen app can read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // setDataAndType replaces the type set above with the one the content resolver
                // reports. Calling setType after this line would clear the data URI.
                intent.setDataAndType(uri, getContentResolver().getType(uri));
                startActivity(Intent.createChooser(intent, AppUtils.getString(R.string.share_via)));
            }
        }
    }

    @Override
    public void onFailed() {
    }

    private void deleteNote() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setTitle(getString(R.string.del_confirmation));
        builder.setMessage(getString(R.string.del_note));
        // Back and outside touches cannot dismiss the dialog, so the user must answer Yes or No.
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                NoteViewActivity.this.onDeleteConfirmed(dialogInterface, which);
            }
        });
        builder.setNegativeButton(getString(R.string.no), NoteShareDialogListener.instance);
        builder.show();
    }

    /**
     * Parses the notes file as a JSON array, drops the element at noteIndex and writes the rest
     * back. If parsing fails, the file is left as it was.
     */
    public void onDeleteConfirmed(DialogInterface dialogInterface, int which) {
        String json = AppUtils.readFile(AppUtils.getString(R.string.notes_file), this.context);
        try {
            JSONArray jsonArray = new JSONArray(json);
            jsonArray.remove(this.noteIndex);
            AppUtils.writeFile(AppUtils.getString(R.string.notes_file), jsonArray.toString(), this.context);
        } catch (JSONException unused) {
        }
        // The activity closes whether or not the delete succeeded.
        finish();
    }

    private void downloadNote() {
        // When permission is missing, a request goes out and the download resumes in
        // onRequestPermissionsResult.
        if (isWriteStoragePermissionGranted()) {
            AppUtils.downloadNoteAsPdf(this, this.note);
        }
    }

    private void editNote() {
        Intent intent = new Intent(this, NoteEditorActivity.class);
        // The editor gets this note's position under the key "index", not "id".
        intent.putExtra("index", this.noteIndex);
        startActivity(intent);
    }

    public boolean isWriteStoragePermissionGranted() {
        if (this.context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Code 2 is what onRequestPermissionsResult checks before downloading.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        return false;
    }

    private void showNote() {
        // noteIndex must be a valid position in the loaded list, or get throws.
        this.note = AppUtils.loadNotes(this.context).get(this.noteIndex);
        // The editor is emptied before loading, so each resume starts from blank content.
        this.arEditText.clearComposingText();
        this.arEditText.getText().clear();
        this.arEditText.fromHtml(this.note.content);
        setTitle(this.note.title);
    }
}
