package unnamed;

/**
 * One Mapper holding two placement routines, selected by the kind that each constructor sets.
 * invoke casts the shared fields back to the types that constructor stored. Kind 0 places a
 * column's children, and kind 1 places one child at an offset computed by a supplied function.
 * Both kinds return UnitValue.INSTANCE.
 */
public final class PlacementAction implements Mapper {
    public final byte kind;
    public final Object source;
    public final int offsetX;
    public final Object target;
    public final int offsetY;
    public final Object state;

    /**
     * Kind 0: source holds the children, target the measure policy, offsetX the size passed to the
     * alignments, offsetY the invocations count, and state one position per child.
     */
    public PlacementAction(ViewportState2[] scrollers, ColumnMeasurePolicy policy, int size, int invocations, int[] sizes) {
        this.kind = 0;
        this.source = scrollers;
        this.target = policy;
        this.offsetX = size;
        this.offsetY = invocations;
        this.state = sizes;
    }

    public PlacementAction(OffsetHolder offsetFunc, int x, ViewportState2 scrollable, int y, LayoutMeasureScope measureScope) {
        this.kind = 1;
        this.source = offsetFunc;
        this.offsetX = x;
        this.target = scrollable;
        this.offsetY = y;
        this.state = measureScope;
    }

    @Override
    public final Object invoke(Object o) {
        UnitValue result = UnitValue.INSTANCE;

        byte type = kind;

        Object scrollables = state;
        Object policy = target;
        Object offsetFunc = source;

        switch (type) {
            case 0:
                ViewportState2[] scrollers = (ViewportState2[]) offsetFunc;
                ColumnMeasurePolicy policy2 = (ColumnMeasurePolicy) policy;
                int[] xOffsets = (int[]) scrollables;
                PlacementScope scope1 = (PlacementScope) o;

                int index = 0;
                // Each child takes the entry of the state array at its own index as the last
                // argument to place, so that array needs at least as many entries as there are
                // children.
                for (ViewportState2 scroller : scrollers) {
                    int columnIndex = index + 1;

                    Object element = scroller.getCurrentValue();
                    RowColumnParentData parentData = (element instanceof RowColumnParentData)
                            ? (RowColumnParentData) element
                            : null;

                    MapUiUtils alignment = (parentData != null) ? parentData.crossAxisAlignment : null;

                    int xOffset;
                    int direction = scroller.scrollY;
                    int offset = offsetX;

                    // A child whose RowColumnParentData has a crossAxisAlignment uses it, with
                    // left-to-right direction and offsetY. Any other child falls back to the
                    // policy's horizontalAlignment.
                    if (alignment != null) {
                        xOffset = alignment.computeStep(offset, direction, DirectionMode.Ltr, scroller, offsetY);
                    } else {
                        xOffset = policy2.horizontalAlignment.align(direction, offset);
                    }

                    PlacementScope.place(scope1, scroller, xOffset, xOffsets[index]);

                    index = columnIndex;
                }
                return result;

            default:
                OffsetHolder offsetFunc2 = (OffsetHolder) offsetFunc;
                ViewportState2 scrollable = (ViewportState2) policy;
                LayoutInfoProvider measureScope = (LayoutMeasureScope) scrollables;
                PlacementScope scope2 = (PlacementScope) o;

                BiMapper offsetProvider = offsetFunc2.offsetFunction;
                // The size packs offsetX - scrollX into the high 32 bits and offsetY - scrollY
                // into the low 32. Masking the low half stops a negative value from filling the
                // high half with sign bits. With offsetX 100, scrollX 40, offsetY 50 and scrollY
                // 20, it packs 60 and 30.
                Object offsetResult = offsetProvider.invoke(
                        new PackedSize((((long) (offsetX - scrollable.scrollX)) << 32)
                                | (((long) (offsetY - scrollable.scrollY)) & 0xffffffffL)),
                        measureScope.getLayoutDirection()
                );

                PackedOffset offset2 = (PackedOffset) offsetResult;
                long value = offset2.value;

                PlacementScope.placeAt(scope2, scrollable, value);
                return result;
        }
    }
}
