/*
 * Turns a float value into its text label.
 */
package unnamed;

public interface LabelFormatter {
    public String format(float value);
}
