/*
 * Layout policy that sizes a box from its largest child. Each intrinsic method makes one k54 call
 * per child with the given extent and returns the maximum, or 0 when there are no children.
 * measure first handles children whose ChildLayoutData sets measureFirst, then the rest, so each
 * child gets r(j) exactly once. When measureScope.g0() is true, the size is that of the last
 * measureFirst child. Otherwise it is the largest width and height among children not marked
 * excludeFromSize. Results go into the horizontal fields when g0() is true and the vertical fields
 * otherwise, and only the vertical branch publishes the size to store.measuredSize.
 */
package unnamed;

import java.util.List;

public final class MaxMeasureFunction implements IntrinsicMeasurePolicy {
    public final Effect store;
    public final PlacementHandler horizontalHandler;
    public final PlacementHandler verticalHandler;
    public ViewportState2[] horizontalSizes;
    public ViewportState2[] verticalSizes;
    public int horizontalWidth;
    public int horizontalHeight;
    public int verticalWidth;
    public int verticalHeight;

    public MaxMeasureFunction(Effect store) {
        this.store = store;
        this.horizontalHandler = new PlacementHandler(this, (byte) 1);
        this.verticalHandler = new PlacementHandler(this, (byte) 0);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope scope, List list, int i) {
        Integer num;
        // An empty list leaves num null, which turns into 0 below; e.g. children reporting 40, 70
        // and 55 give 70.
        if (list.isEmpty()) {
            num = null;
        } else {
            num = ((k54) list.get(0)).m(i);
            int last = list.size() - 1;
            for (int index = 1; index <= last; index++) {
                Integer next = ((k54) list.get(index)).m(i);
                // Only a strictly larger value replaces the current one, so on a tie the earlier
                // child's value is kept.
                if (next.compareTo(num) > 0) {
                    num = next;
                }
            }
        }
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope scope, List list, int i) {
        Integer num;
        if (list.isEmpty()) {
            num = null;
        } else {
            // Same maximum rule as minIntrinsicWidth, applied to each child's S result.
            num = ((k54) list.get(0)).S(i);
            int last = list.size() - 1;
            for (int index = 1; index <= last; index++) {
                Integer next = ((k54) list.get(index)).S(i);
                if (next.compareTo(num) > 0) {
                    num = next;
                }
            }
        }
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope scope, List list, int i) {
        Integer num;
        if (list.isEmpty()) {
            num = null;
        } else {
            // Same maximum rule, applied to each child's p result.
            num = ((k54) list.get(0)).p(i);
            int last = list.size() - 1;
            for (int index = 1; index <= last; index++) {
                Integer next = ((k54) list.get(index)).p(i);
                if (next.compareTo(num) > 0) {
                    num = next;
                }
            }
        }
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope scope, List list, int i) {
        Integer num;
        if (list.isEmpty()) {
            num = null;
        } else {
            // Same maximum rule, applied to each child's c result.
            num = ((k54) list.get(0)).c(i);
            int last = list.size() - 1;
            for (int index = 1; index <= last; index++) {
                Integer next = ((k54) list.get(index)).c(i);
                if (next.compareTo(num) > 0) {
                    num = next;
                }
            }
        }
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }

    @Override
    public final ContentHost measure(z54 measureScope, List list, long j) {
        int size = list.size();
        ViewportState2[] placeables = new ViewportState2[size];
        int count = list.size();
        // width in the high 32 bits, height in the low 32 bits
        long firstSize = 0L;
        for (int i = 0; i < count; i++) {
            k54 measurable = (k54) list.get(i);
            Object data = measurable.z();
            ChildLayoutData childData;
            if (data instanceof ChildLayoutData) {
                childData = (ChildLayoutData) data;
            } else {
                childData = null;
            }
            // Only children whose data sets measureFirst are handled in this loop. If several are
            // flagged, firstSize ends up holding the last one's size.
            if (childData != null && (Boolean) childData.measureFirst.getValue()) {
                ViewportState2 placeable = measurable.r(j);
                // Packing example: width 100 and height 50 give (100L << 32) | 50. The mask stops
                // a negative height from filling the high 32 bits.
                firstSize = (((long) placeable.scrollX) << 32) | (((long) placeable.scrollY) & 4294967295L);
                placeables[i] = placeable;
            }
        }
        int remaining = list.size();
        for (int i = 0; i < remaining; i++) {
            k54 measurable = (k54) list.get(i);
            // Children already handled in the first loop are skipped here.
            if (placeables[i] == null) {
                placeables[i] = measurable.r(j);
            }
        }
        NamedValue namedValue;
        // In this branch firstSize alone decides the size, so with no flagged child the result is
        // 0 by 0, since firstSize starts at 0.
        if (measureScope.g0()) {
            namedValue = new NamedValue(Integer.valueOf((int) (firstSize >> 32)), Integer.valueOf((int) (firstSize & 4294967295L)));
        } else {
            int maxWidth = 0;
            int maxHeight = 0;
            for (int i = 0; i < size; i++) {
                ViewportState2 placeable = placeables[i];
                if (placeable != null) {
                    Object data = ((k54) list.get(i)).z();
                    ChildLayoutData childData;
                    if (data instanceof ChildLayoutData) {
                        childData = (ChildLayoutData) data;
                    } else {
                        childData = null;
                    }
                    // Excluded children are still placed but do not grow the box; e.g. widths 80
                    // and 120, with the 120-wide child excluded, give a width of 80.
                    if (childData == null || !(Boolean) childData.excludeFromSize.getValue()) {
                        int width = placeable.scrollX;
                        if (width > maxWidth) {
                            maxWidth = width;
                        }
                        int height = placeable.scrollY;
                        if (height > maxHeight) {
                            maxHeight = height;
                        }
                    }
                }
            }
            namedValue = new NamedValue(Integer.valueOf(maxWidth), Integer.valueOf(maxHeight));
        }
        int intValue = ((Number) namedValue.a).intValue();
        int intValue2 = ((Number) namedValue.b).intValue();
        boolean lookahead = measureScope.g0();
        // Each branch keeps its own placeables and size, and the PlacementHandler passed to P
        // matches that branch.
        if (lookahead) {
            this.horizontalSizes = placeables;
            this.horizontalWidth = intValue;
            this.horizontalHeight = intValue2;
        } else {
            // Packed the same way as firstSize: width in the high 32 bits, height in the low 32.
            this.store.measuredSize.setValue(new PackedSize((((long) intValue) << 32) | (((long) intValue2) & 4294967295L)));
            this.verticalSizes = placeables;
            this.verticalWidth = intValue;
            this.verticalHeight = intValue2;
        }
        return measureScope.P(intValue, intValue2, EmptyLinesMap.INSTANCE, lookahead ? this.horizontalHandler : this.verticalHandler);
    }
}
