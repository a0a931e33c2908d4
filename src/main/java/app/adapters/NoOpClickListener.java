/*
 * Dialog button handler whose onClick does nothing; it holds no state, so the one INSTANCE can be
 * shared.
 */
package app.adapters;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
   public static final NoOpClickListener INSTANCE = new NoOpClickListener();

   @Override
   public final void onClick(DialogInterface dialog, int which) {
   }
}
