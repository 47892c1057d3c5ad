/*
 * Parses GeoJSON text into ShapeOverlay.Feature objects, sorts them into per-kind lists, keeps
 * their lat/lon box and writes them back as a GeoJSON FeatureCollection. parse creates a store and
 * walks the document through addFeature and addGeometry. Those turn each geometry into point lists
 * via points and hand them to add. add assigns ids, links each feature back to the store and marks
 * the bounds dirty. computeBounds rebuilds the shared bounds object only while that flag is set,
 * so any change that bypasses add must set boundsDirty itself.
 */
package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/FeatureStore.java: the shapes of a GeoJSON
// document and their bounds, as the map's reference overlay (27) shows them. The whole file keeps
// them as point/path/polygon features (classes not in the build); here they are the map overlay's
// ShapeOverlay.Feature. The whole file replaces this one when its feature classes come in.
// Written back to GeoJSON (toGeoJson) as the shape store keeps it.

import android.content.Context;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeatureStore {
    /**
     * Puts ", " between entries. An empty builder gets the text alone, and a builder already
     * ending in ", " (as StringUtils.endsWith reports it) gets no second separator. Example: ""
     * then "2 points" gives "2 points", and adding "1 path" then gives "2 points, 1 path".
     */
    public static void appendSeparated(StringBuilder builder, String text) {
        if (builder.length() > 0 && !StringUtils.endsWith(builder.toString(), ", ", false)) {
            builder.append(", ");
        }
        builder.append(text);
    }

    /**
     * Builds one plural phrase per non-empty kind list, in the order points, lines, paths,
     * polygons, multipolygons. Each phrase is formatted with its list's size, and the phrases are
     * joined with appendSeparated; an empty store gives "". With 3 points and 1 multipolygon, the
     * result is the points plural for 3, then ", ", then the multipolygons plural for 1. The parts
     * of a multipolygon count once, as its single multipolygons entry.
     */
    public final String describeCounts(Context ctx) {
        StringBuilder sb = new StringBuilder();
        if (!points.isEmpty()) {
            appendSeparated(sb, ctx.getResources().getQuantityString(R.plurals.points, points.size(), Integer.valueOf(points.size())));
        }
        if (!lines.isEmpty()) {
            appendSeparated(sb, ctx.getResources().getQuantityString(R.plurals.lines, lines.size(), Integer.valueOf(lines.size())));
        }
        if (!paths.isEmpty()) {
            appendSeparated(sb, ctx.getResources().getQuantityString(R.plurals.paths, paths.size(), Integer.valueOf(paths.size())));
        }
        if (!polygons.isEmpty()) {
            appendSeparated(sb, ctx.getResources().getQuantityString(R.plurals.polygons, polygons.size(), Integer.valueOf(polygons.size())));
        }
        if (!multipolygons.isEmpty()) {
            appendSeparated(sb, ctx.getResources().getQuantityString(R.plurals.multipolygons, multipolygons.size(), Integer.valueOf(multipolygons.size())));
        }
        return sb.toString();
    }

    /**
     * Starts true so the first computeBounds call calculates; add sets it again and computeBounds
     * clears it.
     */
    public boolean boundsDirty = true;
    /**
     * Every feature that add accepts, in insertion order, including each part of a multipolygon.
     * computeBounds and toGeoJson read only this list, not the kind lists.
     */
    public final ArrayList<ShapeOverlay.Feature> features = new ArrayList<>();
    /**
     * One mutable box, updated in place by computeBounds and returned to callers, so anyone
     * holding it sees later recomputations.
     */
    public final GeoBounds bounds = new GeoBounds();
    /** The shape these features are stored as (name, description); the several-shapes import names them so. */
    public ShapeEntry entry;
    /** The parsed shapes by kind, as the shape details page counts them; a multipolygon is the list of its parts. */
    public final ArrayList points = new ArrayList();
    public final ArrayList lines = new ArrayList();
    public final ArrayList paths = new ArrayList();
    public final ArrayList polygons = new ArrayList();
    public final ArrayList multipolygons = new ArrayList();
    /** Ids for features without their own "id"; they start at 1 for each document. */
    private long nextId = 1;

    /**
     * Reads a GeoJSON FeatureCollection, Feature or bare geometry with lon/lat coordinates.
     * Polygons keep only their outer ring; multi geometries become one feature per part.
     */
    public static FeatureStore parse(String geoJson) throws JSONException {
        FeatureStore store = new FeatureStore();
        JSONObject root = new JSONObject(geoJson);
        String type = root.optString("type");
        // Dispatches on the root type. A collection feeds each entry to addFeature, a single
        // Feature goes straight there, and anything else is read as a bare geometry with no id,
        // title, description or tags. A FeatureCollection without a "features" array, or text that
        // is not a JSON object, throws JSONException.
        if ("FeatureCollection".equals(type)) {
            JSONArray features = root.getJSONArray("features");
            for (int i = 0; i < features.length(); i++) {
                store.addFeature(features.getJSONObject(i));
            }
        } else if ("Feature".equals(type)) {
            store.addFeature(root);
        } else {
            store.addGeometry(root, null, null, null, null);
        }
        return store;
    }

    private void addFeature(JSONObject feature) throws JSONException {
        JSONObject geometry = feature.optJSONObject("geometry");
        // A feature whose geometry is missing or not an object is skipped without using up an id.
        if (geometry == null) {
            return;
        }
        JSONObject props = feature.optJSONObject("properties");
        HashMap tags = new HashMap();
        String title = null;
        String description = null;
        if (props != null) {
            // Every property is copied as text via optString, so a number 5 becomes "5". The same
            // map is shared by every shape this geometry yields.
            Iterator<String> keys = props.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                tags.put(key, props.optString(key));
            }
            // "title" wins over "name"; with neither, the title stays null.
            title = props.has("title") ? props.optString("title") : props.has("name") ? props.optString("name") : null;
            description = props.has("description") ? props.optString("description") : null;
        }
        // Only a numeric "id" is kept. A string id such as "a7" leaves id null, so add assigns the
        // next counter value.
        Long id = feature.has("id") && feature.opt("id") instanceof Number ? feature.getLong("id") : null;
        addGeometry(geometry, id, title, description, tags);
    }

    private void addGeometry(JSONObject geometry, Long id, String title, String description, HashMap tags) throws JSONException {
        String type = geometry.getString("type");
        // Each member geometry is added in turn with the collection's title, description and tags
        // but no id, so every member gets a counter id; nested collections recurse the same way.
        if ("GeometryCollection".equals(type)) {
            JSONArray parts = geometry.getJSONArray("geometries");
            for (int i = 0; i < parts.length(); i++) {
                addGeometry(parts.getJSONObject(i), null, title, description, tags);
            }
            return;
        }
        // Read before the switch, so an unrecognised type without "coordinates" still throws
        // JSONException, while one that has them is ignored by the default branch.
        JSONArray coords = geometry.getJSONArray("coordinates");
        switch (type) {
            case "Point":
                // A Point's coordinates are a single [lon, lat] pair, so it is wrapped in an outer
                // array to reuse points, giving a one-point list.
                add(id, GeometryType.Point, points(new JSONArray().put(coords)), title, description, tags);
                break;
            case "MultiPoint":
                // All positions of a MultiPoint become one Point feature holding several points,
                // under the document's id.
                add(id, GeometryType.Point, points(coords), title, description, tags);
                break;
            case "LineString":
                add(id, GeometryType.Path, points(coords), title, description, tags);
                break;
            case "MultiLineString":
                for (int i = 0; i < coords.length(); i++) {
                    // Each line becomes its own Path feature with a counter id, so the
                    // MultiLineString's own id is not used.
                    add(null, GeometryType.Path, points(coords.getJSONArray(i)), title, description, tags);
                }
                break;
            case "Polygon":
                // Only ring 0, the outer boundary, is read; rings from index 1 on are dropped.
                add(id, GeometryType.Polygon, points(coords.getJSONArray(0)), title, description, tags);
                break;
            case "MultiPolygon":
                // Remembers where this multipolygon's parts will start in polygons, so they can be
                // cut out afterwards; the parts get counter ids.
                int firstPart = polygons.size();
                for (int i = 0; i < coords.length(); i++) {
                    add(null, GeometryType.Polygon, points(coords.getJSONArray(i).getJSONArray(0)), title, description, tags);
                }
                // Its parts count as one multipolygon, not as polygons.
                List parts = polygons.subList(firstPart, polygons.size());
                // Clearing the subList view removes those parts from polygons itself. Example:
                // with 2 polygons stored and 3 parts added, polygons grows to 5, entries 2 to 4
                // are copied as one multipolygon entry, and polygons drops back to 2. Parts with
                // empty rings were never added; if none remain, nothing is recorded. The parts
                // stay in features either way.
                if (!parts.isEmpty()) {
                    multipolygons.add(new ArrayList(parts));
                    parts.clear();
                }
                break;
            default:
                break;
        }
    }

    /** [lon, lat] pairs; further elements such as altitude are ignored. */
    private static List<GeoPoint4> points(JSONArray coords) throws JSONException {
        ArrayList<GeoPoint4> points = new ArrayList<>();
        for (int i = 0; i < coords.length(); i++) {
            JSONArray c = coords.getJSONArray(i);
            // GeoPoint4 is given index 1 as latitude first, then index 0 as longitude; a position
            // with fewer than two numbers throws JSONException.
            points.add(new GeoPoint4(c.getDouble(1), c.getDouble(0)));
        }
        return points;
    }

    public final void add(Long id, GeometryType type, List<GeoPoint4> points, String title, String description, HashMap tags) {
        // An empty geometry yields no shape.
        if (points.isEmpty()) {
            return;
        }
        // A given id is used as is and does not advance the counter, so a document id can equal a
        // counter id. For example, an id-less feature gets 1 and a later "id": 1 also gets 1.
        long featureId = id != null ? id : nextId++;
        ShapeOverlay.Feature feature = new ShapeOverlay.Feature(featureId, type, points, title, description, tags);
        // Back reference from the feature to the store that holds it.
        feature.featureStore = this;
        features.add(feature);
        (type == GeometryType.Point ? this.points : type == GeometryType.Path ? paths : polygons).add(feature);
        boundsDirty = true;
    }

    public final GeoBounds computeBounds() {
        if (boundsDirty) {
            // Starts at the opposite infinities so the first point sets all four edges. Example:
            // points at (lat 10, lon 20) and (lat -5, lon 30) give north 10, south -5, east 30,
            // west 20, stored as set(10, 30, -5, 20).
            double north = Double.NEGATIVE_INFINITY;
            double south = Double.POSITIVE_INFINITY;
            double east = Double.NEGATIVE_INFINITY;
            double west = Double.POSITIVE_INFINITY;
            for (ShapeOverlay.Feature f : features) {
                for (GeoPoint4 p : f.points) {
                    north = Math.max(north, p.latitude);
                    south = Math.min(south, p.latitude);
                    east = Math.max(east, p.longitude);
                    west = Math.min(west, p.longitude);
                }
            }
            // With no features the infinities are not stored, and bounds keeps whatever it held
            // before; the flag is still cleared.
            if (!features.isEmpty()) {
                bounds.set(north, east, south, west);
            }
            boundsDirty = false;
        }
        return bounds;
    }

    /** The features as a GeoJSON FeatureCollection with lon/lat coordinates. */
    public final JSONObject toGeoJson() {
        try {
            JSONArray features = new JSONArray();
            for (ShapeOverlay.Feature f : this.features) {
                JSONArray coords = new JSONArray();
                for (GeoPoint4 p : f.points) {
                    // Positions are written back in GeoJSON's [lon, lat] order.
                    coords.put(new JSONArray().put(p.longitude).put(p.latitude));
                }
                JSONObject geometry = new JSONObject();
                if (f.type == GeometryType.Point) {
                    // A one-point feature is written as a Point with a bare pair, and a larger one
                    // as a MultiPoint with the array of pairs.
                    geometry.put("type", coords.length() == 1 ? "Point" : "MultiPoint").put("coordinates", coords.length() == 1 ? coords.get(0) : coords);
                } else if (f.type == GeometryType.Path) {
                    geometry.put("type", "LineString").put("coordinates", coords);
                } else {
                    // Anything not Point or Path is written as a Polygon with one ring, so
                    // multipolygon parts come out as separate Polygon features, each with its own
                    // id.
                    geometry.put("type", "Polygon").put("coordinates", new JSONArray().put(coords));
                }
                // Tags go in first, so a name or label written next replaces a "title" or
                // "description" tag.
                JSONObject properties = f.tags != null ? new JSONObject(f.tags) : new JSONObject();
                if (f.name != null) {
                    properties.put("title", f.name);
                }
                if (f.label != null) {
                    properties.put("description", f.label);
                }
                features.put(new JSONObject().put("type", "Feature").put("id", f.id).put("geometry", geometry).put("properties", properties));
            }
            return new JSONObject().put("type", "FeatureCollection").put("features", features);
        } catch (JSONException e) {
            // A JSONException, for example from a NaN or infinite coordinate that org.json
            // rejects, is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
