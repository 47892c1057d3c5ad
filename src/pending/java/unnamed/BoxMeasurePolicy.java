/*
 * Measures and sizes a box layout whose children share one area, and hands placement to a separate
 * lambda object. With no children the box takes the minimum constraint size, and a single child is
 * measured directly. With several children, those whose BoxChildInfo is not fillsParent are
 * measured first to fix the box size, and filling children are then measured to match it.
 * Constraints are packed into a long and read through PackedConstraints. Alignment and the
 * propagation flag are the only state and drive equals and hashCode.
 */
package unnamed;

import java.util.List;

public final class BoxMeasurePolicy implements IntrinsicMeasurePolicy {
    public final ContentAlignment alignment;
    /**
     * When false, children are measured without the parent's minimum size, so they may end up
     * smaller than the box.
     */
    public final boolean propagateMinConstraints;

    public BoxMeasurePolicy(ContentAlignment alignment, boolean propagateMinConstraints) {
        this.alignment = alignment;
        this.propagateMinConstraints = propagateMinConstraints;
    }

    @Override
    public final LayoutResult measure(MeasuringScope measureScope, List list, long constraints) {
        boolean empty = list.isEmpty();
        EmptyLineMap lines = EmptyLineMap.INSTANCE;
        if (empty) {
            return measureScope.makeLayout(PackedConstraints.minWidth(constraints), PackedConstraints.minHeight(constraints), lines, new PlacementLambda((byte) 2));
        }
        // Without propagation the minimum width and height are cleared
        long childConstraints = this.propagateMinConstraints ? constraints : constraints & ~0x1fffffffcL;
        int size = list.size();
        if (size == 1) {
            LayoutChild child = (LayoutChild) list.get(0);
            Object parentData = child.getParentData();
            BoxChildInfo childInfo = parentData instanceof BoxChildInfo ? (BoxChildInfo) parentData : null;
            ViewportState2 placeable;
            int width;
            int height;
            // A child with no BoxChildInfo parent data counts as not filling.
            if (childInfo != null ? !childInfo.fillsParent : true) {
                placeable = child.measure(childConstraints);
                // The box is at least the minimum constraints and otherwise as large as the child,
                // read from scrollX and scrollY. A 40x30 child under minimums of 0x0 gives a 40x30
                // box.
                width = Math.max(PackedConstraints.minWidth(constraints), placeable.scrollX);
                height = Math.max(PackedConstraints.minHeight(constraints), placeable.scrollY);
            } else {
                width = PackedConstraints.minWidth(constraints);
                height = PackedConstraints.minHeight(constraints);
                int minWidth = PackedConstraints.minWidth(constraints);
                int minHeight = PackedConstraints.minHeight(constraints);
                // Negative minimums are reported through ArgumentChecks before the exact
                // constraints are built.
                if (!(minWidth >= 0 && minHeight >= 0)) {
                    ArgumentChecks.reportInvalid("width and height must be >= 0");
                }
                placeable = child.measure(ConstraintsFactory.createExact(minWidth, minWidth, minHeight, minHeight));
            }
            return measureScope.makeLayout(width, height, lines, new LayoutFunction(placeable, child, measureScope, width, height, this));
        }
        ViewportState2[] placeables = new ViewportState2[list.size()];
        // IntHolder lets the final sizes be shared with MultiChildPlacement after both passes.
        IntHolder maxWidth = new IntHolder();
        maxWidth.value = PackedConstraints.minWidth(constraints);
        IntHolder maxHeight = new IntHolder();
        maxHeight.value = PackedConstraints.minHeight(constraints);
        int size2 = list.size();
        boolean hasFillingChild = false;
        // In this first pass filling children are skipped and leave null slots in placeables until
        // the second pass.
        for (int i = 0; i < size2; i++) {
            LayoutChild child = (LayoutChild) list.get(i);
            Object parentData = child.getParentData();
            BoxChildInfo childInfo = parentData instanceof BoxChildInfo ? (BoxChildInfo) parentData : null;
            if (childInfo != null ? !childInfo.fillsParent : true) {
                ViewportState2 placeable = child.measure(childConstraints);
                placeables[i] = placeable;
                maxWidth.value = Math.max(maxWidth.value, placeable.scrollX);
                maxHeight.value = Math.max(maxHeight.value, placeable.scrollY);
            } else {
                hasFillingChild = true;
            }
        }
        // Filling children are measured last because they need the size fixed by the others. For
        // example, children of 100x50 and 80x120 make the box 100x120, and each filling child then
        // gets 100x120.
        if (hasFillingChild) {
            int boxWidth = maxWidth.value;
            // An unbounded Integer.MAX_VALUE dimension gets a minimum of 0 instead, leaving that
            // side loose.
            int minWidth = boxWidth != Integer.MAX_VALUE ? boxWidth : 0;
            int boxHeight = maxHeight.value;
            long fillConstraints = ConstraintsFactory.create(minWidth, boxWidth, boxHeight != Integer.MAX_VALUE ? boxHeight : 0, boxHeight);
            int size3 = list.size();
            for (int i = 0; i < size3; i++) {
                LayoutChild child = (LayoutChild) list.get(i);
                Object parentData = child.getParentData();
                BoxChildInfo childInfo = parentData instanceof BoxChildInfo ? (BoxChildInfo) parentData : null;
                if (childInfo != null ? childInfo.fillsParent : false) {
                    placeables[i] = child.measure(fillConstraints);
                }
            }
        }
        // The box size is the largest measured child or the minimum constraints, whichever is
        // bigger; filling children never enlarge it.
        return measureScope.makeLayout(maxWidth.value, maxHeight.value, lines, new MultiChildPlacement(placeables, list, measureScope, maxWidth, maxHeight, this, (byte) 0));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BoxMeasurePolicy)) {
            return false;
        }
        BoxMeasurePolicy boxMeasurePolicy = (BoxMeasurePolicy) other;
        return Objects2.areEqual(this.alignment, boxMeasurePolicy.alignment) && this.propagateMinConstraints == boxMeasurePolicy.propagateMinConstraints;
    }

    @Override
    public final int hashCode() {
        int alignmentHash = this.alignment.hashCode();
        return Boolean.hashCode(this.propagateMinConstraints) + (alignmentHash * 31);
    }

    @Override
    public final String toString() {
        return "BoxMeasurePolicy(alignment=" + this.alignment + ", propagateMinConstraints=" + this.propagateMinConstraints + ')';
    }
}
