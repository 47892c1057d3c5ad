package unnamed;

import android.content.Context;
import android.database.Cursor;

/**
 * Multi-purpose holder; which role an instance plays depends on what primary and secondary hold.
 * PARTIAL: only the folder role of the route store (primary = RouteDatabase, secondary = Context),
 * written from the first-commit class that waits in src/pending/java/unnamed/RouteGeoHelper.java,
 * with its names mended to the built route store and WaypointFolderStore.
 */
public class RouteGeoHelper implements WaypointFolderStore {

    public Object primary;
    public Object secondary;

    /**
     * The flag is ignored; it only distinguishes this overload from the reversed two-argument one.
     */
    public RouteGeoHelper(Object first, Object second, boolean flag) {
        primary = first;
        secondary = second;
    }

    /**
     * Looks up at most one route row of item type 1 by name and parent. Returns null when nothing
     * matches.
     */
    @Override
    public final Long findFolderId(String fpName, long parentId) {
        Cursor cursor = ((RouteDatabase) this.primary).database
                .query("routes", new String[]{"_id"}, "name=? AND parentId=? AND itemType=?",
                new String[]{fpName, String.valueOf(parentId), "1"}, null, null, null, "1");
        try {
            return cursor.moveToFirst() ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final long createFolder(long parentId, String name, String type) {
        return ((RouteDatabase) this.primary).createFolder((Context) this.secondary, name, type, parentId);
    }

    @Override
    public final Long findFolderIdByUuid(String uuid) {
        return ((RouteDatabase) this.primary).findRouteIdByUuid(uuid);
    }
}
