/*
 * Holds a set whose storage changes form with the element count: nothing, the single element
 * itself, an array of exact length for two to four, then a LinkedHashSet. add, contains and
 * iterator all branch on the size field, so size and the form of storage must always change
 * together. size grows only when add stores an element that is new, and clear resets both fields.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/*
 * Storage depends on the size: a single element directly, up to four
 * elements in an array, more in a LinkedHashSet.
 */
final public class AdaptiveSet extends BaseSet {
    /**
     * Null, one element, an Object[] whose length always equals size, or a set, depending on size.
     */
    public Object storage;

    /**
     * The element count; it also decides how storage is read.
     */
    public int size;

    @Override
    public boolean add(Object element) {

        // A duplicate returns false and leaves storage and size untouched. Adding a, b, c, d and e
        // stores a, then [a, b], [a, b, c] and [a, b, c, d], and finally a LinkedHashSet of all
        // five.
        var size = this.size;

        if (size != 0) {
            var values = this.storage;

            if (size == 1) {
                if (Intrinsics.areEqual(values, element)) {
                    return false;
                }
                this.storage = new Object[]{this.storage, element};
            } else if (size < 5) {
                values.getClass();
                Object[] arr = (Object[]) values;

                if (ArraysUtil.contains(arr, element)) {
                    return false;
                }
                int currentSize = this.size;
                Object newStorage;

                // At four elements the array is copied into a LinkedHashSet sized by
                // MapUtils.capacityFor(4), which keeps insertion order, before the fifth element
                // is added.
                if (currentSize == 4) {
                    LinkedHashSet tmp = new LinkedHashSet(MapUtils.capacityFor(
                            arr.length
                    ));
                    ArraysUtil.addAll(arr, tmp);
                    var newHashSet = tmp;
                    newHashSet.add(element);
                    newStorage = newHashSet;
                } else {
                    // add single element and retain order
                    newStorage = Arrays.copyOf(arr, currentSize + 1);
                    // Arrays.copyOf grows the array by exactly one slot, so contains and iteration
                    // never see a spare null slot.
                    var annotatedStorage = (Object[]) newStorage;
                    annotatedStorage[annotatedStorage.length - 1] = element;
                }

                this.storage = newStorage;
            } else {
                values.getClass();
                // From five elements on, storage goes through ButtonComposable.toHashSet and the
                // element is added to the result.
                Set<Object> set = ButtonComposable.toHashSet(values);
                if (!set.add(element)) {
                    return false;
                }
            }
        } else {
            this.storage = element;
        }

        this.size++;
        return true;

    }


    @Override
    public void clear() {
        this.storage = null;
        this.size = 0;
    }

    @Override
    public boolean contains(Object element) {
        if (this.size() == 0) {
            return false;
        } else if (this.size() == 1) {
            return Intrinsics.areEqual(this.storage, element);
        } else if (this.size() < 5) {
            var values = this.storage;
            values.getClass();
            return ArraysUtil.contains((Object[]) values, element);
        } else {
            var set = this.storage;
            set.getClass();

            return ((Set) set).contains(element);
        }
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public Iterator iterator() {
        // Returns an iterator that fits the storage form: an empty-set iterator, SingletonIterator
        // kind 1 for the single element, CombinedIterator over the array, or the set's own
        // iterator.
        int size = this.size;
        if (size == 0) {
            return Collections.<Object>emptySet().iterator();
        } else {
            Object values = this.storage;
            if (size == 1) {
                return (Iterator) (new SingletonIterator(values, (byte) 1));
            } else if (size < 5) {
                values.getClass();
                var arr = (Object[]) values;
                return new CombinedIterator(arr);
            } else {
                values.getClass();

                Set set = ButtonComposable.toHashSet(values);
                return set.iterator();
            }
        }
    }
}
