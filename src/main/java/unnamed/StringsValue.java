/*
 * Immutable wrapper of one int. equals and hashCode depend only on value, and toString passes
 * value with a fixed prefix and suffix to ConcatHelpers.
 */
package unnamed;

public final class StringsValue
{
    public final int value;
    
    public StringsValue(final int value) {
        this.value = value;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // instanceof is false for null, so equals(null) returns false.
        return o instanceof StringsValue && this.value == ((StringsValue)o).value;
    }
    
    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }
    
    @Override
    public final String toString() {
        return ConcatHelpers.concatIntStrings(this.value, "Strings(value=", ")");
    }
}
