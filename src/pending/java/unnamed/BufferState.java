/*
 * Mutable state record whose fields other code sets. The constructor only sets kind and marks the
 * instance visible, leaving the other fields at their Java defaults.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class BufferState {
    public long lastUpdateMs;
    public List items;
    public int selectedIndex;
    public ArrayList pendingItems;
    public BoundingBox listener;
    public TierBucket startSpan;
    public TierBucket endSpan;
    public int kind;
    public boolean visible;

    public BufferState(int i) {
        this.kind = i;
        this.visible = true;
    }
}
