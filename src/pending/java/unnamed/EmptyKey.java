/*
 * Singleton key with no state of its own. equals is true for the same object, false for
 * non-EmptyKey objects, and for another EmptyKey it returns the combined result of five matches
 * calls on null pairs. hashCode hashes a fixed array.
 */
package unnamed;

import java.util.Arrays;

public final class EmptyKey implements Key {
   public static final EmptyKey INSTANCE = new EmptyKey();

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof EmptyKey)) {
         return false;
      } else {
         return LazyFactory2.matches(null, null)
            && LazyFactory2.matches(null, null)
            && LazyFactory2.matches(null, null)
            && LazyFactory2.matches(null, null)
            && LazyFactory2.matches(null, null);
      }
   }

   @Override
   public final int hashCode() {
      // All nine entries are constants, so every instance produces the same hash.
      Object[] values = new Object[9];
      Boolean no = Boolean.FALSE;
      values[0] = no;
      values[1] = no;
      values[2] = null;
      values[3] = no;
      values[4] = no;
      values[5] = null;
      values[6] = null;
      values[7] = null;
      values[8] = null;
      return Arrays.hashCode(values);
   }
}
