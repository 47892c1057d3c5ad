package unnamed;

/**
 * Cached Format enum.
 *
 */
public enum CacheFormat {
    /**
     * Tiles are held as files in a directory.
     */
    Directory,
    /**
     * Tiles are held in an MBTiles database.
     */
    MBTiles
}
