package unnamed;

/** One stored layer record of the layer database. */
public final class LayerOptions {
    public long id;
    public String uuidString;
    public String label;
    public String className;
    public String desc;
    public boolean userDefined;
    public boolean overlay;
    // Which kinds the layer can be shown as; the "overlay" column holds its ordinal.
    public LayerType layerType = LayerType.BaseLayer;
    public int opacity = 100;
    public boolean hidden;
    public boolean cacheIntern;
    public String localCacheName;
    public String baseUrl;
    public int minZoom;
    public int maxZoom;
    public String imageExt;
    public String category;
    // the map file of a layer rendered from a local file
    public String vectorSourcePath;
    // the area the layer covers (bbox column); null: everywhere
    public GeoBounds bbox;
    // JSON of what a kind of layer keeps beyond the columns (a tiled online layer: its tiling scheme)
    public String extra;
    // (the layer detail page reads these; layer names only in extra)
    public boolean favorite;
    public String layerNames;
    public TileStatus state;
    public boolean bulkDownload;
    // the EPSG code of the layer's projection (crs column)
    public int crs;
    // a rendered map's render config as JSON (renderConfigJSON column)
    public String renderConfigJson;

    public LayerOptions() {
    }

    public LayerOptions(long id, String label, String className) {
        this.id = id;
        this.label = label;
        this.className = className;
    }

    @Override
    public final String toString() {
        return label;
    }
}
