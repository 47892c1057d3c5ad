/*
 * Holds GeoFeature objects sorted by runtime class into per-kind lists, builds a shared bounding
 * box from them, summarises their counts and writes them out as a GeoJSON FeatureCollection.
 * addFeature routes each feature, sets its owner to this store and marks the bounds dirty.
 * computeBounds rebuilds bounds only while that flag is set. findById, allFeatures and toGeoJson
 * walk the lists in the same order: points, lines, paths, polygons, multipolygons.
 */
package unnamed;

import android.content.Context;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FeatureStore {
    /**
     * Starts true so the first computeBounds call calculates; every feature addFeature accepts
     * sets it again.
     */
    public boolean boundsDirty = true;
    public MapLayer layer;
    public final ArrayList points = new ArrayList();
    public final ArrayList lines = new ArrayList();
    public final ArrayList paths = new ArrayList();
    public final ArrayList polygons = new ArrayList();
    public final ArrayList multipolygons = new ArrayList();
    public final ArrayList extras = new ArrayList();
    /**
     * Single box mutated in place by computeBounds and returned to callers.
     */
    public final GeoBounds bounds = new GeoBounds();

    public static void appendSeparated(StringBuilder builder, String text) {
        // Adds ", " before the text unless the builder is empty or StringUtils.endsWith finds it
        // already ending in ", ". For example, "1 path" after "2 points" gives "2 points, 1 path".
        if (builder.length() > 0 && !StringUtils.endsWith(builder, ", ")) {
            builder.append(", ");
        }
        builder.append(text);
    }

    /**
     * PointFeature and NodeFeature both land in points. A feature of any other class is ignored:
     * no owner is set, nothing is stored and the dirty flag is left as it was.
     */
    public final void addFeature(GeoFeature feature) {
        if (feature instanceof PointFeature) {
            feature.owner = this;
            points.add(feature);
            boundsDirty = true;
        } else if (feature instanceof NodeFeature) {
            feature.owner = this;
            points.add(feature);
            boundsDirty = true;
        } else if (feature instanceof PathFeature) {
            PathFeature path = (PathFeature) feature;
            path.owner = this;
            paths.add(path);
            boundsDirty = true;
        } else if (feature instanceof PolygonFeature) {
            PolygonFeature polygon = (PolygonFeature) feature;
            polygon.owner = this;
            polygons.add(polygon);
            boundsDirty = true;
        } else if (feature instanceof MultiPolygonFeature) {
            MultiPolygonFeature mp = (MultiPolygonFeature) feature;
            mp.owner = this;
            multipolygons.add(mp);
            boundsDirty = true;
        }
    }

    /**
     * Returns a new list, so changing it does not change the store; extras is not included.
     */
    public final ArrayList allFeatures() {
        ArrayList all = new ArrayList();
        all.addAll(points);
        all.addAll(lines);
        all.addAll(paths);
        all.addAll(polygons);
        all.addAll(multipolygons);
        return all;
    }

    public final GeoBounds computeBounds() {
        if (boundsDirty) {
            // Here east collects the smallest longitude and west the largest, so set receives (max
            // lat, max lon, min lat, min lon). Example: points at (lat 10, lon 20) and (lat -5,
            // lon 30) give set(10, 30, -5, 20).
            if (!points.isEmpty()) {
                double north = Double.NEGATIVE_INFINITY;
                double south = Double.POSITIVE_INFINITY;
                double east = Double.POSITIVE_INFINITY;
                double west = Double.NEGATIVE_INFINITY;
                Iterator it = points.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    LatLon loc = ((GeoFeature) next).getLocation();
                    double lng = loc.longitude;
                    double lat = loc.latitude;
                    east = Math.min(east, lng);
                    west = Math.max(west, lng);
                    south = Math.min(south, lat);
                    north = Math.max(north, lat);
                }
                bounds.set(north, west, south, east);
            }
            Iterator it = lines.iterator();
            if (it.hasNext()) {
                // addFeature never fills the lines list
                throw IteratorUtils.castError(it);
            }
            // Paths, polygons and multipolygons contribute their own stored bounds through union
            // rather than their points. With no points, the unions start from whatever bounds
            // already held.
            Iterator it2 = paths.iterator();
            while (it2.hasNext()) {
                Object next2 = it2.next();
                GeoBounds b2 = ((PathFeature) next2).bounds;
                bounds.union(b2);
            }
            Iterator it3 = polygons.iterator();
            while (it3.hasNext()) {
                Object next3 = it3.next();
                GeoBounds b3 = ((PolygonFeature) next3).bounds;
                bounds.union(b3);
            }
            Iterator it4 = multipolygons.iterator();
            while (it4.hasNext()) {
                Object next4 = it4.next();
                GeoBounds b4 = ((MultiPolygonFeature) next4).bounds;
                bounds.union(b4);
            }
            boundsDirty = false;
        }
        return bounds;
    }

    /**
     * Linear search in kind order that returns the first feature whose id matches, so with a
     * duplicated id a point wins over a path. null means no match.
     */
    public final GeoFeature findById(long id) {
        Iterator it = points.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            GeoFeature f = (GeoFeature) next;
            if (f.id == id) {
                return f;
            }
        }
        Iterator it2 = lines.iterator();
        // Any entry in lines makes the search throw what IteratorUtils.castError returns.
        if (it2.hasNext()) {
            throw IteratorUtils.castError(it2);
        }
        Iterator it3 = paths.iterator();
        while (it3.hasNext()) {
            Object next2 = it3.next();
            PathFeature f2 = (PathFeature) next2;
            if (f2.id == id) {
                return f2;
            }
        }
        Iterator it4 = polygons.iterator();
        while (it4.hasNext()) {
            Object next3 = it4.next();
            PolygonFeature f3 = (PolygonFeature) next3;
            if (f3.id == id) {
                return f3;
            }
        }
        Iterator it5 = multipolygons.iterator();
        while (it5.hasNext()) {
            Object next4 = it5.next();
            MultiPolygonFeature f4 = (MultiPolygonFeature) next4;
            if (f4.id == id) {
                return f4;
            }
        }
        return null;
    }

    /**
     * One plural phrase per non-empty list, formatted with that list's size and joined by
     * appendSeparated; an empty store gives an empty string.
     */
    public final String describeCounts(Context ctx) {
        StringBuilder sb = new StringBuilder();
        if (!points.isEmpty()) {
            String str = ctx.getResources().getQuantityString(R.plurals.points, points.size(), Integer.valueOf(points.size()));
            appendSeparated(sb, str);
        }
        if (!lines.isEmpty()) {
            String str2 = ctx.getResources().getQuantityString(R.plurals.lines, lines.size(), Integer.valueOf(lines.size()));
            appendSeparated(sb, str2);
        }
        if (!paths.isEmpty()) {
            String str3 = ctx.getResources().getQuantityString(R.plurals.paths, paths.size(), Integer.valueOf(paths.size()));
            appendSeparated(sb, str3);
        }
        if (!polygons.isEmpty()) {
            String str4 = ctx.getResources().getQuantityString(R.plurals.polygons, polygons.size(), Integer.valueOf(polygons.size()));
            appendSeparated(sb, str4);
        }
        if (!multipolygons.isEmpty()) {
            String str5 = ctx.getResources().getQuantityString(R.plurals.multipolygons, multipolygons.size(), Integer.valueOf(multipolygons.size()));
            appendSeparated(sb, str5);
        }
        String string = sb.toString();
        return string;
    }

    /**
     * lines and extras are not checked, so a store holding only those counts as empty.
     */
    public final boolean isEmpty() {
        return points.isEmpty() && polygons.isEmpty() && paths.isEmpty() && multipolygons.isEmpty();
    }

    public final JSONObject toGeoJson() {
        try {
            JSONObject root = new JSONObject();
            root.put("type", "FeatureCollection");
            JSONArray features = new JSONArray();
            // Features are exported in allFeatures order; each writes its own geometry, and no
            // "id" is emitted.
            Iterator items = allFeatures().iterator();
            while (items.hasNext()) {
                Object next = items.next();
                GeoFeature feature = (GeoFeature) next;
                JSONObject feat = new JSONObject();
                feat.put("type", "Feature");
                feat.put("geometry", feature.toGeoJson());
                JSONObject props = new JSONObject();
                String str = feature.title;
                if (str != null) {
                    props.put("title", str);
                }
                String str2 = feature.description;
                if (str2 != null) {
                    props.put("description", str2);
                }
                // Properties are written after title and description, so a "title" or
                // "description" entry there replaces the feature's own value.
                HashMap<String, String> map = feature.properties;
                if (map != null) {
                    Iterator<Map.Entry<String, String>> propIter = map.entrySet().iterator();
                    while (propIter.hasNext()) {
                        Object next2 = propIter.next();
                        Map.Entry entry = (Map.Entry) next2;
                        Object key = entry.getKey();
                        String key2 = (String) key;
                        Object value = entry.getValue();
                        props.put(key2, (String) value);
                    }
                }
                // A feature with no title, description or properties gets no "properties" key at
                // all.
                if (props.length() <= 0) {
                    props = null;
                }
                if (props != null) {
                    feat.put("properties", props);
                }
                features.put(feat);
            }
            root.put("features", features);
            return root;
        } catch (Throwable thrown) {
            // Any failure, a JSONException included, is rethrown as is without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
