/*
 * Callback contract with one hook for starting and one for stopping.
 */
package unnamed;

public interface LifecycleListener2 {
    void start();

    void stop();
}
