package unnamed;

import android.content.Context;

import java.util.List;

/**
 * A built-in online tile layer of the app: its name, tile directory, image extension and highest
 * zoom level, a default tile server (or none: then the layer's record must name one in its base URL
 * option), the uuid that identifies it across layer databases, and the area it covers. Tiles
 * outside the area are neither fetched nor cached per tile.
 */
public abstract class BaseTileCacheLayer extends TiledMapLayer {
    public final String name;
    public final String tileDirPrefix;
    public final String defaultBaseUrl;
    // Scratch storage of isTileInExtent: lon, lat of a tile corner, and a tile's bounds.
    public final double[] tmpCoords = new double[2];
    public final GeoBounds scratchBox = new GeoBounds();
    public TileUrlProvider tileSource;

    public BaseTileCacheLayer(int nameResId, String name, String extension, int maxZoom, String tileDirPrefix,
                              String defaultBaseUrl) {
        // Built-in layers may be cached (bulk download flag), unless a layer says otherwise.
        super(nameResId, tileDirPrefix, extension, maxZoom, true, false);
        this.name = name;
        this.tileDirPrefix = this.dirPrefix;
        this.defaultBaseUrl = defaultBaseUrl;
    }

    public abstract String currentLayerUuid();

    public abstract void updateLayerUuid(String uuid);

    /** The area the map may show with this layer. */
    public abstract GeoBounds currentExtent();

    /** The area that has tiles; the whole extent unless a layer says less. */
    public GeoBounds currentCoverageExtent() {
        return currentExtent();
    }

    @Override
    public final String getUrl() {
        return currentLayerUuid();
    }

    @Override
    public final void setUrl(String uuid) {
        // A record without uuid keeps the layer's own.
        if (uuid != null) {
            updateLayerUuid(uuid);
        }
    }

    public int getMinLevel() {
        return getTileHeight();
    }

    public void setMinLevel(int level) {
        setTileHeight(level);
    }

    @Override
    public int getMinZoom() {
        return getMinLevel();
    }

    public void setMinZoom(int zoom) {
        setMinLevel(zoom);
    }

    /** The lon (index 0) and lat (index 1) of the top left corner of the Web Mercator tile. */
    public static void tileToLatLon(long tx, long ty, int tz, double[] out) {
        double n = Math.pow(2.0, tz);
        out[0] = tx / n * 360.0 - 180.0;
        out[1] = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * ty / n))));
    }

    /** Whether the tile touches the covered area. */
    public boolean isTileInExtent(int tz, long tx, long ty) {
        double[] c = tmpCoords;
        tileToLatLon(tx, ty, tz, c);
        double west = c[0];
        double north = c[1];
        tileToLatLon(tx + 1, ty + 1, tz, c);
        scratchBox.set(north, c[0], c[1], west);
        return currentCoverageExtent().intersects(scratchBox);
    }

    /** The tile server: the record's base URL option wins over the layer's default; none gives no tiles. */
    public TileUrlProvider createTileSource() {
        String url = options.baseUrl != null && !options.baseUrl.isEmpty() ? options.baseUrl : defaultBaseUrl;
        return url == null ? null : Indexer.createUrlProvider("zxy", url, null);
    }

    @Override
    public String buildUrl(int zoom, long x, long y) {
        TileUrlProvider source = tileSource;
        if (source == null) {
            source = createTileSource();
            // A WMS layer's base URL option names the WMS server it asks.
            if (source instanceof WmsUrlProvider && options.baseUrl != null && !options.baseUrl.isEmpty()) {
                source = new WmsUrlProvider(((WmsUrlProvider) source).params.withServiceBase(options.baseUrl));
            }
            tileSource = source;
        }
        return source == null ? null : source.getTileUrl(zoom, x, y);
    }

    /** The source note shown for the layer; none unless a layer has one. */
    public LayerSource createAnnotationLayer(Context context) {
        return null;
    }

    /** The sources of the layer with their links; none unless a layer has them. */
    public List<?> createAnnotations(Context context) {
        return null;
    }
}
