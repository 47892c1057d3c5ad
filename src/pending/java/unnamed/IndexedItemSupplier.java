/*
 * Returns, on provide, the element at a fixed index. For kind 0 it reads from a ChartDataSource's
 * entries, and for any other kind from the source itself as a List.
 */
package unnamed;

import java.util.List;

public final class IndexedItemSupplier implements Callback {
    public final byte kind;
    public final Object source;
    public final int index;

    public IndexedItemSupplier(Object obj, int i, byte index) {
        this.kind = index;
        this.source = obj;
        this.index = i;
    }

    @Override
    public final Object provide() {
        switch (this.kind) {
            case 0: {
                return ((ChartDataSource) this.source).getEntries().get(this.index);
            }
            default: {
                // The index must lie within the list's size, or List.get throws.
                return ((List) this.source).get(this.index);
            }
        }
    }
}
