/*
 * Immutable holder of a header, an item list, a context and a label. DEFAULT_FLAGS is set to 0 at
 * class load.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Holds a header, a list of items, a context and a label.
public final class ResultBundle {
    public static final int DEFAULT_FLAGS;
    public final ResultHeader header;
    public final List items;
    public final ResultContext context;
    public final String label;

    static {
        DEFAULT_FLAGS = 0;
        Collections.unmodifiableList(new ArrayList());
    }

    /**
     * The list is stored as given, not copied, so later changes to the caller's list show through
     * this bundle.
     */
    public ResultBundle(ResultHeader resultHeader, List items, ResultContext resultContext, String str) {
        this.header = resultHeader;
        this.items = items;
        this.context = resultContext;
        this.label = str;
    }
}
