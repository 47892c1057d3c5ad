/*
 * Helpers that append a layout element to a Modifier3 chain with and, then return the combined
 * modifier. Common cases reuse shared static elements built once, and other arguments build a
 * fresh element on each call. Several helpers take a bit mask that swaps chosen float arguments
 * for NaN before the element is built.
 */
package unnamed;

public abstract class ModifierFactory {
    public static final ComposedNodeElement wrapHeightBottom;
    public static final ComposedNodeElement wrapHeightTop;
    public static final ComposedNodeElement wrapSizeEnd;
    public static final ComposedNodeElement wrapSizeStart;
    public static final ComposedNodeElement wrapWidthEnd;
    public static final ComposedNodeElement wrapWidthStart;
    /**
     * fillWidth and fillHeight reuse these shared elements for a fraction of exactly 1.0; fillSize
     * is built the same way along both axes.
     */
    public static final CenterAlignment fillWidth = new CenterAlignment(Orientation2.Horizontal, 1.0f);
    public static final CenterAlignment fillHeight = new CenterAlignment(Orientation2.Vertical, 1.0f);
    public static final CenterAlignment fillSize = new CenterAlignment(Orientation2.Both, 1.0f);

    static {
        // Each orientation has its own AlignmentCallback tag: 22 for horizontal, 23 for vertical
        // and 24 for both. The wrap methods use the same tags when they build uncached elements.
        Orientation2 horizontal = Orientation2.Horizontal;
        HorizontalBias horizontalBias = Alignment2.start;
        AlignmentCallback callback = new AlignmentCallback(horizontalBias, (byte) 22);
        wrapWidthStart = new ComposedNodeElement(horizontal, callback, horizontalBias);
        wrapWidthEnd = new ComposedNodeElement(horizontal, new AlignmentCallback(Alignment2.end, (byte) 22), Alignment2.end);
        Orientation2 vertical = Orientation2.Vertical;
        AlignmentSpec alignmentSpec = Alignment2.top;
        wrapHeightTop = new ComposedNodeElement(vertical, new AlignmentCallback(alignmentSpec, (byte) 23), alignmentSpec);
        AlignmentSpec alignmentSpec2 = Alignment2.bottom;
        wrapHeightBottom = new ComposedNodeElement(vertical, new AlignmentCallback(alignmentSpec2, (byte) 23), alignmentSpec2);
        Orientation2 both = Orientation2.Both;
        InteractionSource interactionSource = Alignment2.topStart;
        wrapSizeStart = new ComposedNodeElement(both, new AlignmentCallback(interactionSource, (byte) 24), interactionSource);
        InteractionSource interactionSource2 = Alignment2.bottomEnd;
        wrapSizeEnd = new ComposedNodeElement(both, new AlignmentCallback(interactionSource2, (byte) 24), interactionSource2);
    }


    public static final Modifier3 fillHeight(Modifier3 modifier3, float f) {
        Modifier3 modifier32;
        // Only an exact 1.0 uses the shared element; 0.5 or 0.999 builds a new CenterAlignment on
        // each call.
        if (f == 1.0f) {
            modifier32 = fillHeight;
        } else {
            modifier32 = new CenterAlignment(Orientation2.Vertical, f);
        }

        return modifier3.and(modifier32);
    }

   public static final Modifier3 fillWidth(Modifier3 modifier3, float f) {
       Modifier3 modifier32;
       if (f == 1.0f) {
           modifier32 = fillWidth;
       } else {
           modifier32 = new CenterAlignment(Orientation2.Horizontal, f);
       }

       return modifier3.and(modifier32);
    }
    /**
     * padding and paddingAll pass the same four values and differ only in the final boolean.
     */
    public static final Modifier3 padding(Modifier3 modifier3, float f) {
        return modifier3.and(new SizeElement(f, f, f, f, false));
    }

    /**
     * Bits 2, 4 and 8 of i replace f2, f3 and f4 with NaN. Bit 1 is not checked, so f is always
     * kept. Example: i = 6 keeps f and f4 and sets f2 and f3 to NaN.
     */
    public static Modifier3 paddingOrNaN(Modifier3 modifier3, float f, float f2, float f3, float f4, int i) {
        if ((i & 2) != 0) {
            f2 = Float.NaN;
        }
        if ((i & 4) != 0) {
            f3 = Float.NaN;
        }
        if ((i & 8) != 0) {
            f4 = Float.NaN;
        }

        return modifier3.and(new SizeElement(f, f2, f3, f4, false));
    }

