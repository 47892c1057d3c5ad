/*
 * Keeps an ordered list of observer entries and delivers events to them, allowing entries to be
 * removed while a delivery is in progress. A removal during dispatch only sets a bit. lowBits
 * covers indices 0 to 63, and highBits[b] covers indices 64*(b+1) to 64*(b+1)+63. Dispatch skips
 * marked entries. When the outermost dispatch ends, the marked entries are removed from the
 * highest index down. add, remove, clone and dispatch all synchronize on this list.
 */
package unnamed;

import java.util.ArrayList;

public final class ObserverList implements Cloneable {
    public ArrayList<ObserverEntry> refs = new ArrayList<>();
    public long lowBits = 0;
    public long[] highBits;
    /**
     * Counts nested dispatch calls; reentrancy is possible because the monitor is reentrant for
     * the thread holding it.
     */
    public int dispatchDepth;

    public final synchronized void add(ObserverEntry observer) {
        // Example: if the observer's last copy at index 3 was marked during dispatch, a new copy
        // is appended, and it survives when the marked copy is purged.
        int index = refs.lastIndexOf(observer);
        if (index < 0 || isMarked(index)) {
            refs.add(observer);
        }
    }

    @Override
    public final Object clone() {
        ObserverList clone = null;
        synchronized (this) {
            try {
                clone = (ObserverList) super.clone();
                // The copy gets its own list of only the unmarked entries, with marks and depth
                // reset, so pending removals are already applied in it.
                clone.lowBits = 0;
                clone.highBits = null;
                clone.dispatchDepth = 0;
                clone.refs = new ArrayList<>();
                for (int i = 0; i < refs.size(); i++) {
                    if (!isMarked(i)) {
                        clone.refs.add(refs.get(i));
                    }
                }
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return clone;
    }

    public final void dispatch(EventSink disposable, int type) {
        synchronized (this) {
            dispatchDepth++;
            int total = refs.size();
            // Visits the marked blocks in ascending index order, then everything past the last
            // block with no marks. For example, with highBits null this trailing range runs from
            // 64 up to total, the size captured on entry.
            dispatchBlocks(disposable, type, highBits == null ? -1 : highBits.length - 1);
            dispatchRange(disposable, type, (highBits == null ? 1 : highBits.length + 1) << 6, total, 0);
            // Entries removed during dispatch are only marked; drop them once the outermost dispatch ends
            if (--dispatchDepth == 0) {
                // Blocks are purged from high to low, so removing entries never shifts the indices
                // of blocks still to be processed.
                if (highBits != null) {
                    for (int i = highBits.length - 1; i >= 0; i--) {
                        long word = highBits[i];
                        if (word != 0) {
                            removeMarkedRange(word, (i + 1) << 6);
                            highBits[i] = 0;
                        }
                    }
                }
                if (lowBits != 0) {
                    removeMarkedRange(lowBits, 0);
                    lowBits = 0;
                }
            }
        }
    }

    public final void dispatchRange(EventSink disposable, int type, int start, int end, long marks) {
        // Bit k of marks matches index start + k; a set bit skips that entry.
        long mask = 1;
        for (int i = start; i < end; i++) {
            if ((marks & mask) == 0) {
                ObserverRef ref = refs.get(i).ref;
                DataBinding binding = (DataBinding) ref.get();

                // When ref.get() yields null, the ref is disposed and nothing is delivered to it.
                if (binding == null) {
                    ref.dispose();
                }

                // Delivery needs the ref's disposable to be this exact object, compared by
                // identity, and the binding to accept the event type.
                if (binding != null && ref.disposable == disposable && binding.accepts(disposable, type)) {
                    binding.deliver();
                }
            }
            mask <<= 1;
        }
    }

    public final void dispatchBlocks(EventSink disposable, int type, int block) {
        // Recursing to block -1 first keeps the order ascending. With two high blocks: indices
        // 0-63 with lowBits, then 64-127 with highBits[0], then 128-191 with highBits[1].
        if (block < 0) {
            dispatchRange(disposable, type, 0, Math.min(64, refs.size()), lowBits);
            return;
        }
        long marks = highBits[block];
        int start = (block + 1) << 6;
        int end = Math.min(refs.size(), start + 64);

        dispatchBlocks(disposable, type, block - 1);
        dispatchRange(disposable, type, start, end, marks);
    }

    public final void mark(int index) {
        if (index < 64) {
            lowBits |= 1L << index;
            return;
        }
        // Example: index 130 gives block 130/64 - 1 = 1 and bit 130 % 64 = 2.
        int block = (index / 64) - 1;
        long[] mask = highBits;

        if (mask == null) {
            // Sized refs.size()/64 words. Indices come from lastIndexOf and stay below the size,
            // so the block always fits; 130 entries give 2 words for block 1.
            mask = new long[refs.size() / 64];
            highBits = mask;
        } else if (mask.length <= block) {
            long[] newMask = new long[refs.size() / 64];
            // Growing keeps the existing words, so earlier marks survive.
            System.arraycopy(mask, 0, newMask, 0, mask.length);
            highBits = newMask;
            mask = newMask;
        }
        long bit = 1L << (index % 64);
        mask[block] |= bit;
    }

    public final boolean isMarked(int index) {
        if (index < 64) {
            return (lowBits & (1L << index)) != 0;
        }
        long[] mask = highBits;
        // With no array, or a block past its end, the index counts as unmarked.
        if (mask == null) {
            return false;
        }
        int block = (index / 64) - 1;
        if (block >= mask.length) {
            return false;
        }
        return (mask[block] & (1L << (index % 64))) != 0;
    }

    public final synchronized void remove(ObserverEntry observer) {
        // Outside dispatch, the first equal entry is removed at once. During dispatch, the last
        // equal entry is only marked, so the indices being iterated do not move.
        if (dispatchDepth == 0) {
            refs.remove(observer);
            return;
        }
        int recurses = refs.lastIndexOf(observer);
        if (recurses >= 0) {
            mark(recurses);
        }
    }

    public final void removeMarkedRange(long marks, int start) {
        // Scans the 64 indices from start+63 down to start, with the mask beginning at the top
        // bit, so each removal leaves the lower indices still to be checked in place.
        long mask = Long.MIN_VALUE;
        for (int i = start + 63; i >= start; i--) {
            if ((marks & mask) != 0) {
                refs.remove(i);
            }
            mask >>>= 1;
        }
    }
}
