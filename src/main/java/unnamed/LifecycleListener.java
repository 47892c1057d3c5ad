/*
 * Callback contract with two hooks, onStart and onStop, for lifecycle notifications.
 */
package unnamed;

public interface LifecycleListener {
    void onStart();
    void onStop();
}
