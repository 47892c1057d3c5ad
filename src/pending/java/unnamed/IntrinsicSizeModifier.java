/*
 * Layout modifier node that bounds measurement by its own minimum and maximum width and height,
 * where NaN in a field means that bound is unset. constraintsFor turns the four fields into
 * constraints through B0. measure and the four intrinsic methods combine these with what they
 * receive. With matchConstraints set, the incoming constraints are constrained by the node's own
 * as a whole. Without it, each bound is chosen separately: a set bound wins, and an unset one
 * comes from the incoming constraints but is kept inside the node's own range.
 */
package unnamed;

public final class IntrinsicSizeModifier extends ModifierNode2 implements MeasuringNode {
    /**
     * NaN leaves a bound unset. constraintsFor shows how each field becomes a limit.
     */
    public float minWidth;
    public float minHeight;
    public float maxWidth;
    public float maxHeight;
    /**
     * In measure, picks whole-constraint constraining over merging bound by bound. In the
     * intrinsic methods, skips constraining the incoming size first.
     */
    public boolean matchConstraints;

    @Override // unnamed.MeasuringNode
    public final ContentHost measure(MeasureScope measureScope, Measurable measurable, long j) {
        long ownConstraints = constraintsFor(measureScope);
        long childConstraints;
        if (this.matchConstraints) {
            childConstraints = ConstraintsHelper.constrain(j, ownConstraints);
        } else {
            int minW;
            // A set minWidth takes minW from the node's own constraints. An unset one takes
            // Constraints.j of the incoming constraints, lowered to the node's own upperWidth, so
            // the child minimum never exceeds what this node allows.
            if (!Float.isNaN(this.minWidth)) {
                minW = Constraints.j(ownConstraints);
            } else {
                minW = Constraints.j(j);
                int upperWidth = Constraints.h(ownConstraints);
                if (minW > upperWidth) {
                    minW = upperWidth;
                }
            }
            int maxW;
            // Maximum bounds mirror this. An unset max takes the incoming value but is raised to
            // at least the node's own lower bound on that axis.
            if (!Float.isNaN(this.maxWidth)) {
                maxW = Constraints.h(ownConstraints);
            } else {
                maxW = Constraints.h(j);
                int lowerWidth = Constraints.j(ownConstraints);
                if (maxW < lowerWidth) {
                    maxW = lowerWidth;
                }
            }
            int minH;
            if (!Float.isNaN(this.minHeight)) {
                minH = Constraints.i(ownConstraints);
            } else {
                minH = Constraints.i(j);
                int upperHeight = Constraints.g(ownConstraints);
                if (minH > upperHeight) {
                    minH = upperHeight;
                }
            }
            int maxH;
            if (!Float.isNaN(this.maxHeight)) {
                maxH = Constraints.g(ownConstraints);
            } else {
                maxH = Constraints.g(j);
                int lowerHeight = Constraints.i(ownConstraints);
                if (maxH < lowerHeight) {
                    maxH = lowerHeight;
                }
            }
            childConstraints = ConstraintsHelper.create(minW, maxW, minH, maxH);
        }
        // The object returned by r supplies scrollX and scrollY as the first two arguments to P,
        // together with EmptyMaps.EMPTY and a PlacementBlock of kind 12 over it.
        final ViewportState2 placeable = measurable.r(childConstraints);
        int i = placeable.scrollX;
        int i2 = placeable.scrollY;
        return measureScope.P(i, i2, EmptyMaps.EMPTY, new PlacementBlock(placeable, (byte) 12));
    }

    @Override // unnamed.MeasuringNode
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, Measurable measurable, int i) {
        long ownConstraints = constraintsFor(intrinsicMeasureScope);
        // When Constraints.f holds for the node's own constraints, the answer is Constraints.h of
        // them and the child is never asked. Otherwise the incoming value goes through
        // constrainHeight unless matchConstraints is set, and the child's answer from m goes
        // through constrainWidth.
        if (Constraints.f(ownConstraints)) {
            return Constraints.h(ownConstraints);
        }
        if (!this.matchConstraints) {
            i = ConstraintsHelper.constrainHeight(ownConstraints, i);
        }
        return ConstraintsHelper.constrainWidth(ownConstraints, measurable.m(i));
    }

    @Override // unnamed.MeasuringNode
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, Measurable measurable, int i) {
        long ownConstraints = constraintsFor(intrinsicMeasureScope);
        // The height intrinsics follow the same pattern with the axes swapped. Constraints.e
        // short-circuits to Constraints.g, and the incoming value is passed through constrainWidth
        // first.
        if (Constraints.e(ownConstraints)) {
            return Constraints.g(ownConstraints);
        }
        if (!this.matchConstraints) {
            i = ConstraintsHelper.constrainWidth(ownConstraints, i);
        }
        return ConstraintsHelper.constrainHeight(ownConstraints, measurable.p(i));
    }

    @Override // unnamed.MeasuringNode
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, Measurable measurable, int i) {
        long ownConstraints = constraintsFor(intrinsicMeasureScope);
        if (Constraints.f(ownConstraints)) {
            return Constraints.h(ownConstraints);
        }
        if (!this.matchConstraints) {
            i = ConstraintsHelper.constrainHeight(ownConstraints, i);
        }
        return ConstraintsHelper.constrainWidth(ownConstraints, measurable.S(i));
    }

    @Override // unnamed.MeasuringNode
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, Measurable measurable, int i) {
        long ownConstraints = constraintsFor(intrinsicMeasureScope);
        if (Constraints.e(ownConstraints)) {
            return Constraints.g(ownConstraints);
        }
        if (!this.matchConstraints) {
            i = ConstraintsHelper.constrainWidth(ownConstraints, i);
        }
        return ConstraintsHelper.constrainHeight(ownConstraints, measurable.c(i));
    }

    public final long constraintsFor(MeasureScope measureScope) {
        // An unset maximum becomes Integer.MAX_VALUE, an unset minimum becomes 0, and negative
        // results are clamped to 0.
        int maxW = !Float.isNaN(this.maxWidth) ? measureScope.B0(this.maxWidth) : Integer.MAX_VALUE;
        if (maxW < 0) {
            maxW = 0;
        }
        int maxHeightPx = !Float.isNaN(this.maxHeight) ? measureScope.B0(this.maxHeight) : Integer.MAX_VALUE;
        int maxH = maxHeightPx >= 0 ? maxHeightPx : 0;
        int minW = !Float.isNaN(this.minWidth) ? measureScope.B0(this.minWidth) : 0;
        if (minW < 0) {
            minW = 0;
        }
        // A minimum above its maximum is lowered to that maximum, and a minimum equal to
        // Integer.MAX_VALUE is reset to 0. If minWidth gives 200 and maxWidth gives 100, minW
        // becomes 100. If maxWidth is unset and B0 returns Integer.MAX_VALUE for minWidth, minW
        // becomes 0.
        if (minW > maxW) {
            minW = maxW;
        }
        if (minW == Integer.MAX_VALUE) {
            minW = 0;
        }
        int minHeightPx = !Float.isNaN(this.minHeight) ? measureScope.B0(this.minHeight) : 0;
        int minH = minHeightPx >= 0 ? minHeightPx : 0;
        // Height goes through the same clamping in inline form before the four values reach
        // ConstraintsHelper.create.
        int clampedMinH = minH <= maxH ? minH : maxH;
        return ConstraintsHelper.create(minW, maxW, clampedMinH == Integer.MAX_VALUE ? 0 : clampedMinH, maxH);
    }
}
