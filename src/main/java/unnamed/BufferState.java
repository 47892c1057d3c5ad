package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/BufferState.java: without the simplified
// point levels (TierBucket startSpan/endSpan) and the bounds, until the whole file comes in and
// replaces it.

import java.util.ArrayList;
import java.util.List;

/**
 * One route shown by RouteOverlay2: its id (lastUpdateMs), points (items), point count
 * (selectedIndex), full path (pendingItems, or null) and colour (kind); it starts visible.
 */
public final class BufferState {
    public long lastUpdateMs;
    public List items;
    public int selectedIndex;
    public ArrayList pendingItems;
    public int kind;
    public boolean visible;

    public BufferState(int i) {
        this.kind = i;
        this.visible = true;
    }
}
