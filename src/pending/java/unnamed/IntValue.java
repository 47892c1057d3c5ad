/*
 * Wraps one int as a ValueNode; getValue returns it boxed, two IntValues are equal exactly when
 * their ints are, and hashCode comes from the same int so equal values hash alike.
 */
package unnamed;

public final class IntValue extends ValueNode {
    public final int value;

    public IntValue(int value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final boolean equals(Object object) {
        return this == object || object instanceof IntValue && this.value == ((IntValue) object).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }
}
