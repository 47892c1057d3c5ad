package unnamed;

/**
 * Configuration a tiled layer is set up from (TiledMapLayer.applyConfig): tile server base URL,
 * label, cache folder name, image file extension, zoom range (tileHeight = lowest,
 * tileWidth = highest zoom), tile size and the two flags of the layer.
 */
public class BaseTileLayer {
    public final String baseUrl;
    public final String label;
    public final String dirPrefix;
    public final String extension;
    public final int tileHeight;
    public final int tileWidth;
    public final int tileSize;
    public final boolean hasAlpha;
    public final boolean locked;

    public BaseTileLayer(String baseUrl, String label, String dirPrefix, String extension, int minZoom, int maxZoom,
                         int tileSize, boolean hasAlpha, boolean locked) {
        this.baseUrl = baseUrl;
        this.label = label;
        this.dirPrefix = dirPrefix;
        this.extension = extension;
        this.tileHeight = minZoom;
        this.tileWidth = maxZoom;
        this.tileSize = tileSize;
        this.hasAlpha = hasAlpha;
        this.locked = locked;
    }
}
