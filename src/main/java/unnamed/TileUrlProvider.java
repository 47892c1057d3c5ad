package unnamed;

/** Gives the URL of a map tile on a tile server. */
public interface TileUrlProvider {
    String getTileUrl(int z, long x, long y);

    /** The kind of tile service (such as "WMS"); none for a plain tile URL template. */
    default String getServiceName() {
        return null;
    }

    default String getBaseUrl() {
        return null;
    }

    default String getUrlSuffix() {
        return null;
    }

    /** The lowest zoom level the server has tiles for. */
    default int getMinZoom() {
        return 0;
    }

    default int getVersion() {
        return 0;
    }

    /** Tiles the server's grid is shifted right at the zoom level. */
    default int getXOffset(int zoom) {
        return 0;
    }

    /** Tiles the server's grid is shifted down at the zoom level. */
    default int getYOffset(int zoom) {
        return 0;
    }
}
