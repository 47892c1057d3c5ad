/*
 * Merges optional paragraph attribute overrides into an existing ParagraphAttrs. For each
 * argument, zero or null means keep the current value. When no override changes anything, the
 * original object is returned.
 */
package unnamed;

public abstract class ModelCopies {
    public static final long DEFAULT_MASK;

    public static final int DEFAULT_FLAGS = 0;

    static {
        TextUnitKind[] kinds = TextUnits.TYPES;
        DEFAULT_MASK = TextUnits.UNSPECIFIED;
    }

    public static final ParagraphAttrs copyWith(ParagraphAttrs attrs, int align, int direction, long lineHeight, LongPair indent, PlatformStyle platformStyle, LineSpacing lineSpacing, int lineBreak, int hyphens, MotionStyle motion) {
        // Fast path: when every override is absent or equal to the current value, attrs itself is
        // returned and no new object is built.
        if (align == 0 || align == attrs.align) {
            TextUnitKind[] kinds = TextUnits.TYPES;
            // A lineHeight counts as absent when its bits under the mask 0xff00000000L are all
            // zero, so a lineHeight of 0 keeps attrs.lineHeight; otherwise TextUnits.same compares
            // it with the current one.
            if (((lineHeight & 0xff00000000L) == 0L || TextUnits.same(lineHeight, attrs.lineHeight)) && (indent == null || indent.equals(attrs.indent))
                    && (direction == 0 || direction == attrs.direction) && (platformStyle == null || platformStyle.equals(attrs.platformStyle))
                    && (lineSpacing == null || lineSpacing.equals(attrs.lineSpacing))
                    && (lineBreak == 0 || lineBreak == attrs.lineBreak) && (hyphens == 0 || hyphens == attrs.hyphens)
                    && (motion == null || motion.equals(attrs.motion))) {
                return attrs;
            }
        }
        TextUnitKind[] kinds = TextUnits.TYPES;
        long newLineHeight = (lineHeight & 0xff00000000L) == 0L ? attrs.lineHeight : lineHeight;
        LongPair newIndent = indent == null ? attrs.indent : indent;
        int newAlign = align == 0 ? attrs.align : align;
        int newDirection = direction == 0 ? attrs.direction : direction;
        PlatformStyle current = attrs.platformStyle;
        // Keeps the current platform style only when one exists and no override is given;
        // otherwise the argument is used, which yields null only when both are null.
        PlatformStyle newPlatformStyle = current != null && platformStyle == null ? current : platformStyle;
        LineSpacing newLineSpacing = lineSpacing == null ? attrs.lineSpacing : lineSpacing;
        int newLineBreak = lineBreak == 0 ? attrs.lineBreak : lineBreak;
        int newHyphens = hyphens == 0 ? attrs.hyphens : hyphens;
        MotionStyle newMotion = motion == null ? attrs.motion : motion;
        return new ParagraphAttrs(newAlign, newDirection, newLineHeight, newIndent, newPlatformStyle, newLineSpacing, newLineBreak, newHyphens, newMotion);
    }
}
