package unnamed;

/**
 * A request to navigate along a calculated route, waiting in MapSessionState until the map picks
 * it up. The map only hands it on; navigation along it (NavigationBinder.startNavigation,
 * RerouteHandler) waits in src/pending.
 */
public final class NavigationRequest {
}
