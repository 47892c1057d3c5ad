/*
 * Holds a repeated list of ItemEntry elements as a lite message. A shared default instance is
 * registered once in the static block and serves as the template for builders and new instances.
 * dynamicMethod answers runtime queries by numeric kind. addAllItems appends a batch of values to
 * a message's items: it copies an immutable list first, pre-sizes the storage, and undoes a
 * partial append when an element is null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class ItemList3 extends LiteMessage {
    private static final ItemList3 DEFAULT_INSTANCE = new ItemList3();
    /**
     * Starts as the shared empty list; addAllItems swaps in a mutable copy before its first
     * append.
     */
    private GrowableList items = ArrayBackedList.EMPTY_LIST;

    static {
        LiteMessage.registerDefaultInstance(ItemList3.class, ItemList3.DEFAULT_INSTANCE);
    }

    public static ItemList3Builder newBuilder() {
        return (ItemList3Builder)ItemList3.DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Kinds are shifted down by one, so kind 1 lands on case 0; kind 2 has no case and reaches
        // the throw, which raises NullPointerException.
        switch(methodToInvoke - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                return new LiteMessageInfo(ItemList3.DEFAULT_INSTANCE, "", new Object[]{"", ItemEntry.class});
            }
            case 3: {
                return new ItemList3();
            }
            case 4: {
                return new ItemList3Builder(ItemList3.DEFAULT_INSTANCE);
            }
            case 5: {
                return ItemList3.DEFAULT_INSTANCE;
            }
            default: {
                throw null;
            }
        }
    }

    public static void addAllItems(ItemList3 message, ArrayList values) {
        GrowableList list = message.items;
        if(!((ModifiableList)list).isMutable) {
            // The copy gets twice the current size as capacity, e.g. 3 items copy with room for 6.
            list = list.mutableCopyWithCapacity(list.size() << 1);
            message.items = list;
        }
        int added = values.size();
        if((list instanceof ArrayList)) {
            ((ArrayList)list).ensureCapacity(list.size() + added);
        }
        else if((list instanceof ArrayBackedList)) {
            ArrayBackedList backedList = (ArrayBackedList)list;
            int required = backedList.size + added;
            int capacity = backedList.array.length;
            if(required > capacity) {
                // A non-zero capacity grows step by step through NumberHelpers.grow until it
                // covers the need; an empty array jumps straight to at least 10 slots, e.g. 4
                // required gives 10.
                if(capacity != 0) {
                    while(capacity < required) {
                        capacity = NumberHelpers.grow(capacity, 3, 2, 1, 10);
                    }
                    backedList.array = Arrays.copyOf(backedList.array, capacity);
                }
                else {
                    backedList.array = new Object[Math.max(required, 10)];
                }
            }
        }
        int startSize = list.size();
        int count = values.size();
        for(int index = 0; index < count; ++index) {
            Object value = values.get(index);
            if(value == null) {
                // The reported index is the count appended before the null, which equals the
                // null's position in values.
                String error = ConcatHelpers.join(list.size() - startSize, "Element at index ", " is null.");
                // roll back the elements added so far
                int size = list.size();
                while(--size >= startSize) {
                    list.remove(size);
                }
                ErrorHelpers.fail(error);
                return;
            }
            list.add(value);
        }
    }
}
