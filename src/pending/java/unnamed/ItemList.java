/*
 * Extends ArrayList so that two elements count as the same when ItemComparator.matches says so,
 * instead of equals. add refuses an element that matches one already present, and addAll keeps
 * only items for which contains is false. remove deletes the first match, and removeAll deletes
 * every element that matches any given item. Every lookup is a linear scan, so add and contains
 * cost O(n) and addAll or removeAll O(n·m).
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ItemList<E> extends ArrayList<E> {

    /**
     * Every override here calls matches with the list's own element first and the argument second.
     */
    public final ItemComparator equivalence;

    public ItemList(ItemComparator equivalence) {
        super();
        this.equivalence = equivalence;
    }

    public ItemList(List<? extends E> list, ItemComparator equivalence) {
        // super(list) copies without calling add, so elements of list that match each other all
        // stay in the new list.
        super(list);
        if (equivalence == null)
            throw new NullPointerException();

        this.equivalence = equivalence;
    }

    @Override
    public boolean add(final E item) {
        // For example, with a comparator that matches on id, adding a second item with id 5
        // returns false and the size stays the same.
        final int n = size();
        for (int i = 0; i < n; i++) {
            E selfItem = get(i);
            // Compare items with equalityComparator
            if (equivalence.matches(selfItem, item))
                return false; // don't add already contained items
        }

        return super.add(item);
    }

    @Override
    public boolean addAll(final Collection<? extends E> items) {
        if(items == null) throw new NullPointerException();
        if (items.isEmpty()) return false;

        final ArrayList<E> missingItems = new ArrayList<>();
        // Items are checked only against the current list, not against each other, so two matching
        // items that are both absent are both added.
        for (E nextEntry : items) {
            // Check if item is in selfItems
            if (contains(nextEntry) == false)
                missingItems.add(nextEntry);
        }

        if (missingItems.size() != 0) {
            // ArrayList.addAll doesn't call add, so the filtered items go in without a second
            // scan.
            return super.addAll(missingItems);
        }

        return false;
    }

    @Override
    public boolean contains(final Object searchingItem) {
        final int n = size();
        for (int i = 0; i < n; i++) {
            E selfItem = get(i);
            // Compare items with equalityComparator
            if (equivalence.matches(selfItem, searchingItem))
                return true;
        }

        return false;
    }

    @Override
    public boolean remove(Object item) {
        final int n = size();
        int indexInList = -1; // not found
        // Only needed to search for the element do delete
        for (int i = 0; i < n; i++) {
            E next = get(i);
            // Compare items with comparator
            if (equivalence.matches(next, item)) {
                indexInList = i;
                break;
            }
        }

        if(indexInList!=-1) {
            // Calls the index overload, so this remove(Object) is not entered again.
            super.remove(indexInList);
            return true;
        }
        return false;
    }

    @Override
    public boolean removeAll(Collection<?> toBeRemoved) {
        synchronized (this) {
            if(toBeRemoved == null) throw new NullPointerException();

            ArrayList toBeRemovedIndices = new ArrayList<>();
            Object selfItem;
            int size = size();
            for(int i=0; i < size ; i++) {
                selfItem = get(i);
                for(Object toBeRemovedItem : toBeRemoved) {
                    if(equivalence.matches(selfItem, toBeRemovedItem)) {
                        // Each index is put at the front, so the list of indices is in descending
                        // order and every removal leaves the lower indices still to be removed in
                        // place. Matches at 1 and 3 give [3, 1], and deleting 3 before 1 keeps
                        // index 1 pointing at the right element.
                        toBeRemovedIndices.add(0, i);
                        break; // no further search required for this item of the list.
                    }
                }
            }
            if (toBeRemovedIndices.isEmpty()) return false;

            Iterator iterator = toBeRemovedIndices.iterator();
            boolean modified = false;
            while (iterator.hasNext()) {
                super.remove(((Integer) iterator.next()).intValue());
                modified = true;
            }
            return modified;
        }
    }

}
