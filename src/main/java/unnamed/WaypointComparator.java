package unnamed;

import java.util.Comparator;

/** Comparators chosen by kind; 17 orders items by their row id. */
public final class WaypointComparator implements Comparator {
    public final byte kind;

    public WaypointComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        return Long.compare(((FolderItem) a).id, ((FolderItem) b).id);
    }
}
