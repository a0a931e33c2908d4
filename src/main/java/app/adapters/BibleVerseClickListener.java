/*
 * Opens BibleActivity at one verse picked from search results. The chapter index comes from
 * BibleCatalog.chapterIndexOf for the entry's book and chapter. The one-based verse number becomes
 * a zero-based index, e.g. verse 5 is sent as verseToGotoIndex 4.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import app.bible.support.BibleCatalog;
import app.model.VerseEntry;
import org.lornerix.finnish.views.BibleActivity;

public final class BibleVerseClickListener implements View.OnClickListener {
   public final BibleAdapter adapter;
   public final VerseEntry entry;

   public BibleVerseClickListener(BibleAdapter adapter, VerseEntry entry) {
      this.adapter = adapter;
      this.entry = entry;
   }

   @Override
   public final void onClick(View v) {
      Intent intent = new Intent(adapter.getContext(), BibleActivity.class);
      intent.putExtra("chapterIndex", BibleCatalog.chapterIndexOf(entry.book, entry.chapter));
      intent.putExtra("verseToGotoIndex", entry.verse - 1);
      adapter.getContext().startActivity(intent);
   }
}
