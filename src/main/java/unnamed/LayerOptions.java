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
    // (the layer detail page reads these; nothing in this app sets them: no favourites, and layer
    // names only in extra)
    public boolean favorite;
    public String layerNames;

    @Override
    public final String toString() {
        return label;
    }
}
