package unnamed;

/**
 * Listener that ignores every update.
 */
public final class NoOpListener2 extends ModifierNode2 implements LayoutListener {
    @Override
    public final void onUpdate(PropertyBuilder builder) {
    }
}
