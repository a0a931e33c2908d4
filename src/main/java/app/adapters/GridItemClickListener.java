/*
 * Passes a tap on a child view on to the enclosing GridView as an item click at the stored
 * position with id 0, so the grid's item-click listener handles it. parent must be a GridView.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public final class GridItemClickListener implements View.OnClickListener {
   public final ViewGroup parent;
   public final int position;

   public GridItemClickListener(ViewGroup parent, int position) {
      this.parent = parent;
      this.position = position;
   }

   @Override
   public final void onClick(View v) {
      ((GridView) parent).performItemClick(v, position, 0L);
   }
}
