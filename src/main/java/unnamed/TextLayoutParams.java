/*
 * Holds the paint, text direction, break strategy and hyphenation frequency used to lay out text.
 * It is built either from those values or from a platform PrecomputedText.Params. equals compares
 * the paint's layout properties (size, scale, skew, letter spacing, elegant height, font features,
 * flags, locales, typeface) rather than paint identity, so wrappers around different TextPaint
 * objects with matching settings compare equal. hashCode hashes a subset of those same values, and
 * toString lists them together with variation settings.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.LocaleList;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutParams {
   public final int breakStrategy;
   public final TextDirectionHeuristic direction;
   public final int hyphenationFrequency;
   public final TextPaint paint;

   public TextLayoutParams(TextPaint paint, TextDirectionHeuristic direction, int breakStrategy, int hyphenationFrequency) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
         new PrecomputedText.Params.Builder(paint).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).setTextDirection(direction).build();
      }

      this.paint = paint;
      this.direction = direction;
      this.breakStrategy = breakStrategy;
      this.hyphenationFrequency = hyphenationFrequency;
   }

   /**
    * PrecomputedText.Params exists only from API 28, so this constructor can only be reached
    * there.
    */
   public TextLayoutParams(PrecomputedText.Params params) {
      this.paint = params.getTextPaint();
      this.direction = params.getTextDirection();
      this.breakStrategy = params.getBreakStrategy();
      this.hyphenationFrequency = params.getHyphenationFrequency();
   }

   @Override
   public final boolean equals(Object other) {
      // Identity is checked first, then the type.
      if (other == this) {
         return true;
      } else if (other instanceof TextLayoutParams) {
         TextLayoutParams params = (TextLayoutParams)other;
         int otherBreakStrategy = params.breakStrategy;
         Paint otherPaint = params.paint;
         // The cheap int fields are compared before any paint property is read.
         if (this.breakStrategy == otherBreakStrategy && this.hyphenationFrequency == params.hyphenationFrequency) {
            // A null typeface matches only another null typeface; the text direction is compared
            // by reference.
            Paint paint = this.paint;
            // Compares each layout-related paint property. Color and other drawing-only properties
            // are left out. Like hashCode, equals compares elegantTextHeight.
            if (paint.getTextSize() == otherPaint.getTextSize() && paint.getTextScaleX() == otherPaint.getTextScaleX()
                  && paint.isElegantTextHeight() == otherPaint.isElegantTextHeight()
                  && paint.getTextSkewX() == otherPaint.getTextSkewX() && paint.getLetterSpacing() == otherPaint.getLetterSpacing()
                  && TextUtils.equals(paint.getFontFeatureSettings(), otherPaint.getFontFeatureSettings())
                  && paint.getFlags() == otherPaint.getFlags() && paint.getTextLocales().equals(otherPaint.getTextLocales())
                  && (paint.getTypeface() == null ? otherPaint.getTypeface() == null
                  : paint.getTypeface().equals(otherPaint.getTypeface())) && this.direction == params.direction) {
               return true;
            }
         }

         return false;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      TextPaint paint = this.paint;
      // Font feature settings are left out of the hash. That is allowed, since omitting a field
      // that equals compares cannot give equal objects different hashes.
      float textSize = paint.getTextSize();
      float textScaleX = paint.getTextScaleX();
      float textSkewX = paint.getTextSkewX();
      float letterSpacing = paint.getLetterSpacing();
      int flags = paint.getFlags();
      LocaleList locales = paint.getTextLocales();
      Typeface typeface = paint.getTypeface();
      boolean elegantTextHeight = paint.isElegantTextHeight();
      // Boxing lets the ints pass through Objects.hash's varargs.
      Integer breakStrategy = this.breakStrategy;
      Integer hyphenationFrequency = this.hyphenationFrequency;
      // hashCode covers elegantTextHeight, which equals also compares, so two objects that are equal
      // hash the same.
      return Objects.hash(textSize, textScaleX, textSkewX, letterSpacing, flags, locales, typeface, elegantTextHeight, this.direction, breakStrategy, hyphenationFrequency);
   }

   @Override
   public final String toString() {
      TextPaint paint = this.paint;
      String textSize = "textSize=" + paint.getTextSize();
      String textScaleX = ", textScaleX=" + paint.getTextScaleX();
      String textSkewX = ", textSkewX=" + paint.getTextSkewX();
      String letterSpacing = ", letterSpacing=" + paint.getLetterSpacing();
      String elegantTextHeight = ", elegantTextHeight=" + paint.isElegantTextHeight();
      String textLocale = ", textLocale=" + paint.getTextLocales();
      String typeface = ", typeface=" + paint.getTypeface();
      // Font variation settings appear only here; neither equals nor hashCode uses them.
      String variationSettings = ", variationSettings=" + paint.getFontVariationSettings();
      String textDir = ", textDir=" + this.direction;
      String breakStrategy = ", breakStrategy=" + this.breakStrategy;
      String hyphenationFrequency = ", hyphenationFrequency=" + this.hyphenationFrequency;
      // Example output begins "{textSize=14.0, textScaleX=1.0, textSkewX=0.0, ...}".
      return "{" + textSize + textScaleX + textSkewX + letterSpacing + elegantTextHeight + textLocale + typeface
            + variationSettings + textDir + breakStrategy + hyphenationFrequency + "}";
   }
}
