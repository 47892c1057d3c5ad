/*
 * Lays out a single line of items and records an (x, y) offset pair for each one in positions. The
 * constructor sets isVertical to false, so items are placed side by side: scrollX serves as each
 * item's width and scrollY as its height. The constructor stores the largest scrollY as
 * mainAxisSize. placeItems must run before positions or crossAxisSize mean anything, and
 * shiftPositions then moves every x entry by a delta.
 */
package unnamed;

import java.util.List;

public final class LineLayout {
    public int crossAxisSize;
    public final int gap;
    public final boolean isVertical;
    public final List items;
    public final long key;
    public final Object owner;
    /**
     * Start coordinate from the last placeItems call, moved by each shiftPositions delta.
     */
    public int offset = 0;
    public final int mainAxisSize;
    public final int[] positions;
    public final AlignmentSpec verticalAlignment;
    public final LayoutDirection layoutDirection;

    public LineLayout(int gap, int lineSize, List items, long key, Object owner, AlignmentSpec verticalAlignment, LayoutDirection layoutDirection) {
        this.gap = gap;
        this.items = items;
        this.key = key;
        this.owner = owner;
        this.verticalAlignment = verticalAlignment;
        this.layoutDirection = layoutDirection;
        this.isVertical = false;
        int size = items.size();
        int maxSize = 0;
        for (int i = 0; i < size; i++) {
            ViewportState2 item = (ViewportState2) items.get(i);
            // With isVertical false this takes the tallest item, e.g. heights 20, 35 and 10 give
            // 35.
            maxSize = Math.max(maxSize, !this.isVertical ? item.scrollY : item.scrollX);
        }
        this.mainAxisSize = maxSize;
        // two entries (x, y) per item
        this.positions = new int[items.size() * 2];
        // Sentinel marking the line as not yet placed; placeItems replaces it with the available
        // width.
        this.crossAxisSize = Integer.MIN_VALUE;
    }

    public final void placeItems(int position, int width, int height) {
        this.offset = position;
        int crossSize = this.isVertical ? height : width;
        this.crossAxisSize = crossSize;
        List list = this.items;
        int size = list.size();
        for (int index = 0; index < size; index++) {
            ViewportState2 item = (ViewportState2) list.get(index);
            int slot = index * 2;
            int[] positions = this.positions;
            boolean vertical = this.isVertical;
            int itemWidth = item.scrollX;
            if (!vertical) {
                // Running x: widths 30 and 50 starting at 10 give x values 10 and 40, and the
                // cursor ends at 90.
                positions[slot] = position;
                int nextSlot = slot + 1;
                AlignmentSpec alignmentSpec = this.verticalAlignment;
                // Throws only during placement, after the slots of earlier items in this call are
                // already written.
                if (alignmentSpec == null) {
                    throw ConcatHelpers.newIllegalArgument("null verticalAlignment");
                }
                // y is whatever verticalAlignment computes from the item's height and the
                // available height.
                positions[nextSlot] = alignmentSpec.align(item.scrollY, height);
                position += itemWidth;
            } else {
                float centered = (width - itemWidth) / 2.0f;
                float bias = this.layoutDirection != LayoutDirection.Ltr ? 0.0f * -1.0f : 0.0f;
                positions[slot] = Math.round(centered * (1.0f + bias));
                int nextSlot = slot + 1;
                positions[nextSlot] = position;
                position = position + item.scrollY + 0;
            }
        }
    }

    public final void shiftPositions(int delta) {
        this.offset += delta;
        int[] positions = this.positions;
        int length = positions.length;
        for (int index = 0; index < length; index++) {
            // Even slots hold x and odd slots hold y, so a horizontal line shifts only its x
            // entries: delta 5 turns 10 and 40 into 15 and 45.
            if (this.isVertical ? index % 2 == 1 : index % 2 == 0) {
                positions[index] = positions[index] + delta;
            }
        }
    }
}
