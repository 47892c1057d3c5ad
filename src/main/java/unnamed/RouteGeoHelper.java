package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/RouteGeoHelper.java, until the whole file
// comes in and replaces it. Two roles:
// - the folder role of the route store (primary = RouteDatabase, secondary = Context), with its
//   names mended to the built route store and WaypointFolderStore;
// - the reverse lookup role (constructor with a Context, format, buildReverseGeocodeUrl). Its HTTP
//   client is HttpFetcher (HttpHelper in the whole file) and coordinates are written by
//   GeoUtils.formatDegrees (Coords.format).

import android.content.Context;
import android.database.Cursor;

import com.miberen.northamerica.free.R;

import org.json.JSONObject;

/**
 * One class serving many unrelated roles; which role an instance plays depends on the constructor
 * used and what is stored in primary and secondary.
 */
public class RouteGeoHelper implements WaypointFolderStore, CoordinateFormatter {

    public Object primary;
    public Object secondary;

    /** Kind 18 (RerouteHandler): a distance calculator in primary and a scratch point in secondary. */
    public RouteGeoHelper(byte kind) {
        primary = new DistanceCalculator(kind);
        secondary = new GeoPoint4();
    }

    /**
     * The flag is ignored; it only distinguishes this overload from the reversed two-argument one.
     */
    public RouteGeoHelper(Object first, Object second, boolean flag) {
        primary = first;
        secondary = second;
    }

    /**
     * Looks up at most one route row of item type 1 by name and parent. Returns null when nothing
     * matches.
     */
    @Override
    public final Long findFolderId(String fpName, long parentId) {
        Cursor cursor = ((RouteDatabase) this.primary).database
                .query("routes", new String[]{"_id"}, "name=? AND parentId=? AND itemType=?",
                new String[]{fpName, String.valueOf(parentId), "1"}, null, null, null, "1");
        try {
            return cursor.moveToFirst() ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final long createFolder(long parentId, String name, String type) {
        return ((RouteDatabase) this.primary).createFolder((Context) this.secondary, name, type, parentId);
    }

    @Override
    public final Long findFolderIdByUuid(String uuid) {
        return ((RouteDatabase) this.primary).findRouteIdByUuid(uuid);
    }

    /**
     * Returns the display_name of a reverse lookup. Any failure, including network errors, a
     * missing key or bad JSON, yields null instead of throwing.
     */
    @Override
    public final String format(double latitude, double longitude) {
        try {
            String url = buildReverseGeocodeUrl(latitude, longitude);
            String body = HttpFetcher.fetch((HttpFetcher) this.primary, url, 2500, 8).body;
            if (body != null) {
                return new JSONObject(body).getString("display_name");
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Coordinates are formatted through GeoUtils.formatDegrees. The contact value stored in
     * secondary is appended, encoded, as the email parameter.
     */
    public final String buildReverseGeocodeUrl(double latitude, double longitude) {
        return "https://nominatim.openstreetmap.org/reverse?format=json&lat=" + GeoUtils.formatDegrees(latitude) + "&lon=" + GeoUtils.formatDegrees(longitude) + "&zoom=18&addressdetails=1&email=" + android.net.Uri.encode((String) this.secondary);
    }

    /**
     * The contact string is built from the app name and is used by buildReverseGeocodeUrl.
     */
    public RouteGeoHelper(Context context) {
        primary = new HttpFetcher();
        secondary = new StringBuilder(context.getString(R.string.app_name)).append("@maps.example").toString();
    }
}
