/*
 * Packs five suspend bodies into one two-argument suspend lambda, selected by the variant byte.
 * Variant 0 launches two controller coroutines on a scope, 1 builds map legend groups, 2 saves a
 * map data set row, 3 runs an export and 4 restores waypoints from a Bundle. invoke casts its
 * first argument to ContentSource, gets a fresh instance from create bound to the caller's
 * continuation, and runs that instance's invokeSuspend with Unit. Only variant 0 takes its
 * receiver from invoke's argument; the other variants keep the receiver given at construction.
 * Each variant casts the four arg fields to the types it expects.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;

import com.miberen.mapapp.MapLegendFragment;
import com.miberen.northamerica.free.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MapDataCoroutine extends SuspendLambda implements Function2 {
    public final byte variant;
    /**
     * Not final because variant 0's create assigns it after construction; the other variants set
     * it only in the constructor.
     */
    public Object receiver;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    // Variant 0; the receiver is filled in later by create
    public MapDataCoroutine(SharedController controller, LayoutWrapper layoutWrapper, ControllerInput input, ControllerCallback callback, Continuation continuation) {
        this(null, controller, layoutWrapper, input, callback, continuation, (byte) 0);
    }

    public MapDataCoroutine(Object receiver, Object first, Object second, Object third, Object fourth, Continuation continuation, byte variant) {
        // Arity 2 matches the two-argument invoke, and the continuation becomes this lambda's
        // completion.
        super(2, continuation);
        this.variant = variant;
        this.receiver = receiver;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
        this.fourthArg = fourth;
    }

    /**
     * Builds the instance that actually runs, with the same variant and captured arguments. The
     * casts fail with ClassCastException if an argument has the wrong type, and obj is used only
     * by variant 0.
     */
    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        byte variant = this.variant;
        Object fourth = this.fourthArg;
        Object third = this.thirdArg;
        Object second = this.secondArg;
        Object first = this.firstArg;

        switch (variant) {
            case 0: {
                MapDataCoroutine coroutine = new MapDataCoroutine((SharedController) first, (LayoutWrapper) second, (ControllerInput) third, (ControllerCallback) fourth, continuation);
                // The scope passed to invoke becomes the receiver that variant 0 of invokeSuspend
                // launches on.
                coroutine.receiver = obj;
                return coroutine;
            }

            case 1:
                // Variant 1 keeps this instance's MapView3 receiver and ignores obj.
                return new MapDataCoroutine((MapView3) receiver, (Context) first, (MapLegendFragment) second,
                        (androidx.fragment.app.v) third, (BaseMapActivity) fourth, continuation, (byte) 1);

            case 2: {
                return new MapDataCoroutine((MapDataSetStore) receiver, (Context) first, (MapDataSet2) second, (Brush2) third, (Brush2) fourth,
                        continuation, (byte)2);
            }

            case 3: {
                return new MapDataCoroutine((ShareExporter) receiver, (DatabaseHolder) first, (androidx.fragment.app.v) second, (File) third, (String) fourth,
                        continuation, (byte)3);
            }

            // Every variant other than 0 to 3 builds a variant-4 instance, so an unknown variant
            // byte still runs the Bundle restore.
            default: {
                return new MapDataCoroutine((Bundle) receiver, (String) first, (WaypointStore) second, (WeakReference) third, (PointOverlay) fourth,
                        continuation, (byte)4);
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;

        // The first argument is cast to ContentSource for every variant, so a caller must pass one
        // even where the variant does not use it.
        ContentSource contentSource = (ContentSource) obj;
        Continuation continuation = (Continuation) obj2;

        switch (variant) {
            case 0: {
                return ((MapDataCoroutine)this.create(continuation, contentSource)).invokeSuspend(unit);
            }
            case 1:
                return ((MapDataCoroutine)this.create(continuation, contentSource)).invokeSuspend(unit);
            case 2: {
                return ((MapDataCoroutine)this.create(continuation, contentSource)).invokeSuspend(unit);
            }
            case 3: {
                return ((MapDataCoroutine)this.create(continuation, contentSource)).invokeSuspend(unit);
            }
        }

        // Variant 4, and any other value, takes the same create-then-run path as the cases above.
        return ((MapDataCoroutine)this.create(continuation, contentSource)).invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        int variant = this.variant;

        Object fourth = this.fourthArg;
        Object third = this.thirdArg;
        Object second = this.secondArg;
        Object first = this.firstArg;
        switch (variant) {
            case 0: {
                // Rethrows if the value this run was resumed with is a failed Result.
                ResultUtil.throwOnFailure(object);
                ContentSource contentSource = (ContentSource)this.receiver;
                SharedController controller = (SharedController)first;
                // The first launch's return value is dropped, and the lambda returns whatever the
                // second launch returns. Both launches use the same scope and controller.
                CoroutineLauncher.launch(contentSource, null, null, new Coroutine(controller, (LayoutWrapper)second, (ControllerInput)third, null, (byte) 9), 3);
                return CoroutineLauncher.launch(contentSource, null, null, new ResumeCoroutine(controller, (ControllerCallback)fourth, null, (byte) 11), 3);
            }
            case 1: {
                Context context = (Context)first;
                MapLegendFragment mapLegendFragment = (MapLegendFragment)second;
                ResultUtil.throwOnFailure(object);
                // Groups are appended in a fixed order: base tiled layer, tiled overlay,
                // waypoints, tracks, then route. The returned list keeps that order and is empty
                // when nothing is present.
                ArrayList legendGroupList = new ArrayList<>();
                MapView3 mapView3 = (MapView3)this.receiver;
                TiledMapLayer tiledMapLayer = mapView3.getTiledMapLayer();
                if (tiledMapLayer != null) {
                    // The base layer's tile sources are built with the Context, while the
                    // overlay's below are built with the third argument.
                    List tileSources = tiledMapLayer.createTileSources(context);
                    mapLegendFragment.addLegendGroup(legendGroupList, tiledMapLayer, tiledMapLayer.getName(context), tileSources);
                }
                TiledMapLayer tiledOverlay = mapView3.getTiledOverlay();
                if (tiledOverlay != null) {
                    List tileSources = tiledOverlay.createTileSources((androidx.fragment.app.v) third);
                    mapLegendFragment.addLegendGroup(legendGroupList, tiledOverlay, tiledOverlay.getName(context), tileSources);
                }
                // Without an overlay manager, only the tiled layer groups are returned.
                OverlayManager overlayManager = ((BaseMapActivity)fourth).getOverlayManager();
                if (overlayManager != null) {
                    if (overlayManager.hasOverlay(2)) {
                        MapOverlay2 waypointOverlay = overlayManager.getOverlay(2);
                        // Points are read through an unmodifiable view. The group is added only
                        // when there is at least one waypoint, and each child is labelled with the
                        // waypoint's name and linked to it.
                        List points = Collections.unmodifiableList(((PointOverlay)waypointOverlay).points);
                        if (!points.isEmpty()) {
                            LegendGroup waypointGroup = new LegendGroup(Objects.requireNonNull(mapLegendFragment.getString(R.string.waypoints)));
                            Iterator iterator = points.iterator();
                            while (iterator.hasNext()) {
                                FolderItem waypoint = (WaypointEntry) iterator.next();
                                LegendChildItem legendChildItem = new LegendChildItem();
                                legendChildItem.item = waypoint;
                                legendChildItem.text = waypoint.name;
                                waypointGroup.children.add(legendChildItem);
                            }
                            legendGroupList.add(waypointGroup);
                        }
                    }
                    if (overlayManager.hasOverlay(3)) {
                        SelectionOverlay trackOverlay = (SelectionOverlay) overlayManager.getOverlay(3);
                        ArrayList trackIds = trackOverlay.ids;
                        // The tracks group is added whenever the overlay holds any id, even if no
                        // track is found for that id.
                        if (trackIds.size() > 0) {
                            LegendGroup trackGroup = new LegendGroup(Objects.requireNonNull(mapLegendFragment.getString(R.string.tracks)));
                            List visibleIds = null;
                            if (!trackIds.isEmpty()) {
                                visibleIds = Collections.unmodifiableList(trackIds);
                            }
                            if (visibleIds != null && !visibleIds.isEmpty()) {
                                for (Number number : (List<Number>) visibleIds) {
                                    long trackId = number.longValue();
                                    // Each id is looked up in the track database supplied by the
                                    // fragment's provider. A missing track still gets a child,
                                    // with a null item.
                                    FolderItem track = ((TrackDatabase) mapLegendFragment.kindOneProvider.getValue()).getTrack(trackId);
                                    LegendChildItem legendChildItem = new LegendChildItem();
                                    legendChildItem.item = track;
                                    String label;
                                    // A missing track or a null name gives an empty label rather
                                    // than null.
                                    if (track == null || (label = track.name) == null) {
                                        label = "";
                                    }
                                    legendChildItem.text = label;
                                    // The colour comes from the overlay by id, so it is set even
                                    // for a missing track.
                                    legendChildItem.color = trackOverlay.getColor(trackId);
                                    trackGroup.children.add(legendChildItem);
                                }
                            }
                            legendGroupList.add(trackGroup);
                        }
                    }
                    if (overlayManager.hasOverlay(10)) {
                        RouteOverlay2 routeOverlay = (RouteOverlay2) overlayManager.getOverlay(10);
                        // Only a route overlay with at least one segment contributes. Routes are
                        // fetched in one call by the overlay's route ids, and each child's colour
                        // is looked up by the route's own id.
                        if (routeOverlay.routeSegments.size() > 0) {
                            LegendGroup routeGroup = new LegendGroup(Objects.requireNonNull(mapLegendFragment.getString(R.string.route)));
                            ArrayList routeIds = routeOverlay.getRouteIds();
                            ArrayList routes = ((RouteDatabase) mapLegendFragment.kindTwoProvider.getValue()).getRoutesByIds(routeIds);
                            Iterator iterator = routes.iterator();
                            while (iterator.hasNext()) {
                                FolderItem route = (RouteEntry) iterator.next();
                                LegendChildItem legendChildItem = new LegendChildItem();
                                legendChildItem.item = route;
                                legendChildItem.text = route.name;
                                legendChildItem.color = routeOverlay.getRouteColor(route.id);
                                routeGroup.children.add(legendChildItem);
                            }
                            legendGroupList.add(routeGroup);
                        }
                    }
                    if (overlayManager.hasOverlay(27)) {
                        // The reference overlay is only type-checked, it adds no legend entries
                        ReferenceOverlay referenceOverlay = (ReferenceOverlay) overlayManager.getOverlay(27);
                    }
                }
                // The list of legend groups is the lambda's result.
                return legendGroupList;
            }
            case 2: {
                ResultUtil.throwOnFailure(object);
                MapDataSetStore store = (MapDataSetStore)this.receiver;
                Context context = (Context)first;
                // The name is read from the third Brush2 when the body runs, so it reflects the
                // field's content at that moment.
                String name = ((TextFieldValue) ((Brush2)third).getValue()).a.b;
                String desc = (String) ((Brush2)fourth).getValue();
                MapDataSet2 mapDataSet = (MapDataSet2)second;
                ContentValues values = new ContentValues();
                // A fresh random UUID is drawn on every run, so repeated saves of one data set
                // never share a uuid value.
                values.put("uuid", UUID.randomUUID().toString());
                values.put("name", name);
                // A null description leaves the desc column out instead of storing an empty
                // string.
                if (desc != null) {
                    values.put("desc", desc);
                }
                values.put("dataDesc", mapDataSet.describe(context));
                values.put("time", Long.valueOf(System.currentTimeMillis()));
                GeoBounds bbox = mapDataSet.bbox;
                // The centre is derived from the bounding box and stored as separate cLat and cLon
                // values.
                GeoPoint center = GeoBounds.computeCenter(bbox);
                values.put("cLat", Double.valueOf(center.lat));
                values.put("cLon", Double.valueOf(center.lon));
                values.put("bbox", bbox.toDelimitedString());
                values.put("zoom", Integer.valueOf(mapDataSet.zoom));
                values.put("scale", Float.valueOf(mapDataSet.scale));
                values.put("basemapUUID", mapDataSet.baseMapId.toString());
                ArrayList overlayIds = mapDataSet.overlayIds;
                if (overlayIds != null) {
                    // The capacity is the list's size when it is a Collection and 10 otherwise.
                    ArrayList<String> overlayStrings = new ArrayList<>(CollectionUtil.sizeOrDefault(overlayIds, 10));
                    for (UUID uuid : (ArrayList<UUID>) overlayIds) {
                        overlayStrings.add(uuid.toString());
                    }
                    // An empty overlay list writes no overlayUUIDs column, unlike the number-id
                    // lists below.
                    if (!overlayStrings.isEmpty()) {
                        String[] parts = overlayStrings.toArray(new String[0]);
                        StringBuilder builder = new StringBuilder();
                        int length = parts.length;
                        // Comma join without a trailing comma: UUIDs a and b give "a,b".
                        for (int i = 0; i < length; i++) {
                            builder.append(parts[i]);
                            if (i < length - 1) {
                                builder.append(",");
                            }
                        }
                        values.put("overlayUUIDs", builder.toString());
                    }
                }
                Iterable waypointIds = mapDataSet.waypointIds;
                // A null list omits wpIDs, but an empty list still writes it as the empty string.
                if (waypointIds != null) {
                    ArrayList<String> idStrings = new ArrayList<>(CollectionUtil.sizeOrDefault(waypointIds, 10));
                    // Each id goes through longValue, so ids 3 and 17 become "3,17".
                    for (Number number : (Iterable<Number>) waypointIds) {
                        idStrings.add(String.valueOf(number.longValue()));
                    }
                    String[] parts = idStrings.toArray(new String[0]);
                    StringBuilder builder = new StringBuilder();
                    int length = parts.length;
                    for (int i = 0; i < length; i++) {
                        builder.append(parts[i]);
                        if (i < length - 1) {
                            builder.append(",");
                        }
                    }
                    values.put("wpIDs", builder.toString());
                }
                Iterable trackIds = mapDataSet.trackIds;
                // trackIDs follows the same null and empty rule as wpIDs.
                if (trackIds != null) {
                    ArrayList<String> idStrings = new ArrayList<>(CollectionUtil.sizeOrDefault(trackIds, 10));
                    for (Number number : (Iterable<Number>) trackIds) {
                        idStrings.add(String.valueOf(number.longValue()));
                    }
                    String[] parts = idStrings.toArray(new String[0]);
                    StringBuilder builder = new StringBuilder();
                    int length = parts.length;
                    for (int i = 0; i < length; i++) {
                        builder.append(parts[i]);
                        if (i < length - 1) {
                            builder.append(",");
                        }
                    }
                    values.put("trackIDs", builder.toString());
                }
                Iterable routeIds = mapDataSet.routeIds;
                // routeIDs follows the same null and empty rule as wpIDs.
                if (routeIds != null) {
                    ArrayList<String> idStrings = new ArrayList<>(CollectionUtil.sizeOrDefault(routeIds, 10));
                    for (Number number : (Iterable<Number>) routeIds) {
                        idStrings.add(String.valueOf(number.longValue()));
                    }
                    String[] parts = idStrings.toArray(new String[0]);
                    StringBuilder builder = new StringBuilder();
                    int length = parts.length;
                    for (int i = 0; i < length; i++) {
                        builder.append(parts[i]);
                        if (i < length - 1) {
                            builder.append(",");
                        }
                    }
                    values.put("routeIDs", builder.toString());
                }
                Iterable shapeIds = mapDataSet.shapeIds;
                // shapeIDs follows the same null and empty rule as wpIDs.
                if (shapeIds != null) {
                    ArrayList<String> idStrings = new ArrayList<>(CollectionUtil.sizeOrDefault(shapeIds, 10));
                    for (Number number : (Iterable<Number>) shapeIds) {
                        idStrings.add(String.valueOf(number.longValue()));
                    }
                    String[] parts = idStrings.toArray(new String[0]);
                    StringBuilder builder = new StringBuilder();
                    int length = parts.length;
                    for (int i = 0; i < length; i++) {
                        builder.append(parts[i]);
                        if (i < length - 1) {
                            builder.append(",");
                        }
                    }
                    values.put("shapeIDs", builder.toString());
                }
                // Inserts into the "mapdatasets" table with "name" as the second argument. The
                // returned long is boxed as the lambda's result.
                long l = store.db.insert("mapdatasets", "name", values);
                return l;
            }
            case 3: {
                ResultUtil.throwOnFailure(object);
                ShareExporter exporter = (ShareExporter)this.receiver;
                // When the exporter has no ids, nothing is exported and the lambda returns null.
                // Otherwise it returns the result of the export.
                long[] ids = exporter.ids;
                return ids != null ? ((DatabaseHolder)first).export((androidx.fragment.app.v)second, exporter.format, (File)third, (String)fourth, ids) : null;
            }
        }

        // Variant 4, and any unknown variant, rebuilds a waypoint list from ids saved in a Bundle.
        ResultUtil.throwOnFailure(object);

        // Every early exit leaves this list empty, so callers get an empty list rather than null.
        ArrayList waypointList = new ArrayList<>();
        Bundle bundle = (Bundle)this.receiver;
        String keyBase = (String)first;
        // keyBase is both the key of the saved ids and the base of the hidden-ids key.
        long[] ids = bundle.getLongArray(keyBase);
        if (ids != null && ids.length != 0) {
            ArrayList waypoints = ((WaypointStore)second).loadWaypoints(ids);
            if (waypoints != null && !waypoints.isEmpty()) {
                // The overlay is held weakly. If it has been collected, or the fourth argument's
                // overlay is detached, nothing is restored.
                PointOverlay overlay = (PointOverlay)((WeakReference)third).get();
                if (overlay != null && !((PointOverlay)fourth).detached) {
                    // Hidden ids live under the joined key; when they are absent or empty, the
                    // overlay's current hiddenIds are left untouched.
                    long[] hiddenIds = bundle.getLongArray(MapOverlay2.joinKey(keyBase, "hidden"));
                    if (hiddenIds != null && hiddenIds.length != 0) {
                        // The old hiddenIds are replaced by a new CopyOnWriteArrayList of the
                        // saved ids, not merged with them.
                        overlay.hiddenIds = new CopyOnWriteArrayList<>(ArraysKt.toList(hiddenIds));
                    }
                    // The waypoints are returned to the caller, not added to the overlay here.
                    waypointList.addAll(waypoints);
                }
            }
        }
        return waypointList;

    }
}
