package unnamed;

import java.util.ArrayList;

/**
 * A top-level section of the help index with its entries.
 */
public final class IndexGroup {
    public final String title;
    public final String anchor;
    public final ArrayList<IndexEntry> children = new ArrayList<>();

    public IndexGroup(String title, String anchor) {
        this.title = title;
        this.anchor = anchor;
    }

    @Override
    public String toString() {
        return title;
    }
}
