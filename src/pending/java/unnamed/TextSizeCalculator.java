/*
 * Derives a size constraint for text limited to maxLines from two sample measurements. The first
 * constrainWidth call measures a one-line and a two-line sample with the resolved style. It caches
 * the one-line size and the extra size the second line adds, and later calls reuse both. For
 * maxLines 1 the incoming constraints decide; otherwise the size grows linearly with the line
 * count and is rounded and clamped.
 */
package unnamed;

public final class TextSizeCalculator {
    public static TextSizeCalculator instance;

    public final Density density;
    public final Settings2 typography;
    public final LayoutDirection layoutDirection;
    public final FontResourceLoader fontFamilyResolver;

    public final Settings2 mergedStyle;

    public float intrinsicWidthRange;

    public float minIntrinsicWidth;

    public TextSizeCalculator(Density density, Settings2 typography, FontResourceLoader fontFamilyResolver, LayoutDirection layoutDirection) {
        this.density = density;
        this.typography = typography;
        this.fontFamilyResolver = fontFamilyResolver;
        this.layoutDirection = layoutDirection;

        this.mergedStyle = StyleResolver.resolve(typography, this.density);
        // NaN marks the measurements as not yet taken, and constrainWidth fills both together.
        this.minIntrinsicWidth = Float.NaN;
        this.intrinsicWidthRange = Float.NaN;
    }

    public final long constrainWidth(long constraints, int maxLines) {
        boolean couldn_isNaN = Float.isNaN(this.minIntrinsicWidth);
        float range = this.intrinsicWidthRange;
        if (couldn_isNaN || Float.isNaN(range)) {
            ParagraphInput input1 = new ParagraphInput(TextStrings.ONE_LINE, this.mergedStyle, DefaultStyle.EMPTY, DefaultStyle.EMPTY, this.layoutDirection, this.fontFamilyResolver, false);
            long constraints1 = ConstraintsFactory.createDefault(0, 0, 0, 0, 15);
            ParagraphMeasure minMeasure = new ParagraphMeasure(input1, 1, 1, constraints1);

            ParagraphInput input2 = new ParagraphInput(TextStrings.TWO_LINES, this.mergedStyle, DefaultStyle.EMPTY, DefaultStyle.EMPTY, this.layoutDirection, this.fontFamilyResolver, true);
            long constraints2 = ConstraintsFactory.createDefault(0, 0, 0, 0, 15);
            ParagraphMeasure run2 = new ParagraphMeasure(input2, 2, 1, constraints2);

            float minWidth = minMeasure.measuredSize;
            range = run2.measuredSize - minWidth;
            this.minIntrinsicWidth = minWidth;
            this.intrinsicWidthRange = range;
        }

        int finalWidth;
        if (maxLines == 1) {
            finalWidth = Constraints.i(constraints);
        } else {
            // With one line at 20 and two lines at 32, range is 12, so maxLines 3 gives 20 + 12 ×
            // 2 = 44, cut to maxAllowed if that is smaller. maxLines 0 gives 8, and any negative
            // result is raised to 0.
            float rawWidth = this.minIntrinsicWidth + range * (maxLines - 1);
            finalWidth = Math.round(rawWidth);

            if (finalWidth < 0) {
                finalWidth = 0;
            }

            int maxAllowed = Constraints.g(constraints);
            if (finalWidth > maxAllowed) {
                finalWidth = maxAllowed;
            }
        }

        // Only the third argument is recomputed; the others are copied from the incoming
        // constraints.
        return ConstraintsFactory.create(Constraints.j(constraints), Constraints.h(constraints), finalWidth, Constraints.g(constraints));
    }
}
