/*
 * Holds at most one pending adapter notification and sends it to the holder's adapter when a
 * different notification comes in or dispatchPending is called. queueRangeChanged is the only
 * method here that creates a pending entry. It widens the pending range instead of sending it when
 * the new range touches or overlaps it and uses the identical payload object. Moves flush the
 * pending entry first, so the adapter sees notifications in call order.
 */
package unnamed;

import androidx.preference.PreferenceGroupAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Queues adapter notifications and merges consecutive overlapping range-changed
 * notifications with the same payload.
 */
public final class AdapterChangeBatcher {
    public final AdapterHolder adapterRef;
    public byte pendingType = TYPE_NONE;
    private static final byte TYPE_NONE = 0;
    public int pendingStart = -1;

    public int pendingCount = -1;
    public Object pendingPayload = null;

    public AdapterChangeBatcher(AdapterHolder adapterHolder) {
        this.adapterRef = adapterHolder;
    }

    /**
     * Does nothing when no type is pending. Otherwise it sends the range call matching
     * pendingType, then clears the type and payload. pendingStart and pendingCount keep their old
     * values, so they only mean something while a type is set.
     */
    public final void dispatchPending() {
        int startItem = this.pendingStart;
        RecyclerView.Adapter adapter = (PreferenceGroupAdapter) this.adapterRef.adapter;
        byte b = this.pendingType;
        if (b == 0) {
            return;
        }
        if (b == 1) {
            adapter.notifyItemRangeInserted(startItem, this.pendingCount);
        } else if (b == TYPE_REMOVE) {
            adapter.notifyItemRangeRemoved(startItem, this.pendingCount);
        } else if (b == 3) {
            adapter.notifyItemRangeChanged(startItem, this.pendingCount, this.pendingPayload);
        }
        this.pendingPayload = null;
        this.pendingType = TYPE_NONE;
    }

    public final void queueRangeChanged(int start, int count, Object payload) {
        // Merging needs the same payload reference and ranges that overlap or are adjacent.
        // Example: pending start 5 count 3 covers 5..7, and a new start 8 count 2 passes 8 <= 8
        // and 10 >= 5. The merged range is start min(8,5)=5 and count max(8,10)-5=5.
        if (this.pendingType == TYPE_CHANGE && start <= this.pendingStart + this.pendingCount && start + count >= this.pendingStart && this.pendingPayload == payload) {
            int newStart = this.pendingStart;
            int newlastPos = Math.max(this.pendingStart + this.pendingCount, start + count);
            this.pendingStart = Math.min(start, newStart);
            this.pendingCount = newlastPos - this.pendingStart;
        } else {
            // The old entry is sent before it is replaced, so no queued change is lost.
            dispatchPending();
            this.pendingStart = start;
            this.pendingCount = count;
            this.pendingPayload = payload;
            this.pendingType = TYPE_CHANGE;
        }
    }

    /**
     * Moves are never merged, and flushing first keeps the pending change ahead of the move.
     */
    public final void queueMove(int fromPosition, int toPosition) {
        dispatchPending();
        ((PreferenceGroupAdapter) this.adapterRef.adapter).notifyItemMoved(fromPosition, toPosition);
    }

    private static final byte TYPE_INSERT = 1;
    private static final byte TYPE_REMOVE = 2;
    private static final byte TYPE_CHANGE = 3;
}
