package unnamed;

import androidx.lifecycle.ViewModel;

import java.io.File;

/** The waypoint being added from the map and its picked photo, kept across re-creation. */
public final class AddWaypointViewModel extends ViewModel {
    public Waypoint waypoint;
    public File photo;
}
