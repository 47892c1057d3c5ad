/*
 * A BaseDrawable built on a DrawableState that always reports itself as stateful.
 */
package unnamed;

public final class StatefulWrapper extends BaseDrawable {
    @Override
    public final boolean isStateful() {
        return true;
    }

    public StatefulWrapper(DrawableState state) {
        super(state);
    }
}