    public static final Modifier3 paddingAll(Modifier3 modifier3, float f) {
        return modifier3.and(new SizeElement(f, f, f, f, true));
    }

    /**
     * The first value fills the first and third slots, and the second value fills the second and
     * fourth.
     */
    public static final Modifier3 paddingSymmetric(Modifier3 modifier3, float f, float f2) {
        return modifier3.and(new SizeElement(f, f2, f, f2, true));
    }

    /**
     * The first and third slots carry f and the others carry 0, and an int argument takes the
     * place of the boolean used by the other helpers.
     */
    public static final Modifier3 paddingHorizontal(Modifier3 modifier3, float f) {
        return modifier3.and(new SizeElement(f, 0.0f, f, 0.0f, 10));
    }

    public static final Modifier3 paddingLtrb(Modifier3 modifier3, float f, float f2, float f3, float f4) {
        return modifier3.and(new SizeElement(f, f2, f3, f4, true));
    }

    // Each set bit in i replaces the matching value with NaN.
    public static Modifier3 paddingWithBaseline(Modifier3 modifier3, float f, float f2, int i) {
        // The second slot defaults to 48 unless bit 2 is set, and the fourth slot is always NaN.
        // Example: i = 5 gives paddingLtrb(modifier3, NaN, 48, NaN, NaN).
        float top = 48.0f;
        if ((i & 1) != 0) {
            f = Float.NaN;
        }
        if ((i & 2) != 0) {
            top = Float.NaN;
        }
        if ((i & 4) != 0) {
            f2 = Float.NaN;
        }
        return paddingLtrb(modifier3, f, top, f2, Float.NaN);
    }

    public static final Modifier3 paddingVertical(Modifier3 modifier3, float f) {
        return modifier3.and(new SizeElement(0.0f, f, 0.0f, f, 5));
    }

    /**
     * Zeros fill the first and third slots; paddingVertical builds the same element with both
     * values equal.
     */
    public static final Modifier3 paddingTopBottom(Modifier3 modifier3, float topPadding, float bottomPadding) {
        return modifier3.and(new SizeElement(0.0f, topPadding, 0.0f, bottomPadding, 5));
    }

    public static final Modifier3 sizeIn(Modifier3 modifier3, float f, float f2) {
        return modifier3.and(new OffsetElement(f, f2));
    }

    /**
     * Bits 1 and 2 replace f and f2 with NaN. The result starts from NoopModifier, so it is a new
     * chain rather than an extension of an existing one.
     */
    public static Modifier3 sizeInDefaults(float f, float f2, int i) {
        if ((i & 1) != 0) {
            f = Float.NaN;
        }

        if ((i & 2) != 0) {
            f2 = Float.NaN;
        }

        return sizeIn(NoopModifier.INSTANCE, f, f2);
    }

    public static Modifier3 wrapContentHeight(Modifier3 modifier3) {
        ComposedNodeElement modifier32;
        AlignmentSpec alignmentSpec = Alignment2.top;
        if (Objects2.areEqual(alignmentSpec, alignmentSpec)) {
            modifier32 = wrapHeightTop;
        } else if (Objects2.areEqual(alignmentSpec, Alignment2.bottom)) {
            modifier32 = wrapHeightBottom;
        } else {
            modifier32 = new ComposedNodeElement(
                    Orientation2.Vertical, new AlignmentCallback(alignmentSpec, (byte) 23), alignmentSpec);
        }

        return modifier3.and(modifier32);
    }

    /**
     * topStart and bottomEnd reuse the shared elements, matched through equals; any other
     * alignment builds a new element.
     */
    public static Modifier3 wrapContentSize(Modifier3 modifier3, InteractionSource interactionSource) {
        ComposedNodeElement modifier32;
        if (interactionSource.equals(Alignment2.topStart)) {
            modifier32 = wrapSizeStart;
        } else if (interactionSource.equals(Alignment2.bottomEnd)) {
            modifier32 = wrapSizeEnd;
        } else {
            modifier32 = new ComposedNodeElement(
                    Orientation2.Both, new AlignmentCallback(interactionSource, (byte) 24), interactionSource);
        }
        return modifier3.and(modifier32);
    }
}
