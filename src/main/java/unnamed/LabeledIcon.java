package unnamed;

/** A cache's size in bytes and its number of tiles, as ManageCachedDataActivity's summary row shows them. */
public final class LabeledIcon {
    public final Object size;
    public final int tileCount;

    public LabeledIcon(Object size, int tileCount) {
        this.size = size;
        this.tileCount = tileCount;
    }
}
