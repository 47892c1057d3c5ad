/*
 * Immutable value that pairs a set of entries with an optional MapUiUtils. equals compares both
 * parts, hashCode mixes them, and EMPTY holds an empty set with no extra.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class SetConfig {
   public final Set entries;
   public final MapUiUtils extra;
   public static final SetConfig EMPTY = new SetConfig(kotlin.collections.CollectionsKt.toSet(new ArrayList<>()), (MapUiUtils) null);

   public SetConfig(Set entries, MapUiUtils extra) {
      this.entries = entries;
      this.extra = extra;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof SetConfig) {
         SetConfig that = (SetConfig) other;
         if (that.entries.equals(this.entries) && Objects2.areEqual(that.extra, this.extra)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      // For example, entries hashing to 0 with no extra give 1517 * 41 = 62197, so two equal
      // configs hash alike.
      int result = (this.entries.hashCode() + 1517) * 41;
      MapUiUtils extra = this.extra;
      return result + (extra != null ? extra.hashCode() : 0);
   }
}
