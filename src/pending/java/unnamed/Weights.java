/*
 * Chains a layout weight onto a modifier. The weight must be positive, which is checked through
 * Requirements.checkArgument, and a weight above Float.MAX_VALUE is clamped to it before a
 * ScaleEnabledElement is added with then.
 */
package unnamed;

public final class Weights {
    public Weights() {
    }

    public static Modifier3 withWeight(Modifier3 modifier, float weight) {
        // Written as a negated greater-than so that NaN also fails the check.
        if (!(weight > 0.0)) {
            Requirements.checkArgument("invalid weight; must be greater than zero");
        }
        return modifier.then(new ScaleEnabledElement(weight > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true));
    }

    public static final Weights instance = new Weights();
}
