/*
 * On start, dispatches a SetAction built with code 10 through the SetHolder that wraps the given
 * set.
 */
package unnamed;

import java.util.Set;

public final class SetWrapper2 extends SetHolder implements Startable {
    public SetWrapper2(Set set) {
        super(set);
    }

    @Override
    public final void onStart() {
        dispatch(new SetAction((byte) 10));
    }
}
