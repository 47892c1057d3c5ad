/*
 * Joins a set of NamedItem entries into one name/value string at construction and keeps it, with
 * an owner callback, in final fields.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public final class PairSetSerializer {

    public final Callback owner;
    public final String pairs;

    public PairSetSerializer(final Set pairs, Callback owner) {
        final String joined = joinPairs(pairs);
        this.pairs = joined;
        this.owner = owner;
    }

    public static String joinPairs(final Set set) {
        final StringBuilder builder = new StringBuilder();
        final Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            // Each element must be a NamedItem, or the cast throws ClassCastException.
            final NamedItem item = (NamedItem) iterator.next();
            builder.append(item.name);
            final char divider = '/';
            builder.append(divider);
            builder.append(item.value);
            final char separator = ' ';
            // The space goes only between items, so a set iterating a/1 then b/2 yields "a/1 b/2";
            // order follows the set's iterator.
            if (iterator.hasNext()) {
                builder.append(separator);
            }
        }
        return builder.toString();
    }
}
