package unnamed;

/**
 * Told the new value each time a number edit view's value really changes.
 */
public interface ValueChangedListener {
    void onValueChanged(int value);
}
