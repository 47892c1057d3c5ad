package unnamed;

import java.util.Comparator;
import java.util.Locale;

/**
 * Orders place search hits by closeness of their names to the search term (kind 0): a name equal
 * to the term first, then names starting with it, then names containing it, then the rest; names
 * alike in that are in alphabetical order.
 */
public final class TermComparator implements Comparator {
    public final String term;
    public final byte kind;

    public TermComparator(String term, byte kind) {
        this.term = StringUtils.trim(term).toString().toLowerCase(Locale.ROOT);
        this.kind = kind;
    }

    private int rank(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.equals(term)) {
            return 0;
        }
        if (n.startsWith(term)) {
            return 1;
        }
        return n.contains(term) ? 2 : 3;
    }

    @Override
    public final int compare(Object x, Object z) {
        String a = ((SearchItem) x).name;
        String b = ((SearchItem) z).name;
        int byRank = Integer.compare(rank(a), rank(b));
        return byRank != 0 ? byRank : a.compareToIgnoreCase(b);
    }
}
