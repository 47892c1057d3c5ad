package unnamed;

/**
 * How a location provider is asked for fixes: networkOnly takes fixes from the network provider
 * only (no GPS).
 */
public final class LocationListenerImpl {
    public boolean networkOnly;
}
