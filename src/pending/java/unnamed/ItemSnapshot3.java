/*
 * Holds a mutable label, level and index for one item, and toSnapshot copies them into a
 * SnapshotData.
 */
package unnamed;

public final class ItemSnapshot3 {
    public String label;
    public int level;
    public int index;

    public ItemSnapshot3() {
    }


    public ItemSnapshot3(String label, int level, int parentIndex, int selectedIndex, long currentPermission) {
        this.label = label;
        this.level = level;
        this.index = parentIndex;
    }

    /**
     * Each call builds a new SnapshotData, so later edits here leave earlier snapshots unchanged.
     */
    public final SnapshotData toSnapshot() {
        SnapshotData data = new SnapshotData();
        data.index = index;
        data.level = level;
        data.label = label;
        return data;
    }
}
