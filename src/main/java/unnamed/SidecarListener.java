/*
 * Contract for starting, stopping and managing transition listeners; unregister simply calls
 * removeListener.
 */
package unnamed;

public interface SidecarListener {
    void setListener(Transition transition);

    void removeListener(Transition transition);

    void start();

    void stop();

    void addListener(Transition transition);

    default void unregister(Transition transition) {
        removeListener(transition);
    }
}
