/*
 * An immutable pair of a label string and a float scale.
 */
package unnamed;

public final class LabeledValue {
    public final String label;
    public final float scale;

    public LabeledValue(String label, float scale) {
        this.label = label;
        this.scale = scale;
    }
}
