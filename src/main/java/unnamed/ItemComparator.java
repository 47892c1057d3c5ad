package unnamed;

import java.util.Comparator;

/**
 * Order of a list screen's items (FolderItem each); folders always come first. Kind 4: by date,
 * newest first (rows get growing ids as they are stored); kind 5: by name, ignoring case. Made
 * with an extra's key: by that number (a distance set by RouteViewModel.updateDistances),
 * smallest first, items without it last.
 */
public final class ItemComparator implements Comparator {
    public final byte kind;
    public final String key;

    public ItemComparator(byte kind) {
        this.kind = kind;
        this.key = null;
    }

    public ItemComparator(String key) {
        this.kind = 0;
        this.key = key;
    }

    @Override
    public final int compare(Object a, Object b) {
        FolderItem x = (FolderItem) a;
        FolderItem y = (FolderItem) b;
        if (x.isFolder != y.isFolder) {
            return x.isFolder ? -1 : 1;
        }
        if (key != null) {
            Object dx = x.extras != null ? x.extras.get(key) : null;
            Object dy = y.extras != null ? y.extras.get(key) : null;
            if (dx == null || dy == null) {
                return dx == null ? (dy == null ? 0 : 1) : -1;
            }
            return Double.compare(((Number) dx).doubleValue(), ((Number) dy).doubleValue());
        }
        if (kind == 5) {
            return String.CASE_INSENSITIVE_ORDER.compare(x.name == null ? "" : x.name, y.name == null ? "" : y.name);
        }
        return Long.compare(y.id, x.id);
    }
}
