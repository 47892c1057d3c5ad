/*
 * Receives notice of a new integer position, or of a reset.
 */
package unnamed;

public interface ListenerCallbacks {
    void onPositionChanged(int position);
    void onReset();
}
