/*
 * Folder item for a saved shape that adds a fixed timestamp and a mutable label; location and uuid
 * are left null by the constructor for callers to set.
 */
package unnamed;

import android.location.Location;

public final class ShapeEntry extends FolderItem {
    public final long time;
    public String label;
    public Location location;
    public String uuid;

    public ShapeEntry(long id, long time, String name, String label, boolean isDeleted) {
        super(id, name, isDeleted);
        this.time = time;
        this.label = label;
    }
}
