/*
 * Value object for two paragraph settings, font padding and an emoji match mode; equals, hashCode
 * and toString all use both fields.
 */
package unnamed;

public final class PlatformParagraphStyle {
   /**
    * Same values as the no-argument constructor: padding off, mode 0.
    */
   public static final PlatformParagraphStyle DEFAULT = new PlatformParagraphStyle(0, false);
   public final boolean includeFontPadding;
   public final int emojiSupportMatch;

   public PlatformParagraphStyle() {
      this.includeFontPadding = false;
      this.emojiSupportMatch = 0;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PlatformParagraphStyle)) {
         return false;
      } else if (this.includeFontPadding != ((PlatformParagraphStyle) other).includeFontPadding) {
         return false;
      } else {
         return this.emojiSupportMatch == ((PlatformParagraphStyle) other).emojiSupportMatch;
      }
   }

   @Override
   public final int hashCode() {
      // Example: includeFontPadding true with mode 0 gives 1231*31 + 0 = 38161.
      return Integer.hashCode(this.emojiSupportMatch) + Boolean.hashCode(this.includeFontPadding) * 31;
   }

   @Override
   public final String toString() {
      // The mode is printed through EmojiSupportNames rather than as its number.
      return "PlatformParagraphStyle(includeFontPadding=" + this.includeFontPadding + ", emojiSupportMatch=" + EmojiSupportNames.nameOf(this.emojiSupportMatch) + ")";
   }

   /**
    * The mode comes first here, in the opposite order to the fields.
    */
   public PlatformParagraphStyle(int emojiSupportMatch, boolean includeFontPadding) {
      this.includeFontPadding = includeFontPadding;
      this.emojiSupportMatch = emojiSupportMatch;
   }
}
