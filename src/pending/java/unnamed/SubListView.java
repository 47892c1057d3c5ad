/*
 * Shows a fixed-size window of a parent ListBase without copying, mapping index i to parent index
 * offset + i. subList on a view builds a new view directly over the original parent with combined
 * offsets, so views never chain. The size is fixed at construction.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class SubListView extends ListBase implements RandomAccess {
    public final int size;
    public final int offset;
    public final ListBase parent;

    public SubListView(ListBase parent, int offset, int end) {
        super(0);
        this.parent = parent;
        this.offset = offset;
        th9.e(offset, end, parent.getSize());
        this.size = end - offset;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final Object get(int i) {
        int i2 = this.size;
        if (i < 0 || i >= i2) {
            Unreachable.throwIndexOutOfBounds(TextBuilder.pairMessage(i, i2, "index: ", ", size: "));
            return null;
        }
        return this.parent.get(this.offset + i);
    }

    @Override
    public final List subList(int i, int i2) {
        th9.e(i, i2, this.size);
        int i3 = this.offset;
        // For example, offset 2 and subList(1, 3) give a view over parent positions 3 to 5.
        return new SubListView(this.parent, i + i3, i3 + i2);
    }

}
