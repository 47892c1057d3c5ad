package unnamed;

/** The kinds of travel a route can be calculated for; id is the routing profile id stored with a route. */
public enum RoutingType {
    FootWalking("foot-walking"),
    FootHiking("foot-hiking"),
    CyclingRegular("cycling-regular"),
    CyclingMountain("cycling-mountain"),
    DrivingCar("driving-car");

    public final String id;

    RoutingType(String id) {
        this.id = id;
    }
}
