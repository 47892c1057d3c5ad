/*
 * Stores routes, route folders, route points, contours and turn instructions in a local SQLite
 * database, and reads, writes, imports and exports them. Each routes row links to its routepoints,
 * routecontour and instructions rows through route_id. Folders sit in the same routes table,
 * marked by itemType and nested through parentId. Writes that touch several tables run in one
 * transaction, so a failure rolls them all back. Imports go from a parser into insertRoute, copies
 * and new routes go through saveRoute, and edits go through updateRoute, updateParentIds and
 * updateRouteValues; only the last of these notifies the registered listeners.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import org.xml.sax.SAXException;

/**
 * getDatabase and exportWaypoints are the two overridden interface methods; everything else is
 * called directly on this class.
 */
public final class RouteDatabase implements DatabaseHolder, DatabaseProvider {

    /**
     * Columns read by getRouteContour; a contour row has no label, unlike a route point.
     */
    public static final String[] routeContourColumns;
    /**
     * Projection for queryRoutes, which looks up every column by name with getColumnIndexOrThrow.
     * A column that is read there but missing here makes the query throw, and queryRoutes then
     * returns an empty or partial list.
     */
    public static final String[] routeColumns;
    public static final String[] instructionColumns;
    /**
     * Supplies instances built from a Context by this factory lambda, so callers need not call the
     * constructor themselves.
     */
    public static final InstanceHolder holder = new InstanceHolder(context -> new RouteDatabase((Context) context));
    /**
     * Includes label so that readRoutePoint can restore point labels written by updateRoute.
     */
    public static final String[] routePointColumns;
    /**
     * The application context is kept rather than the caller's context, so a short-lived screen
     * context is not held by this object.
     */
    public final Context appContext;

    /**
     * One writable handle, opened in the constructor and shared by every query, insert and
     * transaction in this class.
     */
    public final SQLiteDatabase database;
    /**
     * WaypointListener instances; every access synchronizes on the list itself, and
     * updateRouteValues notifies them from a copy.
     */
    public final ArrayList listeners;
    /**
     * Passed to FolderPathResolver during importRoute to find or create the folder chain named in
     * an imported track.
     */
    public final RouteGeoHelper folderImporter;

    public RouteDatabase(Context context) {
        super();
        appContext = context.getApplicationContext();
        // The database is opened once here; every method in the class uses this handle rather than
        // opening its own.
        database = new AppDatabaseHelper(appContext, (byte) 1).getWritableDatabase();
        listeners = new ArrayList();
        folderImporter = new RouteGeoHelper(this, appContext, false);
    }

    /**
     * Builds a point from one routepoints row, taking latitude, longitude and altitude, plus the
     * label when that column exists and holds a non-empty string. An empty label is not stored as
     * an attribute, so later reads see it the same as a missing one.
     */
    public static GeoPoint4 readRoutePoint(Cursor cursor) {
        double lat = cursor.getDouble(cursor.getColumnIndexOrThrow("lat"));
        double lon = cursor.getDouble(cursor.getColumnIndexOrThrow("lon"));
        float alt = cursor.getFloat(cursor.getColumnIndexOrThrow("alt"));
        GeoPoint4 point = new GeoPoint4(lat, lon);
        point.setAltitude(alt);
        try {
            String label = cursor.getString(cursor.getColumnIndexOrThrow("label"));
            if (label != null && label.length() > 0) {
                point.putAttribute("label", label);
            }
        } catch (Exception ignored) {
            // the cursor may not contain a label column
        }
        return point;
    }

