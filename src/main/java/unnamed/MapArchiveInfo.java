package unnamed;

/**
 * An offline map archive (an MBTiles file) opened by its layer's openDatabase
 * (MBTilesTCInfo, where it is named MBTilesStorage): the file's metadata and whether it can be used.
 */
public final class MapArchiveInfo implements Storage {
    public MbtilesDatabase database;
    public OptionalText status;

    @Override
    public OptionalText validate() {
        return status;
    }

    public String getLabel() {
        return database == null ? null : database.name;
    }

    public int getMinZoom() {
        return database.minZoom;
    }

    public int getMaxZoom() {
        return database.maxZoom;
    }

    /** The bounds the metadata gives; else the extent of the tiles at the highest zoom. */
    public GeoBounds getBounds() {
        return database.boundsRect != null ? database.boundsRect : database.extent;
    }
}
