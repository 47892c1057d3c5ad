/*
 * Turns a search string into SearchItem results from one source chosen by kind: the platform
 * Geocoder, an MGRS or UTM coordinate parse, or a LIKE query on the track, route or waypoint
 * SQLite tables. Coordinate parses yield a single item. Database searches are capped at 25 rows,
 * and for tracks and routes a second query supplies a position. Geocoder and coordinate failures
 * return null. Database failures return whatever items were gathered so far.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.miberen.northamerica.free.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class LocationSearcher implements LocationParser {

    /**
     * 0 is the Geocoder, 1 MGRS, 4 UTM, 3 tracks, 2 routes, and any other value waypoints.
     */
    public final byte kind;

    public LocationSearcher(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean isLocalSource() {
        // Only the Geocoder kind reports a non-local source; every other kind parses text or reads
        // a local database.
        switch (kind) {
            case 0: return false;
            default:return true;
        }
    }


    @Override
    public final List search(Context ctx, String name, GeoBounds geoBounds, Location currentPos) {
        switch (kind) {
            case 0: {
                try {
                    Geocoder geocoder = new Geocoder(ctx);
                    ArrayList arrayList = new ArrayList();
                    // At most 5 addresses are requested.
                    List fromLocationName = geocoder.getFromLocationName(name, 5);
                    // A null result is treated as an empty list, giving an empty, non-null return.
                    int size = fromLocationName != null ? fromLocationName.size() : 0;
                    for (int i = 0; i < size; i++) {
                        Address address = (Address) fromLocationName.get(i);
                        // An address with no first line is skipped.
                        String addressLine = address.getAddressLine(0);
                        if (addressLine == null) {
                            continue;
                        }
                        // Geocoder items carry no description.
                        arrayList.add(new SearchItem("Google Geocoder", addressLine, address.getLatitude(), address.getLongitude(), null));
                    }
                    return arrayList;
                } catch (IOException unused) {
                    return null;
                }
            }
            case 1: {
                try {
                    MgrsCoordinateConverter mgrsCoordinateConverter = new MgrsCoordinateConverter();
                    LatLonPoint latLonPoint = new LatLonPoint();
                    // parse fills latLonPoint in place; any exception it throws makes the whole
                    // search return null.
                    mgrsCoordinateConverter.parse(name, latLonPoint);
                    SearchItem searchItem = new SearchItem("MGRS", name, latLonPoint.lat, latLonPoint.lon, null);
                    searchItem.type = "Coordinate";
                    return ListUtils.listOf(searchItem);
                } catch (Exception unused) {
                    return null;
                }
            }
            case 4: {
                try {
                    UtmConverter utmConverter = new UtmConverter();
                    LatLonPoint latLonPoint = new LatLonPoint();
                    // fromUtmString fills latLonPoint in place, and a failure yields null just as
                    // in the MGRS case.
                    utmConverter.fromUtmString(name, latLonPoint);
                    SearchItem searchItem = new SearchItem("UTM", name, latLonPoint.lat, latLonPoint.lon, null);
                    searchItem.type = "Coordinate";
                    return ListUtils.listOf(searchItem);
                } catch (Exception unused) {
                    return null;
                }
            }
            case 3:
                SQLiteDatabase database = ((TrackDatabase) TrackDatabase.factory.get(ctx)).db;
                ArrayList arrayList22 = new ArrayList();
                // The text is trimmed and lowercased with Locale.ROOT so that the comparison with
                // lower(name) does not depend on the device locale.
                String lowerCase = StringUtils.trim(name).toString().toLowerCase(Locale.ROOT);
                // the search text is bound as selection arguments instead of being pasted into the SQL
                String sb23 = "lower(name) LIKE ? OR lower(desc) LIKE ? LIMIT 25";
                // Tracks match by prefix only: "lake" becomes "lake%" for both name and
                // description.
                String[] trackArgs = new String[]{lowerCase + "%", lowerCase + "%"};
                try {
                    Cursor query22 = database.query("tracks", new String[]{"_id", "name", "desc"}, sb23, trackArgs, null, null, null);
                    // These hold the most recent row's values; each loop pass overwrites them
                    // before they are used.
                    long j = -1;
                    String str = "";
                    String str2 = str;
                    try {
                        // Every matching track becomes an item, up to 25.
                        while (query22.moveToNext()) {
                            j = query22.getLong(query22.getColumnIndexOrThrow("_id"));
                            str = query22.getString(query22.getColumnIndexOrThrow("name"));
                            str2 = query22.getString(query22.getColumnIndexOrThrow("desc"));
                            // Points are fetched per track by id, one extra query for each
                            // matching row.
                            Cursor query2 = database.query("trackpoints", new String[]{"track_id", "lat", "lon"}, "track_id=?", new String[]{String.valueOf(j)}, null, null, null);

                            double d = 0.0d;
                            double d2 = d;
                            try {
                                // Only the first point row is read; a track with no points keeps
                                // 0.0, 0.0 as its position.
                                if (query2.moveToFirst()) {
                                    d = query2.getDouble(query2.getColumnIndexOrThrow("lat"));
                                    d2 = query2.getDouble(query2.getColumnIndexOrThrow("lon"));
                                }
                            } catch (Throwable th) {
                                // closeFinally closes the cursor with the pending throwable before
                                // it is rethrown, so the cursor is released on failure too.
                                CloseableUtils.closeFinally(query2, th);
                                throw th;
                            }
                            query2.close();
                            SearchItem searchItem = new SearchItem(Objects.requireNonNull(ctx.getString(R.string.track)), str, d, d2, str2);
                            searchItem.type = "Track";
                            // Categories are 1 for waypoints, 2 for tracks and 3 for routes.
                            searchItem.category = 2;
                            searchItem.id = j;
                            arrayList22.add(searchItem);
                        }
                    } catch (Throwable th3) {
                        CloseableUtils.closeFinally(query22, th3);
                        throw th3;
                    }
                    query22.close();
                } catch (Exception unused) {
                    return arrayList22;
                }
                return arrayList22;
            case 2:
                SQLiteDatabase database2 = ((RouteDatabase) RouteDatabase.routeItemSortKey.get(ctx)).db;
                ArrayList arrayList23 = new ArrayList();
                String lowerCase3 = StringUtils.trim(name).toString().toLowerCase(Locale.ROOT);
                // the search text is bound as selection arguments instead of being pasted into the SQL
                String sb24 = "lower(name) LIKE ? OR lower(desc) LIKE ? LIMIT 25";
                // Routes match anywhere in the text: "lake" becomes "%lake%".
                String[] routeArgs = new String[]{"%" + lowerCase3 + "%", "%" + lowerCase3 + "%"};
                try {
                    Cursor query23 = database2.query("routes", new String[]{"_id", "name", "desc"}, sb24, routeArgs, null, null, null);
                    long j2 = -1;
                    String str3 = "";
                    String str4 = str3;
                    try {
                        // Every matching route becomes an item, up to 25.
                        while (query23.moveToNext()) {
                            j2 = query23.getLong(query23.getColumnIndexOrThrow("_id"));
                            str3 = query23.getString(query23.getColumnIndexOrThrow("name"));
                            str4 = query23.getString(query23.getColumnIndexOrThrow("desc"));
                            Cursor query3 = database2.query("routepoints", new String[]{"route_id", "lat", "lon"}, "route_id=?", new String[]{String.valueOf(j2)}, null, null, null);

                            double d3 = 0.0d;
                            double d4 = d3;
                            try {
                                // As with tracks, only the first route point gives the position,
                                // defaulting to 0.0, 0.0.
                                if (query3.moveToFirst()) {
                                    d3 = query3.getDouble(query3.getColumnIndexOrThrow("lat"));
                                    d4 = query3.getDouble(query3.getColumnIndexOrThrow("lon"));
                                }
                            } catch (Throwable th) {
                                CloseableUtils.closeFinally(query3, th);
                                throw th;
                            }
                            query3.close();
                            SearchItem searchItem2 = new SearchItem(Objects.requireNonNull(ctx.getString(R.string.route)), str3, d3, d4, str4);
                            searchItem2.type = "Route";
                            searchItem2.category = 3;
                            searchItem2.id = j2;
                            arrayList23.add(searchItem2);
                        }
                    } catch (Throwable th3) {
                        CloseableUtils.closeFinally(query23, th3);
                        throw th3;
                    }
                    query23.close();
                } catch (Exception unused) {
                    return arrayList23;
                }
                return arrayList23;
            default:
                // Waypoint rows hold lat and lon directly, so no second query is needed.
                SQLiteDatabase database3 = ((WaypointStore) WaypointStore.folderFactory.get(ctx)).db;
                ArrayList arrayList24 = new ArrayList();
                // the search text is bound as selection arguments instead of being pasted into the SQL
                String str5 = "name LIKE ? OR lower(desc) LIKE ? LIMIT 25";
                // The text is used as typed, without trimming or lowercasing: the name matches
                // anywhere, and the description matches by prefix against lower(desc).
                String[] waypointArgs = new String[]{"%" + name + "%", name + "%"};
                try {
                    Cursor query24 = database3.query("waypoints", new String[]{"_id", "name", "desc", "lat", "lon"}, str5, waypointArgs, null, null, null);
                    try {
                        while (query24.moveToNext()) {
                            long j3 = query24.getLong(query24.getColumnIndexOrThrow("_id"));
                            String string5 = query24.getString(query24.getColumnIndexOrThrow("name"));
                            String string6 = query24.getString(query24.getColumnIndexOrThrow("desc"));
                            double d5 = query24.getDouble(query24.getColumnIndexOrThrow("lat"));
                            double d6 = query24.getDouble(query24.getColumnIndexOrThrow("lon"));
                            // A waypoint row with a null name fails requireNonNull, ending the
                            // search with the items gathered so far.
                            SearchItem searchItem3 = new SearchItem(Objects.requireNonNull(ctx.getString(R.string.waypoint)), Objects.requireNonNull(string5), d5, d6, string6);
                            searchItem3.type = "Waypoint";
                            searchItem3.category = 1;
                            searchItem3.id = j3;
                            arrayList24.add(searchItem3);
                        }
                    } catch (Throwable th5) {
                        CloseableUtils.closeFinally(query24, th5);
                        throw th5;
                    }
                    query24.close();
                } catch (Exception unused) {
                    return arrayList24;
                }
                return arrayList24;
        }
    }
}
