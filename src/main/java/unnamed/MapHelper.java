package unnamed;

import android.content.Context;

/**
 * Minimap renderer of the coordinate entry screen (AddWaypointFromCoordinatesActivity keeps one
 * for the context it draws in).
 */
public final class MapHelper {
    public final Context context;

    public MapHelper(Context context) {
        this.context = context;
    }
}
