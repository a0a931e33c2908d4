/*
 * Dialog button handler that deletes one favorite. It rebuilds the favorite key from the adapter
 * row, removes that key from BibleCatalog.favorites and saves, then drops the row from the adapter
 * and refreshes the list.
 */
package app.adapters;

import android.content.DialogInterface;

import java.util.HashMap;

import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;

public final class DeleteHistoryClickListener implements DialogInterface.OnClickListener {
   public final FavoritesAdapter adapter;
   public final int position;

   public DeleteHistoryClickListener(FavoritesAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      String verseString = "";
      HashMap reference = BibleCatalog.parseVerseReference(this.adapter.items.get(this.position));
      // The key is the chapter index, with ':' and the verse index added when the reference has
      // one, e.g. chapter index 12 and verse index "3" give "12:3".
      int index = BibleCatalog.chapterIndexOf(((String) reference.get("book")).toString(), Integer.parseInt(((String) reference.get("chapter")).toString()));
      verseString = verseString + index;

      if (reference.get("verseIndex") != null) {
         verseString = verseString + ':' + (String) reference.get("verseIndex");
      }

      BibleCatalog.getFavorites();
      BibleCatalog.favorites.remove(verseString);
      AppUtils.saveFavorites();
      // The row is removed by position, so position must still point at the row the dialog was
      // built for.
      this.adapter.items.remove(this.position);
      this.adapter.notifyDataSetChanged();
   }
}
