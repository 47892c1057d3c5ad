/*
 * Provides a weight modifier that rejects weights that are not positive, caps the value, and
 * chains a ScaleEnabledElement onto the receiver.
 */
package unnamed;

public final class LayoutModifiers {
    public static final LayoutModifiers INSTANCE = new LayoutModifiers();

    public static LayoutModifier weight(LayoutModifier receiver, float weight) {
        float min;
        // The negated test also catches NaN, because NaN > 0 is false.
        if (!(weight > 0.0d)) {
            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
        }
        // Only positive infinity exceeds Float.MAX_VALUE, so this caps infinity at the largest
        // finite float.
        if (weight > Float.MAX_VALUE) {
            min = Float.MAX_VALUE;
        } else {
            min = weight;
        }
        return receiver.chain(new ScaleEnabledElement(min, true));
    }
}
