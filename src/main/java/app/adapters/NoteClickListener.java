package app.adapters;

import android.content.Intent;
import android.view.View;

import org.lornerix.finnish.views.NoteViewActivity;

/**
 * Opens a note by its id, read from adapter.items at the stored position when tapped.
 */
public final class NoteClickListener implements View.OnClickListener {
   public final VerseListAdapter adapter;
   public final int position;

   public NoteClickListener(VerseListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View v) {
      Intent intent = new Intent(adapter.getContext(), NoteViewActivity.class);
      intent.putExtra("id", adapter.items.get(position).id);
      adapter.getContext().startActivity(intent);
   }
}
