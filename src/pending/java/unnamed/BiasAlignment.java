/*
 * Places content of a packed size inside a packed space and returns a packed offset, with width in
 * the high 32 bits and height in the low 32 bits of each long. The horizontal offset scales half
 * the free width by one plus horizontalBias, while the vertical offset is always zero.
 */
package unnamed;

public final class BiasAlignment implements AlignmentRule {
   public final float horizontalBias;

   public BiasAlignment(float horizontalBias) {
      this.horizontalBias = horizontalBias;
   }

   @Override
   public final long align(final long size, final long space, LayoutDirection layoutDirection) {

      // Half the free width; for example, space width 100 and size width 40 give 30, so bias -1
      // yields offset 0, bias 0 yields 30 and bias 1 yields 60.
      float halfWidth = (float) (((int) (space >> 32) - (int) (size >> 32)) / 2.0F);
      float halfHeight = (float) (((int) (space & (long) 4294967295L) - (int) (size & (long) 4294967295L)) / 2.0F);
      // the vertical bias is fixed at -1, so the vertical factor (1 + bias) is zero
      return (long) Math.round((1.0F + horizontalBias) * halfWidth) << 32 | (long) Math.round(0.0F * halfHeight) & (long) 4294967295L;
   }

   @Override
   public final boolean equals(Object other) {
      // Equality depends only on horizontalBias, and Float.compare makes NaN equal NaN and 0.0
      // differ from -0.0.
      return this == other
              ? true
              : other instanceof BiasAlignment
              && Float.compare(this.horizontalBias, ((BiasAlignment) other).horizontalBias) == 0;
   }

   @Override
   public final int hashCode() {
      return Float.hashCode(this.horizontalBias) * 31 - 1082130432;
   }

   @Override
   public final String toString() {
      return "BiasAbsoluteAlignment(horizontalBias=" + this.horizontalBias + ", verticalBias=" + -1.0F + ')';
   }
}
