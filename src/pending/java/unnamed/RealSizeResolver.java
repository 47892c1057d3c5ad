/*
 * Size resolver that returns Size2.ZERO directly from resolveSize. All instances are equal and
 * share ZERO's hash code and text form.
 */
package unnamed;

public final class RealSizeResolver implements Resolver {
   @Override
   public final Object resolveSize(SuspendContinuation continuation) {
      return Size2.ZERO;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof RealSizeResolver) {
            Size2 size = Size2.ZERO;
            if (size.equals(size)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      return Size2.ZERO.hashCode();
   }

   @Override
   public final String toString() {
      return "RealSizeResolver(size=" + Size2.ZERO + ')';
   }
}
