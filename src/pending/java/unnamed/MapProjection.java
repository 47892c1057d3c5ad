/*
 * Holds three unrelated jobs that share five untyped fields, so each method casts those fields to
 * whatever the matching constructor put there. In the connection job, execute loops on a
 * Connection: connect opens attempts, execute waits on a queue for their outcomes and
 * cancelPending stops the ones still running. In the GeoJSON job, loadFromUri and readStream read
 * a document, parseGeoJson picks a projection from its crs and walks the features, and
 * parseGeometry turns each geometry into projected shapes. In the batching job, addToBatch
 * collects messages until an hour, weight or count limit is reached.
 */
package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MapProjection implements Transport {
    /**
     * Connection job: the Connection being driven. GeoJSON job: the crs name of the last document
     * that declared one, used in the "Unsupported crs" report.
     */
    public Object connection;
    /**
     * Connection job: the Scheduler that runs connect tasks. GeoJSON job: the Projector applied to
     * every coordinate, replaced on each parseGeoJson call. Batching job: the row ids, kept in
     * step with the messages in pendingTasks.
     */
    public Object scheduler;
    /**
     * Connection job: the nanoTime deadline for starting the next attempt. GeoJSON job: the next
     * id to hand out for shapes without an id. Batching job: the summed weight of the queued
     * messages.
     */
    public long nextId;
    /**
     * Connection job: the in-flight attempts. GeoJSON job: the OverlayStyle shared by polygons.
     * Batching job: the queued messages, oldest first.
     */
    public Object pendingTasks;
    /**
     * Connection job: the queue of finished outcomes. GeoJSON job: the single scratch point each
     * coordinate is projected into. Batching job: the Batcher refreshed before flag reads.
     */
    public final Object resultQueue;

    public MapProjection(Connection connection, Scheduler scheduler) {
        if (scheduler == null) throw new NullPointerException();
        this.connection = connection;
        this.scheduler = scheduler;
        // At the start no attempt is in flight, so the first pass of execute calls connect because
        // the task list is empty, whatever this deadline says.
        this.nextId = Long.MIN_VALUE;
        this.pendingTasks = new CopyOnWriteArrayList();
        this.resultQueue = new LinkedBlockingDeque();
    }

    @Override
    public final Connection getConnection() {
        return (Connection) this.connection;
    }

    /**
     * Sets up the GeoJSON job. Ids start at 1, and parseGeoJson resets them to 1 for every
     * document.
     */
    public MapProjection(Context context) {
        if (context == null) throw new NullPointerException();
        this.scheduler = new EmptyMarker((byte) 17);
        this.pendingTasks = new OverlayStyle(context, (byte) 1);
        this.resultQueue = new GeoPoint4();
        this.nextId = 1L;
    }

    /**
     * Races connection attempts until one succeeds and returns its state. IOExceptions from failed
     * attempts are gathered into one exception, with the first as the thrown one and later ones
     * attached as suppressed. Any other throwable ends the race at once.
     */
    @Override
    public final Completion execute() {
        try {
            IOException rootCause = null;
            try {
                // The loop keeps going while an attempt is still running or the connection wants
                // another one.
                while (!((CopyOnWriteArrayList) this.pendingTasks).isEmpty() ||
                        ((Connection) this.connection).shouldConnect(null)) {

                    if (((Connection) this.connection).config.canceled) {
                        throw new IOException("Canceled");
                    }

                    long now = System.nanoTime();
                    // The time left before the next attempt should start. For example, if connect
                    // ran at time T the deadline is T+250,000,000, so a pass at T+100,000,000 has
                    // 150,000,000 ns left to wait for a result.
                    long budget = this.nextId - now;

                    Outcome outcome = null;
                    // A new attempt starts when nothing is running or the 250 ms spacing has run
                    // out, and the deadline moves on from that moment.
                    if (((CopyOnWriteArrayList) this.pendingTasks).isEmpty() || budget <= 0) {
                        outcome = connect();
                        budget = 250000000L;
                        this.nextId = now + 250000000L;
                    }

                    if (outcome == null) {
                        TimeUnit unit = TimeUnit.NANOSECONDS;
                        CopyOnWriteArrayList tasks = (CopyOnWriteArrayList) this.pendingTasks;
                        // Waits up to the remaining budget for any finished attempt. A result
                        // takes its attempt off the running list, so cancelPending will not cancel
                        // it.
                        if (tasks.isEmpty() || (outcome = (Outcome) ((LinkedBlockingDeque) this.resultQueue).poll(budget, unit)) == null) {
                            outcome = null;
                        } else {
                            tasks.remove(outcome.navigable);
                        }

                        // Nothing arrived in time, so the loop runs again, which lets the next
                        // attempt start once the deadline has passed.
                        if (outcome == null) continue;
                    }

                    // An outcome with neither a follow-up request nor an error is a winner. The
                    // other attempts are cancelled first, then the winner's own state is checked
                    // again before its state is returned.
                    if (outcome.next == null && outcome.error == null) {
                        cancelPending();

                        if (!outcome.navigable.isDone()) {
                            outcome = outcome.navigable.getError();
                        }

                        if (outcome.next == null && outcome.error == null) {
                            return outcome.navigable.getState();
                        }
                    }

                    Throwable error = outcome.error;
                    if (error != null) {
                        if (error instanceof IOException) {
                            if (rootCause == null) {
                                rootCause = (IOException) error;
                            } else {
                                // IOExceptions after the first are attached to it as suppressed,
                                // so a final failure still shows every attempt.
                                Lists3.addSuppressed(rootCause, error);
                            }
                        } else {
                            throw error;
                        }
                    }

                    // A follow-up request from a failed attempt goes to the front of the
                    // connection's pending queue, so it is tried before older plans.
                    Request next = outcome.next;
                    if (next != null) {
                        ((Connection) this.connection).pending.addFirst(next);
                    }
                }
            } finally {
                // Runs on every exit, including a return or a throw, so no attempt is left running
                // after execute ends.
                cancelPending();
            }

            // Throws a NullPointerException if the loop ended without collecting any IOException.
            rootCause.getClass();
            throw rootCause;
        } catch (Throwable throwable) {
            // sneakyThrow lets checked throwables, such as the collected IOException, leave a
            // method that declares none.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Starts at most one attempt. It returns an outcome only when the attempt is settled at once,
     * and returns null when the attempt now runs on the scheduler and execute must wait on
     * resultQueue.
     */
    public final Outcome connect() {
        Connection connection = (Connection) this.connection;
        if (connection.shouldConnect(null)) {
            Navigable navigable;
            try {
                navigable = connection.open();
            } catch (Throwable e) {
                // A throw from open is turned into a FailedNavigable, so a failure to open is
                // handled like any other failed attempt instead of escaping.
                navigable = new FailedNavigable(e);
            }
            if (navigable.isDone()) {
                return new Outcome(navigable, null, 6);
            }

            if (navigable instanceof FailedNavigable) {
                return ((FailedNavigable) navigable).outcome;
            }

            ((CopyOnWriteArrayList) this.pendingTasks).add(navigable);

            // The task name joins the prefix, the word "connect" and the host description.
            String tag = Tags.PREFIX + " connect " + connection.request.host.describe();

            ((Scheduler) this.scheduler).executor().schedule(new ConnectTask(tag, navigable, this), 0L);
        }
        return null;
    }

    /**
     * Cancels every in-flight attempt and puts each one's parent back at the end of the
     * connection's pending queue, so it can be retried later. The list is a copy-on-write list, so
     * the iterator works on a snapshot and the clear afterwards removes exactly what was walked
     * plus anything added meanwhile.
     */
    public final void cancelPending() {
        CopyOnWriteArrayList tasks = (CopyOnWriteArrayList) this.pendingTasks;
        Iterator it = tasks.iterator();
        it.getClass();
        while (it.hasNext()) {
            Navigable navigable = (Navigable) it.next();
            navigable.cancel();
            Navigable parent = navigable.getParent();
            if (parent != null) {
                ((Connection) this.connection).pending.addLast(parent);
            }
        }
        tasks.clear();
    }

    /**
     * Parses a whole GeoJSON document into a FeatureStore. It returns null for a crs it cannot
     * project, and it lets a JSONException escape for malformed structure, such as a feature with
     * no geometry object.
     */
    public static FeatureStore parseGeoJson(MapProjection hopperOsm, Context context, String geoJson, int importLayers)
            throws JSONException {
        if (context==null) throw new NullPointerException();
        if (geoJson==null) throw new NullPointerException();
        JSONObject root = new JSONObject(geoJson);
        // Restarts generated ids so that each document numbers its id-less shapes from 1.
        hopperOsm.nextId = 1;
        JSONObject crs = null;
        try {
            if (root.has("crs")) {
                crs = root.getJSONObject("crs");
            }
        } catch (Exception e) {}

        Object projection;
        if (crs!= null) {
            JSONObject jsonObject = crs.getJSONObject("properties");
            if (jsonObject == null) {
                projection = new EmptyMarker((byte) 17);
            } else {
                hopperOsm.connection = jsonObject.getString("name");
                String crsStr = (String) hopperOsm.connection;
                crsStr.getClass();
                // The names are checked in order: CRS84, then the two named projections, then any
                // other "EPSG::" code. For example, "urn:ogc:def:crs:EPSG::28992" falls through to
                // the code lookup.
                if (StringTransforms.contains(crsStr, "CRS84", false)) {
                    projection = new EmptyMarker((byte) 17);
                } else if (StringTransforms.contains(crsStr, "EPSG::3857", false)) {
                    projection = new TypeSystem((byte) 29);
                } else if (StringTransforms.contains(crsStr, "EPSG::2193", false)) {
                    projection = new TaggedHolder2((byte) 9);
                } else {
                    int idx = StringUtils.indexOf(crsStr, "EPSG::", 0, false, 6);
                    if (idx != -1) {
                        // The code is everything after "EPSG::". It must match one of the listed
                        // codes exactly, so trailing text makes it unknown.
                        String code = crsStr.substring(idx + "EPSG::".length());
                        ProjectionsCompanion companion = Provider2.companion;
                        final Number currentEpsg;
                        switch(code) {
                            case "4326":
                                currentEpsg = 4326; break;
                            case "4267":
                                currentEpsg = 4267; break;
                            case "4269":
                                currentEpsg = 4269; break;
                            case "4647":
                                currentEpsg = 4647; break;
                            case "3347":
                                currentEpsg = 3347; break;
                            case "2263":
                                currentEpsg = 2263; break;
                            case "32118":
                                currentEpsg = 32118; break;
                            case "3348":
                                currentEpsg = 3348; break;
                            case "4283":
                                currentEpsg = 4283; break;
                            case "28992":
                                currentEpsg = 28992; break;
                            case "2193":
                                currentEpsg = 2193; break;
                            case "3395":
                                currentEpsg = 3395; break;
                            case "25830":
                                currentEpsg = 25830; break;
                            case "25831":
                                currentEpsg = 25831; break;
                            case "25832":
                                currentEpsg = 25832; break;
                            case "25833":
                                currentEpsg = 25833; break;
                            case "2180":
                                currentEpsg = 2180; break;
                            case "3006":
                                currentEpsg = 3006; break;
                            default:
                                currentEpsg = null;
                        }
                        if (currentEpsg != null) {
                            int epsgCode = currentEpsg.intValue();
                            projection = new ObjectPool3(crsStr, epsgCode);
                        } else {
                            // An unknown EPSG code leaves the projection null, which leads to the
                            // "Unsupported crs" report below.
                            projection = null;

                        }
                    } else {
                        projection = null;
                    }
                }
            }
        } else {
            projection = new EmptyMarker((byte) 17);
        }

        if (projection != null) {
            // Stored before any geometry is read, because parseGeometry projects through this
            // field.
            hopperOsm.scheduler = projection;
            if (Objects2.equal(root.getString("type"), "FeatureCollection") ) {
                FeatureStore mapData = new FeatureStore();
                JSONArray features = root.getJSONArray("features");
                int updatedCount = features.length();
                // The features are read one by one. A JSONException in any single feature aborts
                // the whole document instead of skipping that feature.
                for (int i = 0; i < updatedCount; i++) {
                    JSONObject feature = features.getJSONObject(i);
                    JSONObject properties = null;
                    if (feature.has("properties")) {
                        properties = feature.getJSONObject("properties");
                    }
                    HashMap<String, String> map = null;
                    if (properties != null) {
                        final HashMap<String, String> map2 = new HashMap<>();
                        Iterator<String> keys = properties.keys();
                        keys.getClass();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            key.getClass();
                            // Only values that come back as strings are kept. A value that reads
                            // "null" in any letter case is dropped. Locale.ROOT keeps that
                            // comparison the same in every device locale.
                            String stringProperty = ArgUtils.stringProperty(key, properties);
                            if (stringProperty != null) {
                                String lowerCase = stringProperty.toLowerCase(Locale.ROOT);
                                lowerCase.getClass();
                                if (!lowerCase.equals("null")) {
                                    map2.put(key, stringProperty);
                                }
                            }
                        }
                        map = map2;
                    }
                    JSONObject geometryObject = feature.getJSONObject("geometry");
                    // A numeric "id" becomes the shape id. Without one, parseGeometry hands out
                    // the next generated id.
                    Long featureId = feature.has("id") ? Long.valueOf(feature.getLong("id")) : null;
                    geometryObject.getClass();
                    Shape parseGeometry = hopperOsm.parseGeometry(context, geometryObject, featureId);
                    if (parseGeometry != null) {
                        if (map != null) {
                            // "title" and "description" move from the property map into shape
                            // fields and are removed from the map, so they are not stored twice.
                            final String title = (String) map.get("title");
                            if (title != null) {
                                parseGeometry.title = title;
                                FeatureStore store = parseGeometry.store;
                                if (store != null) {
                                    Iterator listeners = store.listeners.iterator();
                                    if (listeners.hasNext()) {
                                        throw CodeOutlines.nextElementError(listeners);
                                    }
                                }
                                String str = (String) map.remove("title");
                            }

                            final String description = (String) map.get("description");
                            if (description != null) {
                                parseGeometry.description = description;
                                FeatureStore store = parseGeometry.store;
                                if (store != null) {
                                    Iterator listeners = store.listeners.iterator();
                                    if (listeners.hasNext()) {
                                        throw CodeOutlines.nextElementError(listeners);
                                    }
                                }
                                String str2 = (String) map.remove("description");
                            }
                        }
                        // A feature whose geometry yields no shape is skipped. The remaining
                        // properties, or null when the feature had none, are attached after the
                        // shape is added.
                        mapData.addFeature(parseGeometry);
                        parseGeometry.properties = map;
                    }
                }
                return mapData;
            } else {
                FeatureStore mapData2 = new FeatureStore();
                // A document that is not a FeatureCollection is treated as one bare geometry with
                // a generated id.
                Shape parseGeometry2 = hopperOsm.parseGeometry(context, root, null);
                if (parseGeometry2 != null) {
                    mapData2.addFeature(parseGeometry2);
                }

                return mapData2;
            }
        } else {
            ErrorReporter.report("Unsupported crs " + ((String) hopperOsm.connection));
            return null;
        }
    }

    /**
     * Reads the whole stream as text, closes it, and parses it. A null stream or malformed JSON
     * gives null, while read errors are thrown after the reader is closed.
     */
    public final FeatureStore readStream(ParcelableConverter context, InputStream stream) throws IOException {
        if (stream == null) {
            return null;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        String readText;
        try {
            readText = ResourceUtils.readText(reader);
        } catch (Throwable closeable) {
            // The reader is closed even when reading fails, and the original throwable is the one
            // rethrown.
            MapUiUtils.closeQuietly(reader, closeable);
            throw closeable;
        }
        try {
            reader.close();
            return parseGeoJson(this, context, readText, 8);
        } catch (JSONException e2) {
        }
        return null;
    }

    public static FeatureStore loadFromUri(MapProjection parser, ParcelableConverter context, Uri pathOrUri) throws IOException {
        // A null stream from the content resolver reaches readStream, which returns null for it.
        return parser.readStream(context, context.getContentResolver().openInputStream(pathOrUri));
    }

    /**
     * Builds one shape from a GeoJSON geometry and projects each [x, y] pair with the current
     * projector. Any third coordinate is ignored. Unsupported types, an empty LineString and a
     * MultiPolygon without a coordinate array give null.
     */
    public final Shape parseGeometry(Context context, JSONObject geometry, Long id) throws JSONException {
        Shape shape;
        OverlayStyle style = ((OverlayStyle) this.pendingTasks);
        // This one point object is overwritten for every coordinate, so each shape takes it in
        // before the next projection replaces its values.
        GeoPoint4 point = (GeoPoint4) this.resultQueue;

        // The given id wins. Otherwise the counter is used and then advanced, so two id-less
        // geometries get 1 and 2.
        long shapeId = id != null ? id.longValue() : this.nextId++;
        String type = geometry.getString("type");
        if (type != null) {
            switch (type) {
                case "Point":
                    JSONArray coords = geometry.getJSONArray("coordinates");
                    double x = coords.getDouble(0);
                    double y = coords.getDouble(1);
                    ((Projector) this.scheduler).project(x, y, point);
                    shape = new PointFeature(context, shapeId, point);
                    break;
                case "LineString":
                    JSONArray coordinateList = geometry.getJSONArray("coordinates");
                    if (coordinateList.length() > 0) {
                        // Each line gets its own new style, while polygons share the style held in
                        // pendingTasks.
                        shape = new PolylineShape(context, shapeId, new OverlayStyle(context, (byte) 0));
                        int pointCount = coordinateList.length();
                        for (int i = 0; i < pointCount; i++) {
                            JSONArray coordinates = coordinateList.getJSONArray(i);
                            double x1 = coordinates.getDouble(0);
                            double y1 = coordinates.getDouble(1);
                            ((Projector) this.scheduler).project(x1, y1, point);
                            ((PolylineShape) shape).addPoint(point);
                        }
                        coordinateList.length();
                        break;
                    } else {
                        return null;
                    }
                case "Polygon":
                    JSONArray coordinates2 = geometry.getJSONArray("coordinates");
                    int ringCount = coordinates2.length();
                    shape = new PolygonOverlay(shapeId, style);
                    int j = 0;
                    while (j < ringCount) {
                        // Ring 0 is the outer boundary. Every later ring starts a fresh hole and
                        // path before its points and is closed with finishHole after them.
                        if (j > 0) {
                            ((PolygonOverlay) shape).currentHole = new Hole();
                            ((PolygonOverlay) shape).holePath = new Path();
                        }
                        JSONArray newCoords = coordinates2.getJSONArray(j);
                        // An empty coordinate array still returns a polygon, just one without
                        // points.
                        int vertexCount = newCoords != null ? newCoords.length() : 0;
                        int k = 0;
                        while (k < vertexCount) {
                            JSONArray pointArray = newCoords.getJSONArray(k);
                            double x1 = pointArray.getDouble(0);
                            double y1 = pointArray.getDouble(1);
                            ((Projector) this.scheduler).project(x1, y1, point);
                            ((PolygonOverlay) shape).addPoint(point);
                            k++;
                        }
                        if (j > 0) {
                            ((PolygonOverlay) shape).finishHole();
                        }
                        j++;
                    }
                    break;
                case "MultiPolygon":
                    shape = new MultiPolygon(shapeId);
                    JSONArray coordinates3;
                    try {
                        coordinates3 = geometry.has("coordinates") ? geometry.getJSONArray("coordinates") : null;
                    } catch (Exception e) {
                        coordinates3 = null;
                    }
                    if (coordinates3 == null) {
                        return null;
                    }
                    int polygonCount = coordinates3.length();
                    for (int m = 0; m < polygonCount; m++) {
                        // Each member polygon takes a generated id even when the MultiPolygon used
                        // the feature id. For example, feature id 7 with two polygons and the
                        // counter at 1 gives ids 7, 1 and 2, leaving the counter at 3.
                        PolygonOverlay polygon = new PolygonOverlay(this.nextId++, style);
                        JSONArray ringsArray = coordinates3.getJSONArray(m);
                        int ringCount2 = ringsArray.length();
                        for (int n = 0; n < ringCount2; n++) {
                            if (n > 0) {
                                polygon.currentHole = new Hole();
                                polygon.holePath = new Path();
                            }
                            JSONArray ringPointsArray = ringsArray.getJSONArray(n);
                            int ringPointCount = ringPointsArray.length();
                            for (int p2 = 0; p2 < ringPointCount; p2++) {
                                JSONArray pointXYArray = ringPointsArray.getJSONArray(p2);
                                double x2 = pointXYArray.getDouble(0);
                                double y2 = pointXYArray.getDouble(1);
                                ((Projector) this.scheduler).project(x2, y2, point);
                                polygon.addPoint(point);
                            }
                            if (n > 0) {
                                polygon.finishHole();
                            }
                        }

                        ArrayList polygonsList = ((MultiPolygon) shape).polygons;
                        // The first polygon's bounds seed the hit-test area and later ones are
                        // unioned in, so the area covers every member. It is then merged with the
                        // shape's bounds.
                        if (polygonsList.isEmpty()) {
                            ((MultiPolygon) shape).hitTester.copyFrom(polygon.bounds);
                        } else {
                            ((MultiPolygon) shape).hitTester.union(polygon.bounds);
                        }
                        ((MultiPolygon) shape).hitTester.mergeWith(((MultiPolygon) shape).bounds);
                        polygonsList.add(polygon);

                    }
                    break;
                default:
                    return null;
            }
        } else
            return null;

        return shape;
    }

    /**
     * Queues a message with its row id and returns true while the batch can take more. It returns
     * false both when the message was refused and when it was added but filled the batch to the
     * count limit, so a false alone does not say whether the message is queued.
     */
    public final boolean addToBatch(long rowId, ProtoMessage protoMessage) {
        Batcher caches = (Batcher) this.resultQueue;
        if (((ArrayList) this.pendingTasks) == null) {
            // The lists are created on first use, because the Batcher constructor leaves these
            // fields unset.
            this.pendingTasks = new ArrayList();
        }
        if (((ArrayList) this.scheduler) == null) {
            this.scheduler = new ArrayList();
        }

        // only messages from the same hour as the first queued one share a batch
        if (((ArrayList) this.pendingTasks).size() <= 0
                || ((ProtoMessage) ((ArrayList) this.pendingTasks).get(0)).timestamp() / 1000L / 60L / 60L
                        == protoMessage.timestamp() / 1000L / 60L / 60L) {
            // The weight total starts at 0 for a new batch. A message joins only if the new total
            // stays below the weight flag, and a negative flag counts as 0, so every message is
            // then refused.
            long totalWeight = this.nextId + protoMessage.weight();
            caches.refresh();
            if (totalWeight < Math.max(0, ((Integer) FeatureFlags2.maxWeight.value(null)).intValue())) {
                this.nextId = totalWeight;
                ((ArrayList) this.pendingTasks).add(protoMessage);
                ((ArrayList) this.scheduler).add(Long.valueOf(rowId));
                // The count check runs after adding. For example, with a limit of 3 the third
                // message is queued and false is returned. A limit below 1 counts as 1.
                int size = ((ArrayList) this.pendingTasks).size();
                caches.refresh();
                if (size < Math.max(1, ((Integer) FeatureFlags2.maxCount.value(null)).intValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    public MapProjection(ValueSupplier2 connectionSource, ValueSupplier2 schedulerSource) {
        this.connection = connectionSource;
        this.scheduler = schedulerSource;
        this.pendingTasks = Objects2.floatState(1.0F);
        this.resultQueue = Channels.create();
        this.nextId = TransformOrigin.center;
    }

    /**
     * Sets up the batching job. The weight total starts at the default 0 and the lists are made by
     * addToBatch.
     */
    public MapProjection(Batcher caches) {
        this.resultQueue = caches;
    }

    public MapProjection(AppContext appContext, ArrayList hexes, long nextId, TaskList roads, ResultChannel deleteOldData) {
        this.connection = appContext;
        this.scheduler = hexes;
        this.nextId = nextId;
        this.pendingTasks = roads;
        this.resultQueue = deleteOldData;
    }

    /**
     * Rethrows any throwable unchecked by casting it to an inferred type parameter, and is
     * declared to return a value so callers can write "throw sneakyThrow(e)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
