/*
 * Map source that builds WMS tile URLs, with PARAMS listing the eight request parameters the class
 * declares. If styles are configured, getMapUrl builds the URL from baseUrl with the style for the
 * zoom as LAYERS, the current bounding box and a square tile size. With no styles configured, it
 * delegates to updateBounds.
 */
package unnamed;

import java.util.HashMap;

public final class WmsMapSource extends WmsUrlProvider {
    public final String attribution;
    public String layerName;
    public HashMap stylesByKey;

    public static final WmsParam[] PARAMS;

    static {
        WmsParam[] params = new WmsParam[8];
        WmsParam format = WmsParam.Format;
        WmsParam transparent = WmsParam.Transparent;

        params[0] = WmsParam.Service;
        params[1] = WmsParam.Request;
        params[2] = WmsParam.Version;
        params[3] = WmsParam.SRS;
        params[4] = WmsParam.Styles;
        params[5] = WmsParam.Exceptions;
        params[6] = format;
        params[7] = transparent;

        PARAMS = params;
    }

    public WmsMapSource(LayerContext guard) {
        super(guard);

        this.attribution = "";
        this.stylesByKey = new HashMap();
    }

    @Override
    public final String getLayerName() {
        return this.layerName;
    }

    @Override
    public final String getMapUrl(int zoom, long tileX, long tileY) {
        boolean isStylesEmpty = this.stylesByKey.isEmpty();
        LayerContext params = this.params;

        short tileSize = params.tileSize;

        if (!isStylesEmpty) {
            // Keys must be Integer, since zoom is boxed for the lookup. A zoom without a style
            // yields null, so no URL is produced at that zoom.
            String style = (String)this.stylesByKey.get(zoom);

            if (style == null) {
                return null;
            }

            BoundingBox formattedBbox = this.bbox;
            ScaleUtil.checkRequest(tileX, tileY, zoom, this.projection, formattedBbox, params.tileSize);

            StringBuilder sb = new StringBuilder(this.baseUrl).append("&LAYERS=").append(style);

            // bbox is read again after checkRequest and null-checked before it is formatted.
            formattedBbox = this.bbox;
            formattedBbox.getClass();

            sb.append("&BBOX=").append(DatabaseHelper.formatBbox(formattedBbox, params.zoom))
                    .append("&WIDTH=" + tileSize + "&HEIGHT=" + tileSize);

            return sb.toString();
        } else {
            return updateBounds(zoom, tileSize, tileSize, tileX, tileY);
        }
    }

    @Override
    public final String getAttribution() {
        return this.attribution;
    }
}
