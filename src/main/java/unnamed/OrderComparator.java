package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/OrderComparator.java: only kinds 6 (tile folder
// zoom level names), 10 and 11 (the place search's groups and hits by distance), until the whole file comes in and replaces it.
// Kind 10 is called on the search's result groups (ResultGroup), which rank by distance; the whole
// file names their type TimedItem and the field time.

import java.util.Comparator;

public final class OrderComparator implements Comparator {
    public final byte kind;

    public OrderComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(final Object x, final Object z) {
        switch (kind) {
            case 6: {
                // numeric order where possible, text order otherwise
                final String a = (String) x;
                final String b = (String) z;
                try {
                    return Integer.parseInt(a) - Integer.parseInt(b);
                } catch (NumberFormatException e) {
                    return a.compareTo(b);
                }
            }
            case 10: {
                // sort by distance of the group
                final ResultGroup a = (ResultGroup) x;
                final ResultGroup b = (ResultGroup) z;
                return Float.compare(a.distance, b.distance);
            }
            default: {
                // sort by distance
                final SearchItem a = (SearchItem) x;
                final SearchItem b = (SearchItem) z;
                return Float.compare(a.distance, b.distance);
            }
        }
    }
}
