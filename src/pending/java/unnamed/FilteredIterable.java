/*
 * Presents another KeyHandle limited to items whose FqName passes a predicate; items with a null
 * FqName are always left out. iterator copies the matches into a new list on every call, so
 * changes to the source after that call don't appear in that iterator. contains and find test the
 * predicate first and consult the source only for names that pass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class FilteredIterable implements KeyHandle {
    public final KeyPredicate predicate;
    public final KeyHandle source;

    public FilteredIterable(final KeyHandle source, final KeyPredicate predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    // false as soon as one item passes the predicate
    @Override
    public final boolean isEmpty() {
        final Iterable iterable = this.source;
        final boolean b = iterable instanceof Collection;
        boolean b2 = true;
        // A source that is a Collection and is empty returns true without iterating; any other
        // source is scanned until a match is found.
        if (!b || !((Collection) iterable).isEmpty()) {
            final Iterator iterator = iterable.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    return b2;
                }
                final FqName fqName = ((KeyedItem) iterator.next()).getFqName();
                if (fqName != null && (boolean) predicate.test(fqName)) {
                    break;
                }
            }
            b2 = false;
        }
        return b2;
    }

    @Override
    public final Iterator iterator() {
        final ArrayList list = new ArrayList<Object>();
        for (final Object next : this.source) {
            final FqName fqName = ((KeyedItem) next).getFqName();
            // The whole source is filtered eagerly here, so each iterator call costs a full pass.
            if (fqName != null && (boolean) predicate.test(fqName)) {
                list.add(next);
            }
        }
        return list.iterator();
    }

    @Override
    public final boolean contains(final FqName fqName) {
        // A null name throws before the predicate runs.
        fqName.getClass();
        if ((boolean) predicate.test(fqName)) {
            return source.contains(fqName);
        }
        return false;
    }

    @Override
    public final KeyedItem find(final FqName fqName) {
        fqName.getClass();
        if ((boolean) predicate.test(fqName)) {
            return source.find(fqName);
        }
        return null;
    }
}
