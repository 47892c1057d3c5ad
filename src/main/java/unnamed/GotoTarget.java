package unnamed;

import android.location.Location;

/** The place the user navigates to ("go to"); the goto overlay shows the way from the location to it. */
public final class GotoTarget {
    public Location location;

    public GotoTarget(Location location) {
        this.location = location;
    }
}
