/*
 * Callback interface with one event method that takes no arguments and returns nothing.
 */
package unnamed;

public interface Listener5 {
    void onEvent();
}
