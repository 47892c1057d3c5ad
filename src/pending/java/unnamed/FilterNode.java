/*
 * Abstract node of a filter tree that holds child items and offers match, match-all and simplify
 * operations.
 */
package unnamed;

import java.util.ArrayList;

public abstract class FilterNode {
    public ArrayList items;

    public abstract boolean matches(MatchInput input);

    public abstract boolean matchesAll(MatchInput input);

    public abstract FilterNode simplify();
}
