/*
 * Holds a value supplied for a ValueProvider key, along with flags describing how it was provided;
 * getValue resolves it.
 */
package unnamed;

public final class ProvidedValue {

    public final ValueProvider key;
    public final boolean explicitNull;
    public final EqualityChecker calculation;
    public final Function content;
    public final boolean canOverride;
    public final Object value;
    /**
     * Starts true and is the only mutable field.
     */
    public boolean active;

    public ProvidedValue(ValueProvider key, Object value, boolean explicitNull, EqualityChecker calculation, Function content, boolean canOverride) {
        this.key = key;
        this.explicitNull = explicitNull;
        this.calculation = calculation;
        this.content = content;
        this.canOverride = canOverride;
        this.value = value;
        this.active = true;
    }

    public final Object getValue() {
        // An explicit null takes priority over any stored value; a null value without that flag is
        // treated as an error and raises a runtime error.
        if (this.explicitNull) {
            return null;
        }
        Object value = this.value;
        if (value != null) {
            return value;
        }
        ComposeErrors.runtimeError("Unexpected form of a provided value");
        Unreachable.raise();
        return null;
    }
}
