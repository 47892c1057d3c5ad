package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/** Small collection look-ups the map screen uses on stored id and uuid lists. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The first element of a non-empty array. */
    public static <T> T first(T[] array) {
        if (array.length == 0) {
            throw new java.util.NoSuchElementException("Array is empty.");
        }
        return array[0];
    }

    /** The first element the iterable yields, or null when it yields none. */
    public static Object firstOrNull(Iterable iterable) {
        Iterator it = iterable.iterator();
        return it.hasNext() ? it.next() : null;
    }

    /** The list's element at index 0, or null for an empty list. */
    public static Object firstListItemOrNull(List list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /** The first element; an empty iterable throws NoSuchElementException. */
    public static Object first(Iterable iterable) {
        return iterable.iterator().next();
    }

    /** A new mutable list of the collection's elements, in its order. */
    public static List toMutableList(Collection collection) {
        return new java.util.ArrayList(collection);
    }

    /** The last element; an empty list throws IndexOutOfBoundsException. */
    public static Object last(List list) {
        return list.get(list.size() - 1);
    }

    /** The Long values of the collection, in iteration order, as a long[]. */
    public static long[] toLongArray(Collection collection) {
        long[] result = new long[collection.size()];
        int i = 0;
        for (Object value : collection) {
            result[i++] = ((Long) value).longValue();
        }
        return result;
    }
}
