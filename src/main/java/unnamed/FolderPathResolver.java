package unnamed;

import java.util.List;

/**
 * Turns an imported folder path (outermost first) into the id of its innermost folder: a folder
 * with a known uuid is reused, else one of that name under the same parent, else (when create is
 * set) a new one is made. A blank folder name becomes the import time.
 */
public final class FolderPathResolver {
    public final WaypointFolderStore store;
    public final boolean create;
    public final String timestamp;

    public FolderPathResolver(WaypointFolderStore store, boolean create, String timestamp) {
        this.store = store;
        this.create = create;
        this.timestamp = timestamp;
    }

    public final Long resolveFolder(List path) {
        long parentId = -1L;
        for (Object o : path) {
            FolderEntry entry = (FolderEntry) o;
            String name = StringUtils.isBlank(entry.name) ? timestamp : entry.name;
            Long id = null;
            if (!StringUtils.isBlank(entry.uuid)) {
                id = store.findFolderIdByUuid(entry.uuid);
            }
            if (id == null) {
                id = store.findFolderId(name, parentId);
            }
            if (id == null) {
                if (!create) {
                    return null;
                }
                id = store.createFolder(parentId, name, null);
            }
            parentId = id;
        }
        return path.isEmpty() ? null : Long.valueOf(parentId);
    }
}
