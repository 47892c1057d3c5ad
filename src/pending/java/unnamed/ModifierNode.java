/*
 * Node that reports enabled and read-only flags and forwards each event's property builder to its
 * callback; enabled can change later while readOnly is fixed at construction.
 */
package unnamed;

public final class ModifierNode extends ModifierNode2 implements LayoutListener {
    public boolean enabled;
    public final boolean readOnly;
    public UnaryFunction callback;

    public ModifierNode(boolean enabled, boolean readOnly, UnaryFunction callback) {
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.callback = callback;
    }

    @Override
    public void onEvent(PropertyBuilder propertyBuilder) {
        this.callback.invoke(propertyBuilder);
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public boolean isReadOnly() {
        return this.readOnly;
    }
}
