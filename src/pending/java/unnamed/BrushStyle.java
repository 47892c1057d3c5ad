/*
 * Brush spec pairing a color value with an alpha. Equality and hashing use both fields.
 */
package unnamed;

public final class BrushStyle implements BrushSpec {
   public final ColorValue color;
   public final float alpha;

   public BrushStyle(ColorValue color, float alpha) {
      this.color = color;
      this.alpha = alpha;
   }

   @Override
   public BrushValue getValue() {
      return this.color;
   }

   @Override
   public float getAlpha() {
      return this.alpha;
   }

   /**
    * Always reports Color3.Unspecified; the actual color is exposed only through getValue.
    */
   @Override
   public long getColorValue() {
      return Color3.Unspecified;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if (this != other) {
         if (other instanceof BrushStyle) {
            // Float.compare treats NaN alphas as equal and 0.0 as different from -0.0, which
            // matches Float.hashCode below.
            if (this.color.equals(((BrushStyle)other).color) && Float.compare(this.alpha, ((BrushStyle)other).alpha) == 0) {
               return result;
            }

            result = false;
         } else {
            result = false;
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      return this.color.hashCode() * 31 + Float.hashCode(this.alpha);
   }

   @Override
   public String toString() {
      return "BrushStyle(value=" + this.color + ", alpha=" + this.alpha + ')';
   }
}
