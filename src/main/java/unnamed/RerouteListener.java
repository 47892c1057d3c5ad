/*
 * Callbacks for a reroute starting, a route failing and a route ending.
 */
package unnamed;

public interface RerouteListener {
    void onRerouteStarted();

    void onRouteFailed();

    void onRouteEnded();
}
