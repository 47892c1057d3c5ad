package unnamed;

/**
 * Configuration of a user's tiled online layer (CustomTileCacheInfo.applyConfig): its tiling
 * scheme, URL (template) and URL suffix, the area it covers (or null) and its zoom range, on top of
 * the plain tiled layer configuration.
 */
public class CustomInitConfig extends BaseTileLayer {
    public final String urlSpec;
    public final String url;
    public final String urlOptions;
    public final GeoBounds bounds;
    public final int maxZoom;

    public CustomInitConfig(String urlSpec, String url, String urlOptions, String name, String localCacheName,
                            String extension, GeoBounds bounds, int minZoom, int maxZoom, int tileSize,
                            boolean cachable, boolean overlay) {
        super(url, name, localCacheName, extension, minZoom, maxZoom, tileSize, cachable, overlay);
        this.urlSpec = urlSpec;
        this.url = url;
        this.urlOptions = urlOptions;
        this.bounds = bounds;
        this.maxZoom = maxZoom;
    }
}
