/*
 * Non-empty BaseOptional holding one value: isPresent always returns true and get returns the
 * value. equals, hashCode and toString all call the value, so a null value makes each of them
 * throw NullPointerException.
 */
package unnamed;

public final class PresentOptional extends BaseOptional {
    public final Object value;

    public PresentOptional(Object obj) {
        this.value = obj;
    }

    @Override
    public final Object get() {
        return this.value;
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only another PresentOptional with an equal value compares equal.
        return obj instanceof PresentOptional ? this.value.equals(((PresentOptional) obj).value) : false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        String string = this.value.toString();
        // The capacity string.length() + 13 covers the 12-character "Optional.of(" prefix plus the
        // closing parenthesis.
        return BundleUtils.append(new StringBuilder(string.length() + 13), "Optional.of(", string, ")");
    }
}
