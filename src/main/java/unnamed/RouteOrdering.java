package unnamed;

import java.util.Comparator;

/**
 * Export order of routes: kind 0 by name (case-insensitive), kind 1 by folder, so a stable second
 * sort groups the routes of a folder and keeps them sorted by name.
 */
public final class RouteOrdering implements Comparator {
    public final RouteDatabase store;
    public final byte kind;

    public RouteOrdering(RouteDatabase store, byte kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        FolderItem x = (FolderItem) a;
        FolderItem y = (FolderItem) b;
        if (kind == 0) {
            return String.CASE_INSENSITIVE_ORDER.compare(x.name == null ? "" : x.name, y.name == null ? "" : y.name);
        }
        return Long.compare(x.parentId, y.parentId);
    }
}
