/*
 * A callback with start and stop notifications, both taking no arguments.
 */
package unnamed;

public interface StartStopListener {
    void onStart();
    void onStop();
}
