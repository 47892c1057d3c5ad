/*
 * Keeps HeapNode elements in an array-backed binary min-heap ordered by compareTo, with the
 * smallest at slot 0. Every move goes through swap, which keeps each node's index equal to its
 * slot, and a node's owner is set while it is in the heap, so removeAt can take out any node by
 * position. The count lives in a volatile int read and written through Unsafe at SIZE_OFFSET.
 */
package unnamed;

import java.util.Arrays;

public abstract class PriorityHeap {
    /**
     * Offset of the size field, resolved once in the static initializer.
     */
    public static final long SIZE_OFFSET;
    private volatile int _size$volatile;
    public HeapNode[] nodes;

    /**
     * The array starts with 4 slots and doubles when full; a fifth enqueue copies 4 slots into 8.
     * The size is raised before the node is stored, and the node then sifts up from the last slot.
     * The owner cast requires this heap to be a HeapTaskContainer.
     */
    public final void enqueue(HeapNode node) {
        node.setOwner((HeapTaskContainer) this);
        HeapNode[] nodes = this.nodes;
        if (nodes == null) {
            nodes = new HeapNode[4];
            this.nodes = nodes;
        } else if (size() >= nodes.length) {
            nodes = Arrays.copyOf(nodes, size() * 2);
            this.nodes = nodes;
        }
        int currentSize = size();
        UnsafeAccess.unsafe.putIntVolatile(this, SIZE_OFFSET, currentSize + 1);
        nodes[currentSize] = node;
        node.index = currentSize;
        siftUp(currentSize);
    }

    public final int size() {
        return UnsafeAccess.unsafe.getIntVolatile(this, SIZE_OFFSET);
    }

    /**
     * Takes out the node at index. The last node is swapped into the hole, then moved up if
     * smaller than its parent, or otherwise down. The removed node ends in the freed last slot,
     * where its owner and index are cleared and the slot is nulled. Removing the last slot skips
     * the reordering.
     */
    public final HeapNode removeAt(int index) {
        HeapNode[] nodes = this.nodes;
        int newSize = size() - 1;
        UnsafeAccess.unsafe.putIntVolatile(this, SIZE_OFFSET, newSize);
        reorder: {
            if (index < size()) {
                swap(index, size());
                int parentIndex = (index - 1) / 2;
                if (index > 0) {
                    Comparable node = nodes[index];
                    Comparable parent = nodes[parentIndex];
                    if (node.compareTo(parent) < 0) {
                        swap(index, parentIndex);
                        siftUp(parentIndex);
                        break reorder;
                    }
                }
                while (true) {
                    // The children of slot i are 2i+1 and 2i+2, held in secondChild and minChild,
                    // and the loop ends when slot i has no child. Example: with size 4, index 1
                    // has only child 3, since slot 4 lies beyond the end.
                    int firstChild = 2 * index;
                    int secondChild = firstChild + 1;
                    if (secondChild >= size()) break;
                    HeapNode[] innerLoopNodes = this.nodes;
                    int minChild = firstChild + 2;
                    int candidateChild = minChild < size() && ((Comparable) innerLoopNodes[minChild]).compareTo(innerLoopNodes[secondChild]) < 0 ? minChild : secondChild;
                    Comparable currentNode = innerLoopNodes[index];
                    Comparable childNode = innerLoopNodes[candidateChild];
                    // An equal child stops the descent.
                    if (currentNode.compareTo(childNode) <= 0) break;
                    swap(index, candidateChild);
                    index = candidateChild;
                }
            }
        }
        HeapNode result = nodes[size()];
        result.setOwner(null);
        result.index = -1;
        nodes[size()] = null;
        return result;
    }

    /**
     * Moves slot i up while its parent compares greater; equal values stop it.
     */
    public final void siftUp(int i) {
        while (i > 0) {
            HeapNode[] heapNodeArr = this.nodes;
            int parent = (i - 1) / 2;
            Comparable comparable = heapNodeArr[parent];
            Comparable comparable2 = heapNodeArr[i];
            if (comparable.compareTo(comparable2) <= 0) {
                return;
            }
            swap(i, parent);
            i = parent;
        }
    }

    /**
     * Rewrites both nodes' index fields, which removeAt depends on to find nodes.
     */
    public final void swap(int i, int j) {
        HeapNode[] heapNodeArr = this.nodes;
        HeapNode heapNode = heapNodeArr[j];
        HeapNode heapNode2 = heapNodeArr[i];
        heapNodeArr[i] = heapNode;
        heapNodeArr[j] = heapNode2;
        heapNode.index = i;
        heapNode2.index = j;
    }

    static {
        try {
            // A missing field is rethrown unchecked, failing class initialization.
            SIZE_OFFSET = UnsafeAccess.unsafe.objectFieldOffset(PriorityHeap.class.getDeclaredField("_size$volatile"));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
