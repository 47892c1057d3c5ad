/*
 * AbstractPlayer subclass that only passes the given Set to its parent constructor.
 */
package unnamed;

import java.util.Set;

public final class SetSnapshot extends AbstractPlayer {

    public SetSnapshot(Set delegate) {
        super(delegate);
    }
}
