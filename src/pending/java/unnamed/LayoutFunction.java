/*
 * Places measured children into a placement scope in one of two modes chosen by kind. Mode 0, from
 * the first constructor, passes one target and its Store to BoxAlignment.measureBox with the
 * alignment from an AlignmentHolder. Mode 1, from the second, walks an array of children. It
 * places each at a position from its cross-axis alignment or from the row policy's arrangement,
 * paired with a precomputed offset. Both modes share the same fields, which invoke casts back
 * according to kind.
 */
package unnamed;

public final class LayoutFunction implements ComposeLambda0 {
    /**
     * Only 0 or 1 is ever set, by the two constructors; invoke's default branch handles 1.
     */
    public final byte kind;
    public final Object target;
    public final Object policy;
    public final MeasureScope measureScope;
    /**
     * Holds an AlignmentHolder in mode 0 and the int[] of offsets in mode 1.
     */
    public final Object alignmentOrOffsets;
    public final int primarySize;
    public final int secondarySize;

    public LayoutFunction(ViewportState2 viewportState2, Store store, MeasureScope measureScope, int primarySize, int secondarySize, AlignmentHolder alignmentHolder) {
        this.kind = (byte) 0;
        this.target = viewportState2;
        this.policy = store;
        this.measureScope = measureScope;
        this.primarySize = primarySize;
        this.secondarySize = secondarySize;
        this.alignmentOrOffsets = alignmentHolder;
    }

    public LayoutFunction(ViewportState2[] viewportState2Arr, RowMeasurePolicy rowMeasurePolicy, int primarySize, int secondarySize, MeasureScope measureScope, int[] offsets) {
        this.kind = (byte) 1;
        this.target = viewportState2Arr;
        this.policy = rowMeasurePolicy;
        this.primarySize = primarySize;
        this.secondarySize = secondarySize;
        this.measureScope = measureScope;
        this.alignmentOrOffsets = offsets;
    }

    @Override
    public final Object invoke(Object obj) {
        RowColumnParentData rowColumnParentData;
        switch (this.kind) {
            case 0:
                ViewportState2 viewportState2 = (ViewportState2) this.target;
                Store store = (Store) this.policy;
                AlignmentHolder alignmentHolder = (AlignmentHolder) this.alignmentOrOffsets;
                // The argument passed to invoke is the placement scope to place into.
                PlacementScope rowsPlacement = (PlacementScope) obj;
                MeasureScope measureScope = this.measureScope;
                LayoutDirection layoutDirection = measureScope.getLayoutDirection();
                // Layout direction is read from measureScope when placing, not when the function
                // is built.
                BoxAlignment.measureBox(rowsPlacement, viewportState2, store, layoutDirection, this.primarySize, this.secondarySize, alignmentHolder.alignment);
                return Unit.INSTANCE;
            default:
                ViewportState2[] arrangement = (ViewportState2[]) this.target;
                RowMeasurePolicy arrangement2 = (RowMeasurePolicy) this.policy;
                int[] rawOffsets = (int[]) this.alignmentOrOffsets;
                PlacementScope placementScope = (PlacementScope) obj;
                MeasureScope measureScope2 = this.measureScope;
                int measurablesCount = arrangement.length;
                // i and i2 step together, so rawOffsets[i] pairs with arrangement[i2]; rawOffsets
                // must be at least as long as the array, or indexing throws.
                int i = 0;
                int i2 = 0;
                while (i2 < measurablesCount) {
                    ViewportState2 measurable = arrangement[i2];
                    int index = i + 1;
                    Object data = measurable.getCurrentValue();
                    // A child whose current value is not RowColumnParentData is treated as having
                    // no cross-axis alignment.
                    if (data instanceof RowColumnParentData) {
                        rowColumnParentData = (RowColumnParentData) data;
                    } else {
                        rowColumnParentData = null;
                    }
                    LayoutDirection layoutDirection2 = measureScope2.getLayoutDirection();
                    CloseableKt crossAxisAlignment = rowColumnParentData != null ? rowColumnParentData.crossAxisAlignment : null;
                    int size = this.primarySize;
                    // With a cross-axis alignment, the position comes from its
                    // computeStep(primarySize, child scrollX, direction, child, secondarySize);
                    // otherwise it comes from the policy's arrangement.arrange(scrollX,
                    // primarySize, direction).
                    int position = crossAxisAlignment != null ? crossAxisAlignment.computeStep(size, measurable.scrollX, layoutDirection2, measurable, this.secondarySize) : arrangement2.arrangement.arrange(measurable.scrollX, size, layoutDirection2);
                    // The computed position goes in place's third argument and the child's offset
                    // in the fourth.
                    PlacementScope.place(placementScope, measurable, position, rawOffsets[i]);
                    i2++;
                    i = index;
                }
                return Unit.INSTANCE;
        }
    }
}
