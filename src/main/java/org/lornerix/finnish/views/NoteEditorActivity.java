/*
 * Edits a rich-text note, either a new one when the activity is started without an index or the
 * stored note at the given index, whose HTML is loaded into the editor. onCreate fills the
 * formatting toolbar, binds it to the editor, wires the scroll arrow, then loads the note when
 * editing and brings up the keyboard. Saving goes through a title dialog opened from the menu. Its
 * OK handler, NoteSaveListener, receives this activity and the title field, and the activity's
 * public fields hold the editor, the loaded note and its index.
 */
package org.lornerix.finnish.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;
import com.chinalwb.are.styles.toolbar.IARE_Toolbar;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_BackgroundColor;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Bold;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_FontColor;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_FontSize;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Hr;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Image;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Italic;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Link;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_ListBullet;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_ListIndent;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_ListNumber;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_ListOutdent;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Quote;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Strikethrough;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Underline;
import com.google.android.gms.ads.AdView;

import app.bible.support.AppUtils;
import app.bible.support.ThemeResources;
import app.listeners.NoOpNoteDialogListener;
import app.listeners.NoteSaveListener;
import app.listeners.ScrollArrowClickListener;
import app.listeners.ScrollArrowListener;
import app.model.Book;

import org.lornerix.finnish.R;

public class NoteEditorActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 0;
    /**
     * True only when an index was passed and its note was loaded; it selects the dialog wording,
     * the prefilled title and the screen title.
     */
    public boolean editing = false;
    public AREditText editText;
    public IARE_Toolbar toolbar;
    public boolean dirty;
    /**
     * Null for a new note, and set from AppUtils.loadNotes at noteIndex when editing.
     */
    public Book note;
    public Context context;
    /**
     * -1 means a new note; any other value is a position in the list that AppUtils.loadNotes
     * returns.
     */
    public int noteIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_note_editor);
        // context is this activity, used to load notes and to build the save dialog and its title
        // field.
        this.context = this;
        this.editText = this.findViewById(R.id.arEditText);
        this.toolbar = (IARE_Toolbar) this.findViewById(R.id.areToolbar);
        ARE_ToolItem_FontColor fontColorTB = new ARE_ToolItem_FontColor();
        ARE_ToolItem_FontSize fontSizeTB = new ARE_ToolItem_FontSize();
        ARE_ToolItem_Link linkTB = new ARE_ToolItem_Link();
        ARE_ToolItem_Quote quoteTB = new ARE_ToolItem_Quote();
        ARE_ToolItem_ListNumber listNumberTB = new ARE_ToolItem_ListNumber();
        ARE_ToolItem_ListBullet listBulletTB = new ARE_ToolItem_ListBullet();
        ARE_ToolItem_Hr hrTB = new ARE_ToolItem_Hr();
        ARE_ToolItem_Strikethrough strikethroughTB = new ARE_ToolItem_Strikethrough();
        ARE_ToolItem_ListOutdent listOutdentTB = new ARE_ToolItem_ListOutdent();
        ARE_ToolItem_Image imageGalleryTB = new ARE_ToolItem_Image();
        ARE_ToolItem_BackgroundColor backgroundColorTB = new ARE_ToolItem_BackgroundColor();
        ARE_ToolItem_Bold boldTB = new ARE_ToolItem_Bold();
        ARE_ToolItem_ListIndent listIndentTB = new ARE_ToolItem_ListIndent();
        ARE_ToolItem_Italic italicTB = new ARE_ToolItem_Italic();
        ARE_ToolItem_Underline underlineTB = new ARE_ToolItem_Underline();

        // The items join the toolbar in this order before setToolbar ties the toolbar to editText.
        toolbar.addToolbarItem(imageGalleryTB);
        toolbar.addToolbarItem(backgroundColorTB);
        toolbar.addToolbarItem(boldTB);
        toolbar.addToolbarItem(italicTB);
        toolbar.addToolbarItem(underlineTB);
        toolbar.addToolbarItem(listBulletTB);
        toolbar.addToolbarItem(hrTB);
        toolbar.addToolbarItem(fontColorTB);
        toolbar.addToolbarItem(fontSizeTB);
        toolbar.addToolbarItem(linkTB);
        toolbar.addToolbarItem(quoteTB);
        toolbar.addToolbarItem(listOutdentTB);
        toolbar.addToolbarItem(listNumberTB);
        toolbar.addToolbarItem(strikethroughTB);
        toolbar.addToolbarItem(listIndentTB);
        //Toolbar initialize

        this.editText.setToolbar(this.toolbar);

        final TextView arrowView = findViewById(R.id.btnArrow);
        // The scroll listener is added only when the layout's toolbar is an ARE_ToolbarDefault,
        // while the click listener below is set in every case.
        if(toolbar instanceof ARE_ToolbarDefault) {
            ((ARE_ToolbarDefault) toolbar).getViewTreeObserver().addOnScrollChangedListener
                    (new ScrollArrowListener(NoteEditorActivity.this, arrowView));
        }

        arrowView.setOnClickListener(new ScrollArrowClickListener(NoteEditorActivity.this));

        // The extra defaults to the current -1, so an intent without an index opens a blank
        // editor.
        this.noteIndex = getIntent().getIntExtra("index", this.noteIndex);
        if (this.noteIndex != -1) {
            // Loads the whole note list and takes the entry at noteIndex, whose stored HTML
            // content becomes the editor's formatted text.
            this.note = AppUtils.loadNotes(this.context)
                    .get(this.noteIndex);
            this.editText.fromHtml(this.note.content);
            this.editing = true;
        }

        // Focus together with SOFT_INPUT_STATE_VISIBLE opens the keyboard when the screen appears.
        this.editText.requestFocus();
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            // The action bar color comes from the divider color resource that ThemeResources gives
            // for the current theme.
            actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, ThemeResources.getDividerColorRes())));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // A loaded note shows its own title, and a new note shows the context_menu_note string.
        this.setTitle(this.editing ? this.note.title : getString(R.string.context_menu_note));

        AdView adView = findViewById(R.id.adView);
        AppUtils.setupAds(adView,this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.saveNote:
                final EditText input = new EditText(this.context);
                AlertDialog.Builder dialog = new AlertDialog.Builder(this.context);
                dialog.setTitle(getString(R.string.notes));
                dialog.setMessage(getString(this.editing ? R.string.set_note_title : R.string.note_title));
                // The dialog is not cancelable, so only OK or Cancel closes it.
                dialog.setCancelable(false);
                dialog.setView(input);
                if (this.editing) {
                    // When editing, the field starts with the current title so that it can be kept
                    // or changed.
                    input.setText(this.note.title);
                }

                dialog.setPositiveButton(getString(R.string.okay), new NoteSaveListener(this, input));
                // Cancel uses one shared listener instance instead of a new listener per dialog.
                dialog.setNegativeButton(getString(R.string.s_cancel), NoOpNoteDialogListener.instance);
                dialog.show();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.new_note_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Pops a fragment first, and with an empty back stack goes back from the activity instead.
        if (this.getSupportFragmentManager().popBackStackImmediate()) {
            return true;
        } else {
            this.onBackPressed();
            return super.onSupportNavigateUp();
        }
    }

}
