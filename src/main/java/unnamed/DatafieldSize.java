package unnamed;

/** Height (portrait) or width (landscape) in pixels of the on-map datafield row. */
public final class DatafieldSize {
    public final int size;

    public DatafieldSize(int size) {
        this.size = size;
    }
}
