/*
 * Each reset() dispatches a new ByteMessage holding 16 through the base class built with the given
 * callbacks.
 */
package unnamed;

import java.util.Set;

public final class ResetMessageAction extends AbstractPlayer implements ResetListener {

    public ResetMessageAction(Set callbacks) {
        super(callbacks);
    }

    @Override
    public final void reset() {
        this.dispatch(new ByteMessage((byte)16));
    }
}
