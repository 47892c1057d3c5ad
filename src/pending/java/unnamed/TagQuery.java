/*
 * Queries a remote tag service at a point and turns its JSON reply into a named FeatureInfoResult
 * made of attribute groups. buildUrl puts the formatted latitude, longitude, default locale
 * language and tag type into a query string. parseResponse reads the reply's results array and
 * makes one AttributeGroup per result and one TagItem per element. A parse failure returns a
 * hidden result that carries an error message, so the method does not throw.
 */
package unnamed;

import android.content.Context;

import com.miberen.northamerica.free.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TagQuery extends ListUtils {
    public final String name;
    public final String tagType;
    
    public TagQuery(String layerName, String tagType) {
        this.name = layerName;
        this.tagType = tagType;
    }
    
    @Override
    public final String buildUrl(double lon, double lat) {
        StringBuilder builder = new StringBuilder("https://tc2.example/ops/queryTags?");
        // Latitude comes before longitude in the query, even though the method receives lon first.
        builder.append("lat=").append(GeoUtils.formatDegrees(lat))
               .append("&lon=").append(GeoUtils.formatDegrees(lon))
               .append("&lang=").append(Locale.getDefault().getLanguage());
        builder.append("&type=".concat(this.tagType));
        return builder.toString();
    }
    
    @Override
    public final FeatureInfoResult parseResponse(Context ctx, String content) {
        String name = this.name;
        try {
            JSONArray qResults = new JSONObject(content).getJSONArray("results");
            // An empty results array gives a hidden result with no groups, tagged with the
            // localized no-items string.
            if (qResults.length() == 0) {
                FeatureInfoResult res = new FeatureInfoResult(name);
                String msg = ctx.getString(R.string.no_items);
                res.visible = false;
                res.tag = msg;
                return res;
            } else {
                FeatureInfoResult res = new FeatureInfoResult(name);
                int i = 0;
                int count = qResults.length();
                // Both do-while loops are guarded by a count check, so an empty elements array
                // still adds its group, just with no items.
                if (count > 0) {
                    do {
                        JSONObject obj = qResults.getJSONObject(i++);
                        String groupName = obj.getString("name");
                        // getString throws when the key is missing, and that exception reaches the
                        // outer catch, so one bad group discards the whole reply.
                        AttributeGroup gr = new AttributeGroup(Objects.requireNonNull(groupName));
                        JSONArray jArray = obj.getJSONArray("elements");
                        int j = 0;
                        int jCount = jArray.length();
                        if (jCount > 0) {
                            do {
                                JSONObject tagJ = jArray.getJSONObject(j++);
                                String attrName = tagJ.getString("name");
                                String attrValue = LocationUtils.optString("description", tagJ);
                                TagItem ti = new TagItem(Objects.requireNonNull(attrName), attrValue);
                                String rawTagsString = LocationUtils.optString("rawTags", tagJ);
                                if (rawTagsString != null) {
                                    HashMap rawTags = new HashMap();
                                    // When rawTags is present, it holds a JSON object encoded as a
                                    // string. That string is parsed again into a key-to-string
                                    // map, so {"a":"b"} becomes a map from a to b.
                                    JSONObject rawTagsJson = new JSONObject(rawTagsString);
                                    Iterator<String> rawTagsIter = rawTagsJson.keys();
                                    while (rawTagsIter.hasNext()) {
                                        String key = rawTagsIter.next();
                                        String value = rawTagsJson.getString(key);
                                        rawTags.put(key, value);
                                    }
                                    ti.rawTags = rawTags;
                                }
                                JSONObject centerJson;
                                // A malformed centerCoord is swallowed and the item is kept
                                // without a center. A centerCoord lacking lat or lon still fails
                                // in getDouble below, outside this try, and aborts the parse.
                                try {
                                    if (tagJ.has("centerCoord")) {
                                        centerJson = tagJ.getJSONObject("centerCoord");
                                    } else {
                                        centerJson = null;
                                    }
                                } catch (Exception e) {
                                    centerJson = null;
                                }
                                if (centerJson != null) {
                                    ti.center = new LatLon(centerJson.getDouble("lat"), centerJson.getDouble("lon"));
                                }
                                gr.items.add(ti);
                            } while (j < jCount);
                        }
                        res.entries.add(gr);
                    } while (i < count);
                }
                return res;
            }
        } catch (Exception e) {
            FeatureInfoResult res = new FeatureInfoResult(name);
            String msg = ErrorMessages.messageOf("", e);
            res.tag = msg;
            res.visible = false;
            return res;
        }
    }
}
