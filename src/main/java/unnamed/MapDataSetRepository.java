package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import java.util.UUID;

/**
 * Stores the map data sets that SaveDatasetFragment names (the map view's bounds, zoom, scale, layers and shown
 * items) in the app's map data set table (AppDatabaseHelper kind 0), where the data sets list reads them.
 */
public final class MapDataSetRepository {
    private final Context context;

    public MapDataSetRepository(Context context) {
        this.context = context;
    }

    /** Stores the data set under its title and description; returns its row id. */
    public final long save(MapDataSet2 set, String title, String description) {
        ContentValues values = new ContentValues();
        values.put("uuid", UUID.randomUUID().toString());
        values.put("name", title);
        values.put("desc", description);
        values.put("time", System.currentTimeMillis());
        values.put("bbox", set.bbox.toDelimitedString());
        values.put("zoom", set.zoom);
        values.put("scale", set.scale);
        values.put("basemapUUID", set.baseMapId.toString());
        values.put("overlayUUIDs", join(set.overlayIds));
        values.put("wpIDs", join(set.waypointIds));
        values.put("trackIDs", join(set.trackIds));
        values.put("routeIDs", join(set.routeIds));
        values.put("shapeIDs", join(set.shapeIds));
        return ((MapDataSetStore) MapDataSetStore.defaultStyle.get(context)).db.insert("mapdatasets", null, values);
    }

    private static String join(List ids) {
        return ids == null ? null : TextUtils.join(",", ids);
    }
}
