/*
 * Callback for a changed boolean flag and a changed int value.
 */
package unnamed;

public interface ValueListener2 {
    void onFlagChanged(boolean flag);

    void onValueChanged(int value);
}
