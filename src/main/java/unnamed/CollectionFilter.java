/*
 * A kind byte picks between testing membership in the held collection and trimming a passed list
 * down to that collection.
 */
package unnamed;
import java.util.function.Function;

import java.util.Collection;
import java.util.List;

public final class CollectionFilter implements Function {
    public final byte kind;
    public final Collection items;

    public CollectionFilter(Collection collection, byte b) {
        this.kind = b;
        this.items = collection;
    }

    @Override
    public final Object apply(Object obj) {
        byte b = this.kind;
        Collection collection = this.items;

        return switch (b) {
            case 0 -> collection.contains(obj);
            case 1 -> collection.contains(obj);
            // Any other kind casts the argument to List and returns the result of retainAll, which
            // is true only if the list changed.
            default -> ((List) obj).retainAll(collection);
        };
    }
}
