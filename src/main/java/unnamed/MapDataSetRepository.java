package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.List;

/** Stores the map data sets that SaveDatasetFragment names: the map view's bounds, zoom, scale, layers and shown items. */
public final class MapDataSetRepository extends SQLiteOpenHelper {
    public MapDataSetRepository(Context context) {
        super(context, "mapdatasets.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE mapdatasets (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, description TEXT, bbox TEXT,"
                + " zoom INTEGER, scale REAL, basemap TEXT, overlays TEXT, waypoints TEXT, tracks TEXT, routes TEXT, shapes TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores the data set under its title and description; returns its row id. */
    public final long save(MapDataSet2 set, String title, String description) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("description", description);
        values.put("bbox", set.bbox.toDelimitedString());
        values.put("zoom", set.zoom);
        values.put("scale", set.scale);
        values.put("basemap", set.baseMapId.toString());
        values.put("overlays", join(set.overlayIds));
        values.put("waypoints", join(set.waypointIds));
        values.put("tracks", join(set.trackIds));
        values.put("routes", join(set.routeIds));
        values.put("shapes", join(set.shapeIds));
        return getWritableDatabase().insert("mapdatasets", null, values);
    }

    private static String join(List ids) {
        return ids == null ? null : TextUtils.join(",", ids);
    }
}
