/*
 * Holds nine paragraph layout settings as an immutable value and rejects a negative line height at
 * construction. merge layers another style's settings over this one through
 * ParagraphStyles.copyWith. equals, hashCode and toString all cover the same nine fields, and
 * toString renders the int-coded fields through their describe helpers.
 */
package unnamed;

/**
 * The Immutable collection of styling configuration for a paragraph.
 */
public final class ParagraphStyle implements RangeItem {

    public final int textAlign;


    public final int textDirection;

    /**
     * Packed text unit: TextUnitUtils.getValue reads its number, and TextUnitUtils.UNSPECIFIED
     * marks it as unset.
     */
    public final long lineHeight;

    public final TextIndent textIndent;


   public final PlatformParagraphStyle platformStyle;


    public final LineHeightStyle lineHeightStyle;


    public final int lineBreak;

    public final int hyphens;

    public final TextMotion textMotion;

    public ParagraphStyle(
            int textAlign,
            int textDirection,
            long lineHeight,
            TextIndent textIndent,
            PlatformParagraphStyle platformStyle,
            LineHeightStyle lineHeightStyle,
            int lineBreak,
            int hyphens,
            TextMotion textMotion) {

        this.textAlign = textAlign;
        this.textDirection = textDirection;
        this.lineHeight = lineHeight;
        this.textIndent = textIndent;
        this.platformStyle = platformStyle;
        this.lineHeightStyle = lineHeightStyle;
        this.lineBreak = lineBreak;
        this.hyphens = hyphens;
        this.textMotion = textMotion;


        // The check applies only to a specified height. It is written as !(v >= 0) so NaN fails
        // too: -2 or NaN both reach Checks.fail, while 0 and 1.5 pass.
        if (!TextUnitUtils.isEqual(lineHeight, TextUnitUtils.UNSPECIFIED)) {
            if (!(TextUnitUtils.getValue(lineHeight) >= 0.0f)) {
                Checks.fail(("lineHeight can't be negative (" + TextUnitUtils.getValue(lineHeight) + ')'));
            }
        }
    }


    /**
     * Returns this style combined with {@code other}, or this style when {@code other} is null.
     *
     * @param other the other [ParagraphStyle]
     * @return the merged style
     */
    public final ParagraphStyle merge(ParagraphStyle other) {
        if (other == null) {
            return this;
        }
        // Every field of other is handed to copyWith with this style as the base, and copyWith
        // decides how each pair combines; neither style's final fields change.
        return ParagraphStyles.copyWith(this, other.textAlign, other.textDirection, other.lineHeight, other.textIndent, other.platformStyle, other.lineHeightStyle, other.lineBreak, other.hyphens, other.textMotion);
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in the same order equals compares them; a null
        // object field contributes 0.
        int iHashCode =  Integer.hashCode(textAlign);

        iHashCode = (31 * iHashCode) + Integer.hashCode(textDirection);

        iHashCode = (31 * iHashCode) + Long.hashCode(lineHeight);

        iHashCode = (31 * iHashCode) + (textIndent != null ? textIndent.hashCode() : 0);
        iHashCode = (31 * iHashCode) + (platformStyle != null ? platformStyle.hashCode() : 0);
        iHashCode = (31 * iHashCode) + (lineHeightStyle != null ? lineHeightStyle.hashCode() : 0);

        iHashCode = (31 * iHashCode) + Integer.hashCode(lineBreak);



        iHashCode = (31 * iHashCode) + Integer.hashCode(hyphens);


        iHashCode = (31 * iHashCode) + (textMotion != null ? textMotion.hashCode() : 0);

        return iHashCode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ParagraphStyle)) return false;

        ParagraphStyle that = (ParagraphStyle) other;

        // The int fields compare by value; lineHeight goes through TextUnitUtils.isEqual, and the
        // object fields go through Objects2.areEqual.
        return (this.textAlign == that.textAlign
                && this.textDirection == that.textDirection
                && TextUnitUtils.isEqual(this.lineHeight, that.lineHeight)
                && Objects2.areEqual(this.textIndent, that.textIndent)
                && Objects2.areEqual(this.platformStyle, that.platformStyle)
                && Objects2.areEqual(this.lineHeightStyle, that.lineHeightStyle)
                && this.lineBreak == that.lineBreak
                && this.hyphens == that.hyphens
                && Objects2.areEqual(this.textMotion, that.textMotion));
    }

    @Override
    public String toString() {
        // lineHeight and the int-coded fields become readable text through their describe helpers,
        // while the object fields use their own toString.
        String paragraphAlignString = Tagged.describe(this.textAlign);
        String paragraphDirectionString = TextDirectionFormat.describe(this.textDirection);
        String lineReightString = TextUnitUtils.describe(this.lineHeight);
        String lineBreakString = LineBreakFormat.describe(this.lineBreak);
        String hyphensString = HyphensFormat.describe(this.hyphens);

        return ("ParagraphStyle(textAlign=" + paragraphAlignString + ", textDirection=" + paragraphDirectionString + ", lineHeight=" + lineReightString + ", textIndent=" + this.textIndent + ", platformStyle=" + this.platformStyle + ", lineHeightStyle=" + this.lineHeightStyle + ", lineBreak=" + lineBreakString + ", hyphens=" + hyphensString + ", textMotion=" + this.textMotion + ')');
    }
}
