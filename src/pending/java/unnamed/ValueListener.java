/*
 * Single-method callback that receives a ValueChange for each reported change.
 */
package unnamed;

public interface ValueListener {
    void onValueChanged(ValueChange valueChange);
}
