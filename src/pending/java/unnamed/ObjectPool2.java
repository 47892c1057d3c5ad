/*
 * Serves more than one role through four shared fields whose meaning depends on the constructor
 * used. As a slot pool, acquire and release hand out slots stored as an array in items, keep the
 * live count in size and the next start index in cursor, and mirror that count into an optional
 * CountFlow kept in extra, which getChannel creates on demand. Other members record parser samples
 * or expose extra as a map.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

public abstract class ObjectPool2 {
    public Serializable items;
    public Object extra;
    public int cursor;
    public int size;

    public abstract void flush();

    /**
     * Leaves every field at its default (null, null, 0, 0), the state acquire expects: no array
     * yet and the search starting at slot 0.
     */
    public ObjectPool2(int marker) {
    }

    public ObjectPool2() {
        this.items = new ArrayList();
        this.extra = DefaultStyle.INSTANCE;
    }

    /**
     * A cursor of -1 makes isValid false for objects built this way.
     */
    public ObjectPool2(int size, String items, Map extra) {
        this.cursor = -1;
        this.items = items;
        this.size = size;
        this.extra = extra;
    }

    public void setTag(String tag) {
    }

    public Map asMap() {
        return (Map) this.extra;
    }

    public abstract void recordEvent(String category, String action, String label, boolean flag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, String detail);

    public void recordSample(double latitude, double longitude, boolean hasAltitude, double altitude, Date timestampUTC, boolean hasSpeed, double speed, boolean hasBearing, double bearing) {
        this.size++;
    }

    public abstract void visit(Waypoint waypoint);

    public Matcher2 createItem() {
        FlowSlot slot = new FlowSlot();
        slot.index = -1L;
        return slot;
    }

    public Matcher2[] createArray() {
        return new FlowSlot[2];
    }

    /**
     * Example: with two slots both in use (size 2) the array doubles to four before searching; the
     * loop starts at cursor, creates missing slots, wraps to 0 past the end and stops at the first
     * slot whose supports accepts this pool.
     */
    public final Matcher2 acquire() {
        Matcher2 slot;
        CountFlow channel;
        synchronized (this) {
            Matcher2[] slots = (Matcher2[]) this.items;
            if (slots == null) {
                slots = createArray();
                this.items = slots;
            } else if (this.size >= slots.length) {
                slots = Arrays.copyOf(slots, slots.length * 2);
                this.items = slots;
            }
            int i = this.cursor;
            // advance round-robin until a slot accepts this pool
            do {
                slot = slots[i];
                if (slot == null) {
                    slot = createItem();
                    slots[i] = slot;
                }
                i++;
                if (i >= slots.length) {
                    i = 0;
                }
            } while (!slot.supports(this));
            // cursor is left one past the chosen slot so the next search starts after it.
            this.cursor = i;
            this.size++;
            channel = (CountFlow) this.extra;
        }
        // The count flow is changed after leaving the synchronized block, using the reference read
        // inside it, so the call is not made while holding the pool's lock.
        if (channel != null) {
            channel.increment(1);
        }
        return slot;
    }

    public final boolean isValid() {
        return this.cursor > -1;
    }

    public final void release(Matcher2 slot) {
        CountFlow channel;
        Resumable[] continuations;
        synchronized (this) {
            int remaining = --this.size;
            channel = (CountFlow) this.extra;
            // Once the last slot is returned, the next search restarts from slot 0.
            if (remaining == 0) {
                this.cursor = 0;
            }
            continuations = slot.resolveLayers(this);
        }
        // Continuations collected under the lock are resumed only after it is released, each with
        // VoidResult; null entries are skipped.
        for (Resumable continuation : continuations) {
            if (continuation != null) {
                continuation.resume(VoidResult.INSTANCE);
            }
        }
        if (channel != null) {
            channel.increment(-1);
        }
    }

    public boolean isEmpty() {
        return true;
    }

    public BlockElement asBlock() {
        throw new ClassCastException("Cannot cast Inline instance to Block");
    }

    public final CountFlow getChannel() {
        CountFlow channel;
        synchronized (this) {
            channel = (CountFlow) this.extra;
            if (channel == null) {
                // A new flow starts from the current size, so it reports the right count even if
                // slots were taken before it was first requested.
                channel = new CountFlow(1, Integer.MAX_VALUE, OverflowStrategy.DROP_OLDEST);
                channel.setValue(this.size);
                this.extra = channel;
            }
        }
        return channel;
    }
}
