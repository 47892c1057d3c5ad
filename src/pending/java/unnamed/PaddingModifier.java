/*
 * Layout node that insets its child by paddingValues. It checks that the four sides are
 * non-negative and measures the child in constraints shrunk by the padding. It then places the
 * child, offset by the left and top padding, inside a box grown back by the padding.
 */
package unnamed;

public final class PaddingModifier extends ModifierNode2 implements MeasuringNode {
    public Measurer paddingValues;

    @Override
    public final ContentHost measure(MeasureScope measureScope, Measurable measurable, long j) {
        float left = this.paddingValues.calculateLeftPadding(measureScope.getLayoutDirection());
        float top = this.paddingValues.calculateTopPadding();
        float right = this.paddingValues.calculateRightPadding(measureScope.getLayoutDirection());
        float bottom = this.paddingValues.calculateBottomPadding();
        // The product of the four 0/1 flags is 0 when any side compares below zero, and that case
        // is passed to InputChecks.fail.
        if (((ZoomLevel.compare(left, 0.0F) >= 0 ? 1 : 0) & (ZoomLevel.compare(top, 0.0F) >= 0 ? 1 : 0) & (ZoomLevel.compare(right, 0.0F) >= 0 ? 1 : 0)
                & (ZoomLevel.compare(bottom, 0.0F) >= 0 ? 1 : 0)) == 0) {
            InputChecks.fail("Padding must be non-negative");
        }
        int leftPx = measureScope.roundToPx(left);
        int horizontal = measureScope.roundToPx(right) + leftPx;
        int topPx = measureScope.roundToPx(top);
        int vertical = measureScope.roundToPx(bottom) + topPx;
        // Each side is rounded to pixels on its own. For example, left 4 px and right 6 px shrink
        // the width bounds by 10, and a 100 px wide child then yields 110, clamped to the incoming
        // constraints.
        ViewportState2 placeable = measurable.measure(ConstraintsUtil.offset(-horizontal, -vertical, j));
        int width = ConstraintsUtil.constrainWidth(j, placeable.width + horizontal);
        int height = ConstraintsUtil.constrainHeight(j, placeable.height + vertical);
        PlacementBlock placement = new PlacementBlock(placeable, leftPx, topPx, (byte) 2);
        return measureScope.layout(width, height, EmptyAlignmentLines.INSTANCE, placement);
    }
}
