package unnamed;

/**
 * A screen that can start navigating a stored route picked elsewhere (the map); screens without
 * route navigation answer with a "not implemented" note.
 */
public interface RouteOpenListener {
    void showNotImplemented(long routeId);
}
