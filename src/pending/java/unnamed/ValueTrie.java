package unnamed;

import android.util.SparseArray;

/**
 * Tree node keyed by the elements of a sequence; the node at the end of a sequence holds it.
 */
public final class ValueTrie {
    public KeySequence value;
    public final SparseArray children;

    public ValueTrie(int capacity) {
        this.children = new SparseArray(capacity);
    }

    public void insert(KeySequence value, int start, int end) {
        int index = value.keyAt(start);
        ValueTrie child = (ValueTrie)this.children.get(index);
        if (child == null) {
            child = new ValueTrie(1);

            this.children.put(value.keyAt(start), child);
        }

        if (end > start) {
            child.insert(value, start + 1, end);
        } else {
            child.value = value;
        }

    }
}
