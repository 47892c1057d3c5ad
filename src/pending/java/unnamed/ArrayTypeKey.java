/*
 * Value key for an array type, made of an element ClassId and a nesting depth. Equality and the
 * hash both use the two fields, and toString renders the key as nested kotlin/Array generics.
 */
package unnamed;

public final class ArrayTypeKey {
   public final ClassId elementType;
   public final int dimensions;

   public ArrayTypeKey(ClassId elementType, int dimensions) {

      super();
      this.elementType = elementType;
      this.dimensions = dimensions;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this != other) {
         if (other instanceof ArrayTypeKey) {
            ArrayTypeKey it = (ArrayTypeKey)other;
            return this.elementType.equals(it.elementType) && this.dimensions == it.dimensions;
         }

         result = false;
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      int elementHash = this.elementType.hashCode();
      // Uses the usual 31-multiplier combination, so two keys with the same element but different
      // depths hash differently.
      return Integer.hashCode(this.dimensions) + elementHash * 31;
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder();

      // Depth 2 with element E prints kotlin/Array<kotlin/Array<E>>, and depth 0 prints only the
      // element.
      for(int i = 0; i < this.dimensions; ++i) {
         sb.append("kotlin/Array<");
      }

      sb.append(this.elementType);
      int count = this.dimensions;

      for(int i = 0; i < count; ++i) {
         sb.append(">");
      }

      return sb.toString();
   }
}
