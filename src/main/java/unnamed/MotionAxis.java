/*
 * Value wrapper around one int. Two instances are equal exactly when their ints match, the hash is
 * that int's hash, and toString wraps the int in a fixed label.
 */
package unnamed;

public final class MotionAxis {

    public final int value;

    public MotionAxis(int i) {
        this.value = i;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof MotionAxis) {
            int value = this.value;
            if (value == ((MotionAxis) other).value)
                return true;
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return ConcatHelpers.concatIntStrings(this.value, "IndirectPointerEventPrimaryDirectionalMotionAxis(value=", ")");
    }
}
