package unnamed;

/** Configuration of a stored WMTS layer (CustomWMTSTiledMapLayer.applyConfig): its WMTS choice and its name. */
public final class WmtsInitConfig extends BaseTileLayer {
    public final TileConfig tileConfig;
    public final String displayName;

    public WmtsInitConfig(TileConfig tileConfig, String name, String localCacheName, String extension, int minZoom,
                          int maxZoom, boolean cachable, boolean overlay) {
        super(tileConfig.capabilitiesUrl, name, localCacheName, extension, minZoom, maxZoom, 256, cachable, overlay);
        this.tileConfig = tileConfig;
        this.displayName = name;
    }
}
