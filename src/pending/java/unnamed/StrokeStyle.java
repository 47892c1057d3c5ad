/*
 * Immutable value holding a stroke style: a name, an item list, an enabled flag, fill and stroke
 * brushes with their widths, a scale, cap and join codes, a dash pattern and an alpha. equals
 * compares every field, using cx2.d for the brushes and the items. hashCode folds the same fields
 * with multiplier 31, so equal styles hash equal.
 */
package unnamed;

import java.util.List;

public final class StrokeStyle extends SpecItem {
   public final String name;
   public final List items;
   public final boolean enabled;
   public final gd0 fillBrush;
   public final float fillWidth;
   public final gd0 strokeBrush;
   public final float strokeWidth;
   public final float scale;
   public final byte cap;
   public final byte join;
   public final float dashOffset;
   public final float dashLength;
   public final float dashGap;
   public final float alpha;

   public StrokeStyle(String name, List items, int enabled, gd0 fillBrush, float fillWidth, gd0 strokeBrush, float strokeWidth, float scale, int cap, int join, float dashOffset, float dashLength, float dashGap, float alpha) {
      this.name = name;
      this.items = items;
      // Any non-zero int counts as enabled.
      this.enabled = enabled != 0;
      this.fillBrush = fillBrush;
      this.fillWidth = fillWidth;
      this.strokeBrush = strokeBrush;
      this.strokeWidth = strokeWidth;
      this.scale = scale;
      // Narrowing to byte keeps only the low 8 bits, so a cap or join of 257 is stored as 1.
      this.cap = (byte) cap;
      this.join = (byte) join;
      this.dashOffset = dashOffset;
      this.dashLength = dashLength;
      this.dashGap = dashGap;
      this.alpha = alpha;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other != null) {
            Class otherClass = other.getClass();
            // Equality requires the exact same runtime class.
            if (StrokeStyle.class == otherClass) {
               StrokeStyle style = (StrokeStyle) other;
               // name.equals requires a non-null name, and floats compare by primitive ==.
               if (this.name.equals(style.name) && cx2.d(this.fillBrush, style.fillBrush) && this.fillWidth == style.fillWidth && cx2.d(this.strokeBrush, style.strokeBrush) && this.strokeWidth == style.strokeWidth && this.scale == style.scale && this.cap == style.cap && this.join == style.join && this.dashOffset == style.dashOffset && this.dashLength == style.dashLength && this.dashGap == style.dashGap && this.alpha == style.alpha && this.enabled == style.enabled && cx2.d(this.items, style.items)) {
                  return true;
               }
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // Both name and items are dereferenced, so they must be non-null, while a null brush
      // contributes 0.
      int nameHash = this.name.hashCode() * 31;
      int itemsHash = (this.items.hashCode() + nameHash) * 31;
      gd0 fillBrush = this.fillBrush;
      int fillHash = Helpers.combineHash((itemsHash + (fillBrush != null ? fillBrush.hashCode() : 0)) * 31, this.fillWidth, 31);
      gd0 strokeBrush = this.strokeBrush;
      int strokeHash = Helpers.combineHash(Helpers.combineHash((fillHash + (strokeBrush != null ? strokeBrush.hashCode() : 0)) * 31, this.strokeWidth, 31), this.scale, 31);
      int capHash = HashUtil.combineHash(this.cap, strokeHash, 31);
      int dashHash = Helpers.combineHash(Helpers.combineHash(Helpers.combineHash(Helpers.combineHash(HashUtil.combineHash(this.join, capHash, 31), this.dashOffset, 31), this.dashLength, 31), this.dashGap, 31), this.alpha, 31);
      // The enabled flag adds 1 or 0 last, with no further multiply.
      return Integer.hashCode(this.enabled ? 1 : 0) + dashHash;
   }
}
