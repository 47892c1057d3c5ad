package unnamed;

/**
 * A stored WMTS layer (CustomWMTSTiledMapLayer): the capabilities URL it is read from, the layer,
 * tile matrix set, style and image format chosen there, and the area it covers (null: everywhere).
 */
public final class TileConfig {
    public final String capabilitiesUrl;
    public final String layer;
    public final String tileMatrixSet;
    public final String style;
    public final String format;
    public GeoBounds bounds;

    public TileConfig(String capabilitiesUrl, String layer, String tileMatrixSet, String style, String format) {
        this.capabilitiesUrl = capabilitiesUrl;
        this.layer = layer;
        this.tileMatrixSet = tileMatrixSet;
        this.style = style;
        this.format = format;
    }

    /** The WMTS choice kept in a stored layer's extra JSON, read from the given capabilities URL. */
    public static TileConfig decode(String capabilitiesUrl, String json) throws org.json.JSONException {
        org.json.JSONObject jsonExtra = new org.json.JSONObject(json);
        return new TileConfig(capabilitiesUrl, jsonExtra.getString("layer"), jsonExtra.getString("tileMatrixSet"),
                jsonExtra.optString("style", "default"), jsonExtra.optString("format", "image/png"));
    }
}
