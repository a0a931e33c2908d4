package org.lornerix.finnish.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import b.b.c.i;

import c.c.a.o.q.b_2;
import c.c.a.o.r.e_2;
import c.c.a.o.r.f_2;
import c.c.a.o.r.g_2;
import c.c.a.o.r.h_2;
import c.c.a.o.r.j;
import c.c.a.o.r.k;
import c.c.a.o.r.l;
import c.c.a.o.r.m;
import c.c.a.o.r.n;
import c.c.a.o.r.o;
import c.c.a.o.r.p;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;
import com.google.android.gms.ads.AdView;

import app.bible.support.AppUtils;
import app.bible.support.ThemeResources;
import app.listeners.NoOpNoteDialogListener;
import app.listeners.NoteSaveListener;
import app.listeners.ScrollArrowClickListener;
import app.listeners.ScrollArrowListener;
import app.model.Book;

import org.lornerix.finnish.R;

public class NoteEditorActivity extends i {
    public static final int REQUEST_CODE = 0;
    public boolean editing = false;
    public AREditText editText;
    public b_2 toolbar;
    public boolean dirty;
    public Book note;
    public Context context;
    /**
     * -1 means a new note. Any other value is an index into the list from AppUtils.loadNotes and
     * switches the editor to editing mode.
     */
    public int noteIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_note_editor);
        this.context = this;
        this.editText = this.findViewById(R.id.arEditText);
        this.toolbar = (b_2) this.findViewById(R.id.areToolbar);
        f_2 fontColorTB = new f_2();
        j fontSizeTB = new j();
        p fontNameTB = new p();
        o quoteTB = new o();
        n listNumberTB = new n();
        m listBulletTB = new m();
        l deleteTB = new l();
        c.c.a.o.r.i strikethroughTB = new c.c.a.o.r.i();
        k undoTB = new k();
        c.c.a.o.r.c_2 imageGalleryTB = new c.c.a.o.r.c_2();
        c.c.a.o.r.b_2 backgroundColorTB = new c.c.a.o.r.b_2();
        c.c.a.o.r.d_2 boldTB = new c.c.a.o.r.d_2();
        e_2 redoTB = new e_2();
        g_2 italicTB = new g_2();
        h_2 underlineTB = new h_2();

        toolbar.a(imageGalleryTB);
        toolbar.a(backgroundColorTB);
        toolbar.a(boldTB);
        toolbar.a(italicTB);
        toolbar.a(underlineTB);
        toolbar.a(listBulletTB);
        toolbar.a(deleteTB);
        toolbar.a(fontColorTB);
        toolbar.a(fontSizeTB);
        toolbar.a(fontNameTB);
        toolbar.a(quoteTB);
        toolbar.a(undoTB);
        toolbar.a(listNumberTB);
        toolbar.a(strikethroughTB);
        toolbar.a(redoTB);
        //Toolbar initialize

        this.editText.setToolbar(this.toolbar);

        final TextView arrowView = findViewById(R.id.btnArrow);
        // The scroll listener is attached only for ARE_ToolbarDefault, but the arrow click
        // listener below is always attached.
        if(toolbar instanceof ARE_ToolbarDefault) {
            ((ARE_ToolbarDefault) toolbar).getViewTreeObserver().addOnScrollChangedListener
                    (new ScrollArrowListener(NoteEditorActivity.this, arrowView));
        }

        arrowView.setOnClickListener(new ScrollArrowClickListener(NoteEditorActivity.this));

        Intent myIntent = getIntent();
        // Without an "index" extra the current -1 is kept, and a new note is started.
        this.noteIndex = myIntent.getIntExtra("index", this.noteIndex);
        if (this.noteIndex != -1) {
            // The index must be within the loaded notes list.
            this.note = (Book) AppUtils.loadNotes(this.context)
                    .get(this.noteIndex);
            this.editText.a(this.note.content);
            this.editing = true;
        }

        this.editText.requestFocus();
        // Opens the keyboard together with the focus request above, so typing can start straight
        // away.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        b.b.c.a_2 sa = this.getSupportActionBar();
        if (sa != null) {
            sa.m(new ColorDrawable(ThemeResources.getDividerColorRes()));
            sa.o(true);
        }

        // An existing note shows its own title, and a new note shows the generic note label.
        this.setTitle(this.editing ? this.note.title : getString(R.string.context_menu_note));

        AdView adView = findViewById(R.id.adView);
        AppUtils.setupAds(adView,this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.saveNote:
                final EditText input = new EditText(this.context);
                b.b.c.h_2.a_2 dialog = new b.b.c.h_2.a_2(this.context);
                dialog.a.d = getString(R.string.notes);
                dialog.a.f = getString(this.editing ? R.string.set_note_title : R.string.note_title);
                dialog.a.m = false;
                dialog.a.s = input;
                // The title field is prefilled only when editing. For a new note it starts empty
                // and NoteSaveListener reads whatever is entered.
                if (this.editing) {
                    input.setText(this.note.title);
                }

                dialog.h(getString(R.string.okay), new NoteSaveListener(this, input));
                dialog.e(getString(R.string.s_cancel), NoOpNoteDialogListener.INSTANCE);
                dialog.l();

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
        if (this.getSupportFragmentManager().Y()) {
            return true;
        } else {
            this.onBackPressed();
            return super.onSupportNavigateUp();
        }
    }

}
