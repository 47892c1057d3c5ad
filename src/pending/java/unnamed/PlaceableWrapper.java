/*
 * Wraps a ContentHost and forwards its size and content queries to it, while carrying the page
 * layout state needed to shift that layout. copyWithOffset moves every PageItem in items whose r
 * flag is false by delta, changing those shared objects in place. It then returns a new wrapper
 * whose index has moved by -delta, or null when the shift is not allowed. getPackedSize combines
 * the wrapped host's width and getCount into one long, separately from the stored packedSize
 * field.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class PlaceableWrapper implements ContentHost {
    public final PageItem pageItem;
    public final int index;
    public final boolean isVertical;
    public final float density;
    public final ContentHost placeable;
    public final float fontScale;
    public final boolean canScroll;
    public final ContentSource alignment;
    public final DensityFactor layoutInfo;
    public final long packedSize;
    public final int lineCount;
    public final List items;
    /**
     * Paired with the item picked by CollectionUtils.t0 when copyWithOffset checks whether a shift
     * fits.
     */
    public final int mainAxisOffset;
    /**
     * Paired with the item picked by CollectionUtils.B0 in the same fit check.
     */
    public final int crossAxisOffset;
    public final int spacing;
    public final rq4 layoutDirection;
    public final int firstVisibleIndex;
    public final int isEmpty;

    public PlaceableWrapper(PageItem pageItem, int index, boolean isVertical, float density, ContentHost placeable, float fontScale, boolean canScroll, ContentSource alignment, DensityFactor layoutInfo, long packedSize, int lineCount, List items, int mainAxisOffset, int crossAxisOffset, int spacing, rq4 layoutDirection, int firstVisibleIndex, int isEmpty) {
        this.pageItem = pageItem;
        this.index = index;
        this.isVertical = isVertical;
        this.density = density;
        this.placeable = placeable;
        this.fontScale = fontScale;
        this.canScroll = canScroll;
        this.alignment = alignment;
        this.layoutInfo = layoutInfo;
        this.packedSize = packedSize;
        this.lineCount = lineCount;
        this.items = items;
        this.mainAxisOffset = mainAxisOffset;
        this.crossAxisOffset = crossAxisOffset;
        this.spacing = spacing;
        this.layoutDirection = layoutDirection;
        this.firstVisibleIndex = firstVisibleIndex;
        this.isEmpty = isEmpty;
    }

    /**
     * Puts the width in the high 32 bits and getCount in the low 32; the mask keeps a negative
     * count from sign-extending over the width. Example: width 3 and count 5 give
     * 0x0000000300000005.
     */
    public final long getPackedSize() {
        int width = this.placeable.getWidth();
        int height = this.placeable.getCount();
        return (((long) width) << 32) | (((long) height) & 4294967295L);
    }

    @Override
    public final int getCount() {
        return this.placeable.getCount();
    }

    @Override
    public final Map getEntries() {
        return this.placeable.getEntries();
    }

    @Override
    public final void clear() {
        this.placeable.clear();
    }

    @Override
    public final h92 getHeader() {
        return this.placeable.getHeader();
    }

    @Override
    public final v92 getFooter() {
        return this.placeable.getFooter();
    }

    @Override
    public final h92 getOverlay() {
        return this.placeable.getOverlay();
    }

    /**
     * Returns null unless canScroll is false, items is non-empty and pageItem is set. It also
     * returns null when index - delta falls outside 0 to pageItem.a() - 1, when either the t0 or
     * the B0 item has r set, or when the remaining room at the matching edge is not larger than
     * the shift.
     */
    public final PlaceableWrapper copyWithOffset(int delta, boolean updatePlacements) {
        int newIndex;
        List list;
        int crossOffset;
        int mainOffset;
        boolean firstVisibleItem = false;
        if (!this.canScroll && !this.items.isEmpty()) {
            PageItem pageItem = this.pageItem;
            if (pageItem != null) {
                int listSize = pageItem.a();
                newIndex = this.index - delta;
                // Example: index 2, delta 3 and listSize 10 give newIndex -1, so null is returned.
                if (0 > newIndex || newIndex >= listSize) {
                    return null;
                }
                list = this.items;
                crossOffset = this.crossAxisOffset;
                if (((PageItem) CollectionUtils.t0((List) list)).r || ((PageItem) CollectionUtils.B0((List) list)).r) {
                    return null;
                }
                mainOffset = this.mainAxisOffset;
                if (delta < 0) {
                    // The room for each item is a() plus m minus its paired offset. Example: t0
                    // item a() 10, m 0 and mainOffset 4 give 6; B0 item a() 10, m 2 and
                    // crossOffset 5 give 7. The minimum is 6, so delta -6 returns null and -5
                    // proceeds.
                    if (Math.min(((PageItem) CollectionUtils.t0((List) list)).a() + (((PageItem) CollectionUtils.t0((List) list)).m - mainOffset), ((PageItem) CollectionUtils.B0((List) list)).a() + (((PageItem) CollectionUtils.B0((List) list)).m - crossOffset)) <= (-delta)) {
                        return null;
                    }
                } else {
                    // The room for each item is its paired offset minus m. Example: mainOffset 8
                    // with m 3 and crossOffset 9 with m 2 give a minimum of 5, so delta 5 returns
                    // null and 4 proceeds; delta 0 passes only when both results are positive.
                    if (Math.min(mainOffset - ((PageItem) CollectionUtils.t0((List) list)).m, crossOffset - ((PageItem) CollectionUtils.B0((List) list)).m) <= delta) {
                        return null;
                    }
                }
                // listSize is reused for the item count, and items with r set are skipped without
                // being shifted.
                listSize = list.size();
                int itemIndex = 0;
                while (itemIndex < listSize) {
                    PageItem pageItem2 = (PageItem) list.get(itemIndex);
                    int[] ints = pageItem2.v;
                    if (pageItem2.r) {
                        itemIndex++;
                        continue;
                    }
                    // The shift changes the PageItem and its v array in place, so every holder of
                    // these objects sees the new values.
                    pageItem2.m = pageItem2.m + delta;
                    int index = 0;
                    int length = ints.length;
                    // Odd slots hold the main-axis coordinates.
                    while (index < length) {
                        // Example: v = {0,10,0,20} with delta 3 becomes {0,13,0,23}.
                        if ((index & 1) != 0) {
                            ints[index] = ints[index] + delta;
                            index++;
                        } else {
                            index++;
                        }
                    }
                    // Only when updatePlacements is set are the stored placements found under
                    // pageItem2.i shifted as well; a missing entry or a null slot is skipped.
                    if (updatePlacements) {
                        int size = pageItem2.b.size();
                        index = 0;
                        while (index < size) {
                            Object key = pageItem2.k.a.g(pageItem2.i);
                            fl3 placementData = key != null ? ((gl3) key).a[index] : null;
                            if (placementData != null) {
                                // Example: 0x0000000500000007 with delta 2 becomes
                                // 0x0000000500000009; the low int wraps within its own 32 bits
                                // instead of carrying into the high half.
                                long l = placementData.l;
                                // Shifts the packed low half by delta, keeping the high half.
                                placementData.l = ((long) (int) (l >> 32) << 32)
                                        | (((int) (l & 4294967295L) + delta) & 4294967295L);
                            }
                            index++;
                        }
                        itemIndex++;
                        continue;
                    } else {
                        itemIndex++;
                        continue;
                    }
                }
                if (this.isVertical || delta > 0) {
                    firstVisibleItem = true;
                }
                // The new wrapper keeps the same list, whose items were just shifted, so it and
                // this wrapper see identical positions.
                return new PlaceableWrapper(
                        pageItem,
                        newIndex,
                        firstVisibleItem,
                        delta,
                        this.placeable,
                        this.fontScale,
                        this.canScroll,
                        this.alignment,
                        this.layoutInfo,
                        this.packedSize,
                        this.lineCount,
                        list,
                        this.mainAxisOffset,
                        this.crossAxisOffset,
                        this.spacing,
                        this.layoutDirection,
                        this.firstVisibleIndex,
                        this.isEmpty
                );
            }
        }
        // Reached when canScroll is true, items is empty or pageItem is null.
        return null;
    }

    @Override
    public final int getWidth() {
        return this.placeable.getWidth();
    }
}
