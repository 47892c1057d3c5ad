/*
 * Callback that receives a single boolean whenever a watched value changes.
 */
package unnamed;

public interface BooleanListener {
    void onValueChanged(boolean newValue);
}
