package unnamed;

/** Tests on map data sets. */
public final class Checks {
    private Checks() {
    }

    /** True for a folder row of the data set list (itemType 1), whose children point at it by parentId. */
    public static boolean isStarted(MapDataSet mapDataSet) {
        return mapDataSet.type == 1;
    }
}
