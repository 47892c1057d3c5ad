package unnamed;

/**
 * The source a layer's features can be looked up in when the map is tapped (see TiledMapLayer.getTileSource),
 * and a predefined tile source that the add tiled online layer wizard offers as a suggestion: its URL parts,
 * tiling scheme, zoom range, names and image type, which the chosen suggestion copies into the wizard's settings.
 */
public class TileSource {
    public String baseUrl;
    public String urlSuffix;
    public byte tilingSchemeIndex;
    public int minZoom;
    public int maxZoom;
    public String name;
    public String overlayUrl;
    public String localCacheName;
    public String imgExtension;
    public String termsOfUseHref;
    public String testLocation;

    /** The name the suggestions list shows. */
    public String getLabel() {
        return name;
    }

    public void setTestLocation(String location) {
        testLocation = location;
    }
}
