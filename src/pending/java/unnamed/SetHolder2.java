/*
 * Passes the given set to its superclass and adds one mutable boolean, flagged.
 */
package unnamed;

import java.util.Set;

public final class SetHolder2 extends AbstractPlayer {

    public boolean flagged;

    public SetHolder2(Set set) {
        super(set);
    }
}
