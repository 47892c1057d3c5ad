/*
 * Immutable wrapper around one int with value semantics: two instances are equal and hash alike
 * exactly when their values match, and toString passes the value to ConcatHelpers.
 */
package unnamed;

public final class AutoClearFocusBehavior {
    public final int value;

    public AutoClearFocusBehavior(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof AutoClearFocusBehavior && this.value == ((AutoClearFocusBehavior) other).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return ConcatHelpers.concatIntStrings(this.value, "AutoClearFocusBehavior(value=", ")");
    }
}
