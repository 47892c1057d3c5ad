/*
 * A two-part key whose equality is reference identity on each component in order, so (a, b) and
 * (b, a) differ.
 */
package unnamed;

public final class PairKey implements Node2 {
   public final KeyComponent first;
   public final KeyComponent second;

   public PairKey(KeyComponent first, KeyComponent second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         PairKey key;
         if (other instanceof PairKey) {
            key = (PairKey)other;
         } else {
            key = null;
         }

         if (key == null) {
            return false;
         } else {
            // Compares components with ==, so distinct but equal KeyComponent objects give unequal
            // keys.
            return this.first == key.first && this.second == key.second;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Example: component hashes 2 and 5 give 2 * 31 + 5 = 67. A null component makes this throw
      // NullPointerException.
      return this.first.hashCode() * 31 + this.second.hashCode();
   }
}
