/*
 * One Function class that serves three callbacks, selected by kind, which each constructor fixes.
 * Kind 0 places rows of items, kind 1 records state reads with a depth, and kind 2 places one
 * child shifted by a measurer's offset. The generic fields source, owner, extra and offset hold
 * different types per kind, and apply casts them back, so a kind and its constructor must stay
 * matched. Every branch returns Unit except the self-read case of kind 1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class DerivedFunction implements Function {

    public final byte kind;
    public final Object source;
    public final Object owner;
    public final Object extra;
    public final int offset;

    /**
     * Kind 0 takes a list of item rows, the measure scope, a horizontal offset used only for
     * left-to-right rows, and a list of per-row y positions.
     */
    public DerivedFunction(ArrayList src, MeasureScope ms, int horizontalOffset, ArrayList vrts) {
        this.kind = 0;
        this.source = src;
        this.owner = ms;
        this.offset = horizontalOffset;
        this.extra = vrts;
    }

    /**
     * Here rv goes into extra and yd into owner, the reverse of the other constructors' slot use;
     * case 1 reads them from those same slots.
     */
    public DerivedFunction(StateRef vc, SnapshotInfo rv, StateTable yd, int depth) {
        this.kind = 1;
        this.source = vc;
        this.extra = rv;
        this.owner = yd;
        this.offset = depth;
    }

    public DerivedFunction(LayoutSource src, MeasureScope ms, ViewportState2 vp, int textOffset) {
        this.kind = 2;
        this.source = src;
        this.owner = ms;
        this.extra = vp;
        this.offset = textOffset;
    }

    @Override
    public final Object apply(Object obj) {

        int offset = this.offset;
        Object extra = this.extra;
        Object owner = this.owner;
        Object source = this.source;
        Unit unit = Unit.INSTANCE;

        // A kind outside 0 and 1 falls to the default branch, which expects the objects from the
        // third constructor.
        switch (this.kind) {
            case 0: {
                ArrayList rows = (ArrayList) source;
                MeasureScope scope = (MeasureScope) owner;
                ArrayList rowOffsets = (ArrayList) extra;
                PlacementScope placement = (PlacementScope) obj;

                int rowCount = rows.size();

                // For each row, widths plus gaps become sizes, AlignmentOptions turns the sizes
                // into x positions, and each item is placed at its x with that row's y from
                // rowOffsets. Example: with toPx(8f) = 16, widths 40, 50 and 60 give sizes 56, 66
                // and 60.
                for (int row = 0; row < rowCount; ++row) {
                    List items = (List) rows.get(row);

                    int count = items.size();
                    int[] sizes = new int[count];

                    for (int i = 0; i < count; ++i) {
                        // every item except the last is followed by an 8dp gap
                        sizes[i] = ((ViewportState2) items.get(i)).width
                                + (i < items.size() - 1
                                ? scope.toPx(8.0f)
                                : 0);
                    }

                    int[] positions = new int[count];

                    // Left-to-right rows use the horizontal offset, while right-to-left rows go
                    // through placeRtl, which is not given the offset.
                    if (scope.getLayoutDirection() == LayoutDirection.Ltr) {
                        AlignmentOptions.place(offset, sizes, positions, false);
                    } else {
                        AlignmentOptions.placeRtl(sizes, positions, true);
                    }

                    int placedCount = items.size();

                    for (int i = 0; i < placedCount; ++i) {
                        PlacementScope.placeChild(placement, (ViewportState2) items.get(i), positions[i], ((Number) rowOffsets.get(row)).intValue());
                    }
                }

                return unit;
            }

            case 1: {
                StateRef vc = (StateRef) source;
                SnapshotInfo rv = (SnapshotInfo) extra;
                StateTable yd = (StateTable) owner;

                // Reading the state that owns this calculation logs a warning and returns null
                // instead of Unit; objects that are not StateObjects are ignored.
                if (obj == vc) {
                    Logger3.warn("A derived state calculation cannot read itself");
                    return null;
                } else if (obj instanceof StateObject) {

                    // The smallest depth seen for an object is kept. Example: rv.value 5 and
                    // offset 2 give 3; if 1 is already stored, 1 stays. An absent object counts as
                    // Integer.MAX_VALUE, so 3 is stored.
                    int readDepth = rv.value - offset;

                    int index = yd.findIndex(obj);

                    int storedDepth = index >= 0
                            ? yd.values[index]
                            : Integer.MAX_VALUE;

                    yd.put(Math.min(readDepth, storedDepth), obj);
                }
                return unit;
            }

            default: {
                LayoutSource layoutSource = (LayoutSource) source;
                MeasureScope md = (MeasureScope) owner;
                ViewportState2 placeable = (ViewportState2) extra;
                PlacementScope placement = (PlacementScope) obj;
                int cursorOffset = layoutSource.cursorOffset;
                TextMeasurer measurer = layoutSource.measurer;
                TextStyle c = layoutSource.style;
                // With no layout yet, input stays null and computeOffset receives null.
                Layout layout = (Layout) layoutSource.layoutProvider.get();

                TextLayoutInput input = null;
                if (layout != null) {
                    input = layout.input;
                }

                boolean rtl = md.getLayoutDirection() == LayoutDirection.Rtl;
                Offset position = ResultKt.computeOffset(placement, cursorOffset, c, input, rtl, placeable.width);
                measurer.update(Orientation.Horizontal, position, offset, placeable.width);
                // The child is drawn at the negated, rounded measurer offset. Example: an offset
                // of 12.6 places it at x = -13.
                PlacementScope.placeAt(placement, placeable, Math.round(-measurer.offset.getValue()), 0);
                return unit;
            }
        }
    }

}
