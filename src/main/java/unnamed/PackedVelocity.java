/*
 * Packs a 2D velocity into one long, with the bits of the x float in the high 32 bits and those of
 * y in the low 32. The static methods do component-wise arithmetic on that long without
 * allocating, and the class boxes the long only for equality, hashing and printing.
 */
package unnamed;

public final class PackedVelocity
{
   public final long packed;

   public PackedVelocity(long packed)
   {
      this.packed = packed;
   }

   /**
    * Builds a packed value from x and y. When bit 1 of maskMode is set, the x taken from packed is
    * used instead of the argument, and bit 2 does the same for y; e.g. maskMode 2 takes x from the
    * argument and y from packed.
    */
   public static long copy(long packed, float x, float y, int maskMode)
   {
      if ((maskMode & 1) != 0)
         x = Float.intBitsToFloat((int) (packed >> 32));
      if ((maskMode & 2) != 0)
         y = Float.intBitsToFloat((int) (packed & 4294967295L));
      // The low half is masked because a negative y, such as -1.0f with bits 0xBF800000,
      // sign-extends when widened to long and would overwrite the x half.
      return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
   }

   public static final float getX(long packed)
   {
      return Float.intBitsToFloat((int) (packed >> 32));
   }

   public static final float getY(long packed)
   {
      return Float.intBitsToFloat((int) (packed & 4294967295L));
   }

   public static final long minus(long v1, long v2)
   {
      float x = Float.intBitsToFloat((int) (v1 >> 32)) - Float.intBitsToFloat((int) (v2 >> 32));
      float y = Float.intBitsToFloat((int) (v1 & 4294967295L)) - Float.intBitsToFloat((int) (v2 & 4294967295L));
      return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
   }

   public static final long plus(long v1, long v2)
   {
      float x = Float.intBitsToFloat((int) (v1 >> 32)) + Float.intBitsToFloat((int) (v2 >> 32));
      float y = Float.intBitsToFloat((int) (v1 & 4294967295L)) + Float.intBitsToFloat((int) (v2 & 4294967295L));
      return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
   }

   public static final long times(float scalar, long packed)
   {
      float x = Float.intBitsToFloat((int) (packed >> 32)) * scalar;
      float y = Float.intBitsToFloat((int) (packed & 4294967295L)) * scalar;
      return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
   }

   public static String formatPerSecond(long packed)
   {
      return "(" + getX(packed) + ", " + getY(packed) + ") px/sec";
   }

   /**
    * Equality compares raw bits, so components of 0.0f and -0.0f differ, while identical NaN bit
    * patterns are equal.
    */
   @Override
   public final boolean equals(Object other)
   {
      if (other instanceof PackedVelocity && this.packed == ((PackedVelocity) other).packed)
         return true;
      return false;
   }

   @Override
   public final int hashCode()
   {
      return Long.hashCode(this.packed);
   }

   @Override
   public final String toString()
   {
      return formatPerSecond(this.packed);
   }
}
