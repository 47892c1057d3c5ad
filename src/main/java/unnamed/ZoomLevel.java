/*
 * Float wrapper that orders values through compareFloats, tests equality with Float.compare, and
 * prints as a dp string.
 */
package unnamed;

public final class ZoomLevel implements Comparable {

    public final float value;

    public ZoomLevel(float value) {
        this.value = value;
    }

    @Override
    public int compareTo(Object other) {
        return ZoomLevel.compareFloats(this.value, ((ZoomLevel) other).value);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof ZoomLevel) {
            float otherValue = ((ZoomLevel) other).value;
            // Float.compare makes NaN equal to NaN and 0.0f unequal to -0.0f, and Float.hashCode
            // in hashCode agrees with that.
            return Float.compare(this.value, otherValue) == 0;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.value);
    }

    @Override
    public String toString() {
        return toDisplayString(this.value);
    }

    // NaN values compare as equal to anything
    public static int compareFloats(float a, float b) {
        if (Float.isNaN(a) || Float.isNaN(b)) {
            return 0;
        } else {
            return Float.compare(a, b);
        }
    }

    public static final boolean areEqual(float a, float b) {
        return Float.compare(a, b) == 0;
    }

    public static String toDisplayString(float value) {
        // For example, 4.0f prints as "4.0.dp" and NaN prints as "Dp.Unspecified".
        return Float.isNaN(value) ? "Dp.Unspecified" : value + ".dp";
    }
}
