/*
 * Chapter menu actions read shared static state on BibleActivity and BibleCatalog: the current
 * chapter, the current book and the verse list. That state must already describe the shown chapter
 * when a row is tapped. Two actions fill BibleCatalog.verseLinkTarget and then show an
 * OverlayPopup over the Bible container. The others open the audio or slide show screens, bookmark
 * the chapter or export it to PDF.
 */
package app.listeners;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

import org.lornerix.finnish.R;
import org.lornerix.finnish.views.AudioBible;
import org.lornerix.finnish.views.BibleActivity;
import org.lornerix.finnish.views.SlideShowActivity;

import app.bible.support.AppData;
import app.bible.support.BibleCatalog;
import app.bible.support.AppUtils;
import app.bible.support.OverlayPopup;
import app.kannada.KannadaText;
import app.model.Book;
import app.model.VerseEntry;
import app.model.VerseReference;

/**
 * Runs the action picked in the chapter menu. The switch keys on VerseReference.bookNumber rather
 * than position, so ids 0 to 6 map to fixed actions and any other id only closes the dialog.
 */
public final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    public final BibleActivity activity;
    public final Dialog dialog;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The position must index the same getChapterActions() list the adapter showed.
        VerseReference item = BibleCatalog.getChapterActions().get(position);
        // Keys on item.id, not the position, so reordering getChapterActions() changes where each
        // action appears but not what each id does.
        switch (item.id) {
            case 0:
                activity.showRecents();
                break;
            case 1:
                // Builds one string for the popup from every verse of the current chapter, with
                // each verse cleaned and, if the setting is on, transliterated.
                ArrayList<VerseEntry> verseList= AppData.bibleDatabase.getVerses(BibleActivity.currentChapter,true);
                String data="", bibleTitle="";
                for(VerseEntry verseEntry : verseList){
                    String content = AppUtils.cleanText(verseEntry.text);
                    String title = AppUtils.cleanText(verseEntry.note);

                    if(AppUtils.isTransliterationEnabled()){
                        content = KannadaText.transliterateKannada(content);
                    }

                    // Each verse adds its number, text, note and upper-cased version name,
                    // separated by <br> breaks. For example, verse 3 gives "3. text<br><br>note
                    // (VER)<br><br>".
                    data = data + verseEntry.verse + ". " + content + "<br><br>" + title + " (" + AppUtils.getVersionName().toUpperCase() + ")<br><br>";
                }

                // Reads the first verse, so verseList must not be empty. The title is the book and
                // chapter, a bar, then the book name and chapter again.
                bibleTitle=verseList.get(0).book+" "+verseList.get(0).chapter+" | "+verseList.get(0).getBookName()+" "+verseList.get(0).chapter;

                if(AppUtils.isTransliterationEnabled()){
                    bibleTitle = KannadaText.transliterateKannada(bibleTitle);
                }
                BibleCatalog.verseLinkTarget=new Book(0,bibleTitle,data);


                OverlayPopup popup=new OverlayPopup();
                popup.showOverlay(BibleActivity.bibleContainer);
                break;
            case 2:
                // Bookmark the entire chapter
                VerseEntry verse = BibleCatalog.verseList.get(0);
                // Needs verseList to be non-empty. The chapter id is stored as a string, and
                // getFavorites() runs before add so saveFavorites() writes the loaded list plus
                // this id.
                String fav=""+BibleCatalog.chapterIndexOf(verse.book, verse.chapter);
                BibleCatalog.getFavorites();
                BibleCatalog.getFavorites().add(fav);
                AppUtils.saveFavorites();
                AppUtils.showMessage(activity.getString(R.string.chapter_favorited),activity.context);
                break;
            case 3:
                // Opens the audio player on the current chapter index with autoplay turned on.
                Intent myintent=new Intent(activity, AudioBible.class);
                myintent.putExtra("chapterIndex",BibleActivity.currentChapter);
                myintent.putExtra("autoplay",true);
                activity.startActivity(myintent);
                break;
            case 4:
                Intent slideShowIntent=new Intent(activity, SlideShowActivity.class);
                activity.startActivity(slideShowIntent);
                break;
            case 5:
                boolean granted=false;
                // If the permission is missing, it is requested with code 2 and nothing is
                // exported on this tap, so the user must pick the action again after granting it.
                if(activity.context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                    granted=true;
                }else{
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                }

                if(granted) {
                    AppUtils.exportVersesToPdf(activity, BibleCatalog.verseList);
                }
                break;
            case 6:
                // indexOfBook must return a valid index into AppData.bookKeys for the current
                // book.
                int index = BibleCatalog.indexOfBook(BibleActivity.currentBook);
                // The book index found by name picks a title key, and the second database looks
                // that title up as a book to show in the same kind of overlay.
                BibleCatalog.verseLinkTarget = AppData.pokkishamDatabase.getBookByTitle(AppData.bookKeys[index]);
                OverlayPopup op=new OverlayPopup();
                op.showOverlay(BibleActivity.bibleContainer);
        }

        // Runs after every case, including ids that match no case, so the dialog closes unless a
        // case throws first.
        dialog.cancel();
    }

    public MenuItemClickListener(BibleActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
