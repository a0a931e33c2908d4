/*
 * Opens BibleActivity from a favorites row, taking chapterIndex and an optional verseIndex from a
 * map of strings. Both are parsed with Integer.parseInt, so a missing chapterIndex or a
 * non-numeric value throws. verseIndex is passed on as verseToGotoIndex only when it is present.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

import org.lornerix.finnish.views.BibleActivity;

public final class BibleReferenceClickListener implements View.OnClickListener {
   public final FavoritesAdapter adapter;
   public final HashMap extras;

   public BibleReferenceClickListener(FavoritesAdapter adapter, HashMap extras) {
      this.adapter = adapter;
      this.extras = extras;
   }

   @Override
   public final void onClick(View v) {
      Intent intent = new Intent(adapter.getContext(), BibleActivity.class);
      intent.putExtra("chapterIndex", Integer.parseInt(((String) extras.get("chapterIndex")).toString()));
      if (extras.get("verseIndex") != null) {
         intent.putExtra("verseToGotoIndex", Integer.parseInt((String) extras.get("verseIndex")));
      }
      adapter.getContext().startActivity(intent);
   }
}
