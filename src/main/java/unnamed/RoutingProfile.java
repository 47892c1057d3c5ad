package unnamed;

/**
 * A routing profile offered to the user: its travel type, vehicle, shown label, icon and the
 * profile name the routing engine uses.
 */
public final class RoutingProfile {
    public final RoutingType routeType;
    public final String vehicle;
    public final String label;
    public String profileName;
    public int icon;

    public RoutingProfile(RoutingType routeType, String vehicle, String label) {
        this.routeType = routeType;
        this.vehicle = vehicle;
        this.label = label;
    }

    public final void setIcon(int icon) {
        this.icon = icon;
    }
}
