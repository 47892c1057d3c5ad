package unnamed;

import androidx.emoji2.text.TypefaceEmojiRasterizer;
import android.util.SparseArray;

/**
 * Tree node keyed by the elements of a sequence; the node at the end of a sequence holds it.
 */
public final class ValueTrie {
    public TypefaceEmojiRasterizer value;
    public final SparseArray children;

    public ValueTrie(int capacity) {
        this.children = new SparseArray(capacity);
    }

    public void insert(TypefaceEmojiRasterizer value, int start, int end) {
        int index = value.getCodepointAt(start);
        ValueTrie child = (ValueTrie)this.children.get(index);
        if (child == null) {
            child = new ValueTrie(1);

            this.children.put(value.getCodepointAt(start), child);
        }

        if (end > start) {
            child.insert(value, start + 1, end);
        } else {
            child.value = value;
        }

    }
}
