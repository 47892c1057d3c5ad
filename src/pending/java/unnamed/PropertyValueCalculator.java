/*
 * Tracks alignment-line values for one layout owner, together with flags that say which owners
 * must measure or lay out again. Kind 0 reads lines from a coordinator's own measure result. Every
 * other kind reads them through the coordinator's lookahead delegate. snapshotValues rebuilds the
 * values map. accumulateValue maps a line value from an inner coordinator out to the owner and
 * merges it. resolveParent caches in resolvedParent the nearest owner up the tree whose flags need
 * an update.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class PropertyValueCalculator {
    public final byte kind;
    public final LinesOwner owner;
    public boolean invalidate;
    public boolean relayout;
    public boolean invalidateParent;
    public boolean relayoutParent;
    public boolean layoutChanged;
    /**
     * Maps each line key to its integer value in the owner's inner coordinator space.
     */
    public final HashMap values;
    /**
     * Starts true, so the first read must snapshot. It is cleared only by snapshotValues.
     */
    public boolean dirty;
    public LinesOwner resolvedParent;

    public final boolean hasResolvedParent() {
        // The parent is resolved again before testing, so the answer reflects the current flags.
        resolveParent();
        return this.resolvedParent != null;
    }

    public final boolean needsUpdate() {
        // The relayout flag on its own does not count as needing an update here.
        return this.invalidate || this.layoutChanged || this.invalidateParent || this.relayoutParent;
    }

    public PropertyValueCalculator(final LinesOwner owner, byte b) {
        this.kind = b;
        this.owner = owner;
        this.dirty = true;
        this.values = new HashMap();
    }

    /**
     * Marks this owner dirty, asks the parent (and this owner, where flagged) to measure or lay
     * out again, then repeats on the parent's alignment lines. The refresh climbs the tree until
     * an owner has no parent.
     */
    public final void refresh() {
        this.dirty = true;
        LinesOwner parent = this.owner.parentOwner();
        if (parent == null) {
            return;
        }
        // Because of the else-if, a parent that is asked to measure is not also asked to lay out
        // by this step.
        if (this.invalidate) {
            parent.requestMeasure();
        } else if (this.layoutChanged || this.relayout) {
            parent.requestLayout();
        }
        if (this.invalidateParent) {
            this.owner.requestMeasure();
        }
        if (this.relayoutParent) {
            this.owner.requestLayout();
        }
        parent.alignmentLines().refresh();
    }

    public final Map collectValues(LayoutCoordinator coordinator) {
        switch (this.kind) {
            case 0:
                return coordinator.measureResult().alignmentLines();
        }
        LookaheadPlaceable lookahead = coordinator.lookaheadDelegate();
        lookahead.getClass();
        return lookahead.measureResult().alignmentLines();
    }

    public final int getIntValue(LayoutCoordinator coordinator, LineKey line) {
        switch (this.kind) {
            case 0:
                return coordinator.lineValue(line);
        }
        LinePlaceable placeable = coordinator.lookaheadDelegate();
        placeable.getClass();
        return placeable.lineValue(line);
    }

    public final void accumulateValue(LineKey line, int value, LayoutCoordinator coordinator) {
        float f = value;
        // the value is packed as both coordinates of an offset and moved up the coordinator chain
        long position = (long) Float.floatToRawIntBits(f) << 32 | Float.floatToRawIntBits(f) & 0xffffffffL;
        while (true) {
            switch (this.kind) {
                case 0: {
                    NodeLayer layer = coordinator.layer;
                    if (layer != null) {
                        RenderLayer renderLayer = (RenderLayer) layer;
                        float[] matrix = renderLayer.transformMatrix();
                        // The matrix is applied only when the layer's transform is not the
                        // identity. After that, the coordinator's own position is added.
                        if (!renderLayer.identity) {
                            position = MatrixMath.map(position, matrix);
                        }
                    }
                    position = IntOffsetMath.plus(position, coordinator.position);
                    break;
                }
                default: {
                    LookaheadPlaceable lookahead = coordinator.lookaheadDelegate();
                    long offset = lookahead.position;
                    // The lookahead position is a pair of ints. Each int is converted to a float
                    // before adding, so (3, 4) becomes (3.0, 4.0).
                    position = OffsetMath.plus((long) Float.floatToRawIntBits((int) (offset >> 32)) << 32
                            | Float.floatToRawIntBits((int) (offset & 0xffffffffL)) & 0xffffffffL, position);
                    break;
                }
            }
            // The walk moves outward through wrappedBy, and the chain must reach the owner's inner
            // coordinator for the loop to end.
            coordinator = coordinator.wrappedBy;
            if (coordinator.equals(this.owner.innerCoordinator())) {
                break;
            }
            // When an outer coordinator defines the same line itself, its value replaces the
            // accumulated position, and mapping continues outward from there.
            if (collectValues(coordinator).containsKey(line)) {
                float lineValue = getIntValue(coordinator, line);
                position = (long) Float.floatToRawIntBits(lineValue) << 32 | Float.floatToRawIntBits(lineValue) & 0xffffffffL;
            }
        }
        // A horizontal line uses the y half (low bits), and any other line uses the x half. The
        // value is rounded, so 12.6 gives 13.
        int round = Math.round(line instanceof HorizontalLineKey ? Float.intBitsToFloat((int) (position & 0xffffffffL))
                : Float.intBitsToFloat((int) (position >> 32)));
        HashMap map = this.values;
        // A key already present is combined with the new value through the line's merger, so
        // several children can contribute to one key.
        if (map.containsKey(line)) {
            int previous = ((Number) MapUtils.getValue(line, map)).intValue();
            HorizontalLineKey horizontal = LineKeys.horizontal;
            round = ((Number) line.merger.o(previous, round)).intValue();
        }
        map.put(line, round);
    }

    public final void snapshotValues() {
        // The map is cleared first, then children add through the callback. Last, the inner
        // coordinator's own lines are added with putAll, which overwrites any child value for the
        // same key.
        this.values.clear();
        this.owner.forEachChild(new OwnerCallbacks(this, (byte) 4));
        this.values.putAll(collectValues(this.owner.innerCoordinator()));
        this.dirty = false;
    }

    /**
     * An owner that needs an update is its own resolved parent. Otherwise it adopts the parent's
     * cached resolvedParent, if that owner still needs an update. Failing that, an existing cached
     * value is kept while it is null or still needs an update. A stale value makes its parent
     * re-resolve, and its parent's result is adopted, which may be null.
     */
    public final void resolveParent() {
        LinesOwner resolved;
        LinesOwner owner = this.owner;
        if (needsUpdate()) {
            resolved = owner;
        } else {
            LinesOwner parent = owner.parentOwner();
            if (parent == null) {
                // At the root with nothing to update, the cached value is left unchanged.
                return;
            }
            resolved = parent.alignmentLines().resolvedParent;
            if (resolved == null || !resolved.alignmentLines().needsUpdate()) {
                LinesOwner previous = this.resolvedParent;
                if (previous == null || previous.alignmentLines().needsUpdate()) {
                    return;
                }
                LinesOwner previousParent = previous.parentOwner();
                if (previousParent != null) {
                    PropertyValueCalculator lines = previousParent.alignmentLines();
                    if (lines != null) {
                        lines.resolveParent();
                    }
                }
                LinesOwner newParent = previous.parentOwner();
                PropertyValueCalculator lines = newParent != null ? newParent.alignmentLines() : null;
                resolved = lines != null ? lines.resolvedParent : null;
            }
        }
        this.resolvedParent = resolved;
    }
}
