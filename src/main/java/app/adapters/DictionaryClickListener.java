/*
 * Opens DictionaryDetailActivity for one dictionary entry, passing the entry itself as the
 * "dictionary" extra. For this putExtra overload to compile, Dictionary must be Serializable or
 * Parcelable.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import app.model.Dictionary;
import org.lornerix.finnish.views.DictionaryDetailActivity;

public final class DictionaryClickListener implements View.OnClickListener {
   public final DictionaryAdapter adapter;
   public final Dictionary entry;

   public DictionaryClickListener(DictionaryAdapter adapter, Dictionary entry) {
      this.adapter = adapter;
      this.entry = entry;
   }

   @Override
   public final void onClick(View v) {
      Intent intent = new Intent(adapter.getContext(), DictionaryDetailActivity.class);
      intent.putExtra("dictionary", entry);
      adapter.getContext().startActivity(intent);
   }
}
