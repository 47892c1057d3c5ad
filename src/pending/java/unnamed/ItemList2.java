/*
 * Holds the ListItem list from an ItemListProto. Items at positions below lazyStart are kept as
 * they are. Items at lazyStart and beyond are rebuilt with flag true and bit 2 set in the
 * builder's bitField. The no-argument constructor gives an empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ItemList2 {
    public List items;

    public ItemList2(ItemListProto proto) {
        proto.getClass();
        List source = proto.items;

        // When a start index is present, every item from that index on is rebuilt with its flag set.
        if ((proto.bitField & 1) == 1) {
            int lazyStart = proto.lazyStart;
            source.getClass();

            ArrayList result = new ArrayList(ListUtils.initialCapacity(source, 10));
            Iterator iter = source.iterator();
            int index = 0;

            while (iter.hasNext()) {
                Object element = iter.next();
                int elementIndex = index + 1;
                // index goes negative only after int overflow, past Integer.MAX_VALUE elements,
                // and that aborts the build.
                if (index < 0) {
                    Lists3.throwIndexOverflow();
                    throw null;
                }

                ListItem item = (ListItem) element;
                // For example, with lazyStart 2 and four items, the items at 2 and 3 are rebuilt
                // and those at 0 and 1 are added unchanged.
                if (index >= lazyStart) {
                    item.getClass();
                    ListItemBuilder builder = ListItem.toBuilder(item);
                    builder.bitField |= 2;
                    builder.flag = true;
                    ListItem built = builder.build();
                    // Each rebuilt item must pass isInitialized, or the constructor throws
                    // UninitializedItemException.
                    if (!built.isInitialized()) {
                        throw new UninitializedItemException();
                    }
                    item = built;
                }

                result.add(item);
                index = elementIndex;
            }

            source = result;
        }

        source.getClass();
        // When bit 0 is clear, the proto's own list is stored directly, not a new ArrayList.
        this.items = source;
    }

    public final ListItem getItem(int index) {
        Object obj = this.items.get(index);
        ListItem item = (ListItem) obj;
        return item;
    }


    public ItemList2() {
        // Collections.EMPTY_LIST is immutable, so items cannot be added to this instance's list.
        items = Collections.EMPTY_LIST;
    }
}
