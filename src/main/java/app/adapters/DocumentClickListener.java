package app.adapters;

import android.content.Intent;
import android.view.View;

import org.lornerix.finnish.views.DocumentDetailActivity;

/**
 * Opens a document's detail screen by its id.
 */
public final class DocumentClickListener implements View.OnClickListener {
   public final NumberedListAdapter adapter;
   public final int position;

   public DocumentClickListener(NumberedListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View v) {
      Intent intent = new Intent(adapter.getContext(), DocumentDetailActivity.class);
      // The id is read when the row is tapped, so the stored position must still be inside
      // adapter.items.
      intent.putExtra("id", adapter.items.get(position).id);
      adapter.getContext().startActivity(intent);
   }
}
