/*
 * Immutable pair of a LocationRef and a ComponentHolder2, both set once in the constructor.
 */
package unnamed;

public final class RouteLocationPair {
    public final LocationRef primary;
    public final ComponentHolder2 secondary;

    public RouteLocationPair(LocationRef primary, ComponentHolder2 secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
