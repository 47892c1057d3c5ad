package unnamed;

/**
 * Format of a local map file; {@link #code} is the number the add-map dialog and the picker request
 * use for it. The order matters: the assistant branches on the ordinal.
 */
public enum MapFormat {
    OZI(1), MAPSFORGE(2), MBTILES(3), GARMIN(4), GEOPDF(5), GTIFF(6), KMZ(7), GDAL_GENERIC(123), UNKNOWN(0);

    public final int code;

    MapFormat(int code) {
        this.code = code;
    }
}
