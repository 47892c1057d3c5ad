package unnamed;

/** Finds and creates folders of the waypoint tree. */
public interface WaypointFolderStore {
    Long findFolderId(String name, long parentId);

    long createFolder(long parentId, String name, String description);

    Long findFolderIdByUuid(String uuid);
}
