/*
 * Wraps one value. Equality, hashing and the string form all read it through getValue, so a
 * subclass that overrides getValue changes all three together.
 */
package unnamed;

public abstract class ValueWrapper {
   public final Object value;

   public ValueWrapper(Object value) {
      this.value = value;
   }

   /**
    * By default the wrapped value must be a TypedElement, or the cast throws.
    */
   public Request2 resolveType(TypeMembers members) {
      return ((TypedElement)this.value).getType();
   }

   public Object getValue() {
      return this.value;
   }

   @Override
   public final boolean equals(Object other) {
      // Identity returns true at once. Otherwise the two getValue results decide, and an object
      // that is not a ValueWrapper counts as having a null value.
      if(this != other) {
         Object var2 = this.getValue();
         boolean var11 = other instanceof ValueWrapper;
         ValueWrapper var12 = null;
         if(var11) {
            var12 = (ValueWrapper)other;
         }

         Object var3;
         if(var12 != null) {
            var3 = var12.getValue();
         } else {
            var3 = null;
         }

         if(!Equality.areEqual(var2, var3)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      Object var1 = this.getValue();
      int var3;
      // A null value hashes to 0.
      if(var1 != null) {
         var3 = var1.hashCode();
      } else {
         var3 = 0;
      }

      return var3;
   }

   @Override
   public String toString() {
      Object var1 = this.getValue();
      // String.valueOf renders a null value as "null".
      return String.valueOf(var1);
   }
}
