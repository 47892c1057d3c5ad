package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads a WMS layer's request back from the JSON WmsRequest.toJson writes (a layer record's extra column). */
public final class WmsRequestDecoder {

    /** The request the JSON describes; null when it can't be read. */
    public static WmsRequest decode(String json) {
        try {
            JSONObject o = new JSONObject(json);
            // projBounds is "crs;minX;minY;maxX;maxY"
            String[] p = o.getString("projBounds").split(";");
            BoundingBox box = new BoundingBox(Double.parseDouble(p[1]), Double.parseDouble(p[2]),
                    Double.parseDouble(p[3]), Double.parseDouble(p[4]), 0);
            box.crs = p[0];
            WmsRequest request = new WmsRequest(o.getString("wmsVersion"), o.getInt("crsType"),
                    o.has("capsUrl") ? o.getString("capsUrl") : null, o.getString("getMapUrl"),
                    o.optString("layerNames", ""), o.optString("styles", ""), o.getString("imgFormat"),
                    box, BoundsCodec.parse(o.getString("bbox84")));
            request.transparent = o.optBoolean("transparent", false);
            return request;
        } catch (JSONException | RuntimeException e) {
            return null;
        }
    }
}
