/*
 * Passes a tap on a child view on to the enclosing ListView as an item click at the stored
 * position with id 0. Any exception, including a failed cast when parent is not a ListView, is
 * printed and dropped.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public final class ListItemClickListener implements View.OnClickListener {
   public final ViewGroup parent;
   public final int position;

   public ListItemClickListener(ViewGroup parent, int position) {
      this.parent = parent;
      this.position = position;
   }

   @Override
   public final void onClick(View v) {
      try {
         ((ListView) parent).performItemClick(v, position, 0L);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
