package unnamed;


/**
 * Multi-purpose holder; {@code kind} selects which role the two value slots play.
 * PARTIAL: only kind 27 (folder lookup/creation on the waypoint store, second = WaypointStore,
 * first = Context), written from the first-commit class that waits in
 * src/pending/java/unnamed/PhotoLinker.java, with its names mended to the built waypoint classes.
 */
public final class PhotoLinker implements WaypointFolderStore {
    public final byte kind;
    public Object first;
    public Object second;

    /**
     * The unused boolean only distinguishes this constructor, which takes the slots in reverse
     * order.
     */
    public PhotoLinker(Object second, Object first, boolean swapped, byte kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    @Override
    public final Long findFolderId(String name, long parentId) {
        // itemType "1" limits the match to folders. At most the first matching item is used.
        FolderItem item = (Waypoint) kotlin.collections.CollectionsKt.firstOrNull(WaypointStore.findWaypoints$default((WaypointStore) this.second,
                "name=? AND parentId=? AND itemType=?",
                new String[]{name, String.valueOf(parentId), "1"}, null, 4));
        if (item != null) {
            return item.id;
        }
        return null;
    }

    @Override
    public final long createFolder(long parentId, String name, String description) {
        WaypointStore database = (WaypointStore) this.second;
        android.content.Context context = (android.content.Context) this.first;
        Waypoint item = FolderHelper.createFolder(context, name);
        item.description = description;
        item.parentId = parentId;
        // Returns the id assigned by the database insert.
        return database.insertWaypoint(item, false);
    }

    @Override
    public final Long findFolderIdByUuid(String uuid) {
        FolderItem item = (Waypoint) kotlin.collections.CollectionsKt.firstOrNull(WaypointStore.findWaypoints$default((WaypointStore) second,
                "uuid=? AND itemType=?", new String[]{uuid, "1"}, null, 4));
        if (item != null) {
            return item.id;
        }
        return null;
    }
}
