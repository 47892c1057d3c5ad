/*
 * Holds one text style whose fields use sentinels for "not set": -1 for the int fields, null for
 * strings, alignments and shadow, Float.MAX_VALUE for lineHeight, and a separate flag for each
 * color. inheritFrom fills only the unset fields from a parent style, so a locally set value is
 * never overwritten. Calling it with successively more distant ancestors lets the nearest set
 * value win.
 */
package unnamed;

import android.text.Layout;

public final class TextStyle2 {

 public java.lang.String fontFamily;
 public java.lang.String fontFeatures;
 public float fontSize;
 public float lineHeight = Float.MAX_VALUE;
 public int fontColor;
 public boolean hasFontColor;
 public int backgroundColor;
 public boolean hasBackgroundColor;
 public android.text.Layout.Alignment alignment;
 public android.text.Layout.Alignment secondaryAlignment;

 public TextStyleOptions shadow;
 public int bold = -1;
 public int italic = -1;
 public int underline = -1;
 public int strikethrough = -1;
 public int fontSizeUnit = -1;
 public int textDirection = -1;
 public int fontWeight = -1;
 public int rubyTextPosition = -1;

 /**
  * A null parent changes nothing. Example: bold -1 here and 1 in tt becomes 1, while bold 0 here
  * stays 0.
  */
 public final void inheritFrom(TextStyle2 tt) {
  if (tt == null) return;
  if (!this.hasFontColor && tt.hasFontColor) {
   this.fontColor = tt.fontColor;
   this.hasFontColor = true;
  }
  if (this.underline == -1) {
   this.underline = tt.underline;
  }
  if (this.strikethrough == -1) {
   this.strikethrough = tt.strikethrough;
  }
  if (this.fontFamily == null && tt.fontFamily != null) {
   this.fontFamily = tt.fontFamily;
  }
  if (this.bold == -1) {
   this.bold = tt.bold;
  }
  if (this.italic == -1) {
   this.italic = tt.italic;
  }
  if (this.fontWeight == -1) {
   this.fontWeight = tt.fontWeight;
  }
  if (this.alignment == null && tt.alignment != null) {
   this.alignment = tt.alignment;
  }
  if (this.secondaryAlignment == null && tt.secondaryAlignment != null) {
   this.secondaryAlignment = tt.secondaryAlignment;
  }
  if (this.rubyTextPosition == -1) {
   this.rubyTextPosition = tt.rubyTextPosition;
  }
  // fontSize is copied together with its unit, so a local size is kept only when its unit is set.
  if (this.fontSizeUnit == -1) {
   this.fontSizeUnit = tt.fontSizeUnit;
   this.fontSize = tt.fontSize;
  }
  if (this.shadow == null) {
   this.shadow = tt.shadow;
  }
  if (this.lineHeight == Float.MAX_VALUE) {
   this.lineHeight = tt.lineHeight;
  }
  if (!this.hasBackgroundColor && tt.hasBackgroundColor) {
   this.backgroundColor = tt.backgroundColor;
   this.hasBackgroundColor = true;
  }
  if (this.textDirection == -1 && tt.textDirection != -1) {
   this.textDirection = tt.textDirection;
  }
 }
}
