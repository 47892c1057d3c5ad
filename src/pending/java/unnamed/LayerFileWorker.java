/*
 * Bundles thirty coroutine bodies into one Kotlin SuspendLambda: caseId picks the body, and owner,
 * primary and extra carry its inputs, cast back to the types that body expects. A caller builds a
 * worker through a typed constructor or the generic one; create makes a fresh copy bound to a
 * completion, and invoke runs that copy's invokeSuspend right away. The bodies copy files, read
 * zip and JSON data, call layer, route and shape databases, download over HTTP or search, and
 * return a value, null or Unit. Several bodies store a caught Exception in a state object and
 * return null; anything else escapes through rethrowUnchecked.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;

import com.miberen.mapapp.AddOfflineArchiveMapActivity;
import com.miberen.mapapp.ManageLayersListFragment;
import com.miberen.mapapp.TrackingService;
import com.miberen.mapapp.backup.RestoreActivity;
import com.miberen.mapapp.wizard.ImportShapesActivity;
import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity;
import com.miberen.mapapp.wizard.JPCImportShapeActivity;
import com.miberen.northamerica.free.R;

import de.miberen.tilemapview.tcs.CustomTileCacheInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class LayerFileWorker extends SuspendLambda implements Function2 {
    // Selects which of the bundled coroutine bodies runs.
    public final byte caseId;
    /**
     * Not final because kind 20 receives its coroutine scope here through create, after
     * construction.
     */
    public Object owner;
    public final Object extra;
    /**
     * Which input sits in which field differs by constructor: kind 23 keeps the url in primary,
     * while kind 1 keeps the request in extra.
     */
    public final Object primary;

    /**
     * Kind 23: downloads url into file through an HTTP client that carries source in its
     * interceptor list.
     */
    public LayerFileWorker(String url, ContentLambda source, File file, Continuation completion) {
        super(2, completion);
        this.caseId = 23;
        this.primary = url;
        this.owner = source;
        this.extra = file;
    }

    /**
     * Kind 1: request supplies the bounds, latLon is passed to their writeCenter, and state
     * receives any Exception.
     */
    public LayerFileWorker(TileRequest request, LatLon latLon, ComputeState state, Continuation completion) {
        super(2, completion);
        this.caseId = 1;
        this.extra = request;
        this.owner = latLon;
        this.primary = state;
    }

    /**
     * Kind 7: copies the asset named s out of the service's assets into file.
     */
    public LayerFileWorker(File file, TrackingService service, String s, Continuation completion) {
        super(2, completion);
        this.caseId = 7;
        this.owner = file;
        this.extra = service;
        this.primary = s;
    }

    /**
     * Used by every kind without a typed constructor; the arguments map in order to owner, primary
     * and extra.
     */
    public LayerFileWorker(Object o, Object o1, Object o2, Continuation completion, byte b1) {
        super(2, completion);
        this.caseId = b1;
        this.owner = o;
        this.primary = o1;
        this.extra = o2;
    }

    /**
     * Kind 20: owner stays null here and is filled with the scope by create.
     */
    public LayerFileWorker(Receiver receiver, Session session, Continuation completion) {
        super(2, completion);
        this.caseId = 20;
        this.primary = receiver;
        this.extra = session;
    }

    /**
     * Kind 27: walks every entry of the zip at the activity's uri and returns a BackupInfo, or
     * null after storing the Exception in state.error. meta.inf supplies the app, version,
     * timestamp and count fields, while waypoints.db, tracks.db and routes.db only set presence
     * flags. Entries matched by exact name skip the photo check through continue. Every other
     * entry whose name starts with wp_photos marks photos present and adds one to photoCount.
     */
    private Object readBackupArchive(Object result) {
        ResultKt.throwOnFailure(result);
        RestoreActivity activity = (RestoreActivity) this.owner;
        Uri uri = (Uri) this.primary;
        // Set before the stream is opened, so the activity keeps this uri even when reading fails
        // and null is returned.
        activity.backupFileUri = uri;
        ComputeState state = (ComputeState) this.extra;
        try {
            BackupInfo info = new BackupInfo();
            ZipInputStream stream = new ZipInputStream(activity.getContentResolver().openInputStream(uri));
            try {
                while (true) {
                    ZipEntry nextEntry = stream.getNextEntry();
                    if (null != nextEntry) {
                        String name = nextEntry.getName();

                        if (null != name) {
                            switch (name) {
                                case "meta.inf":
                                    // Lines read through the zip stream stop at the end of the
                                    // current entry. They are concatenated with no separator and
                                    // parsed as one JSON object.
                                    IterableSource strings = StringUtils2.readLines(new BufferedReader(new InputStreamReader(stream)));
                                    StringBuilder stringBuilder = new StringBuilder();
                                    Iterator<String> iterator = strings.iterator();
                                    while (iterator.hasNext()) {
                                        Object o1 = iterator.next();
                                        stringBuilder.append((String) o1);
                                    }
                                    String json = stringBuilder.toString();
                                    JSONObject jsonObject = new JSONObject(json);
                                    String appName = jsonObject.getString("app_name");
                                    String packageName = jsonObject.getString("package");
                                    String version = jsonObject.getString("version_string");
                                    int versionCode = jsonObject.getInt("version_code");
                                    long timestamp = jsonObject.getLong("timestamp");
                                    // Only the three database versions are optional and default to
                                    // -1. A missing name, version, timestamp or count throws
                                    // JSONException and fails the whole read.
                                    int waypointsVersion = jsonObject.has("db_waypoints_version") ? jsonObject.getInt("db_waypoints_version") : -1;
                                    int tracksVersion = jsonObject.has("db_tracks_version") ? jsonObject.getInt("db_tracks_version") : -1;
                                    int routesVersion = jsonObject.has("db_routes_version") ? jsonObject.getInt("db_routes_version") : -1;
                                    int waypointsCount = jsonObject.getInt("count_waypoints");
                                    int tracksCount = jsonObject.getInt("count_tracks");
                                    int routesCount = jsonObject.getInt("count_routes");

                                    info.appName = appName;
                                    info.packageName = packageName;
                                    info.versionString = version;
                                    info.versionCode = versionCode;
                                    info.timestamp = timestamp;
                                    info.waypointsVersion = waypointsVersion;
                                    info.tracksVersion = tracksVersion;
                                    info.routesVersion = routesVersion;
                                    info.waypointCount = waypointsCount;
                                    info.trackCount = tracksCount;
                                    info.routeCount = routesCount;
                                    continue;

                                case "waypoints.db":
                                    info.hasWaypointsDb = true;
                                    continue;

                                case "tracks.db":
                                    info.hasTracksDb = true;
                                    continue;

                                case "routes.db":
                                    info.hasRoutesDb = true;
                                    continue;
                            }
                        }

                        String name1 = nextEntry.getName();
                        // Directory entries count too: a wp_photos/ folder entry plus two images
                        // under it give photoCount 3.
                        if (StringTransforms.startsWith(name1, "wp_photos", false)) {
                            info.hasPhotos = true;
                            info.photoCount++;
                        }
                    } else {
                        break;
                    }
                }
            } catch (Throwable th) {
                try {
                    // Closes the zip stream with the original throwable attached, then rethrows it
                    // so the outer catch can record it.
                    throw th;
                } finally {
                    CloseableKt.closeFinally(stream, th);
                }
            }
            stream.close();
            return info;
        } catch (Exception e) {
            // Only Exceptions are recorded; an Error passes on to the caller, with the stream
            // already closed.
            state.error = e;
            return null;
        }
    }

    /**
     * Kind 28: replaces the queue's items with the given points, numbers them, sorts them and
     * derives four coarser levels, then marks the queue done and calls the callback with true.
     * Each level is clustered from the previous level, not from items, with the tolerance rising
     * tenfold from 10 through 100 and 1000 to 10000. So level4 is the product of four successive
     * reductions.
     */
    private Object updateTrackLevels(Object result) {
        ResultKt.throwOnFailure(result);
        TaskQueue taskQueue = (TaskQueue) this.owner;
        ((ArrayList) taskQueue.items).clear();
        ArrayList items = (ArrayList) taskQueue.items;
        items.addAll((List) this.primary);

        int i = 0;
        // Indexes are set before sorting, so each point keeps its position in the given list:
        // points passed as A, B, C hold 0, 1, 2 whatever order the sort leaves them in.
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            ((ClusterPoint) iterator.next()).index = i++;
        }

        BoundingBox world = BoundingBox.WORLD;
        BoundsCodec.sort(items);

        MultiTypeHolder holder = new MultiTypeHolder(new MultiRoleHolder((byte) 6), new ClusterPoint(0.0, 0.0, 0.0f), (byte) 7);
        // Each level list is cleared before filling, so a repeated run never mixes in clusters
        // from an earlier one.
        ArrayList level1 = (ArrayList) taskQueue.level1;
        level1.clear();
        level1.addAll(holder.cluster(10.0f, items));
        ArrayList level2 = (ArrayList) taskQueue.level2;
        level2.clear();
        level2.addAll(holder.cluster(100.0f, level1));
        ArrayList level3 = (ArrayList) taskQueue.level3;
        level3.clear();
        level3.addAll(holder.cluster(1000.0f, level2));
        ArrayList level4 = (ArrayList) taskQueue.level4;
        level4.clear();
        level4.addAll(holder.cluster(10000.0f, level3));
        // With no points, first and last keep whatever values they held from before.
        if (items.size() > 0) {
            taskQueue.first = (ClusterPoint) CollectionUtils.first(items);
            taskQueue.last = (ClusterPoint) CollectionUtils.last(items);
        }
        // The flags and the callback come only after every level is rebuilt. An exception on the
        // way leaves loading untouched and the callback unrun.
        taskQueue.loading = false;
        taskQueue.done = true;
        ((Function1) this.extra).invoke(true);
        return Unit.INSTANCE;
    }

    /**
     * Returns the int under str, or -1 when the key is absent. A key that is present but holds no
     * int still throws JSONException. Kind 17 reads its optional versions through it.
     */
    public static final int getIntOrMinusOne(String str, JSONObject jsonObject) throws JSONException {
        int i;
        if (jsonObject.has(str)) {
            i = jsonObject.getInt(str);
        } else {
            i = -1;
        }
        return i;
    }

    /**
     * Copies this worker onto completion, so each start runs a fresh instance. The fields are cast
     * to the kind's real types, so a wrong argument fails here with ClassCastException rather than
     * inside the body. Only kind 20 uses o, keeping it as the scope. Every caseId outside 0 to 28
     * yields a kind 29 worker.
     */
    @Override
    public final Continuation create(Continuation completion, Object o) {
        final byte caseId = this.caseId;
        final Object object2 = this.extra;
        Object primaryLocal = this.primary;
        switch (caseId) {
            case 0:
                return new LayerFileWorker((AddOfflineArchiveMapActivity) this.owner, (String) primaryLocal, (TileRequest) object2, completion, (byte) 0);
            case 1:
                // The typed constructors set caseId themselves, which is why kinds 1, 7, 20 and 23
                // pass no kind byte.
                return new LayerFileWorker((TileRequest) object2, (LatLon) this.owner, (ComputeState) primaryLocal, completion);
            case 2:
                return new LayerFileWorker((Drawable) this.owner, (ActionCallback) primaryLocal, (ActionCallback) object2, completion, (byte) 2);
            case 3:
                return new LayerFileWorker((LayerHolder) this.owner, (Context) primaryLocal, (PageState) object2, completion, (byte) 3);
            case 4:
                return new LayerFileWorker((RouteProviderViewModel) this.owner, (Context) primaryLocal, (RouteCallback) object2, completion, (byte) 4);
            case 5:
                return new LayerFileWorker((ArrayList) this.owner, (PointDialogFragment) primaryLocal, (Context) object2, completion, (byte) 5);
            case 6:
                return new LayerFileWorker((Context) this.owner, (Uri) primaryLocal, (File) object2, completion, (byte) 6);
            case 7:
                return new LayerFileWorker((File) this.owner, (TrackingService) object2, (String) primaryLocal, completion);
            case 8:
                return new LayerFileWorker((FilePickerHelper) this.owner, (String) primaryLocal, (InputStream) object2, completion, (byte) 8);
            case 9:
                return new LayerFileWorker((TrackBundle) this.owner, (MultiTypeHolder) primaryLocal, (OverlayState) object2, completion, (byte) 9);
            case 10:
                return new LayerFileWorker((MapProjection) this.owner, (ImportShapesActivity) primaryLocal, (Uri) object2, completion, (byte) 10);
            case 11:
                return new LayerFileWorker((Context) this.owner, (FileInfo) primaryLocal, (Uri) object2, completion, (byte) 11);
            case 12:
                return new LayerFileWorker((CustomTileCacheInfo) this.owner, (SearchState) primaryLocal, (BoundsHolder) object2, completion, (byte) 12);
            case 13:
                return new LayerFileWorker((AppViewModel) this.owner, (Context) primaryLocal, (MapLayer) object2, completion, (byte) 13);
            case 14:
                return new LayerFileWorker((ShapeLoader) this.owner, (Long) primaryLocal, (Context) object2, completion, (byte) 14);
            case 15:
                return new LayerFileWorker((File) this.owner, (JPCImportMultipleShapesActivity) primaryLocal, (Uri) object2, completion, (byte) 15);
            case 16:
                return new LayerFileWorker((MapProjection) this.owner, (JPCImportShapeActivity) primaryLocal, (Uri) object2, completion, (byte) 16);
            case 17:
                return new LayerFileWorker((ImportViewModel) this.owner, (Uri) primaryLocal, (Context) object2, completion, (byte) 17);
            case 18:
                return new LayerFileWorker((ShapeListViewModel) this.owner, (Context) primaryLocal, (ComputeState) object2, completion, (byte) 18);
            case 19:
                return new LayerFileWorker((ShapeListViewModel) this.owner, (Context) primaryLocal, (MapLayer) object2, completion, (byte) 19);
            case 20:
                // o is the CoroutineScope handed to invoke; the kind 20 body launches its child
                // coroutines into it.
                LayerFileWorker worker = new LayerFileWorker((Receiver) primaryLocal, (Session) object2, completion);
                worker.owner = o;
                return worker;
            case 21:
                return new LayerFileWorker((File) this.owner, (LayerDetailFragment) primaryLocal, (LayerRecord) object2, completion, (byte) 21);
            case 22:
                return new LayerFileWorker((ManageLayersListFragment) this.owner, (String) primaryLocal, (String[]) object2, completion, (byte) 22);
            case 23:
                return new LayerFileWorker((String) primaryLocal, (ContentLambda) this.owner, (File) object2, completion);
            case 24:
                return new LayerFileWorker((TierBucket) this.owner, (List) primaryLocal, (Listener) object2, completion, (byte) 24);
            case 25:
                return new LayerFileWorker((TierBucket) this.owner, (ArrayList) primaryLocal, (RouteSegment) object2, completion, (byte) 25);
            case 26:
                return new LayerFileWorker((Uri) this.owner, (Context) primaryLocal, (ComputeState) object2, completion, (byte) 26);
            case 27:
                return new LayerFileWorker((RestoreActivity) this.owner, (Uri) primaryLocal, (ComputeState) object2, completion, (byte) 27);
            case 28:
                return new LayerFileWorker((TaskQueue) this.owner, (List) primaryLocal, (Function1) object2, completion, (byte) 28);
        }
        return new LayerFileWorker((SearchActionModeCallback) this.owner, (String) primaryLocal, (Location) object2, completion, (byte) 29);
    }

    /**
     * Builds a copy bound to the completion and runs its body at once. Kinds 2, 21, 24, 25 and 28
     * drop the body's value and return Unit; all other kinds pass the body's value back.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation completion = (Continuation) obj2;
        switch (this.caseId) {
            case 0:
                return ((LayerFileWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((LayerFileWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
            case 2:
                ((LayerFileWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                return ((LayerFileWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((LayerFileWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((LayerFileWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return (Object) ((LayerFileWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((LayerFileWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
            case 8:
                return (Object) ((LayerFileWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
            case 9:
                return ((LayerFileWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
            case 10:
                return ((LayerFileWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
            case 11:
                return ((LayerFileWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
            case 12:
                return ((LayerFileWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
            case 13:
                return ((LayerFileWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
            case 14:
                return ((LayerFileWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
            case 15:
                return ((LayerFileWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
            case 16:
                return (Object) ((LayerFileWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
            case 17:
                return ((LayerFileWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
            case 18:
                return ((LayerFileWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
            case 19:
                return ((LayerFileWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
            case 20:
                return (Object) ((LayerFileWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
            case 21:
                ((LayerFileWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 22:
                return ((LayerFileWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
            case 23:
                return ((LayerFileWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
            case 24:
                ((LayerFileWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 25:
                ((LayerFileWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 26:
                return (Object) ((LayerFileWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
            case 27:
                return ((LayerFileWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
            case 28:
                ((LayerFileWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
        return ((LayerFileWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Runs the body for caseId. Every body calls ResultKt.throwOnFailure before doing its work, so
     * a failed resume result is rethrown first. The outer catch passes any throwable through
     * rethrowUnchecked, so checked exceptions such as IOException or JSONException leave unchanged
     * although this method declares none.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch (this.caseId) {
                // Kind 0: registers the application context, fetches the layer database and
                // inserts the activity's archive as a local layer under the given name, using the
                // request's bounds and zoom range. The insert's result is the body's value.
                case 0: {
                    ResultKt.throwOnFailure(result);
                    AddOfflineArchiveMapActivity activity = (AddOfflineArchiveMapActivity) this.owner;
                    Context fContext = activity.getApplicationContext();
                    ActivityRegistry.register(fContext);
                    // The getClass calls act as null checks: a null context, archive handler or
                    // archive file throws NullPointerException before the insert.
                    fContext.getClass();
                    LayerDatabase layerDao = FeatureManager.getDatabaseHelper((Context) fContext);
                    OfflineArchive archiveHandler = activity.offlineArchive;
                    archiveHandler.getClass();
                    File archive = activity.archiveFile;
                    archive.getClass();
                    TileRequest request = (TileRequest) this.extra;
                    return ((LayerDao) layerDao).insertLocalLayer(archiveHandler, archive, (String) this.primary, request.getBounds(), request.getMinZoom(), request.getMaxZoom());
                }

                // Kind 1: a request without bounds falls back to BoundingBox.WORLD. The box is
                // handed the given LatLon through writeCenter and then returned. Any Exception is
                // stored in the state, and null is returned instead.
                case 1: {
                    ResultKt.throwOnFailure(result);
                    try {
                        BoundingBox bounds = ((TileRequest) this.extra).getBounds();
                        if (null == bounds) {
                            bounds = BoundingBox.WORLD;
                        }
                        bounds.writeCenter((LatLon) this.owner);
                        return bounds;
                    } catch (Exception error2) {
                        ((ComputeState) this.primary).error = error2;
                        return null;
                    }
                }

                // Kind 2: owner must be an AnimatedImageDrawable, whatever its declared Drawable
                // type, or the cast throws. Both callbacks are wrapped in one AnimationCallback
                // that is registered on the drawable, and Unit is returned.
                case 2: {
                    ResultKt.throwOnFailure(result);
                    AnimatedImageDrawable drawable = (AnimatedImageDrawable) this.owner;
                    ActionCallback one = (ActionCallback) this.primary;
                    ActionCallback two = (ActionCallback) this.extra;
                    AnimationCallback callback = new AnimationCallback(one, two);
                    drawable.registerAnimationCallback(callback);
                    return Unit.INSTANCE;
                }

                // Kind 3: creates a bulk download record for the page and returns it as read back
                // from the store, or null. A page with no type is treated as bbox. Nothing is
                // inserted when no layer resolves, the page has no bounds, the type is unknown, or
                // the route or track is not found; generatedId then stays -1, and getDownload(-1)
                // decides the result. A bbox download is named by reverse geocoding the box
                // centre. A route or track download takes its feature's name and stores page.id.
                case 3: {
                    ResultKt.throwOnFailure(result);
                    LayerHolder holder = (LayerHolder) this.owner;
                    Context fContext = (Context) this.primary;
                    fContext.getClass();
                    PageState page = (PageState) this.extra;
                    BulkDownloadStore store = (BulkDownloadStore) BulkDownloadStore.instance.get((Context) fContext);
                    String type = page.type;
                    if (null == type) {
                        type = "bbox";
                    }
                    store.getClass();
                    TileCacheInfo layerRecord = BulkDownloadStore.resolveLayer((Context) fContext, page);
                    long generatedId = -1;
                    if (layerRecord != null) {
                        holder.tileLayer = layerRecord;
                        BoundingBox bbox = page.bounds;
                        if (null != bbox) {
                            // Each hash case re-checks equals, so a type whose hash merely matches
                            // inserts nothing; a type matching none of the three also inserts
                            // nothing.
                            switch (type.hashCode()) {
                                case 3017257:
                                    if (type.equals("bbox")) {
                                        LatLon center = BoundingBox.computeCenter(bbox);
                                        String layerName = null;
                                        try {
                                            RouteGeoHelper geoHelper = new RouteGeoHelper((Context) fContext);
                                            String json = geoHelper.reverseGeocode(center.lat, center.lon);
                                            String json2 = LocationFix.fetch(holder.owner, json, 0, 14).body;
                                            if (json2 != null) {
                                                JSONObject jsonObject = new JSONObject(json2);
                                                JSONObject json3 = jsonObject.getJSONObject("address");
                                                json3.getClass();
                                                // The address keys are tried in this order, from
                                                // county down to continent.
                                                layerName = EffectHandler.findFirstString(json3, "county", "state", "country", "continent");
                                            }
                                        } catch (Exception e) {
                                            // fall back to the formatted coordinates below
                                        }
                                        // Reached with null after a caught failure or when the
                                        // fetched body was null. The centre is then formatted with
                                        // the user's coordinate format setting.
                                        if (null == layerName) {
                                            layerName = CoordinateProvider.formatLocation(CoordsPrefs.getFormat((Context) fContext), center);
                                        }
                                        generatedId = BulkDownloadStore.insertDownload(store, (Context) fContext, "bbox", layerName, layerRecord, bbox, page.minZoom, page.maxZoom, page.scale, 0L, 0x7e00);
                                    }
                                    break;

                                case 108704329:

                                    if (type.equals("route")) {
                                        RouteDatabase routeDb = (RouteDatabase) RouteDatabase.instance.get((Context) fContext);
                                        Feature route = routeDb.getRouteById(page.id);
                                        if (route != null) {
                                            generatedId = BulkDownloadStore.insertDownload(store, (Context) fContext, "route", route.name, layerRecord, bbox, page.minZoom, page.maxZoom, page.scale, page.id, 0x7c00);
                                        }
                                    }
                                    break;
                                case 110621003:

                                    if (type.equals("track")) {
                                        TrackDatabase trackDb = (TrackDatabase) TrackDatabase.instance.get((Context) fContext);
                                        Feature track = trackDb.getTrack(page.id);
                                        if (track != null) {
                                            generatedId = BulkDownloadStore.insertDownload(store, (Context) fContext, "track", track.name, layerRecord, bbox, page.minZoom, page.maxZoom, page.scale, page.id, 0x7c00);
                                        }
                                    }
                                    break;
                            }
                        }
                    }
                    // The store is read again, so the result carries what was actually saved. When
                    // a record is found, tileLayer is replaced by the layer resolved from it.
                    PageState download = ((BulkDownloadStore) BulkDownloadStore.instance.get((Context) fContext)).getDownload(generatedId);
                    if (download != null) {
                        TileCacheInfo resolvedLayer = BulkDownloadStore.resolveLayer((Context) fContext, download);
                        holder.tileLayer = resolvedLayer;
                    }
                    return download;
                }
                // Kind 4: startPoint must be set in both branches, and a missing route provider
                // returns an OptionalMessage instead of a route. With an end point, the route
                // length is estimated for the two points and the provider's calculateRoute result
                // is returned, with instruction, surface and road-class options taken from boolean
                // resources. Without an end point, a one-point request goes out through
                // requestRoute with the callback, and the body returns null.
                case 4: {
                    ResultKt.throwOnFailure(result);
                    RouteProviderViewModel viewModel = (RouteProviderViewModel) this.owner;
                    LatLon endPoint = viewModel.endPoint;
                    Context fContext = (Context) this.primary;
                    RouteCallback callback = (RouteCallback) this.extra;
                    if (endPoint != null) {
                        LatLon startPoint = viewModel.startPoint;
                        if (startPoint == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("startPoint");
                            throw null;
                        }
                        List points = ListFactory.listOf(new LatLon[]{startPoint, endPoint});
                        RouteService routeService = viewModel.routeProvider;
                        if (routeService == null) {
                            return new OptionalMessage("No route provider");
                        }
                        int distance = RouteLengthHelper.estimateRouteLength((Context) fContext, routeService, points);
                        boolean instructions = ((Context) fContext).getResources().getBoolean(R.bool.supports_route_instructions);
                        boolean surfaceDetails = ((Context) fContext).getResources().getBoolean(R.bool.route_surface_details);
                        boolean roadclassDetails = ((Context) fContext).getResources().getBoolean(R.bool.route_roadclass_details);
                        return routeService.calculateRoute(((Context) fContext).getApplicationContext(), callback, points, distance, instructions, surfaceDetails, roadclassDetails);
                    }
                    LatLon start = viewModel.startPoint;
                    if (start == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("startPoint");
                        throw null;
                    }
                    RouteService routeService = viewModel.routeProvider;
                    if (routeService == null) {
                        return new OptionalMessage("No route provider");
                    }
                    ((Context) fContext).getResources().getBoolean(R.bool.supports_route_instructions);
                    List list = ListFactory.singletonList(start);
                    routeService.requestRoute(((Context) fContext).getApplicationContext(), callback, list);
                    return null;
                }
                // Kind 5: formats each CoordinateItem in place from the fragment's formatter and
                // position, then returns an adapter over the same list. The formatter is checked
                // per item, so an empty list yields an adapter even when coordFormatUtils was
                // never set. A null element throws NullPointerException at getClass.
                case 5: {
                    Context context = (Context) this.extra;
                    ResultKt.throwOnFailure(result);
                    ArrayList addresses = (ArrayList) this.owner;
                    Iterator iterator = addresses.iterator();
                    iterator.getClass();
                    while (iterator.hasNext()) {
                        Object obj = iterator.next();
                        obj.getClass();
                        CoordinateItem coord = (CoordinateItem) obj;
                        PointDialogFragment fragment = (PointDialogFragment) this.primary;
                        GeoAppController utils = fragment.coordFormatUtils;
                        if (utils == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("coordFormatUtils");
                            throw null;
                        }
                        String formatted = utils.formatCoordinate((Context) context, coord, fragment.latitude, fragment.longitude);
                        coord.formatted = formatted;
                    }
                    LayoutInflater inflater = LayoutInflater.from((Context) context);
                    Objects.requireNonNull(inflater);
                    return new ArrayAdapterLike((byte) 1, (Context) context, inflater, addresses, false);
                }
                // Kind 6: true only when the uri's info exists, the local file exists and both
                // sizes match. For example, a 2048-byte source against a 2048-byte file gives
                // true, but against a 2047-byte file gives false. Contents are not compared.
                case 6: {
                    File file = (File) this.extra;
                    ResultKt.throwOnFailure(result);
                    FileInfo fileInfo = FileUtils.queryFileInfo((Context) this.owner, (Uri) this.primary);
                    return !(null == fileInfo) && (file.exists() && fileInfo.size == file.length());
                }
                // Kind 7: copies the asset into the owner file and returns the byte count as a
                // Long. The file is opened, and so created or truncated, before the asset is
                // opened, so a missing asset leaves an empty file behind the thrown exception. The
                // asset stream closes in its own finally, and the file stream closes on both
                // paths.
                case 7: {
                    ResultKt.throwOnFailure(result);
                    FileOutputStream fos = new FileOutputStream((File) this.owner);
                    TrackingService service = (TrackingService) this.extra;
                    String assetPath = (String) this.primary;
                    Long copied;
                    try {
                        InputStream input = service.getAssets().open(assetPath);
                        input.getClass();
                        try {
                            copied = Long.valueOf(IoUtils.copyStream(input, fos));
                        } finally {
                            input.close();
                        }
                    } catch (Throwable th) {
                        Throwable pendingThrowable = th;
                        try {
                            throw pendingThrowable;
                        } finally {
                            CloseableKt.closeFinally(fos, pendingThrowable);
                        }
                    }
                    fos.close();
                    return copied;
                }

                // Kind 8: copies the input into a file inside the helper's initial folder, named
                // by the last part of primary. On success both streams are closed and the
                // FileHolder wraps the file. Any Exception, including a name that childFile
                // rejects, returns a FileHolder holding null.
                case 8: {
                    ResultKt.throwOnFailure(result);
                    try {
                        File target = childFile(((FilePickerHelper) this.owner).initialFile, (String) this.primary);
                        InputStream input = (InputStream) this.extra;
                        try {
                            FileOutputStream fos = new FileOutputStream(target);
                            try {
                                IoUtils.copyStream(input, fos);
                            } catch (Throwable e) {
                                Throwable errorFile = e;
                                try {
                                    throw errorFile;
                                } finally {
                                    CloseableKt.closeFinally(fos, errorFile);
                                }
                            }
                            fos.close();
                        } catch (Throwable e) {
                            Throwable streamStateFile = e;
                            try {
                                throw streamStateFile;
                            } finally {
                                CloseableKt.closeFinally(input, streamStateFile);
                            }
                        }
                        input.close();
                        return new FileHolder(target);
                    } catch (Exception e) {
                        return new FileHolder(null);
                    }
                }
                // Kind 9: simplifies the first segment's points with the tolerance of the current
                // zoom settings. It returns elevation data for a new one-segment bundle built from
                // them, and later segments are ignored. When an overlay exists, it is cleared and
                // then shows only the new bundle as a route.
                case 9: {
                    ResultKt.throwOnFailure(result);
                    TrackBundle extApi = (TrackBundle) this.owner;
                    ArrayList points = ((TrackSegment) CollectionUtils.first(extApi.segments)).items;
                    MultiTypeHolder helper = (MultiTypeHolder) this.primary;
                    OverlayState extContext = (OverlayState) this.extra;
                    ZoomSettings zoomApplier = (ZoomSettings) extContext.zoom.getValue();
                    ArrayList clusteredPoints = helper.cluster(zoomApplier.tolerance, points);
                    TrackBundle newBundle = new TrackBundle();
                    TrackSegment segment = new TrackSegment();
                    segment.setItems(clusteredPoints);
                    newBundle.segments.add(segment);
                    SelectionOverlay overlay = extContext.overlay;
                    if (overlay != null) {
                        overlay.clear();
                        overlay.addRoute(newBundle, -65536, null);
                    }
                    return new ElevationData(newBundle);
                }
                // Kinds 10 and 16 run the same import through the projection and differ only in
                // the activity type passed.
                case 10: {
                    ImportShapesActivity extContext = (ImportShapesActivity) this.primary;
                    ResultKt.throwOnFailure(result);
                    MapProjection projection = (MapProjection) this.owner;
                    Uri uri = (Uri) this.extra;
                    return MapProjection.importFile(projection, extContext, uri);
                }
                // Kind 11: copies the uri's content into a cache subfolder under the last part of
                // the FileInfo name and returns the file. It returns null when the resolver yields
                // no stream or any Exception occurs. An existing file of that name is overwritten.
                // If the folder cannot be made, opening the output fails and the body returns
                // null.
                case 11: {
                    ResultKt.throwOnFailure(result);
                    Context fContext = (Context) this.owner;
                    fContext.getClass();
                    File appCacheDir = fContext.getCacheDir();
                    File cacheDir = new File(appCacheDir, "cache");
                    if (!cacheDir.exists()) {
                        cacheDir.mkdir();
                    }
                    FileInfo fileInfo = (FileInfo) this.primary;
                    try {
                        File file = childFile(cacheDir, fileInfo.name);
                        Uri uri = (Uri) this.extra;
                        ContentResolver resolver = fContext.getContentResolver();
                        InputStream input = resolver.openInputStream(uri);
                        if (null == input) {
                            return null;
                        }
                        try {
                            FileOutputStream fos = new FileOutputStream(file);
                            try {
                                IoUtils.copyStream(input, fos);
                            } catch (Throwable th) {
                                Throwable pendingThrowable = th;
                                try {
                                    throw pendingThrowable;
                                } finally {
                                    CloseableKt.closeFinally(fos, pendingThrowable);
                                }
                            }
                            fos.close();
                        } catch (Throwable th) {
                            Throwable pendingThrowable = th;
                            try {
                                throw pendingThrowable;
                            } finally {
                                CloseableKt.closeFinally(input, pendingThrowable);
                            }
                        }
                        input.close();
                        return file;
                    } catch (Exception e) {
                        return null;
                    }
                }

                // Kind 12: renames the custom layer to the current search text, then inserts it
                // through the DAO from LayerDao.instance with the stored bounds and returns the
                // insert's result. A null search text throws at getClass before the label changes.
                // Owner is the same object under both casts.
                case 12: {
                    ResultKt.throwOnFailure(result);
                    TileCacheInfo layerRecord = (CustomTileCacheInfo) this.owner;
                    SearchState state = (SearchState) this.primary;
                    String searchText = (String) state.searchText.getValue();
                    layerRecord.getClass();
                    searchText.getClass();
                    layerRecord.label = searchText;
                    Context fContext = state.hostContext.getApplicationContext();
                    SingletonKey databaseInstance = LayerDao.instance;
                    fContext.getClass();
                    LayerDao dao = (LayerDao) databaseInstance.get(fContext);
                    CustomTileCacheInfo customInfo = (CustomTileCacheInfo) this.owner;
                    return dao.insertTileCacheLayer(fContext, customInfo, true, false, ((BoundsHolder) this.extra).bounds);
                }
                // Kind 13: the repository loads the layer's shape, and its result is returned
                // unchanged.
                case 13: {
                    ResultKt.throwOnFailure(result);
                    AppViewModel viewModel = (AppViewModel) this.owner;
                    Context fContext = (Context) this.primary;
                    MapLayer layer = (MapLayer) this.extra;
                    return viewModel.repository.load((Context) fContext, layer.shape);
                }
                // Kind 14: lists stored downloads except the one whose id equals currentId, each
                // paired with its layer and a label. Downloads whose layer record is no longer
                // found are left out, and only enabled layers get the overlay label. With ids 3, 5
                // and 8 and currentId 5, only 3 and 8 can appear. A null currentId excludes
                // nothing, and a null query result gives an empty list.
                case 14: {
                    ResultKt.throwOnFailure(result);
                    ArrayList deduped = new ArrayList();
                    ShapeLoader loader = (ShapeLoader) this.owner;
                    ArrayList shapes = BulkDownloadStore.queryDownloads(loader.downloadStore, null, null, 7);
                    if (shapes != null) {
                        Long currentId = (Long) this.primary;
                        Context fContext = (Context) this.extra;
                        for (PageState shape : (ArrayList<PageState>) shapes) {
                            long shapeId = shape.downloadId;
                            if (null != currentId && shapeId == currentId.longValue()) {
                                continue;
                            }
                            ParcelableIdCreator creator = LayerRecord.CREATOR;
                            long id = shape.layerId;
                            String type = shape.layerKey;
                            creator.getClass();
                            LayerRecord record = ParcelableIdCreator.create(type, id);
                            Item layer = ((LayerDao) loader.database).findLayerRecord(record);
                            if (null != layer) {
                                String label = layer.enabled ? ((Context) fContext).getString(R.string.overlay) : null;
                                deduped.add(new DisplayedCachedMapInfo(shape, layer, label));
                            }
                        }
                    }
                    return deduped;
                }
                // Kind 15: copies the uri's content into the owner file and returns the byte
                // count, or null when the resolver gives no stream. The file is opened first, so
                // it exists and is truncated to empty even in that null case. Both streams close
                // on every path.
                case 15: {
                    ResultKt.throwOnFailure(result);
                    FileOutputStream fos = new FileOutputStream((File) this.owner);
                    JPCImportMultipleShapesActivity extContext = (JPCImportMultipleShapesActivity) this.primary;
                    Uri uri = (Uri) this.extra;
                    Long total;
                    try {
                        InputStream input = extContext.getContentResolver().openInputStream(uri);
                        if (null == input) {
                            total = null;
                        } else {
                            try {
                                long copiedBytes = IoUtils.copyStream(input, fos);
                                total = Long.valueOf(copiedBytes);
                            } catch (Throwable th) {
                                Throwable pendingThrowable = th;
                                try {
                                    throw pendingThrowable;
                                } finally {
                                    CloseableKt.closeFinally(input, pendingThrowable);
                                }
                            }
                            CloseableKt.closeFinally(input, (Throwable) null);
                        }
                    } catch (Throwable th) {
                        Throwable pendingThrowable = th;
                        try {
                            throw pendingThrowable;
                        } finally {
                            CloseableKt.closeFinally(fos, pendingThrowable);
                        }
                    }
                    fos.close();
                    return total;
                }
                case 16: {
                    JPCImportShapeActivity extContext = (JPCImportShapeActivity) this.primary;
                    ResultKt.throwOnFailure(result);
                    MapProjection projection = (MapProjection) this.owner;
                    Uri uri = (Uri) this.extra;
                    return MapProjection.importFile(projection, extContext, uri);
                }
                // Kind 17: reads a backup zip into a BackupInfo as kind 27 does, adding
                // measurement and shape fields. The differences are these: shapes.db is skipped
                // without a flag, optional versions go through getIntOrMinusOne, and measurement
                // and shape counts go through JsonFields.readCount. A folder entry under wp_photos
                // marks photos present, so wp_photos/ plus two images gives photoCount 2. The uri
                // is stored on the view model first. On any Exception, errorMessage is set from
                // IoUtils.getErrorMessage and null is returned.
                case 17: {
                    Context fContext = (Context) this.extra;
                    ResultKt.throwOnFailure(result);
                    ImportViewModel viewModel = (ImportViewModel) this.owner;
                    Uri uri = (Uri) this.primary;
                    viewModel.uri = uri;
                    try {
                        BackupInfo info = new BackupInfo();
                        ZipInputStream stream = new ZipInputStream(fContext.getContentResolver().openInputStream(uri));
                        try {
                            while (true) {
                                ZipEntry nextEntry = stream.getNextEntry();
                                if (null == nextEntry) {
                                    break;
                                }
                                String name = nextEntry.getName();
                                if (null != name) {
                                    switch (name) {
                                        case "shapes.db":
                                            continue;
                                        case "waypoints.db":
                                            info.hasWaypointsDb = true;
                                            continue;
                                        case "meta.inf": {
                                            IterableSource strings = StringUtils2.readLines(new BufferedReader(new InputStreamReader(stream)));
                                            StringBuilder stringBuilder = new StringBuilder();
                                            Iterator<String> iterator = strings.iterator();
                                            while (iterator.hasNext()) {
                                                Object o1 = iterator.next();
                                                stringBuilder.append((String) o1);
                                            }
                                            String json = stringBuilder.toString();
                                            JSONObject jsonObject = new JSONObject(json);
                                            info.appName = jsonObject.getString("app_name");
                                            info.packageName = jsonObject.getString("package");
                                            info.versionString = jsonObject.getString("version_string");
                                            info.versionCode = jsonObject.getInt("version_code");
                                            info.timestamp = jsonObject.getLong("timestamp");
                                            info.waypointsVersion = getIntOrMinusOne("db_waypoints_version", jsonObject);
                                            info.tracksVersion = getIntOrMinusOne("db_tracks_version", jsonObject);
                                            info.routesVersion = getIntOrMinusOne("db_routes_version", jsonObject);
                                            info.measurementsVersion = getIntOrMinusOne("db_measurements_version", jsonObject);
                                            info.shapesVersion = getIntOrMinusOne("db_shapes_version", jsonObject);
                                            info.waypointCount = jsonObject.getInt("count_waypoints");
                                            info.trackCount = jsonObject.getInt("count_tracks");
                                            info.routeCount = jsonObject.getInt("count_routes");
                                            info.measurementCount = JsonFields.readCount("count_measurements", jsonObject);
                                            info.shapeCount = JsonFields.readCount("count_shapes", jsonObject);
                                            continue;
                                        }
                                        case "routes.db":
                                            info.hasRoutesDb = true;
                                            continue;
                                        case "tracks.db":
                                            info.hasTracksDb = true;
                                            continue;
                                        case "measurements.db":
                                            info.hasMeasurementsDb = true;
                                            continue;
                                    }
                                }
                                String name1 = nextEntry.getName();
                                if (StringTransforms.startsWith(name1, "wp_photos", false)) {
                                    info.hasPhotos = true;
                                    // directory entries are not counted as photos
                                    if (!nextEntry.isDirectory()) {
                                        info.photoCount++;
                                    }
                                }
                            }
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } finally {
                                CloseableKt.closeFinally(stream, th);
                            }
                        }
                        stream.close();
                        return info;
                    } catch (Exception e) {
                        viewModel.errorMessage.setValue(IoUtils.getErrorMessage(e, fContext));
                        return null;
                    }
                }
                // Kind 18: the state's error field must hold a String, which is passed to
                // createShape. The new shape is then read back by its id, so the result is a list
                // holding just that shape.
                case 18: {
                    ResultKt.throwOnFailure(result);
                    ShapeListViewModel viewModel = (ShapeListViewModel) this.owner;
                    Context fContext = (Context) this.primary;
                    ComputeState error = (ComputeState) this.extra;
                    ShapeDatabase database = viewModel.database;
                    long shapeId = database.createShape((Context) fContext, (String) error.error);
                    return CollectionUtils.toList(database.getShapes(new long[]{shapeId}));
                }
                // Kind 19: returns the GeoJSON that the database loads for the layer's shape.
                case 19: {
                    ResultKt.throwOnFailure(result);
                    ShapeListViewModel viewModel = (ShapeListViewModel) this.owner;
                    Context fContext2 = (Context) this.primary;
                    MapLayer extApi = (MapLayer) this.extra;
                    return viewModel.database.loadGeoJson((Context) fContext2, extApi.shape);
                }
                // Kind 20: launches two ActionRunContinuation coroutines for the same receiver and
                // session, variant 1 and then variant 2, both into the stored scope with
                // CoroutineStart.UNDISPATCHED. Only the second launch's result is returned. owner
                // holds a scope only in copies made by create.
                case 20: {
                    ResultKt.throwOnFailure(result);
                    CoroutineScope scope = (CoroutineScope) this.owner;
                    CoroutineLaunchers.launch(scope, null, CoroutineStart.UNDISPATCHED, new ActionRunContinuation((Receiver) this.primary, (Session) this.extra, null, (byte) 1), 1);
                    return CoroutineLaunchers.launch(scope, null, CoroutineStart.UNDISPATCHED, new ActionRunContinuation((Receiver) this.primary, (Session) this.extra, null, (byte) 2), 1);
                }
                // Kind 21: deletes the layer's file first, ignoring delete's result, then removes
                // the record through layerManager. Because of this order, an unset layerManager
                // throws after the file is already gone.
                case 21: {
                    ResultKt.throwOnFailure(result);
                    File file = (File) this.owner;
                    if (null != file) {
                        file.delete();
                    }
                    LayerDetailFragment fragment = (LayerDetailFragment) this.primary;
                    LayerDatabase helper = fragment.layerManager;
                    if (null == helper) {
                        Intrinsics.throwUninitializedPropertyAccessException("layerManager");
                        throw null;
                    }
                    LayerRecord extApi = (LayerRecord) this.extra;
                    ((LayerDao) helper).deleteLayer(extApi);
                    return Unit.INSTANCE;
                }
                // Kind 22: queries layer records with the caller's selection and arguments, sorted
                // by user_defined and then by _id, both ascending. layerManager must be set.
                case 22: {
                    ResultKt.throwOnFailure(result);
                    ManageLayersListFragment fragment = (ManageLayersListFragment) this.owner;
                    String orderByClause = "user_defined ASC, _id ASC";
                    LayerDao dao = fragment.layerManager;
                    String selection = (String) this.primary;
                    String[] selectionArgs = (String[]) this.extra;
                    if (null == dao) {
                        Intrinsics.throwUninitializedPropertyAccessException("layerManager");
                        throw null;
                    }
                    return dao.queryLayerRecords(selection, selectionArgs, orderByClause);
                }
                // Kind 23: builds a client whose interceptor list holds source, runs a request for
                // the url synchronously, and streams the body into the file, returning the byte
                // count. A failed status or a missing body throws IOException before the file is
                // opened, so an earlier copy of the file survives those failures. Otherwise the
                // file is overwritten from the start. The sink and the response are closed on
                // success and on failure, each with the pending throwable attached.
                case 23: {
                    ResultKt.throwOnFailure(result);
                    ContentLambda extApi = (ContentLambda) this.owner;
                    InitialSource worker = new InitialSource(extApi);
                    InterceptorBuilder b = new InterceptorBuilder();
                    b.items.add(new InterceptorEntry(worker, (byte) 2));
                    SharedFlowHolder client = new SharedFlowHolder(b);
                    BundleBuilder builder = new BundleBuilder((byte) 16);
                    builder.setUrl((String) this.primary);
                    HttpRequest request = new HttpRequest(builder);
                    HttpResponse response = new HttpCall(client, request).execute();
                    File file = (File) this.extra;
                    Long copiedBytes;
                    try {
                        if (!response.isSuccessful) {
                            throw new IOException("Unexpected code " + response);
                        }
                        HttpResponseBody body = response.body;
                        if (body == null) {
                            throw new IOException("Empty response body");
                        }
                        FileOutputStream fileOutputStream = new FileOutputStream(file, false);
                        FileSink fileSink = new FileSink(fileOutputStream, new IoTimeout());
                        BodySink bodySink = new BodySink(fileSink);
                        long bytesRead;
                        try {
                            bytesRead = bodySink.copyFrom(body.source());
                        } catch (Throwable th) {
                            Throwable throwable = th;
                            try {
                                throw throwable;
                            } finally {
                                CloseableKt.closeFinally(bodySink, throwable);
                            }
                        }
                        bodySink.close();
                        copiedBytes = Long.valueOf(bytesRead);
                    } catch (Throwable th) {
                        Throwable throwable = th;
                        try {
                            throw throwable;
                        } finally {
                            CloseableKt.closeFinally(response, throwable);
                        }
                    }
                    response.close();
                    return copiedBytes;
                }
                // Kind 24: replaces the bucket's items with the given list, rebuilds from them,
                // marks the bucket done and hands it to the listener. A throwing rebuild leaves
                // the flags and the listener untouched.
                case 24: {
                    ResultKt.throwOnFailure(result);
                    TierBucket bucket = (TierBucket) this.owner;
                    ArrayList clusterPoints = bucket.items0;
                    clusterPoints.clear();
                    List extApi = (List) this.primary;
                    clusterPoints.addAll(extApi);
                    bucket.rebuild(clusterPoints);
                    bucket.loading = false;
                    bucket.done = true;
                    Listener extContext = (Listener) this.extra;
                    extContext.onLoaded(bucket);
                    return Unit.INSTANCE;
                }
                // Kind 25: like kind 24, but the input holds TrackPoints whose locations are
                // stored, and a RouteSegment is notified. A null element throws at getClass,
                // leaving items partly filled and the bucket still loading.
                case 25: {
                    ResultKt.throwOnFailure(result);
                    TierBucket bucket = (TierBucket) this.owner;
                    ArrayList points = bucket.items0;
                    points.clear();
                    ArrayList extApi = (ArrayList) this.primary;
                    Iterator memberIterator = extApi.iterator();
                    memberIterator.getClass();
                    while (memberIterator.hasNext()) {
                        Object obj = memberIterator.next();
                        obj.getClass();
                        points.add(((TrackPoint) obj).getLocation());
                    }
                    bucket.rebuild(points);
                    bucket.loading = false;
                    bucket.done = true;
                    RouteSegment fragment = (RouteSegment) this.extra;
                    fragment.onLoaded(bucket);
                    return Unit.INSTANCE;
                }
                // Kind 26: with a uri, copies the picked image into the app's external pictures
                // folder. The file is named by the uri's display name, or by a yyyyMMdd_HHmmss
                // timestamp when none is reported. The target is recorded in
                // AnnotationUtils.outputFile, the media scanner is asked to index it, and a
                // LabeledIcon is returned. The uri is opened twice: once for CacheSettings and
                // once for writeStream. If the first open gives null, nothing is written or
                // broadcast, yet a LabeledIcon is still returned. Without a uri, the last recorded
                // uri and file are returned when both exist, else null.
                case 26: {
                    Context context = (Context) this.primary;
                    ResultKt.throwOnFailure(result);
                    Uri extApi = (Uri) this.owner;
                    if (extApi != null) {
                        try {
                            String fileName = FileUtils.queryDisplayName(context, extApi);
                            if (null == fileName) {
                                fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                            }
                            fileName.getClass();
                            File fileOps = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                            File outputFile = childFile(fileOps, fileName);
                            AnnotationUtils.outputFile = outputFile;
                            ContentResolver resolver = context.getApplicationContext().getContentResolver();
                            InputStream input = resolver.openInputStream(extApi);
                            if (input != null) {
                                try {
                                    CacheSettings settings = new CacheSettings(input);
                                    InputStream streamState = resolver.openInputStream(extApi);
                                    if (streamState != null) {
                                        AnnotationUtils.writeStream(settings, streamState, outputFile);
                                    }
                                } finally {
                                    input.close();
                                }
                                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                intent.setData(Uri.fromFile(outputFile));
                                context.sendBroadcast(intent);
                            }
                            return new LabeledIcon(AnnotationUtils.fileUri(context, outputFile), outputFile);
                        } catch (Exception e) {
                            ((ComputeState) this.extra).error = e;
                            return null;
                        }
                    } else {
                        Uri cachedUri = AnnotationUtils.lastUri;
                        if (null != cachedUri) {
                            File cachedFile = AnnotationUtils.outputFile;
                            if (null != cachedFile) {
                                return new LabeledIcon(cachedUri, Objects.requireNonNull(cachedFile));
                            }
                        }
                        return null;
                    }
                }
                case 27:
                    return readBackupArchive(result);
                case 28:
                    return updateTrackLevels(result);
            }
            // Kind 29 and any caseId not matched above: searches for the text in primary within
            // the map view's current bounding box, passing the Location in extra, and returns the
            // search result. Any Exception, including a null context at getClass, returns null
            // instead.
            SearchActionModeCallback callback = (SearchActionModeCallback) this.owner;
            ResultKt.throwOnFailure(result);
            try {
                BoundingBox mapView = MapViews.toBoundingBox(((MapHost) callback.host).getMapView());
                NearbySupport searchService = (NearbySupport) callback.store;
                Context context2 = (Context) callback.contextOrListener;
                context2.getClass();
                return searchService.search(context2, (String) this.primary, mapView, (Location) this.extra);
            } catch (Exception error3) {
                return null;
            }
        } catch (Throwable th) {
            // rethrowUnchecked never returns normally; the throw form only lets this catch end the
            // method.
            throw rethrowUnchecked(th);
        }
    }

    // Resolves a file of the given name directly inside dir, ignoring any directory part of the name.
    private static File childFile(File dir, String name) throws IOException {
        // For example, "../maps/a.png" resolves to a.png directly inside dir, while "x/.." keeps
        // the leaf ".." and throws IOException.
        String leaf = new File(name).getName();
        if (leaf.isEmpty() || ".".equals(leaf) || "..".equals(leaf)) {
            throw new IOException("Invalid file name: " + name);
        }
        return new File(dir, leaf);
    }

    // Rethrows any throwable without declaring it, since the coroutine bodies may throw checked exceptions.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable, checked or not,
        // propagates as is, and no RuntimeException is ever returned.
        throw (T) thrown;
    }
}
