/*
 * Turns a SampleSeries into column values when saving, and turns table rows back into SampleSeries
 * objects when reading. buildContentValues stamps the current time and writes the points through
 * toJson, and queryMeasurements reads rows newest first and rebuilds the points through
 * parsePoints, so those two JSON methods must stay in step. The constructor opens the writable
 * database once, and every query uses that connection.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Stored measurements (measurements.db, table measurements): the paths and areas saved from the
 * measure tool, each with its centre and zoom so it can be reopened where it was drawn. Partial
 * copy of src/pending/java/unnamed/MeasurementStore.java with the members the map screens and the
 * stored measurements list use; the points are kept as a GeoJSON feature in points_json.
 */
public final class MeasurementStore {

    /**
     * The factory casts whatever it is handed to a Context and builds a store from it.
     */
    public static final InstanceHolder holder = new InstanceHolder(context -> new MeasurementStore((Context) context));

    public final Context appContext;

    public final SQLiteDatabase database;

    public MeasurementStore(Context ctx) {
        // Keeps the application context, which lives as long as the process, so a store that
        // outlives a screen does not hold on to that screen.
        appContext = ctx.getApplicationContext();
        database = new DatabaseHelper(appContext, "measurements.db", (SQLiteDatabase.CursorFactory) null, 1, (byte) 5).getWritableDatabase();
    }

    public final ContentValues buildContentValues(SampleSeries series) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", series.name);
        contentValues.put("desc", series.label);
        // The count doubles as the type: a count of 1 makes toJson write a closed Polygon, and any
        // other value writes a LineString.
        contentValues.put("type", series.count);
        // The save time comes from the clock, not from the series, and it is the key that
        // queryMeasurements sorts by.
        contentValues.put("time", Long.valueOf(System.currentTimeMillis()));
        // minValue is stored as the centre latitude and maxValue as the centre longitude;
        // queryMeasurements passes them back in the same constructor positions.
        contentValues.put("centerLat", Double.valueOf(series.minValue));
        contentValues.put("centerLon", Double.valueOf(series.maxValue));
        contentValues.put("zoom", series.precision);
        contentValues.put("points_json", toJson(series.points, series.count == 1));
        return contentValues;
    }

    public final SampleSeries findMeasurementById(long id) {
        // The id is bound as a string argument rather than pasted into the selection; when no row
        // matches, the method returns null.
        ArrayList list = queryMeasurements("_id=?", new String[]{String.valueOf(id)});
        return list.isEmpty() ? null : (SampleSeries) list.get(0);
    }

    /** All stored measurements, newest first. */
    public final ArrayList getMeasurementList() {
        // A null selection with null arguments reads every row.
        return queryMeasurements(null, null);
    }

    public final ArrayList queryMeasurements(String selection, String[] selectionArgs) {
        ArrayList series = new ArrayList();
        // The getters below read columns by position 0 to 8, so this array and those indices must
        // change together.
        Cursor query = database.query("measurements", new String[]{"_id", "name", "desc", "time", "type",
                "centerLat", "centerLon", "zoom", "points_json"}, selection, selectionArgs, null, null, "time DESC");
        try {
            while (query.moveToNext()) {
                String name = query.getString(1);
                // A null name is read back as an empty string, while desc may remain null.
                series.add(new SampleSeries(query.getLong(0), name != null ? name : "", query.getString(2),
                        query.getLong(3), query.getInt(4), query.getDouble(5), query.getDouble(6), query.getInt(7),
                        parsePoints(query.getString(8))));
            }
        } finally {
            // The cursor is closed even when building a series throws; JSON problems never reach
            // here because parsePoints absorbs them.
            query.close();
        }
        return series;
    }

    public final long countMeasurements() {
        // The statement is closed by try-with-resources, and any failure returns -1, so callers
        // can tell an error apart from an empty table (0).
        try (SQLiteStatement statement = this.database.compileStatement("SELECT COUNT(_id) FROM measurements")) {
            return statement.simpleQueryForLong();
        } catch (Exception unused) {
            return -1;
        }
    }

    /** A LineString feature for a path, a Polygon feature (closed ring) for an area. */
    static String toJson(ArrayList points, boolean area) {
        try {
            JSONArray coords = new JSONArray();
            for (Object o : points) {
                GeoPoint4 p = (GeoPoint4) o;
                // GeoJSON stores each position as longitude first, then latitude.
                coords.put(new JSONArray().put(p.longitude).put(p.latitude));
            }
            JSONObject geometry = new JSONObject();
            if (area) {
                if (!points.isEmpty()) {
                    GeoPoint4 first = (GeoPoint4) points.get(0);
                    // Closes the ring by repeating the first point. For points A, B, C the ring
                    // becomes A, B, C, A; an empty list gives an empty ring.
                    coords.put(new JSONArray().put(first.longitude).put(first.latitude));
                }
                // A Polygon's coordinates are a list of rings, so the single outer ring is wrapped
                // in one more array.
                geometry.put("type", "Polygon").put("coordinates", new JSONArray().put(coords));
            } else {
                geometry.put("type", "LineString").put("coordinates", coords);
            }
            return new JSONObject().put("type", "Feature").put("geometry", geometry).toString();
        } catch (JSONException e) {
            // The JSON error is rethrown unchecked, so a save fails instead of storing broken
            // points.
            throw new IllegalStateException(e);
        }
    }

    static ArrayList parsePoints(String json) {
        ArrayList points = new ArrayList();
        // A row with no points_json reads as a measurement with no points.
        if (json == null) {
            return points;
        }
        try {
            JSONObject geometry = new JSONObject(json).getJSONObject("geometry");
            boolean polygon = "Polygon".equals(geometry.optString("type"));
            JSONArray coords = geometry.getJSONArray("coordinates");
            if (polygon) {
                // Only the first (outer) ring is read.
                coords = coords.getJSONArray(0);
            }
            // a polygon's ring repeats its first point at the end
            int n = polygon && coords.length() > 0 ? coords.length() - 1 : coords.length();
            // For a triangle stored as four ring positions, n is 3, so the closing copy is not
            // read back as a fourth point.
            for (int i = 0; i < n; i++) {
                JSONArray c = coords.getJSONArray(i);
                // Index 1 (latitude) is passed first and index 0 (longitude) second, reversing the
                // order that toJson wrote.
                points.add(new GeoPoint4(c.getDouble(1), c.getDouble(0)));
            }
        } catch (JSONException e) {
            // unreadable points leave the measurement without points
        }
        return points;
    }
}
