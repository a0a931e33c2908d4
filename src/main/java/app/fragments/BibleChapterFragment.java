/*
 * Shows one chapter's verses in a sticky-header list and handles the long-press verse menu. The
 * verses are read from AppData.bibleDatabase either in the int constructor or, after the
 * no-argument constructor, in onCreate; the chapter number itself always comes from the "position"
 * argument. When this page is BibleActivity.currentChapter it publishes its verses to
 * BibleCatalog.verseList and uses up the pending BibleActivity.verseToGotoIndex scroll target.
 * Most menu actions and buildShareContent then index BibleCatalog.verseList by the long-pressed
 * row. Menu items carry their index in the bible_context_menu array as id, and
 * onContextItemSelected maps that id back to the label to pick an action.
 */
package app.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import app.adapters.BibleAdapter;
import app.bible.support.AppData;
import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;
import app.bible.support.OverlayPopup;
import app.bible.support.ThemeResources;
import app.db.BibleDatabase;
import app.kannada.KannadaText;
import app.model.Book;
import app.model.VerseEntry;

import java.util.ArrayList;

import org.lornerix.finnish.R;
import org.lornerix.finnish.views.BibleActivity;
import org.lornerix.finnish.views.SlideShowActivity;
import org.lornerix.finnish.views.WallpaperActivity;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class BibleChapterFragment extends Fragment {
    /**
     * Built over verses in onCreateView; the favourite action calls notifyDataSetChanged on it so
     * the marked row redraws.
     */
    public BibleAdapter adapter;
    /**
     * Chapter index from the "position" argument; compared with BibleActivity.currentChapter and
     * passed to the adapter.
     */
    public int position;
    /**
     * Verses as returned by getVerses, which is told whether compare-version mode was on when they
     * were loaded.
     */
    public ArrayList<VerseEntry> verses;
    public StickyListHeadersListView listView;

    /** The form the system uses when it recreates the page: onCreate loads the verses. */
    public BibleChapterFragment() {
    }

    /**
     * The index selects the chapter to load but is not stored here; position is still set from the
     * arguments in onCreate.
     */
    public BibleChapterFragment(final int index) {
        verses = AppData.bibleDatabase.getVerses(index, AppUtils.isCompareVersionEnabled());
    } 

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");
        // Null only after the no-argument constructor; the verses are then loaded for the chapter
        // named in the arguments.
        if (verses == null)
            verses = AppData.bibleDatabase.getVerses(position, AppUtils.isCompareVersionEnabled());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_bible, container, false);

        listView = rootView.findViewById(R.id.list_view);

        // Only the page of the chapter being opened takes the pending target; any other page sets
        // it to -1 so it does not scroll.
        if (BibleActivity.currentChapter == position) {
            BibleCatalog.verseList = verses;
            // The stored index is zero-based, so adding one gives the verse number (index 4
            // becomes verse 5), which findVerseIndex looks up in the verseList just published.
            BibleActivity.verseToGotoIndex = BibleCatalog.findVerseIndex(BibleActivity.verseToGotoIndex + 1);
        } else {
            BibleActivity.verseToGotoIndex = -1;
        }

        // The adapter receives the same target, or -1 when there is none.
        adapter = new BibleAdapter(getContext(), position, verses, BibleActivity.verseToGotoIndex);

        listView.setAdapter(adapter);

        listView.setBackgroundResource(ThemeResources.getTabBackgroundRes());

        // Registering the list routes long presses to onCreateContextMenu and
        // onContextItemSelected below.
        registerForContextMenu(listView);

        if (BibleActivity.verseToGotoIndex != -1) {
            listView.smoothScrollToPosition(BibleActivity.verseToGotoIndex);
            listView.setSelection(BibleActivity.verseToGotoIndex);

            // Cleared once used, so a later view creation does not jump to the same verse again.
            BibleActivity.verseToGotoIndex = -1;
        }

        listView.setOnItemClickListener(new CastItemClickListener(this));

        return rootView;
    }

    /**
     * Returns {title, text} for the row at the given position in BibleCatalog.verseList. The title
     * is the verse reference. The text holds the verse, transliterated when romanised, then its
     * reference. When compare mode is on, it adds the note, the upper-cased version code and a
     * reference built from AppData.bookNames. It ends with the app name and its store link.
     */
    public String[] buildShareContent(int position) {
        String title, text;

        VerseEntry verse = BibleCatalog.verseList.get(position);

        text = AppUtils.getVerseText(verse.text);

        if (AppUtils.isRomanised()) {
            text = KannadaText.transliterateKannada(text);
        }
        
        // Example: verse text "A" with reference R gives "A\n(R)\n\n".
        String mainText = new StringBuilder(text).append("\n(").append(verse.getReference()).append(")\n\n").toString();

        String compareVersionText = "";
        
        if (AppUtils.isCompareVersionEnabled()) {
            // The book's index picks the matching AppData.bookNames entry used to format the
            // compare reference.
            int bookIndex = BibleCatalog.indexOfBook(verse.book);
            compareVersionText = new StringBuilder(compareVersionText).append(AppUtils.getVerseText(verse.note)).append(" [").append(AppUtils.getCompareVersionCode().toUpperCase()).append("]\n(").append(verse.formatWith(AppData.bookNames[bookIndex])).append(")\n\n").toString();
        }

        title = verse.getReference();
        // The final order is the main block, the compare block (empty when off), then the app name
        // and store link.
        text = new StringBuilder(mainText).append(compareVersionText).append(getString(R.string.app_name)).append(" (https://play.google.com/store/apps/details?id=").append(getContext().getPackageName()).append(")").toString();

        return new String[]{title, text};
    }

    @Override
    public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // The cast holds because the menu was registered on the list view; info.targetView is the
        // long-pressed row.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        TextView txtTitle = info.targetView.findViewById(R.id.txtTitle);

        menu.setHeaderTitle(txtTitle.getText().toString());

        String[] menuItems = getResources().getStringArray(R.array.bible_context_menu);
        for (int i = 0; i < menuItems.length; i++) {
            // Each item's id and its order are both its array index, which onContextItemSelected
            // reads back as an index into the same array.
            menu.add(Menu.NONE, i, i, menuItems[i]);
        }
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        if (!isMenuVisible()) return false; // every pager page gets the item; the page shown answers
        String text;

        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int menuItemIndex = item.getItemId();
        String[] menuItems = getResources().getStringArray(R.array.bible_context_menu);
        // Labels are compared with string resources, so array entries must equal those strings
        // exactly; a label that matches none does nothing, and the method still returns true.
        String itemLabel = menuItems[menuItemIndex];
        Intent shareIntent = null;

        if (itemLabel.equals(getString(R.string.context_menu_english_comparisons))) {
            VerseEntry entry = BibleCatalog.verseList.get(info.position);
            BibleDatabase db = AppData.bibleDatabase;

            // The row id is the reference string for the verse's chapter index; the kjv and bbe
            // columns each hold that whole chapter, one verse per line, as the split below reads
            // them.
            String query = "select kjv, bbe from bible where id ='" + BibleCatalog.toReference(BibleCatalog.chapterIndexOf(entry.book, entry.chapter)) + "'";

            // The database must be opened before db.database is queried.
            db.openReadableDatabase();

            Cursor dbCursor = db.database.rawQuery(query, null);
            Book comparison = null;

            dbCursor.moveToFirst();
            int columnIndex;
            String kjvText;
            String bbeText;

            // only the first row is read
            if (!dbCursor.isAfterLast()) {
                columnIndex = dbCursor.getColumnIndex("kjv");
                kjvText = dbCursor.getString(columnIndex);

                columnIndex = dbCursor.getColumnIndex("bbe");
                bbeText = dbCursor.getString(columnIndex);

                String[] kjvVerses = kjvText.split("\\r?\\n");
                String[] bbeVerses = bbeText.split("\\r?\\n");

                for (int i = 0; i < kjvVerses.length; i++) {
                    if (i == entry.verse - 1) {
                        // The HTML puts the local verse, transliterated when romanised, first and
                        // then each English line under a bold heading.
                        text = new StringBuilder("<strong>").append(entry.getReference()).append("</strong><br>").append(AppUtils.isRomanised() ? KannadaText.transliterateKannada(entry.getText()) : entry.getText()).toString();

                        text = text + "<br><br><strong>King James Version</strong><br>" + kjvVerses[i] + "<br><br>";

                        text = new StringBuilder(text).append("<strong>Bible in Basic English</strong><br>").append(bbeVerses[i]).toString();
                        
                        comparison = new Book(0, "English Versions", text);
                    }
                }
                
                dbCursor.moveToNext();
            }
            // The cursor is closed before the database it came from.
            dbCursor.close();
            db.close();
            
            // The result is set on BibleCatalog before showOverlay is called on the activity's
            // container.
            BibleCatalog.verseLinkTarget = comparison;

            new OverlayPopup().showOverlay(BibleActivity.bibleContainer);
        } else if (itemLabel.equals(getString(R.string.context_menu_share_image))) {
            VerseEntry entry = BibleCatalog.verseList.get(info.position);

            Intent intent = new Intent(getActivity(), WallpaperActivity.class);
            // The whole VerseEntry travels as an extra, so it has to be Parcelable or Serializable
            // for putExtra to accept it.
            intent.putExtra("info", entry);

            startActivity(intent);
        } else {
            if (itemLabel.equals(getString(R.string.context_menu_share))) {
                String[] values = buildShareContent(info.position);

                shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, values[0]);
                shareIntent.putExtra(Intent.EXTRA_TEXT, values[1]);

                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_via)));
            } else if (itemLabel.equals(getString(R.string.context_menu_copy))) {
                String[] values = buildShareContent(info.position);

                // Copy keeps only the body text; the title goes unused.
                text = values[1];

                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getContext().getSystemService(android.content.Context.CLIPBOARD_SERVICE);

                android.content.ClipData clip = android.content.ClipData.newPlainText("text", text);
                clipboard.setPrimaryClip(clip);

                Snackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.verse_copied), Snackbar.LENGTH_LONG).show();
            } else if (itemLabel.equals(getString(R.string.context_menu_favorite))) {
                // Reads this page's own verses list, the same list the adapter holds, so the
                // bookmarked flag set below shows after the refresh.
                VerseEntry entry = verses.get(info.position);

                int currentChapterIndex = BibleCatalog.chapterIndexOf(entry.book, entry.chapter);

                // The favourite is keyed by chapter index and zero-based verse, as VerseEntry
                // reads it. The entry is marked and the adapter refreshed so the row redraws.
                AppUtils.addFavorite(currentChapterIndex, entry.verse - 1);
                entry.bookmarked = true;

                AppUtils.showDialog(getString(R.string.verse_favorited), getContext());

                adapter.notifyDataSetChanged();
            } else if (itemLabel.equals(getString(R.string.context_menu_read))) {
                VerseEntry entry = BibleCatalog.verseList.get(info.position);

                ArrayList<String> list = new ArrayList<>();

                // The spoken list alternates heading and text: "book chapter verse", the verse
                // text, then in compare mode the book-name heading and the note.
                list.add(entry.book + " " + entry.chapter + " " + entry.verse);
                list.add(AppUtils.getVerseText(entry.text));

                if (AppUtils.isCompareVersionEnabled()) {
                    list.add(entry.getBookName() + " " + entry.chapter + " " + entry.verse);
                    list.add(AppUtils.getVerseText(entry.note));
                }

                // Any playing audio is paused before speaking starts.
                AppUtils.pauseAudio();
                AppUtils.speakVerses(list, -1, false);
            } else if (itemLabel.equals(getString(R.string.context_slideshow))) {
                shareIntent = new Intent(getContext(), SlideShowActivity.class);
                // The row position is passed on; SlideshowFragment reads its verse from
                // BibleCatalog.verseList by that same index.
                shareIntent.putExtra("slideIndex", info.position);

                startActivity(shareIntent);
            }
        }
        
        return true;
    }
}
