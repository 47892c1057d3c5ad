/*
 * Receives a new integer value, either alone or with a scale factor.
 */
package unnamed;

public interface ValueCallback {
    void onValueChanged(int newValue);

    void onValueScaled(int newValue, float scale);
}
