/*
 * Lists the saved notes and rebuilds the list from AppUtils.loadNotes on every resume, so notes
 * added or deleted in other screens show on return. A themed text view appears in place of an
 * empty list. The menu opens NoteEditorActivity to add a note, or opens a help video in a viewer.
 */
package org.lornerix.finnish.views;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;

import app.adapters.VerseListAdapter;
import app.bible.support.AppUtils;
import app.bible.support.ThemeResources;

import org.lornerix.finnish.R;

public class NotesListActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_document_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Both backgrounds come from the current theme.
        findViewById(R.id.listContainer).setBackgroundResource(ThemeResources.getTabDrawableRes());
        findViewById(R.id.list_view).setBackgroundResource(ThemeResources.getCategoryBackgroundColor());
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, ThemeResources.getDividerColorRes())));
        AppUtils.setupAds((AdView) findViewById(R.id.adView), this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.notes_list_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // A fragment on the back stack is popped first; otherwise Up behaves like Back.
        if (getSupportFragmentManager().popBackStackImmediate()) {
            return true;
        }
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onResume() {
        super.onResume();
        getIntent().getExtras();
        ListView listView = findViewById(R.id.list_view);
        // A new adapter over a freshly loaded notes list replaces the old one on each resume.
        listView.setAdapter(new VerseListAdapter(this, AppUtils.loadNotes(this)));
        TextView textView = findViewById(R.id.txtNothingHere);
        textView.setTextColor(getResources().getColor(ThemeResources.getTextColorRes()));
        // The list view shows this text view while the adapter holds no notes.
        listView.setEmptyView(textView);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(AppUtils.getString(R.string.notes));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intent intent;
        int itemId = menuItem.getItemId();
        // addNote opens the editor, helpIcon opens the video, and any other item goes to the
        // superclass.
        if (itemId != R.id.addNote) {
            if (itemId != R.id.helpIcon) {
                return super.onOptionsItemSelected(menuItem);
            }
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/XfJgFMIAgNg"));
            // The intent carries a "force_fullscreen" extra for whichever app handles the video.
            intent.putExtra("force_fullscreen", true);
        } else {
            // No "index" extra is added here, unlike the edit action in NoteViewActivity.
            intent = new Intent(this, NoteEditorActivity.class);
        }
        startActivity(intent);
        return true;
    }
}
