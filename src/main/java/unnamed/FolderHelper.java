package unnamed;

import android.content.Context;

/** Makes folder items for the folder tree of waypoints. */
public final class FolderHelper {
    public FolderConfig config;

    /** A new, not yet stored folder with the given name. */
    public static Waypoint createFolder(Context context, String name) {
        Waypoint folder = new Waypoint(-1L, name, 0.0, 0.0, false, System.currentTimeMillis(), 0);
        folder.isFolder = true;
        return folder;
    }
}
