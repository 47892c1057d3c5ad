package unnamed;

import java.util.Arrays;
import java.util.List;

/** The waypoint map icons a user can pick; id is the value stored in a waypoint's icon column. */
public enum WaypointIcon {
    WAYPOINT_BLUE(0, "Pin, Blue"),
    WAYPOINT_GREEN(1, "Pin, Green"),
    WAYPOINT_RED(2, "Pin, Red"),
    WAYPOINT_HOME(3, "Residence"),
    WAYPOINT_CAR(4, "Car"),
    WAYPOINT_BEACH(5, "Beach"),
    WAYPOINT_CAMPGROUND(6, "Campground"),
    WAYPOINT_ATTRACTION(7, "Scenic Area"),
    WAYPOINT_FOOD(8, "Restaurant"),
    WAYPOINT_SLEEP(9, "Lodging"),
    WAYPOINT_FISHING(10, "Fishing Area"),
    WAYPOINT_SWIMMING(11, "Swimming Area"),
    WaypointCaravan(12, "RV Park"),
    WaypointHiking(13, "Trail Head");

    public static final List VALUES = Arrays.asList(values());
    public final int id;
    public final String label;

    WaypointIcon(int id, String label) {
        this.id = id;
        this.label = label;
    }
}
