/*
 * Places the children of a split layout for one measure pass. Given a receiver with coordinates,
 * it asks the flex policy for four child lists built from the same measurables. Outside lookahead
 * it refreshes the split scope's anchors and position when the width, scope or direction changes.
 * It then places primary items by exclusion gaps, by split position, by fixed width or fraction,
 * or across the whole box. After that it sizes an optional divider between two primary items,
 * centers the centered items, copies tracked items' bounds from placement state, and places
 * primary, support, divider, background, centered and tracked items in that order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PaddedMeasurePolicy implements ObjectFunction {

    /**
     * Packed constraints, read only through ConstraintsUtil for max width and height.
     */
    public final long constraints;
    public final FlexMeasurePolicy policy;
    public final MeasureContext measureContext;
    public final MeasurableItem firstMeasurable;
    public final MeasurableItem secondMeasurable;
    public final MeasurableItem thirdMeasurable;
    public final MeasurableItem dividerMeasurable;
    public final MeasurableItem backgroundMeasurable;

    public PaddedMeasurePolicy(long constraints, FlexMeasurePolicy policy, MeasureContext measureContext, MeasurableItem firstMeasurable, MeasurableItem secondMeasurable, MeasurableItem thirdMeasurable, MeasurableItem dividerMeasurable, MeasurableItem backgroundMeasurable) {
        this.constraints = constraints;
        this.policy = policy;
        this.measureContext = measureContext;
        this.firstMeasurable = firstMeasurable;
        this.secondMeasurable = secondMeasurable;
        this.thirdMeasurable = thirdMeasurable;
        this.dividerMeasurable = dividerMeasurable;
        this.backgroundMeasurable = backgroundMeasurable;
    }

    @Override
    public final Object invoke(Object o) {
        FlexMeasurePolicy policy = this.policy;
        PlacementState state = policy.state;
        ValueHolder arrangementState = policy.arrangementState;
        ValueHolder alignmentState = policy.alignmentState;
        MeasureReceiver receiver = (MeasureReceiver) o;
        // A receiver without coordinates places nothing; the unit result is still returned.
        if (receiver.coordinates() != null) {
            long constraints = this.constraints;
            // Max width goes in the high 32 bits and max height in the low 32; for example 800 by
            // 600 gives (800 << 32) | 600. This size goes to the placement state and to every
            // buildChildren call.
            long size = (long) ConstraintsUtil.maxWidth(constraints) << 32 | ConstraintsUtil.maxHeight(constraints) & 0xffffffffL;
            SplitScope scope = policy.scope;
            state.constraints = size;
            int maxWidth = ConstraintsUtil.maxWidth(constraints);
            int maxHeight = ConstraintsUtil.maxHeight(constraints);
            // The layout box always starts at the origin, so its right edge is the max width.
            IntBox bounds = new IntBox(0, 0, maxWidth, maxHeight);
            AlignmentValue alignment = (AlignmentValue) alignmentState.getValue();
            ArrangementValue arrangement = (ArrangementValue) arrangementState.getValue();
            ShapeTypeKey primaryKey = Alignment2.primaryKey;
            ActionDispatcher dispatcher = new ActionDispatcher(primaryKey, (byte) 25);
            MeasureContext measureContext = this.measureContext;
            MeasurableItem first = this.firstMeasurable;
            MeasurableItem second = this.secondMeasurable;
            MeasurableItem third = this.thirdMeasurable;
            // The four lists differ only in their last argument; the later calls read the
            // alignment and arrangement holders again rather than reusing these locals.
            ChildList primaryItems = policy.buildChildren(measureContext, alignment, first, arrangement, second, third, size, dispatcher);
            ChildList supportItems = policy.buildChildren(measureContext, (AlignmentValue) alignmentState.getValue(), first, (ArrangementValue) arrangementState.getValue(), second, third, size, new Encoder((byte) 13));
            ChildList centeredItems = policy.buildChildren(measureContext, (AlignmentValue) alignmentState.getValue(), first, (ArrangementValue) arrangementState.getValue(), second, third, size, new Encoder((byte) 14));
            AlignmentValue alignment2 = (AlignmentValue) alignmentState.getValue();
            ArrangementValue arrangement2 = (ArrangementValue) arrangementState.getValue();
            ShapeTypeKey secondaryKey = Alignment2.secondaryKey;
            ChildList trackedItems = policy.buildChildren(measureContext, alignment2, first, arrangement2, second, third, size, new ActionDispatcher(secondaryKey, (byte) 25));
            LayoutScope layoutScope = measureContext;
            MeasurableItem divider = this.dividerMeasurable;
            SizedItemInfo dividerInfo;
            // Divider sizing data exists only when a divider measurable was supplied.
            if (divider != null) {
                dividerInfo = new SizedItemInfo(divider, layoutScope);
            } else {
                dividerInfo = null;
            }

            int spacing = receiver.roundToPx(policy.getPaddingValues().spacing);
            int crossSpacing = receiver.roundToPx(policy.getPaddingValues().crossSpacing);
            // Split state is refreshed only outside lookahead, and only when the width, the layout
            // scope or the direction differs from what the scope cached last.
            if (!layoutScope.isLookahead()) {
                int width = bounds.width();
                Direction layoutDirection = layoutScope.getLayoutDirection();
                Metric widthMetric = scope.widthMetric;
                if (width != widthMetric.get() || !CommonUtils.areEqual(scope.lastScope, layoutScope) || scope.layoutDirection != layoutDirection) {
                    widthMetric.set(width);
                    scope.lastScope = layoutScope;
                    scope.layoutDirection = layoutDirection;
                    Result3 snapshot = ResourceUtils.currentSnapshot();
                    ObjectFunction readObserver;
                    if (snapshot != null) {
                        readObserver = snapshot.readObserver();
                    } else {
                        readObserver = null;
                    }

                    // The anchor update runs with the current snapshot made current. The finally
                    // block restores the previous snapshot and its read observer even if the
                    // update throws.
                    Result3 previous = ResourceUtils.makeCurrent(snapshot);

                    try {
                        ArgUtils.updateAnchors((List) scope.anchors.getValue(), width, layoutScope, scope.layoutDirection);
                        // When not dragging and an anchor exists, the position is the anchor's
                        // offset, mirrored in RTL: width 1000 and offset 300 give 700. Otherwise a
                        // position that is already set (not -1) is written back unchanged.
                        if (!scope.isDragging() && scope.getSplitSpec().anchor() != null) {
                            Sized anchor = scope.getSplitSpec().anchor();
                            Direction direction = scope.layoutDirection;
                            int offset = anchor.offsetFor(width, layoutScope);
                            scope.setSplitPosition(direction == Direction.Rtl ? width - offset : offset);
                        } else if (scope.getSplitPosition() != -1) {
                            scope.setSplitPosition(scope.getSplitPosition());
                        }
                    } finally {
                        ResourceUtils.restore(snapshot, previous, readObserver);
                    }
                }
            }

            // Reads as (no fixed width, a NaN fraction and no split position) or a primary count
            // other than 2; only then do exclusion gaps or full-box arrangement apply.
            if (scope.getFixedWidth() == -1 && Float.isNaN(scope.getSplitSpec().fraction.floatValue()) && scope.getSplitPosition() == -1 || primaryItems.itemCount() != 2) {
                if (!policy.getPaddingValues().exclusions.isEmpty()) {
                    // split the free width into the gaps between the excluded areas
                    ArrayList list = new ArrayList<>();
                    Iterator iterator = policy.getPaddingValues().exclusions.iterator();
                    // start is the left edge of the free gap being built; exclusions are walked in
                    // iteration order using their window bounds.
                    int start = 0;
                    while (iterator.hasNext()) {
                        BoundsSource source = (BoundsSource) iterator.next();
                        PlacementCoordinates coordinates = receiver.coordinates();
                        IntBox exclusion = Lists2.roundToBox(source.boundsRelativeTo(coordinates.toWindow(0L)));
                        int right = exclusion.right;
                        int left = exclusion.left;
                        // An exclusion at or before start pushes start past it, and one reaching
                        // the right edge trims maxWidth to its left. Otherwise the gap up to its
                        // left is kept, and start moves past it to at least spacing beyond its
                        // left. For example width 1000, spacing 16 and one exclusion from 400 to
                        // 500 give gaps 0 to 400 and 500 to 1000.
                        if (left <= start) {
                            start = Math.max(start, right);
                        } else if (right >= maxWidth) {
                            maxWidth = Math.min(left, maxWidth);
                        } else {
                            list.add(new IntBox(start, 0, left, maxHeight));
                            start = Math.max(right, left + spacing);
                        }
                    }

                    if (start < maxWidth) {
                        list.add(new IntBox(start, 0, maxWidth, maxHeight));
                    }

                    if (!list.isEmpty()) {
                        // With one gap, all primary items share it. With fewer gaps than items,
                        // the wider of the first two gaps takes two items and the other takes one,
                        // using items 0 to 2. Otherwise item i goes into gap i. With no gap,
                        // nothing is arranged here.
                        if (list.size() == 1) {
                            policy.arrangeItems((IntBox) list.get(0), spacing, crossSpacing, primaryItems, supportItems, layoutScope.isLookahead());
                        } else if (list.size() < primaryItems.itemCount()) {
                            if (((IntBox) list.get(0)).width() > ((IntBox) list.get(1)).width()) {
                                policy.arrangeItems((IntBox) list.get(0), spacing, crossSpacing, primaryItems.subList(0, 2), supportItems, layoutScope.isLookahead());
                                policy.placeWithSpacing((IntBox) list.get(1), crossSpacing, (ChildItem) primaryItems.get(2), supportItems, layoutScope.isLookahead());
                            } else {
                                policy.placeWithSpacing((IntBox) list.get(0), crossSpacing, (ChildItem) primaryItems.get(0), supportItems, layoutScope.isLookahead());
                                policy.arrangeItems((IntBox) list.get(1), spacing, crossSpacing, primaryItems.subList(1, 3), supportItems, layoutScope.isLookahead());
                            }
                        } else {
                            int count = primaryItems.itemCount();
                            for (int index = 0; index < count; index++) {
                                ChildItem item = (ChildItem) primaryItems.get(index);
                                policy.placeWithSpacing((IntBox) list.get(index), crossSpacing, item, supportItems, layoutScope.isLookahead());
                            }
                        }
                    }
                } else {
                    policy.arrangeItems(bounds, spacing, crossSpacing, primaryItems, supportItems, layoutScope.isLookahead());
                }
            } else if (scope.getSplitPosition() != -1) {
                // Within half the spacing of an edge only one item is placed: the second at the
                // left end and the first at the right end. While dragging it gets a box derived
                // from twice the split position; otherwise it gets the full box.
                int halfSpacing = spacing / 2;
                if (scope.getSplitPosition() <= halfSpacing) {
                    policy.placeWithSpacing(scope.isDragging() ? IntBox.copy(bounds, scope.getSplitPosition() << 1, 0, 0, 0, 14) : bounds, crossSpacing, (ChildItem) primaryItems.get(1), supportItems, layoutScope.isLookahead());
                } else if (scope.getSplitPosition() >= bounds.width() - halfSpacing) {
                    policy.placeWithSpacing(scope.isDragging() ? IntBox.copy(bounds, 0, 0, (scope.getSplitPosition() << 1) - maxWidth, 0, 11) : bounds, crossSpacing, (ChildItem) primaryItems.get(0), supportItems, layoutScope.isLookahead());
                } else {
                    // Between the edges, the first item's box uses split - halfSpacing and the
                    // second's uses split + halfSpacing; for example split 400 and spacing 16 give
                    // 392 and 408.
                    policy.placeWithSpacing(IntBox.copy(bounds, 0, 0, scope.getSplitPosition() - halfSpacing, 0, 11), crossSpacing, (ChildItem) primaryItems.get(0), supportItems, layoutScope.isLookahead());
                    policy.placeWithSpacing(IntBox.copy(bounds, scope.getSplitPosition() + halfSpacing, 0, 0, 0, 14), crossSpacing, (ChildItem) primaryItems.get(1), supportItems, layoutScope.isLookahead());
                }
            } else {
                int width = ConstraintsUtil.maxWidth(constraints);
                // Reached with two primary items and no split position. A zero fixed width or a
                // zero fraction shows only the second item; a NaN fraction passes this test, so a
                // set fixed width still applies.
                if (scope.getFixedWidth() != 0 && scope.getSplitSpec().fraction.floatValue() != 0.0F) {
                    int fixedWidth = scope.getFixedWidth();
                    int available = width - spacing;
                    if (fixedWidth < available && !(scope.getSplitSpec().fraction.floatValue() >= 1.0F)) {
                        // A fixed width wins over the fraction. For example width 1000, spacing
                        // 16, fraction 0.3 and no fixed width give available 984 and split 295,
                        // with the second item starting at 311. A split that doesn't fit, or a
                        // fraction of 1 or more, shows only the first item.
                        int split = scope.getFixedWidth() != -1 ? scope.getFixedWidth() : (int) (scope.getSplitSpec().fraction.floatValue() * available);
                        policy.placeWithSpacing(IntBox.copy(bounds, 0, 0, split, 0, 11), crossSpacing, (ChildItem) primaryItems.get(0), supportItems, layoutScope.isLookahead());
                        policy.placeWithSpacing(IntBox.copy(bounds, split + spacing, 0, 0, 0, 14), crossSpacing, (ChildItem) primaryItems.get(1), supportItems, layoutScope.isLookahead());
                    } else {
                        policy.placeWithSpacing(bounds, crossSpacing, (ChildItem) primaryItems.get(0), supportItems, layoutScope.isLookahead());
                    }
                } else {
                    policy.placeWithSpacing(bounds, crossSpacing, (ChildItem) primaryItems.get(1), supportItems, layoutScope.isLookahead());
                }
            }

            if (primaryItems.itemCount() == 2 && dividerInfo != null) {
                int dividerCenter;
                // While dragging with a set position, the divider follows the split directly and
                // dividerPosition is left alone.
                if (scope.isDragging() && scope.getSplitPosition() != -1) {
                    dividerCenter = scope.getSplitPosition();
                } else {
                    ChildItem firstItem = (ChildItem) primaryItems.get(0);
                    ChildItem secondItem = (ChildItem) primaryItems.get(1);
                    IntBox firstBounds = firstItem.bounds;
                    // Otherwise the center is the midpoint between the first item's right edge and
                    // the second item's left edge; for example 492 and 508 give 500. Only a first
                    // item gives its right edge, only a second gives 0, and neither gives -1.
                    if (firstBounds != null && secondItem.bounds != null) {
                        int left = firstBounds != null ? firstBounds.left : 0;
                        int right = Math.max(firstBounds != null ? firstBounds.width() : 0, 0) + left;
                        IntBox secondBounds = secondItem.bounds;
                        dividerCenter = ((secondBounds != null ? secondBounds.left : 0) + right) / 2;
                    } else if (firstBounds != null) {
                        int left = firstBounds != null ? firstBounds.left : 0;
                        dividerCenter = Math.max(firstBounds != null ? firstBounds.width() : 0, 0) + left;
                    } else if (secondItem.bounds != null) {
                        dividerCenter = 0;
                    } else {
                        dividerCenter = -1;
                    }

                    if (!layoutScope.isLookahead()) {
                        scope.dividerPosition = dividerCenter;
                    }
                }

                int halfSpacing = spacing / 2;
                if (dividerCenter != -1) {
                    int boxRight = bounds.right;
                    // The center is clamped to half a spacing inside the box. When its distance to
                    // the nearer edge is below half the base size, the width becomes twice the
                    // base minus that distance: base 40 and distance 10 give (40 - 10) << 1 = 60.
                    int clamped = RangeUtils.coerceIn(dividerCenter, halfSpacing, boxRight - halfSpacing);
                    int min = Math.min(clamped, boxRight - clamped);
                    int baseSize = dividerInfo.baseSize;
                    int dividerWidth = min < baseSize / 2 ? baseSize - min << 1 : baseSize;
                    dividerInfo.visible = true;
                    dividerInfo.width = dividerWidth;
                    dividerInfo.height = bounds.height();
                    long center = bounds.center();
                    // The divider spans the box height and is centered at the clamped x and at the
                    // box's vertical center, taken from the low 32 bits.
                    dividerInfo.position = new PackedOffset((long) clamped << 32 | (int) (center & 0xffffffffL) & 0xffffffffL);
                }
            } else if (!layoutScope.isLookahead()) {
                // With no divider shown, the cached position is reset to -1 outside lookahead.
                scope.dividerPosition = -1;
            }

            Direction layoutDirection = layoutScope.getLayoutDirection();
            boolean lookahead = layoutScope.isLookahead();
            int centeredCount = centeredItems.itemCount();
            for (int index = 0; index < centeredCount; index++) {
                ChildItem item = (ChildItem) centeredItems.get(index);
                long itemSize = (long) Math.min(item.width, bounds.width()) << 32 | Math.min(item.height, bounds.height()) & 0xffffffffL;
                long boxSize = bounds.size();
                // Each centered item, capped to the box size, gets half the leftover space on each
                // axis; for example a 200 by 100 item in a 1000 by 600 box lands at (400, 250).
                float dx = ((int) (boxSize >> 32) - (int) (itemSize >> 32)) / 2.0F;
                float dy = ((int) (boxSize & 0xffffffffL) - (int) (itemSize & 0xffffffffL)) / 2.0F;
                float bias = layoutDirection == Direction.Ltr ? 0.0F : -0.0F;
                float y = dy * 1.0F;
                policy.placeCentered(Lists2.rectOf((long) Math.round((1.0F + bias) * dx) << 32 | Math.round(y) & 0xffffffffL, itemSize), item, lookahead);
            }

            int trackedCount = trackedItems.itemCount();
            for (int index = 0; index < trackedCount; index++) {
                ChildItem item = (ChildItem) trackedItems.get(index);
                // Tracked items are read until the first unplaced one; later items keep their
                // current bounds.
                if (!item.isPlaced) {
                    break;
                }

                ItemLayoutInfo info = state.layoutInfo(item.key);
                long offset = info.offset;
                // Bounds come from the layout info stored under the item's key, and the z index is
                // set 0.1 below that info's z index.
                item.bounds = new IntBox((int) (offset >> 32), (int) (offset & 0xffffffffL), AlertDialogHost.right(info),
                        (int) (info.offset & 0xffffffffL) + (int) (info.size & 0xffffffffL));
                item.zIndex = info.zIndex - 0.1F;
            }

            int primaryCount = primaryItems.itemCount();
            for (int index = 0; index < primaryCount; index++) {
                ((ChildItem) primaryItems.get(index)).place(receiver, bounds);
            }

            int supportCount = supportItems.itemCount();
            for (int index = 0; index < supportCount; index++) {
                ((ChildItem) supportItems.get(index)).place(receiver, bounds);
            }

            if (dividerInfo != null && dividerInfo.visible) {
                // The divider is measured at its computed width and the box height. It is then
                // shifted by half its measured size so its center lands on the stored position; a
                // null position counts as 0.
                PlacedItem placed = dividerInfo.measurable.measure(ConstraintsFactory.withDefaults(dividerInfo.width, 0, 0, dividerInfo.height, 6));
                PackedOffset position = dividerInfo.position;
                receiver.place(placed, (position != null ? (int) (position.packed >> 32) : 0) - placed.width / 2,
                        (position != null ? (int) (position.packed & 0xffffffffL) : 0) - placed.height / 2, 0.0F);
            }

            MeasurableItem background = this.backgroundMeasurable;
            if (background != null) {
                int width = bounds.width();
                int height = bounds.height();
                // The background is measured at exactly the box size; a negative width or height
                // is reported through illegalArgument.
                if (((width >= 0 ? 1 : 0) & (height >= 0 ? 1 : 0)) == 0) {
                    ErrorUtils.illegalArgument("width and height must be >= 0");
                }

                receiver.place(background.measure(ConstraintsFactory.create(width, width, height, height)), 0, 0, 0.0F);
            }

            int centeredPlaceCount = centeredItems.itemCount();
            for (int index = 0; index < centeredPlaceCount; index++) {
                ((ChildItem) centeredItems.get(index)).place(receiver, bounds);
            }

            int trackedPlaceCount = trackedItems.itemCount();
            for (int index = 0; index < trackedPlaceCount; index++) {
                ((ChildItem) trackedItems.get(index)).place(receiver, bounds);
            }
        }

        return UnitResult.INSTANCE;
    }
}
