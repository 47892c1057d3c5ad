package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a user's WMTS layer is stored with (PageCounterMapActivity.combineSources): the layer, tile
 * matrix set, style and image format chosen in the capabilities, which the layer row's extra keeps
 * (TileConfig.decode reads them back), and the layer's bounds, zoom range and tile size. The WMTS
 * wizard gives it the layer's name and its uuid (value) before it is stored.
 */
public final class WmtsExtra {
    public final String layer;
    public final String tileMatrixSet;
    public final String style;
    public final String format;
    public final GeoBounds bounds;
    public final int minZoom;
    public final int maxZoom;
    public final int tileSize;
    public String name;
    public String value;

    public WmtsExtra(String layer, String tileMatrixSet, String style, String format, GeoBounds bounds, int minZoom, int maxZoom, int tileSize) {
        this.layer = layer;
        this.tileMatrixSet = tileMatrixSet;
        this.style = style;
        this.format = format;
        this.bounds = bounds;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.tileSize = tileSize;
    }

    /** The layer row's extra column. */
    public String toJson() throws JSONException {
        return new JSONObject().put("layer", layer).put("tileMatrixSet", tileMatrixSet).put("style", style).put("format", format).toString();
    }
}
