/*
 * Acts as a one-argument callback whose job is picked by the classId byte, with first and second
 * holding captured values and the invoke argument the per-call input. Kind 0 toggles a shape in
 * the import selection, kind 4 shows a feature store on a map and fits the view, kinds 6 and 7
 * write a waypoint or route as a KML Placemark, and kinds 3, 27 and 29 register lazy list rows.
 * Kind 24 fits the map to a route instruction's stretch and shows that turn in the sign view.
 * Other kinds do nothing, and every call returns Unit.INSTANCE unless it throws.
 */
package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/ActionHandler2.java: only kind 6 (a waypoint's
// KML placemark for KmlExporter, the first commit's KmlExportState; CompassFormat's toDistance and
// DECIMAL_FORMAT are the built formatAltitude and decimalFormat, EMPTY_PAIR no state), kind 7 (a route's KML
// placemark for ExportFormatWriter's route KML; the route is the built RouteOption: route.route is its
// item, routePoints its points, allPoints its contour) and kind 24 (a tap on a
// row of the route instructions list shows that turn on the small map and in the route sign view),
// the default branch as kind 29 (the voice list's rows; ItemBlock is ListKeyFunction),
// until the whole file comes in and replaces it. The whole file's Function is kotlin's Function1.
// The highlight of the instruction's stretch on the map's route debug overlay (NodeFeature /
// PolygonFeature from routingUtils' offset points) is left out with that overlay, which the built
// AnimatedMapViewFragment dropped; the zoom fit is GeoUtils.zoomLevelToFit (findZoomLevelAuto in
// the whole file), the zoom and centre steps ZoomStep and a moveTo step (ZoomOperation,
// CenterOperation), the bounds BoundsCodec.boundsOf (Lists.boundsOf). Kind 27 is the rows of
// MapLayersFragment's list of maps to compare (ComposableContent is the runtime's composable lambda).
// Kind 4 (the shape list's map pane update: the shown shape's features on the map, fitted once
// the map is ready): MapView -> ScreenTileMapView2, addOverlayDefault -> addMapOverlay, the overlay's
// features -> setGeoJson, isReady -> isInitialized, computeVisibleZoom -> fitZoomLevel, requestRedraw
// -> postInvalidate. Kind 3 is the move screen's list of folders (ItemBlock's and ItemContent's kinds
// as the first commit gives them).

import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity;
import com.miberen.mapapp.shapes.JPCShapeListActivity;
import com.miberen.mapapp.jpc.JPCMoveDBItemActivity;
import com.miberen.mapapp.AnimatedMapViewFragment;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.prefs.TTSVoiceSelectionActivity;
import com.miberen.views.RouteSignView;

import android.content.Context;
import android.location.Location;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.io.Writer;
import java.util.List;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import androidx.compose.runtime.snapshots.SnapshotStateList;

/**
 * The three fields are final and set only in the constructor, so each instance always runs the
 * same branch with the same captured pair.
 */
public final class ActionHandler2 implements Function1<Object, Object> {
    public final byte classId;
    /**
     * What first and second hold depends on the kind: for kind 6 first is the KmlExporter and
     * second the BufferedWriter, for kind 7 first is the FileWriter and second the Context.
     */
    public final Object first;
    public final Object second;

    public ActionHandler2(Object first, Object second, byte b) {
        this.classId = b;
        this.first = first;
        this.second = second;
    }

    /**
     * Tests the kinds one after another and returns from the first match; kind 24 is handled last,
     * after a guard that returns early for every unmatched kind.
     */
    @Override
    public final Object invoke(Object object) {
        if (this.classId == 0) {
            JPCImportMultipleShapesActivity importActivity = (JPCImportMultipleShapesActivity) this.first;
            ShapeKey item = (ShapeKey) this.second;
            // The Boolean is the row's new checked state; unboxing throws NullPointerException if
            // null arrives.
            boolean selected = ((Boolean) object).booleanValue();
            int i = JPCImportMultipleShapesActivity.DEFAULT_VALUE;
            // Adding only when absent keeps the item in selected at most once, even if true is
            // delivered twice in a row.
            if (selected) {
                if (!importActivity.getViewModel().selected.contains(item)) {
                    importActivity.getViewModel().selected.add(item);
                }
            } else {
                importActivity.getViewModel().selected.remove(item);
            }
            ShapeImportViewModel vm = importActivity.getViewModel();
            // hasSelection is recomputed from the collection after every toggle, so deselecting
            // the last item sets it false and the first selection sets it true.
            vm.hasSelection.setValue(!vm.selected.isEmpty());
            return Unit.INSTANCE;
        }
        if (this.classId == 4) {
            FeatureStore shapes = (FeatureStore) this.first;
            JPCShapeListActivity shapeListActivity = (JPCShapeListActivity) this.second;
            ScreenTileMapView2 mapView = (ScreenTileMapView2) object;
            int shapeListInitial = JPCShapeListActivity.DEFAULT_VALUE;
            mapView.getClass();
            // Only the first overlay on the map is inspected; if there is none or it is of another
            // type, a new ReferenceOverlay is created for the activity and added, otherwise the
            // existing one is reused.
            MapOverlay2 firstOrNull = (MapOverlay2) CollectionUtils.firstOrNull(mapView.getMapOverlays());
            ReferenceOverlay overlay = firstOrNull instanceof ReferenceOverlay ? (ReferenceOverlay) firstOrNull : null;
            if (overlay == null) {
                overlay = new ReferenceOverlay(shapeListActivity);
                mapView.addMapOverlay(overlay);
            }
            // Holding the store's monitor while the overlay takes it keeps any code that also
            // synchronizes on this store from changing it during the hand-over.
            synchronized (shapes) {
                overlay.setGeoJson(shapes);
            }
            // Fitting waits until the map is initialized; before that the overlay still gets the
            // store, but centre and zoom stay as they are.
            if (mapView.isInitialized()) {
                GeoBounds bounds = shapes.computeBounds();
                // The zoom that fits the whole feature bounds is computed first, then centre and
                // zoom are applied and a redraw is posted so both changes are painted.
                int z = mapView.fitZoomLevel(bounds);
                LatLon center = GeoBounds.computeCenter(bounds);
                mapView.setCenter(center.lat, center.lon);
                mapView.setZoomLevel(z);
                mapView.postInvalidate();
            }
            return Unit.INSTANCE;
        }
        // Function1.invoke declares no checked exceptions, so a write failure in either placemark
        // writer leaves as an UncheckedIOException with the IOException as its cause.
        if (this.classId == 6) {
            try {
                return writeWaypointPlacemark(object);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        if (this.classId == 7) {
            try {
                return writeRoutePlacemark(object);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        if (this.classId == 27) {
            return listMapsToCompare(object);
        }
        if (this.classId == 3) {
            // The folders list supplies both the row count and each row's content, and the
            // activity is passed to ItemContent for every row.
            SnapshotStateList folders = (SnapshotStateList) this.first;
            JPCMoveDBItemActivity moveActivity = (JPCMoveDBItemActivity) this.second;
            LazyListScope lazyListScope = (LazyListScope) object;
            int moveInitial = JPCMoveDBItemActivity.INITIAL_VALUE;
            lazyListScope.getClass();
            int size = folders.size();
            ItemBlock item2 = new ItemBlock(folders, (byte) 4);
            ItemContent itemContent = new ItemContent(folders, moveActivity, (byte) 3);
            // In the Compose items call the null key identifies rows by position, ItemBlock serves
            // as the content-type function, and the composable lambda wraps ItemContent to draw
            // each row.
            lazyListScope.items(size, null, item2, (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true, itemContent));
            return Unit.INSTANCE;
        }
        if (this.classId == 29) {
            // the first commit's default branch (kind 29 is its caller): the voice list's rows
            SnapshotStateList folders3 = (SnapshotStateList) this.first;
            TTSVoiceSelectionActivity voiceActivity = (TTSVoiceSelectionActivity) this.second;
            LazyListScope lazyListScope5 = (LazyListScope) object;
            int voiceInitial = TTSVoiceSelectionActivity.STABLE;
            lazyListScope5.getClass();
            // Registers the voice rows the same way, with ListKeyFunction as the content-type
            // function and ItemContent drawing each row for voiceActivity.
            int size5 = folders3.size();
            ListKeyFunction item9 = new ListKeyFunction(folders3, (byte) 11);
            ItemContent itemContent5 = new ItemContent(folders3, voiceActivity, (byte) 7);
            lazyListScope5.items(size5, null, item9, (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true, itemContent5));
            return Unit.INSTANCE;
        }
        // Every kind without a branch above returns here, so the rest of invoke runs only for kind
        // 24.
        if (this.classId != 24) {
            return Unit.INSTANCE;
        }
        RouteInstructionsFragment instructionsFragment = (RouteInstructionsFragment) this.first;
        AnimatedMapViewFragment mapFragment = (AnimatedMapViewFragment) this.second;
        TrackItem item7 = (TrackItem) object;
        item7.getClass();
        // Copies instructions from intervalStart to intervalEnd with both ends included: a range
        // of 3 to 5 yields three entries, and a start past the end yields an empty list.
        int startIndex = item7.intervalStart;
        int endIndex = item7.intervalEnd;
        ArrayList trackPoints = new ArrayList<>(Math.max(0, endIndex - startIndex));
        if (startIndex <= endIndex) {
            while (true) {
                // The list is fetched from the fragment on each pass and indexed directly, so both
                // range ends must lie inside it.
                ArrayList instructions = instructionsFragment.instructions;
                instructions.getClass();
                trackPoints.add(instructions.get(startIndex));
                if (startIndex == endIndex) {
                    break;
                }
                startIndex++;
            }
        }
        // The centre of the stretch's bounds becomes the map target; it is final so the moveTo
        // lambda below can capture it.
        GeoBounds trackBounds = BoundsCodec.boundsOf(trackPoints);
        final LatLon center = GeoBounds.computeCenter(trackBounds);
        Loadable loadable = new Loadable((Callback) null);
        ArrayList operations = (ArrayList) loadable.steps;
        // Fits the bounds into 320 by 320 but never below zoom 11: a fit of 9 becomes 11, a fit of
        // 14 stays 14.
        int zl = Math.max(11, GeoUtils.zoomLevelToFit(trackBounds, 320, 320));
        final ScreenTileMapView2 mapView = mapFragment.getMapView();
        // A zoom step is queued only when the target differs from the current zoom; otherwise the
        // loadable holds just the move.
        if (zl != mapView.getZoomLevel()) {
            int currentZoom = mapView.getZoomLevel();
            operations.add(new ZoomStep(currentZoom, zl));
        }
        // The move is queued after any zoom step, so the loadable lists zoom first and centring
        // second.
        operations.add((Runnable) () -> mapView.moveTo(center.lat, center.lon, true));
        mapView.load(loadable);
        // The sign view gets the same item, so the turn it shows matches the stretch the map is
        // moving to.
        RouteSignView routeSignView = instructionsFragment.routeSignView;
        routeSignView.setTurnInstruction(item7);
        return Unit.INSTANCE;
    }

    /**
     * Registers one lazy row per entry of files, with ItemBlock as the content-type function,
     * ItemContent drawing each row from files and layersFragment, and null keys so rows are
     * identified by position.
     */
    private Object listMapsToCompare(Object object) {
                    List files = (List) this.first;
                    MapLayersFragment layersFragment = (MapLayersFragment) this.second;
                    LazyListScope lazyListScope4 = (LazyListScope) object;
                    lazyListScope4.getClass();
                    int size4 = files.size();
                    ItemBlock item8 = new ItemBlock(files, (byte) 10);
                    ItemContent itemContent4 = new ItemContent(files, layersFragment, (byte) 6);
                    lazyListScope4.items(size4, null, item8, (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true, itemContent4));
                    return Unit.INSTANCE;
    }

    /**
     * Writes one KML Placemark for a route: optional name and extended data, the #track style,
     * then a single LineString inside a MultiGeometry. The writer is neither flushed nor closed
     * here; that stays with the caller.
     */
    private Object writeRoutePlacemark(Object object) throws IOException {
                    FileWriter writer = (FileWriter) this.first;
                    Context context = (Context) this.second;
                    RouteOption route = (RouteOption) object;
                    // These getClass() calls only force a NullPointerException at once when the
                    // value is null.
                    route.getClass();
                    List routePoints = route.points;
                    writer.write(ComposeStates.openTag("Placemark"));
                    RouteItem r = route.item;
                    context.getClass();
                    // The name and extended data both come from route.item, so a route without
                    // an item writes neither.
                    if (r != null) {
                        writer.write(ComposeStates.element("name", ComposeStates.escape(r.name)));
                        // Date and Time are both formatted from the same r.time, with formats
                        // built from the passed Context.
                        DateFormats dateFormats = new DateFormats(context);
                        writer.write("<ExtendedData>");
                        TypeSystemContextImpl.writeDataElement(writer, "uuid", r.uuid);
                        TypeSystemContextImpl.writeDataElement(writer, "Activity", r.activity);
                        TypeSystemContextImpl.writeDataElement(writer, "Date", dateFormats.formatDate(r.time));
                        TypeSystemContextImpl.writeDataElement(writer, "Time", dateFormats.formatTime(r.time));
                        writer.write("</ExtendedData>\n");
                    }
                    writer.write(ComposeStates.element("styleUrl", "#track"));
                    writer.write(ComposeStates.openTag("MultiGeometry"));
                    writer.write(ComposeStates.openTag("LineString"));
                    writer.write(ComposeStates.openTagInline("coordinates"));
                    // Falls back to all points when the route has no own point list
                    for (Object point : (routePoints == null || routePoints.isEmpty() ? route.contour : routePoints)) {
                        // Each point is written as longitude, latitude and altitude joined by
                        // commas and followed by a space, the tuple order KML coordinates use; an
                        // empty list leaves the coordinates element empty.
                        GeoPoint4 gp = (GeoPoint4) point;
                        writer.write(GeoUtils.formatDegrees(gp.longitude));
                        writer.write(",");
                        writer.write(GeoUtils.formatDegrees(gp.latitude));
                        writer.write(",");
                        writer.write(GeoUtils.formatCoord(gp.altitude));
                        writer.write(" ");
                    }
                    writer.write(ComposeStates.closeTag("coordinates"));
                    writer.write(ComposeStates.closeTag("LineString"));
                    writer.write(ComposeStates.closeTag("MultiGeometry"));
                    writer.write(ComposeStates.closeTag("Placemark"));
                    return Unit.INSTANCE;
    }

    /**
     * Writes one KML Placemark for a waypoint: name, description, extended data, a TimeStamp and a
     * Point, all taken from the waypoint and its Location. The writer stays open for the caller.
     */
    private Object writeWaypointPlacemark(Object object) throws IOException {
                    KmlExporter exporter = (KmlExporter) this.first;
                    Writer writer = (BufferedWriter) this.second;
                    Waypoint waypoint = (Waypoint) object;
                    waypoint.getClass();
                    Location location = waypoint.location;
                    writer.write(ComposeStates.openTag("Placemark"));
                    writer.write(ComposeStates.element("name", ComposeStates.escape(waypoint.name)));
                    String desc = waypoint.description;
                    // A photo turns the description into a CDATA block, so the img tag reaches the
                    // KML reader as markup rather than escaped text, while the description text
                    // inside it is still escaped.
                    if (waypoint.hasExtra("wp_photo_file")) {
                        writer.write(ComposeStates.openTagInline("description"));
                        HashMap extras = waypoint.extras;
                        // Only the photo's file name goes into the link, relative to a files/
                        // folder next to the KML.
                        Object photo = extras == null ? null : extras.get("wp_photo_file");
                        photo.getClass();
                        File photoFile = (File) photo;
                        writer.write("<![CDATA[\n");
                        StringBuilder sb = new StringBuilder();
                        sb.append("<img style=\"max-width:500px;\" src=\"files/");
                        sb.append(photoFile.getName());
                        sb.append("\">");
                        writer.write(sb.toString());
                        // A null or blank description is left out: inside the photo block no
                        // paragraph is added, and without a photo no description element is
                        // written at all.
                        if (!(desc == null || StringUtils.isBlank(desc))) {
                            writer.write("\n");
                            writer.write(ComposeStates.element("p", ComposeStates.escape(desc)));
                        }
                        writer.write("]]>\n");
                        writer.write(ComposeStates.closeTag("description"));
                    } else if (!(desc == null || StringUtils.isBlank(desc))) {
                        writer.write(ComposeStates.element("description", ComposeStates.escape(desc)));
                    }
                    Context exportContext = exporter.context;
                    CompassAngleState unitConversionSettings = null;
                    exportContext.getClass();
                    // Date and Time use formats from the exporter's Context and both take the
                    // Location's time.
                    DateFormats dateFormats = new DateFormats(exportContext);
                    writer.write("<ExtendedData>");
                    TypeSystemContextImpl.writeDataElement(writer, "uuid", waypoint.tag);
                    long mTime = location.getTime();
                    TypeSystemContextImpl.writeDataElement(writer, "Date", dateFormats.formatDate(mTime));
                    TypeSystemContextImpl.writeDataElement(writer, "Time", dateFormats.formatTime(mTime));
                    // Accuracy and Altitude entries appear only when the Location reports those
                    // values.
                    if (location.hasAccuracy()) {
                        String name = "Accuracy";
                        TypeSystemContextImpl.writeDataElement(writer, name, CompassFormat.formatDistance(location.getAccuracy(), false, unitConversionSettings).format(exportContext, TextSize.NORMAL));
                    }
                    if (location.hasAltitude()) {
                        TypeSystemContextImpl.writeDataElement(writer, "Altitude", CompassFormat.formatAltitude(waypoint.getAltitude(), unitConversionSettings).format(exportContext, TextSize.NORMAL));
                    }
                    writer.write("</ExtendedData>\n");
                    writer.write(ComposeStates.openTag("TimeStamp"));
                    // The TimeStamp formats the same Location time again, through DateParser
                    // rather than the display formats.
                    writer.write(ComposeStates.element("when", ComposeStates.escape(DateParser.formatDate(location.getTime()))));
                    writer.write(ComposeStates.closeTag("TimeStamp"));
                    writer.write(ComposeStates.openTag("Point"));
                    // The Point always carries an altitude; Android's Location returns 0.0 for it
                    // when none is set, while the Altitude entry above is then skipped.
                    writer.write(ComposeStates.element("coordinates", GeoUtils.formatDegrees(location.getLongitude()) + "," + GeoUtils.formatDegrees(location.getLatitude()) + "," + GeoUtils.formatCoord(location.getAltitude())));
                    writer.write(ComposeStates.closeTag("Point"));
                    writer.write(ComposeStates.closeTag("Placemark"));
                    return Unit.INSTANCE;
    }
}
