/*
 * A callback with five no-argument event methods and one method taking an EventSource and two
 * strings.
 */
package unnamed;

public interface StatusCallback {
    void onBegin();

    void onEnd();

    void onPause();

    void onResume();

    void onStop2();

    void onMessage(EventSource source, String text, String extra);
}
