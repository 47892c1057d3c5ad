/*
 * Mutable holder for one Cursor reference, which starts out null.
 */
package unnamed;

import android.database.Cursor;

public final class CursorHolder {

   public Cursor cursor;
   public CursorHolder() {
   }
}
