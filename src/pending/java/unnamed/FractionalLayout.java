/*
 * Measures one child at a fraction of the incoming maximum width and/or height. Vertical
 * orientation sizes only the height, Horizontal only the width, and any other value both. For a
 * bounded side, max × fraction is rounded, clamped into [min, max], and passed as both min and
 * max, so the child gets that exact size. An unbounded side, or a side the orientation skips,
 * passes its constraints through unchanged.
 */
package unnamed;

public final class FractionalLayout extends ModifierNode2 implements MeasurePolicy {
    public Orientation2 orientation;
    public float fraction;

    @Override // unnamed.MeasurePolicy
    public final ContentHost measure(MeasureScope measureScope, Measurable measurable, long j) {
        int i;
        int h;
        if (Constraints.hasBoundedWidth(j) && this.orientation != Orientation2.Vertical) {
            // For example, max width 400, min 0 and fraction 0.5 give 200. A fraction of 1.2 gives
            // 480, which is clamped to 400, and with min 300 a fraction of 0.5 is raised to 300.
            int roundToInt = Math.round(Constraints.getMaxWidth(j) * this.fraction);
            int j2 = Constraints.getMinWidth(j);
            int h2 = Constraints.getMaxWidth(j);
            if (roundToInt < j2) {
                roundToInt = j2;
            }
            if (roundToInt <= h2) {
                h2 = roundToInt;
            }
            i = h2;
            h = h2;
        } else {
            i = Constraints.getMinWidth(j);
            h = Constraints.getMaxWidth(j);
        }
        int i2;
        int g;
        if (Constraints.hasBoundedHeight(j) && this.orientation != Orientation2.Horizontal) {
            int roundToInt2 = Math.round(Constraints.getMaxHeight(j) * this.fraction);
            int i3 = Constraints.getMinHeight(j);
            int g2 = Constraints.getMaxHeight(j);
            if (roundToInt2 < i3) {
                roundToInt2 = i3;
            }
            if (roundToInt2 <= g2) {
                g2 = roundToInt2;
            }
            i2 = g2;
            g = g2;
        } else {
            i2 = Constraints.getMinHeight(j);
            g = Constraints.getMaxHeight(j);
        }
        ViewportState2 placeable = measurable.measure(ConstraintsFactory.create(i, h, i2, g));
        // The layout takes its size from the measured child's scrollX and scrollY and places that
        // child.
        return measureScope.layout(placeable.scrollX, placeable.scrollY, Alignments.DEFAULT, new PlacementBlock(placeable, (byte) 6));
    }
}
