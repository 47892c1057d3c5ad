package unnamed;

/**
 * Listener the map screen registers with the tracking service while bound to it.
 */
public interface ServiceListener {
}
