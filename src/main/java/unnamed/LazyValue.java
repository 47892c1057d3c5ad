package unnamed;

/**
 * A value made by its initializer on first use, once, and kept.
 */
public final class LazyValue {
    private Callback initializer;
    private Object value;

    public LazyValue(Callback initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.provide();
            initializer = null;
        }
        return value;
    }
}
