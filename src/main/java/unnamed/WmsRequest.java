/*
 * Carries the parameters of a WMS layer request and serializes them with toJson.
 * Constructor-supplied fields are final, while layerNames, transparent, label, cacheName and
 * overlay can be set afterwards. toJson writes the request parameters, joins the projected bounds
 * into one delimited string and adds the projection as bbox84. label, cacheName and overlay are
 * not written.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as a request model for WMS requests.
 */
public final class WmsRequest extends ActionCallbackHolder {
    public final String wmsVersion;
    public final int crsType;
    public final String capsUrl;
    public final String mapUrl;
    public String layerNames;
    public final String styles;
    public final String imgFormat;
    public final BoundingBox projBounds;
    public final GeoBounds projection;
    public boolean transparent;
    // The name, cache folder and overlay flag the wizard's last page gives the layer.
    public String label;
    public String cacheName;
    public boolean overlay;

    public WmsRequest(String wmsVersion, int crsType, String capsUrl, String mapUrl,
                      String layerNames, String styles, String imgFormat, BoundingBox projBounds, GeoBounds projection) {
        super((byte) 1);
        this.wmsVersion = wmsVersion;
        this.crsType = crsType;
        this.capsUrl = capsUrl;
        this.mapUrl = mapUrl;
        this.layerNames = layerNames;
        this.styles = styles;
        this.imgFormat = imgFormat;
        this.projBounds = projBounds;
        this.projection = projection;
    }

    /**
     * Convert into a JSON string.
     *
     * @return The JSON string.
     */
    public final String toJson() {
        try {
            JSONObject o = new JSONObject();
            o.put("wmsVersion", wmsVersion);
            o.put("crsType", crsType);
            // A null capsUrl leaves the key out entirely.
            if (capsUrl != null) {
                o.put("capsUrl", capsUrl);
            }
            // The map URL goes under the key getMapUrl, not mapUrl, so readers of this JSON must
            // use that name.
            o.put("getMapUrl", mapUrl);
            o.put("layerNames", layerNames);
            o.put("styles", styles);
            o.put("imgFormat", imgFormat);
            o.put("transparent", transparent);

            // Five semicolon-separated fields in the order crs, minX, minY, maxX, maxY.
            StringBuilder sb = new StringBuilder();
            sb.append(projBounds.crs);
            sb.append(";");
            sb.append(projBounds.minX);
            sb.append(";");
            sb.append(projBounds.minY);
            sb.append(";");
            sb.append(projBounds.maxX);
            sb.append(";");
            sb.append(projBounds.maxY);
            o.put("projBounds", sb.toString());
            o.put("bbox84", projection.toDelimitedString());

            return o.toString();
        } catch (JSONException je) {
            // rethrown unchecked so that callers need not declare it
            throw WmsRequest.<RuntimeException>sneakyThrow(je);
        }
    }

    /**
     * The cast to T is erased at runtime, so the original Throwable is thrown unchanged. The
     * RuntimeException return type only lets callers write throw; nothing is ever returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
