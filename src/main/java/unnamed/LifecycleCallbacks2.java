/*
 * Declares a pair of start and stop callbacks for implementers.
 */
package unnamed;

public interface LifecycleCallbacks2 {
    void onStart();

    void onStop();
}
