/*
 * Keeps a non-null collection as source (getClass throws NullPointerException on null) and starts
 * items as a list holding only Constants2.DEFAULT.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class CollectionSnapshot {

    public final Collection source;
    public List items;

    public CollectionSnapshot(Collection collection) {
        collection.getClass();
        this.source = collection;
        this.items = Lists3.listOf(Constants2.DEFAULT);
    }
}