    @Override
    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * The lock matches the one in removeListener and updateRouteValues, so adding a listener
     * cannot interleave with the copy taken before notifying.
     */
    public void addListener(WaypointListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * Inserts a folder row and returns its new _id, or -1 if SQLiteDatabase.insert fails. The
     * caller's uuid is kept only when neither a folder nor a route already uses it; in every other
     * case a random UUID is generated.
     */
    public long createFolder(Context ctx, String name, String uuid, long parentId) {
        ContentValues cv = new ContentValues();
        String realUuid;
        if (uuid != null) {
            // reuse the given uuid only if no other item has it yet
            realUuid = findRouteIdByUuid(uuid) == null && findNonFolderRouteIdByUuid(uuid) == null
                    ? uuid : null;
            if (realUuid == null) {
                realUuid = UUID.randomUUID().toString();
            }
        } else {
            realUuid = UUID.randomUUID().toString();
        }
        cv.put("uuid", realUuid);
        cv.put("name", name);
        // The description is the localized "folder" string, not anything the caller passes in.
        cv.put("desc", ctx.getString(R.string.folder));
        cv.put("time", System.currentTimeMillis());
        // itemType 1 marks a folder: findRouteIdByUuid searches for exactly this value, and
        // queryRoutes sets isFolder for any itemType above 0.
        cv.put("itemType", 1);
        // importRoute passes -1 here when an imported track names no folder path.
        cv.put("parentId", parentId);
        return database.insert("routes", "name", cv);
    }

    /**
     * Saves a new route with the same points and contour as routeId and returns the new _id, or -1
     * if the source route is missing or has no points. Instructions are not copied, because
     * saveRoute receives null for them.
     */
    public long copyRoute(boolean reverse, long routeId) {
        RouteItem item = getRouteById(routeId);
        if (item == null) {
            return -1L;
        }
        StringBuilder nameBuilder = new StringBuilder();
        String name = item.name;
        // With reverse, a route named "Ridge" becomes "Ridge (<reversed>)"; without it, the
        // localized copy_of_0 template wraps the name.
        if (reverse) {
            nameBuilder.append(name);
            nameBuilder.append(" (");
            nameBuilder.append(appContext.getString(R.string.reversed));
            nameBuilder.append(")");
        } else {
            nameBuilder.append(appContext.getString(R.string.copy_of_0, name));
        }
        item.name = nameBuilder.toString();
        GeoBounds bounds;
        ArrayList originalPoints = getRoutePoints(routeId);
        // getRouteContour returns null, not an empty list, when the route has no contour rows,
        // which is why every branch below checks for null.
        ArrayList contourPoints = getRouteContour(routeId);
        if (originalPoints.isEmpty()) {
            return -1L;
        }
        // Both lists are reversed so that the saved route and its contour still run in the same
        // direction. The bounds come from the contour when one exists, and otherwise from the
        // points.
        if (reverse) {
            Collections.reverse(originalPoints);
            if (contourPoints != null && !contourPoints.isEmpty()) {
                Collections.reverse(contourPoints);
                bounds = BoundsCodec.boundsOf(contourPoints);
            } else {
                bounds = BoundsCodec.boundsOf(originalPoints);
            }
        } else {
            bounds = BoundsCodec.boundsOf(contourPoints != null && !contourPoints.isEmpty() ? contourPoints : originalPoints);
        }
        // saveRoute gives the copy a fresh UUID and the current time, so the copy never clashes
        // with the original's uuid.
        return saveRoute(new RouteOption(item, bounds, originalPoints, contourPoints, null));
    }

    /**
     * Removes the route row and its points and contour in one transaction. Any exception is
     * swallowed, so nothing is marked successful and all three deletes roll back together.
     * Instruction rows are not deleted here.
     */
    public void deleteRoute(long routeId) {
        SQLiteDatabase db = database;
        try {
            db.beginTransaction();
            String[] idArgs = {Long.toString(routeId)};
            db.delete("routes", "_id=?", idArgs);
            db.delete("routepoints", "route_id=?", idArgs);
            db.delete("routecontour", "route_id=?", idArgs);
            db.setTransactionSuccessful();
        } catch (Exception ignored) {
        } finally {
            db.endTransaction();
        }

    }

    /**
     * Each deleteRoute call opens a nested transaction inside this one. Under Android's nesting
     * rules, nothing is committed until this outer endTransaction runs, so all the deletions
     * commit together or not at all.
     */
    public void deleteRoutes(long[] routeIds) {
        SQLiteDatabase db = database;
        try {
            db.beginTransaction();
            for (long routeId : routeIds) {
                deleteRoute(routeId);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns baseName followed by a space and the lowest number from 1 to 998 that no stored name
     * matches. The match ignores case and surrounding whitespace. Example: with "Trail 1" and "
     * trail 2 " stored, "Trail" yields "Trail 3". If every number is taken, baseName is returned
     * unchanged.
     */
    public String uniqueRouteName(String baseName) {
        String[] columns = {"_id", "name"};
        ArrayList existingNames = new ArrayList();
        Cursor cursor = database.query("routes", columns, null, null, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                    // Stored names are trimmed and lowercased here, and each candidate is
                    // lowercased below, so the two sides are compared the same way.
                    String trimmed = StringUtils.trim(name).toString();
                    String lower = trimmed.toLowerCase(Locale.ROOT);
                    existingNames.add(lower);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        StringBuilder builder = new StringBuilder(baseName);
        builder.append(" ");
        for (int i = 1; i < 999; i++) {
            int length = builder.length();
            builder.append(Integer.toString(i));
            String candidate = builder.toString().toLowerCase(Locale.ROOT);
            if (!existingNames.contains(candidate)) {
                return builder.toString();
            }
            // Cuts the number back off, leaving "baseName " ready for the next candidate.
            builder.delete(length, builder.length());
        }
        return baseName;
    }


    /**
     * Returns the first row the query yields for the route, or null when the route has no points.
     * No ORDER BY is given, so "first" is whatever row SQLite returns first.
     */
    public GeoPoint4 getFirstRoutePoint(long routeId) {
        String[] selectionArgs = {String.valueOf(routeId)};
        Cursor cursor = database.query("routepoints",
                routePointColumns,
                "route_id=?",
                selectionArgs,
                null,
                null,
                null,
                "1");
        try {
            if (cursor.moveToFirst()) {
                GeoPoint4 point = readRoutePoint(cursor);
                cursor.close();
                return point;
            }
            cursor.close();
            return null;
        } finally {
            cursor.close();
        }
    }


    /**
     * Finds folders only (itemType 1); it returns the first matching _id or null. createFolder
     * uses it together with findNonFolderRouteIdByUuid to check that a uuid is unused.
     */
    public Long findRouteIdByUuid(String uuid) {
        String[] selectionArgs = {uuid, "1"};
        Cursor cursor = database.query("routes",
                new String[]{"_id"},
                "uuid=? AND itemType=?",
                selectionArgs,
                null,
                null,
                null,
                "1");
        try {
            Long routeId = cursor.moveToFirst() ? cursor.getLong(0) : null;
            cursor.close();
            return routeId;
        } finally {
            cursor.close();
        }
    }

    /**
     * Reads the full-resolution track stored with a route, including altitude. It returns null
     * rather than an empty list when the route has no contour rows.
     */
    public ArrayList getRouteContour(long routeId) {
        String[] selectionArgs = {String.valueOf(routeId)};
        Cursor cursor = database.query("routecontour",
                routeContourColumns,
                "route_id=?",
                selectionArgs,
                null,
                null,
                null);
        try {
            ArrayList items = new ArrayList();
            while (cursor.moveToNext()) {
                double lat = cursor.getDouble(cursor.getColumnIndexOrThrow("lat"));
                double lon = cursor.getDouble(cursor.getColumnIndexOrThrow("lon"));
                float alt = cursor.getFloat(cursor.getColumnIndexOrThrow("alt"));
                GeoPoint4 point = new GeoPoint4(lat, lon);
                point.setAltitude(alt);
                items.add(point);
            }
            ArrayList result = items.isEmpty() ? null : items;
            cursor.close();
            return result;
        } finally {
            cursor.close();
        }

    }

    /**
     * Counts every row in routes, folders included, and returns -1 if the statement fails.
     */
    public long countRoutes() {
        try {
            SQLiteStatement statement = database.compileStatement("SELECT COUNT(_id) FROM routes");
            try {
                return statement.simpleQueryForLong();
            } finally {
                statement.close();
            }
        } catch (Exception ignored) {
            return -1L;
        }
    }

    /**
     * Finds routes only, meaning any itemType other than 1, and returns the first matching _id or
     * null. importRoute uses it to spot a route imported earlier, and insertRoute uses it to avoid
     * reusing a taken uuid.
     */
    public Long findNonFolderRouteIdByUuid(String uuid) {
        String[] selectionArgs = {uuid, "1"};
        Cursor cursor = database.query("routes",
                new String[]{"_id"},
                "uuid=? AND itemType<>?",
                selectionArgs,
                null,
                null,
                null,
                "1");
        try {
            Long routeId = cursor.moveToFirst() ? cursor.getLong(0) : null;
            cursor.close();
            return routeId;
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns the single matching RouteItem, or null when queryRoutes finds nothing or fails.
     */
    public RouteItem getRouteById(long routeId) {
        String[] selectionArgs = {String.valueOf(routeId)};
        ArrayList items = queryRoutes("_id=?", null, null, selectionArgs);
        return (RouteItem) kotlin.collections.CollectionsKt.firstOrNull(items);
    }

    /**
     * Runs a routes query and turns each row into a RouteItem, then makes two extra queries per
     * route to set hasContour and hasInstructions. Any exception is swallowed, and the items
     * collected so far are returned, so a failure can look like an empty result.
     */
    public ArrayList queryRoutes(String where, String orderBy, String limit, String[] args) {
        ArrayList items = new ArrayList();
        try {
            SQLiteDatabase db = database;
            String[] countColumns = {"route_id", "lat", "lon"};
            // Folders always sort before routes; the caller's ordering only breaks ties. Example:
            // orderBy "name ASC" gives "itemType DESC, name ASC".
            StringBuilder orderBuilder = new StringBuilder("itemType DESC");
            if (orderBy != null) {
                orderBuilder.append(", ").append(orderBy);
            }
            Cursor cursor = db.query("routes",
                    routeColumns,
                    where,
                    args,
                    null,
                    null,
                    orderBuilder.toString(),
                    limit);
            try {
                if (cursor.moveToFirst()) {
                    do {
                        long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                        String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                        RouteItem item = new RouteItem(name, id);
                        item.activity = cursor.getString(cursor.getColumnIndexOrThrow("activity"));
                        item.desc = cursor.getString(cursor.getColumnIndexOrThrow("desc"));
                        cursor.getInt(cursor.getColumnIndexOrThrow("icon"));
                        item.distance = cursor.getDouble(cursor.getColumnIndexOrThrow("distance"));
                        item.points = cursor.getInt(cursor.getColumnIndexOrThrow("points"));
                        item.time = cursor.getLong(cursor.getColumnIndexOrThrow("time"));
                        item.rtime = cursor.getLong(cursor.getColumnIndexOrThrow("rtime"));
                        cursor.getInt(cursor.getColumnIndexOrThrow("imported"));
                        item.parentId = cursor.getLong(cursor.getColumnIndexOrThrow("parentId"));
                        item.uuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid"));
                        item.isFolder = cursor.getInt(cursor.getColumnIndexOrThrow("itemType")) > 0;
                        item.elev = cursor.getInt(cursor.getColumnIndexOrThrow("elev"));
                        item.src = cursor.getInt(cursor.getColumnIndexOrThrow("src"));
                        item.provider = cursor.getString(cursor.getColumnIndexOrThrow("provider"));
                        item.profile = cursor.getString(cursor.getColumnIndexOrThrow("profile"));
                        String refCode = cursor.getString(cursor.getColumnIndexOrThrow("instrRef"));
                        // Only the stored code "end" maps to EndSegment; any other value,
                        // including null, maps to StartSegment.
                        InstructionRef ref = InstructionRef.EndSegment;
                        if (!Objects.equals(refCode, "end")) {
                            ref = InstructionRef.StartSegment;
                        }
                        item.instrRef = ref;
                        // elev is treated as a flag here: any positive stored value counts as
                        // having elevation.
                        item.hasElevation = item.elev > 0;
                        item.hasContour = false;
                        Cursor contourCursor = db.query("routecontour",
                                countColumns,
                                "route_id=?",
                                new String[]{String.valueOf(id)},
                                null,
                                null,
                                null,
                                null);
                        try {
                            if (contourCursor != null) {
                                // Only the presence of a contour row matters; the lat and lon
                                // values fetched are not read.
                                if (contourCursor.moveToFirst() && contourCursor.getCount() > 0) {
                                    item.hasContour = true;
                                }
                                contourCursor.close();
                            }
                            Cursor instructionCursor = null;

                            // A failure in the instructions query is ignored, so hasInstructions
                            // keeps its default and the route is still added to the result.
                            try {
                                instructionCursor = db.query("instructions",
                                        instructionColumns,
                                        "route_id=?",
                                        new String[]{String.valueOf(id)},
                                        null, null, null, null
                                );
                                if (instructionCursor != null && instructionCursor.moveToFirst() && instructionCursor.getCount() > 0) {
                                    item.hasInstructions = true;
                                }
                            } catch (Exception ignored) {
                            } finally {
                                if (instructionCursor != null) {
                                    instructionCursor.close();
                                }
                            }
                            items.add(item);
                        } finally {
                            if (contourCursor != null) {
                                contourCursor.close();
                            }
                        }
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        } catch (Exception ignored) {
        }
        return items;
    }

    /**
     * Builds one "_id IN (?, ?, ?)" clause with a bound argument per id, so three ids produce
     * three placeholders. It returns null for an empty list. The results follow queryRoutes'
     * folder-first ordering, not the order of the list.
     */
    public ArrayList getRoutesByIds(List list) {
        if (list.isEmpty()) {
            return null;
        }
        int size = list.size();
        String[] placeholders = new String[size];
        StringBuilder builder = new StringBuilder("_id IN (");
        for (int i = 0; i < size; i++) {
            builder.append("?");
            if (i < size - 1) {
                builder.append(", ");
            }
            Object obj = list.get(i);
            // Each element must be a Number; its long value is bound as text.
            placeholders[i] = String.valueOf(((Number) obj).longValue());
        }
        builder.append(")");
        String whereClause = builder.toString();
        return queryRoutes(whereClause, null, null, placeholders);
    }

    /**
     * Loads a route's turn instructions and returns null, not an empty list, when there are none.
     */
    public ArrayList getInstructions(long routeId) {
        String[] selectionArgs = {String.valueOf(routeId)};
        Cursor cursor = database.query("instructions",
                instructionColumns,
                "route_id =?",
                selectionArgs,
                null,
                null,
                null);
        try {
            ArrayList items = new ArrayList();
            if (cursor.moveToFirst()) {
                do {
                    TrackItem track = new TrackItem();
                    track.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                    track.text = cursor.getString(cursor.getColumnIndexOrThrow("txt"));
                    track.distance = cursor.getDouble(cursor.getColumnIndexOrThrow("distance"));
                    track.rtime = cursor.getLong(cursor.getColumnIndexOrThrow("rtime"));
                    // sign holds a TurnType ordinal, the same value saveRoute writes, so
                    // reordering the TurnType constants would change the meaning of stored rows.
                    TurnType[] typedArray = TurnType.values();
                    int index = cursor.getInt(cursor.getColumnIndexOrThrow("sign"));
                    track.turnType = typedArray[index];
                    String intervalRaw = cursor.getString(cursor.getColumnIndexOrThrow("interval"));
                    int[] parsedInterval;
                    // interval is stored by saveRoute as "start;end"; for example, "3;17" sets
                    // intervalStart 3 and intervalEnd 17.
                    if (intervalRaw == null) {
                        parsedInterval = null;
                    } else {
                        List pieces = StringUtils.split(intervalRaw, new String[]{";"});
                        int[] values = new int[pieces.size()];
                        for (int i = 0; i < values.length; i++) {
                            values[i] = Integer.parseInt((String) pieces.get(i));
                        }
                        parsedInterval = values;
                    }
                    if (parsedInterval != null) {
                        track.intervalStart = parsedInterval[0];
                        track.intervalEnd = parsedInterval[1];
                    }
                    byte turnCode = track.turnType.code;
                    // Only turn codes 11 and 12 read exit_no and turn_angle. For all other
                    // instructions those fields keep their defaults.
                    if (turnCode == 11 || turnCode == 12) {
                        track.exitNo = cursor.getInt(cursor.getColumnIndexOrThrow("exit_no"));
                        track.turnAngle = cursor.getDouble(cursor.getColumnIndexOrThrow("turn_angle"));
                    }
                    items.add(track);
                } while (cursor.moveToNext());
                cursor.close();
                return items;
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns the route's points in the order the query yields them, labels included. Unlike
     * getRouteContour, it returns an empty list when there are no points.
     */
    public ArrayList getRoutePoints(long routeId) {
        String[] selectionArgs = {String.valueOf(routeId)};
        Cursor cursor = database.query("routepoints",
                routePointColumns,
                "route_id=?",
                selectionArgs,
                null,
                null,
                null);
        try {
            ArrayList items = new ArrayList();
            while (cursor.moveToNext()) {
                items.add(readRoutePoint(cursor));
            }
            cursor.close();
            return items;
        } finally {
            cursor.close();
        }
    }

    /**
     * Parses the file at uri and stores the first segment of its first track as one route,
     * returning its _id in a one-element array. It returns null when the format is unsupported,
     * nothing was parsed, the segment is empty or the XML is malformed. FileNotFoundException from
     * the parser reaches the caller.
     */
    public long[] importRoute(Context context, ExportFormat format, Uri uri, String nameOverride,
                              ResultCallback5 options, boolean generalize) throws FileNotFoundException {
        Distribution parser;
        // Formats are chosen by ordinal: 0 and 3 use XmlTrackParser with different settings, and 1
        // uses KmlParser. Every other format falls through to null.
        switch (format.ordinal()) {
            case 0:
                parser = new XmlTrackParser((byte) 0, true);
                break;
            case 1:
                parser = new KmlParser();
                break;
            case 3:
                parser = new XmlTrackParser((byte) 1, false);
                break;
            default:
                parser = null;
                break;
        }
        if (parser == null) {
            return null;
        } else {
            TrackBuilder result = new TrackBuilder();
            try {
                parser.parse(context, result, uri, options);
                ArrayList parsedTracks = result.getTracks();
                if (parsedTracks.isEmpty()) {
                    return null;
                } else {
                    TileSource2 track = (TileSource2) parsedTracks.get(0);
                    if (track.track == null || track.segments.isEmpty()) {
                        return null;
                    }
                    ArrayList segments = track.segments;
                    CachedSegmentList firstSegment = (CachedSegmentList) kotlin.collections.CollectionsKt.first(segments);
                    Collection firstSegmentItems = firstSegment.items;
                    if (firstSegmentItems != null && !firstSegmentItems.isEmpty()) {
                        TrackInfo parsedFeature = track.track;
                        String candidateName;
                        // A blank or missing track name counts as none, so the fallback chain
                        // below can take over.
                        if (parsedFeature == null || (candidateName = parsedFeature.name) == null
                                || StringUtils.isBlank(candidateName)) {
                            candidateName = null;
                        }
                        TrackInfo feature = track.track;
                        String desiredUuid;
                        if (feature == null || (desiredUuid = feature.uuid) == null
                                || StringUtils.isBlank(desiredUuid)) {
                            desiredUuid = null;
                        }
                        boolean simplify = generalize;
                        // Simplified imports never keep the file's uuid. The folder resolver gets
                        // the same rule through keepUuid.
                        boolean keepUuid = !simplify;
                        TrackInfo feature3 = track.track;
                        HashMap props = feature3 != null ? feature3.extras : null;
                        // The parser can supply a folder_path list of names; an empty list is
                        // treated as no folder.
                        Object folderPathValue = props != null ? props.get("folder_path") : null;
                        List folderPathNames = null;
                        if (folderPathValue instanceof List) {
                            folderPathNames = (List) folderPathValue;
                            if (folderPathNames.isEmpty()) {
                                folderPathNames = null;
                            }
                        }
                        Long targetFolderId;
                        if (folderPathNames != null) {
                            String timestamp = TimeFormatter.format(System.currentTimeMillis());
                            // Finds or creates the nested folders named in folderPathNames and
                            // returns the id of the deepest one. The timestamp is handed to the
                            // resolver for the folders it creates.
                            targetFolderId = new FolderPathResolver(folderImporter, keepUuid, timestamp)
                                    .resolveFolder(folderPathNames);
                        } else {
                            targetFolderId = null;
                        }
                        // an already imported route with the same uuid only gets renamed or moved
                        if (desiredUuid != null && !simplify) {
                            Long existingRouteId = findNonFolderRouteIdByUuid(desiredUuid);
                            if (existingRouteId != null) {
                                String targetName = nameOverride != null ? nameOverride : candidateName;
                                ContentValues updateValues = new ContentValues();
                                String resolvedName = targetName;
                                if (resolvedName != null) {
                                    updateValues.put("name", resolvedName);
                                }
                                if (targetFolderId != null) {
                                    updateValues.put("parentId", targetFolderId);
                                }
                                if (updateValues.size() > 0) {
                                    database.update("routes", updateValues, "_id=?", new String[]{String.valueOf(existingRouteId.longValue())});
                                }
                                // The existing route's points are left untouched; only its name
                                // and parent can change.
                                return new long[]{existingRouteId};
                            }
                        }
                        // the parser's TrackPoints become route points
                        ArrayList importItems = new ArrayList();
                        for (Object o : firstSegmentItems) {
                            TrackPoint trackPoint = (TrackPoint) o;
                            GeoPoint4 point = new GeoPoint4(trackPoint.lat, trackPoint.lon);
                            point.setAltitude(trackPoint.altitude);
                            importItems.add(point);
                        }
                        // Name priority is the caller's override, then the track's own name, then
                        // the localized "route" string.
                        String routeName = nameOverride != null ? nameOverride
                                : (candidateName != null ? candidateName : context.getString(R.string.route));
                        boolean simplifyRoute = generalize;
                        String routeUuid = simplifyRoute ? null : desiredUuid;
                        long parentFolderId = targetFolderId != null ? targetFolderId.longValue() : -1L;
                        return insertRoute(importItems, routeName, simplifyRoute, routeUuid, parentFolderId);
                    } else {
                        return null;
                    }
                }
            } catch (SAXException e) {
                // A malformed file is reported through ErrorReporter and treated like an empty
                // import.
                ErrorReporter.report(e.getLocalizedMessage());
                return null;
            }
        }
    }

    /**
     * Stores trackItems as a new imported route and returns its _id in a one-element array, or
     * null on any failure, which rolls back the whole transaction. The distance is always measured
     * on the full trackItems, even when the stored points are simplified.
     */
    public long[] insertRoute(ArrayList trackItems, String routeName, boolean simplify, String preferredUuid, long parentId) {
        SQLiteDatabase db = database;
        double totalDistance = GeoUtils.pathLength(trackItems);
        ArrayList routeOverlayItems;
        List sourceItems;
        if (simplify) {
            // the simplified points become the route, the full track is kept as contour
            AxisTouchListener transformer = new AxisTouchListener((byte) 10);
            GeoPoint4 ref = new GeoPoint4(0.0, 0.0);
            PhotoLinker simplifier = new PhotoLinker(transformer, ref, (byte) 7);
            // The 25.0f tolerance and the reference point go to the simplifier unchanged; only the
            // reduced list becomes routepoints.
            routeOverlayItems = simplifier.simplify(25.0f, trackItems);
            sourceItems = trackItems;
        } else {
            routeOverlayItems = trackItems;
            sourceItems = null;
        }
        try {
            db.beginTransaction();
            String finalUuid;
            if (preferredUuid != null) {
                // The preferred uuid is kept only if no route already has it; otherwise a random
                // UUID replaces it, as in createFolder.
                finalUuid = findNonFolderRouteIdByUuid(preferredUuid) == null ? preferredUuid : null;
                if (finalUuid == null) {
                    finalUuid = UUID.randomUUID().toString();
                }
            } else {
                finalUuid = UUID.randomUUID().toString();
            }
            String routeUuid = finalUuid;
            ContentValues routeValues = new ContentValues();
            routeValues.put("uuid", routeUuid);
            // Simplified routes are marked by a " (DP)" suffix on their name.
            routeValues.put("name", simplify ? routeName + " (DP)" : routeName);
            routeValues.put("points", routeOverlayItems.size());
            routeValues.put("distance", totalDistance);
            routeValues.put("time", System.currentTimeMillis());
            routeValues.put("imported", 1);
            routeValues.put("parentId", parentId);
            long routeId = db.insert("routes", "name", routeValues);
            // One ContentValues is reused for every point: route_id stays set and lat and lon are
            // overwritten each time. Route points are stored without altitude, while contour rows
            // below keep it.
            ContentValues pointValues = new ContentValues();
            pointValues.put("route_id", routeId);
            for (Object item : routeOverlayItems) {
                GeoPoint4 overlayItem = (GeoPoint4) item;
                pointValues.put("lat", overlayItem.latitude);
                pointValues.put("lon", overlayItem.longitude);
                db.insert("routepoints", "route_id", pointValues);
            }
            if (sourceItems != null && sourceItems.size() > 0) {
                ContentValues contourValues = new ContentValues();
                contourValues.put("route_id", routeId);
                for (int i = 0, n = sourceItems.size(); i < n; i++) {
                    GeoPoint4 overlayItem = (GeoPoint4) sourceItems.get(i);
                    contourValues.put("lat", overlayItem.latitude);
                    contourValues.put("lon", overlayItem.longitude);
                    contourValues.put("alt", overlayItem.altitude);
                    db.insert("routecontour", "route_id", contourValues);
                }
            }
            db.setTransactionSuccessful();
            return new long[]{routeId};
        } catch (Exception ignored) {
            return null;
        } finally {
            db.endTransaction();
        }
    }

    public void removeListener(WaypointListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Inserts the route, its points, its contour and its instructions in one transaction and
     * returns the new _id, or -1 after rolling everything back. Every call stores a new random
     * UUID, so each saved route or copy gets its own uuid.
     */
    public long saveRoute(RouteOption option) {
        SQLiteDatabase db = database;
        ArrayList instructions = option.instructions;
        List points = option.points;
        RouteItem item = option.item;
        long timestamp = System.currentTimeMillis();
        List contourPoints = option.contour;
        // When a contour is given, the distance is measured on it instead of on the route points,
        // because the contour is the full-resolution track.
        double totalDistance = GeoUtils.pathLength(contourPoints == null ? points : contourPoints);
        try {
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("uuid", UUID.randomUUID().toString());
            values.put("name", item.name);
            values.put("points", points.size());
            values.put("distance", totalDistance);
            values.put("rtime", item.rtime);
            values.put("time", timestamp);
            values.put("imported", 0);
            values.put("vehicle", (String) null);
            values.put("ascend", option.ascend);
            values.put("descend", option.descend);
            values.put("elev", item.elev);
            values.put("src", item.src);
            values.put("provider", item.provider);
            String profile = item.profile;
            if (profile != null) {
                values.put("profile", profile);
            }
            if (instructions != null && !instructions.isEmpty()) {
                // instrRef is written only with instructions; a route saved without them gets no
                // instrRef value.
                values.put("instrRef", item.instrRef.code);
            }
            values.put("parentId", item.parentId);
            String desc = item.desc;
            // A blank description is not written, which leaves the column unset for that row.
            if (desc != null && !StringUtils.isBlank(desc)) {
                values.put("desc", item.desc);
            }
            long routeId = db.insert("routes", "name", values);
            if (!points.isEmpty()) {
                ContentValues pointValues = new ContentValues();
                pointValues.put("route_id", routeId);
                for (Object itemObj : points) {
                    GeoPoint4 point = (GeoPoint4) itemObj;
                    pointValues.put("lat", point.latitude);
                    pointValues.put("lon", point.longitude);
                    db.insert("routepoints", "route_id", pointValues);
                }
            }
            if (contourPoints != null && !contourPoints.isEmpty()) {
                ContentValues contourValues = new ContentValues();
                contourValues.put("route_id", routeId);
                for (Object itemObj : contourPoints) {
                    GeoPoint4 point = (GeoPoint4) itemObj;
                    contourValues.put("lat", point.latitude);
                    contourValues.put("lon", point.longitude);
                    contourValues.put("alt", point.altitude);
                    db.insert("routecontour", "route_id", contourValues);
                }
            }
            if (instructions != null && !instructions.isEmpty()) {
                ContentValues instrValues = new ContentValues();
                instrValues.put("route_id", routeId);
                Iterator iterator = instructions.iterator();
                while (iterator.hasNext()) {
                    TrackItem instruction = (TrackItem) iterator.next();
                    instrValues.put("txt", instruction.text);
                    instrValues.put("rtime", instruction.rtime);
                    instrValues.put("distance", instruction.distance);
                    // Written as "start;end", which is the format getInstructions splits on ';'
                    // when reading it back.
                    int[] interval = {instruction.intervalStart, instruction.intervalEnd};
                    StringBuilder intervalBuilder = new StringBuilder();
                    for (int i = 0; i < 2; i++) {
                        intervalBuilder.append(Integer.toString(interval[i]));
                        if (i < 1) {
                            intervalBuilder.append(';');
                        }
                    }
                    instrValues.put("interval", intervalBuilder.toString());
                    // The ordinal is what getInstructions indexes into TurnType.values().
                    instrValues.put("sign", instruction.turnType.ordinal());
                    // Only the two roundabout turn types get exit_no and turn_angle. Because
                    // instrValues is reused, a later non-roundabout row still carries the last
                    // values set here.
                    if (instruction.turnType == TurnType.UseRoundabout
                            || instruction.turnType == TurnType.UseRoundaboutLeft) {
                        instrValues.put("exit_no", instruction.exitNo);
                        instrValues.put("turn_angle", instruction.turnAngle);
                    }
                    db.insert("instructions", "route_id", instrValues);
                }
            }
            db.setTransactionSuccessful();
            return routeId;
        } catch (Exception ignored) {
            return -1L;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Replaces all of a route's points and refreshes its name, point count, distance and time,
     * returning item.id, or -1 after a rollback. The contour and instructions are not changed.
     */
    public long updateRoute(RouteItem item, List points) {
        SQLiteDatabase db = database;
        double totalDistance;
        try {
            String[] idArgs = {String.valueOf(item.id)};
            db.beginTransaction();
            long timestamp = System.currentTimeMillis();
            totalDistance = GeoUtils.pathLength(points);
            ContentValues routeValues = new ContentValues();
            routeValues.put("name", item.name);
            routeValues.put("points", points.size());
            routeValues.put("distance", totalDistance);
            routeValues.put("time", timestamp);
            db.update("routes", routeValues, "_id=?", idArgs);
            // Old points are deleted before the new ones are inserted, so the route ends up with
            // exactly the given list.
            db.delete("routepoints", "route_id=?", idArgs);
            ContentValues pointValues = new ContentValues();
            pointValues.put("route_id", item.id);
            for (Object point : points) {
                GeoPoint4 latLon = (GeoPoint4) point;
                pointValues.put("lat", latLon.latitude);
                pointValues.put("lon", latLon.longitude);
                String label = latLon.attributes != null ? (String) latLon.attributes.get("label") : null;
                if (label != null) {
                    pointValues.put("label", label);
                } else {
                    // pointValues is reused between points, so without this removal a label would
                    // carry over from the previous point onto an unlabelled one.
                    pointValues.remove("label");
                }
                db.insert("routepoints", "route_id", pointValues);
            }
            db.setTransactionSuccessful();
            return item.id;
        } catch (Exception ignored) {
            return -1L;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Moves each RouteItem to its parentId in one transaction; only parentId is written, matched
     * by _id.
     */
    public void updateParentIds(List items) {
        SQLiteDatabase db = database;
        db.beginTransaction();
        try {
            try {
                ContentValues values = new ContentValues();
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    RouteItem item = (RouteItem) iterator.next();
                    values.put("parentId", item.parentId);
                    db.update("routes", values, "_id=?", new String[]{String.valueOf(item.id)});
                }
                // Marked only once every update is in, so a failed update commits none of them.
                db.setTransactionSuccessful();
            } catch (Exception ignored) {
            }
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Writes values to one routes row. Only if at least one row changed does it tell every
     * listener, passing ChangeType.ROUTE and the single id. It returns whether a row was updated.
     */
    public boolean updateRouteValues(long routeId, ContentValues values) {
        SQLiteDatabase db = database;
        String[] idArgs = {String.valueOf(routeId)};
        boolean updated = db.update("routes", values, "_id=?", idArgs) > 0;
        if (updated) {
            long[] ids = {routeId};
            ArrayList observers;
            synchronized (listeners) {
                // Listeners are copied under the lock and called outside it, so a listener may add
                // or remove listeners during the callback without upsetting the iteration.
                observers = new ArrayList(listeners);
            }
            if (!observers.isEmpty()) {
                Iterator iterator = observers.iterator();
                while (iterator.hasNext()) {
                    WaypointListener listener = (WaypointListener) iterator.next();
                    listener.onBatchAdded(ChangeType.ROUTE, ids);
                }
            }
        }
        return updated;
    }

    @Override
    public File exportWaypoints(Context context, ExportFormat format, File directory, String baseName, long[] routeIds) {
        if (routeIds.length == 0) {
            return null;
        }
        ArrayList routeOptions = new ArrayList();
        ArrayList matchedItems = new ArrayList();
        Iterable iterable = kotlin.collections.ArraysKt.asIterable(routeIds);
        ArrayList tempItems = new ArrayList();
        for (Object routeId : iterable) {
            RouteItem item = getRouteById(((Number) routeId).longValue());
            if (item != null) {
                tempItems.add(item);
            }
        }
        // Routes are written in the order set by RouteOrdering, not in the order of routeIds.
        List sortedItems = kotlin.collections.CollectionsKt.sortedWith(tempItems, new RouteOrdering(this, (byte) 0));
        for (Object itemObj : sortedItems) {
            RouteItem item = (RouteItem) itemObj;
            ArrayList points = getRoutePoints(item.id);
            ArrayList contour = getRouteContour(item.id);
            List boundsSource;
            // The bounds come from the contour when there is one, because it covers the full
            // track.
            if (contour != null) {
                boundsSource = contour;
            } else {
                boundsSource = points;
            }
            GeoBounds bbox = BoundsCodec.boundsOf(boundsSource);
            routeOptions.add(new RouteOption(item, bbox, points, contour, null));
            matchedItems.add(item);
        }
        kotlin.collections.CollectionsKt.sortWith(matchedItems, new RouteOrdering(this, (byte) 1));
        String fileName = MapUiUtils.buildFileName(baseName, format);
        File outputFile = new File(directory, fileName);
        FileExporter2 trackWriter;
        // The writer is picked by the ExportFormat ordinal, which must stay in step with this
        // switch.
        switch (format.ordinal()) {
            case 0:
                String appName = context.getString(R.string.app_name);
                trackWriter = new FileExporter(Objects.requireNonNull(appName));
                break;
            case 1:
                trackWriter = new ExportFormatWriter((byte) 1);
                break;
            default:
                trackWriter = null;
                break;
        }
        if (trackWriter != null) {
            // Every route is passed in a single call, so all of them end up in one output file.
            trackWriter.exportToFile(context, outputFile, routeOptions, null);
            return outputFile;
        } else {
            // Only ordinals 0 and 1 have a writer; the others are reported and produce no file.
            ErrorReporter.report("unsupported format");
            return null;
        }
    }

    static {
        // Folder and route rows share this projection; itemType and parentId are what separate and
        // nest them.
        routeColumns = new String[]{
                "_id",
                "name",
                "activity",
                "desc",
                "icon",
                "distance",
                "points",
                "time",
                "rtime",
                "elev",
                "src",
                "provider",
                "profile",
                "instrRef",
                "imported",
                "itemType",
                "parentId",
                "global_id",
                "uuid"};
        // label is last and optional; readRoutePoint catches the lookup failure when a cursor
        // lacks it.
        routePointColumns = new String[]{
                "route_id",
                "lat",
                "lon",
                "alt",
                "label"
        };
        routeContourColumns = new String[]{
                "route_id",
                "lat",
                "lon",
                "alt",

        };
        // exit_no and turn_angle are only filled in for roundabout instructions; getInstructions
        // reads them just for turn codes 11 and 12.
        instructionColumns = new String[]{
                "_id",
                "route_id",
                "txt",
                "distance",
                "rtime",
                "interval",
                "sign",
                "exit_no",
                "turn_angle"};
    }
}
