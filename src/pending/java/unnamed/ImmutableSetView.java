/*
 * Passes the given set straight to the AbstractPlayer constructor.
 */
package unnamed;

import java.util.Set;

public final class ImmutableSetView extends AbstractPlayer {
    public ImmutableSetView(Set values) {
        super(values);
    }
}
