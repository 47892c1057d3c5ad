package unnamed;

import java.util.ArrayList;

/** Waypoints read from a waypoint file and the photo paths they name. */
public final class NamedValue {
    public final ArrayList waypoints;
    public final ArrayList photoPaths;

    public NamedValue(ArrayList waypoints, ArrayList photoPaths) {
        this.waypoints = waypoints;
        this.photoPaths = photoPaths;
    }
}
