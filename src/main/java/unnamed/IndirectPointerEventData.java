/*
 * Immutable wrapper around one packed long. Equality, hash code and text form all come only from
 * that long, so two instances holding the same bits are interchangeable as map or set keys.
 */
package unnamed;

public final class IndirectPointerEventData {
   public final long packedValue;

   public IndirectPointerEventData(long packedValue) {
      this.packedValue = packedValue;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof IndirectPointerEventData) {
         long otherValue = ((IndirectPointerEventData)other).packedValue;
         if (this.packedValue == otherValue) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      return Long.hashCode(this.packedValue);
   }

   @Override
   public final String toString() {
      return "IndirectPointerEventData(packedValue=" + this.packedValue + ')';
   }
}
