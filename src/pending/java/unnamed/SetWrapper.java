/*
 * Final SetHolder subclass that adds nothing; its constructor only hands the set to SetHolder.
 */
package unnamed;

import java.util.Set;

public final class SetWrapper extends SetHolder {
    public SetWrapper(Set set) {
        super(set);
    }
}
