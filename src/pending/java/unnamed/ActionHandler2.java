/*
 * Acts as a one-argument callback whose work is chosen by the classId byte: lazy list rows (kinds
 * 3, 11, 14, 27 and the default), map zoom and overlay updates (1, 4, 24), KML Placemarks (6, 7),
 * renderer viewport moves (10, 15, 16, 18, 28) and small state or callback hand-offs. first and
 * second hold the captured values and the invoke argument is the per-call input. Most kinds return
 * Unit.INSTANCE; kind 2 returns a new zoom control view, 8 a TagRemoval, 9 a TagMap and 19
 * Boolean.TRUE. The switch sits in one try whose catch rethrows through sneakyThrow, so checked
 * exceptions such as write failures leave unwrapped.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.view.MotionEvent;

import com.miberen.mapapp.AddLocalRenderedMapActivity;
import com.miberen.mapapp.AnimatedMapViewFragment;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.jpc.JPCMoveDBItemActivity;
import com.miberen.mapapp.jpc.ManageCachedDataActivity;
import com.miberen.mapapp.prefs.TTSVoiceSelectionActivity;
import com.miberen.mapapp.shapes.JPCShapeListActivity;
import com.miberen.mapapp.ui.SMZoomControls;
import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity;
import com.miberen.views.RouteSignView;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

/**
 * Each instance keeps one branch and one captured pair for life, since all three fields are final
 * and set only in the constructor.
 */
public final class ActionHandler2 implements Function {
    public final byte classId;
    public final Object first;
    public final Object second;

    public ActionHandler2(Object obj, Object obj2, byte b) {
        this.classId = b;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object object) {
        try {
            // Kinds 0 to 28 have their own cases; any other byte, 29 included, runs the default
            // branch.
            switch (this.classId) {
                case 0:
                    JPCImportMultipleShapesActivity importActivity = (JPCImportMultipleShapesActivity) this.first;
                    ShapeItem item = (ShapeItem) this.second;
                    boolean selected = ((Boolean) object).booleanValue();
                    int i = JPCImportMultipleShapesActivity.INITIAL_VALUE;
                    // The contains check stops a repeated true from adding the item twice;
                    // hasSelection is then recomputed so it follows whether anything is selected.
                    if (selected) {
                        if (!importActivity.getViewModel().selected.contains(item)) {
                            importActivity.getViewModel().selected.add(item);
                        }
                    } else {
                        importActivity.getViewModel().selected.remove(item);
                    }
                    ImportViewModel vm = importActivity.getViewModel();
                    vm.hasSelection.setValue(!vm.selected.isEmpty());
                    return Unit.INSTANCE;
                case 1:
                    // setupAction runs on the map view before the zoom is compared, so any change
                    // it makes is already in place when the difference is taken.
                    Function setupAction = (Function) this.first;
                    StateValue zoomState = (MutableStateValue) this.second;
                    ScreenTileMapView2 mv = (ScreenTileMapView2) object;
                    mv.getClass();
                    setupAction.invoke(mv);
                    // The wanted zoom minus the current one (overscale included) picks the move:
                    // -1 zooms out one step, +1 zooms in one step, and any other difference, 0
                    // included, sets the level directly. Wanted 12 at current 11 gives one zoom-in
                    // step; wanted 15 at 11 jumps straight to 15.
                    int diff = ((ZoomValue) zoomState.getValue()).zoom - mv.getZoomLevelConsiderCurrentOverscale();
                    if (diff != -1) {
                        if (diff != 1) {
                            mv.setZoomLevel(((ZoomValue) zoomState.getValue()).zoom);
                        } else {
                            mv.zoomInStep(null);
                        }
                    } else {
                        mv.zoomOutStep();
                    }
                    mv.postInvalidate();
                    return Unit.INSTANCE;
                case 2:
                    ShapeListState state = (ShapeListState) this.first;
                    MutableStateValue page = (MutableStateValue) this.second;
                    Context context = (Context) object;
                    context.getClass();
                    // Builds the zoom control view for the given Context and returns it instead of
                    // Unit; its click listener is a MixedRoleHolder over the captured state and
                    // page.
                    SMZoomControls zoomControls = new SMZoomControls(context, null);
                    zoomControls.setOnZoomClickListener(new MixedRoleHolder(state, page, (byte) 14));
                    return zoomControls;
                case 3:
                    SnapshotStateList folders = (SnapshotStateList) this.first;
                    JPCMoveDBItemActivity moveActivity = (JPCMoveDBItemActivity) this.second;
                    LazyListScope lazyListScope = (LazyListScope) object;
                    int moveInitial = JPCMoveDBItemActivity.INITIAL_VALUE;
                    lazyListScope.getClass();
                    int size = folders.size();
                    ItemBlock item2 = new ItemBlock(folders, (byte) 4);
                    ItemContent itemContent = new ItemContent(folders, moveActivity, (byte) 3);
                    lazyListScope.items(size, null, item2, new ComposableContent(802480018, true, itemContent));
                    return Unit.INSTANCE;
                case 4:
                    FeatureStore shapes = (FeatureStore) this.first;
                    JPCShapeListActivity shapeListActivity = (JPCShapeListActivity) this.second;
                    MapView mapView = (MapView) object;
                    int shapeListInitial = JPCShapeListActivity.DEFAULT_ZERO;
                    mapView.getClass();
                    MapOverlay2 firstOrNull = (MapOverlay2) CollectionUtils.firstOrNull(mapView.getMapOverlays());
                    ReferenceOverlay overlay = firstOrNull instanceof ReferenceOverlay ? (ReferenceOverlay) firstOrNull : null;
                    if (overlay == null) {
                        overlay = new ReferenceOverlay(shapeListActivity);
                        mapView.addOverlayDefault(overlay);
                    }
                    // The overlay's feature list is emptied and refilled with just this store
                    // while the store's monitor is held, so repeated calls never leave more than
                    // this one store in it.
                    synchronized (shapes) {
                        overlay.features.clear();
                        overlay.features.add(shapes);
                    }
                    // Centre and zoom are fitted only once the map is ready; before that only the
                    // overlay content changes.
                    if (mapView.isReady()) {
                        GeoBounds bounds = shapes.computeBounds();
                        int z = mapView.computeVisibleZoom(bounds);
                        mapView.setMapCenter(GeoBounds.computeCenter(bounds));
                        mapView.setZoomLevel(z);
                        mapView.requestRedraw();
                    }
                    return Unit.INSTANCE;
                case 5:
                    // The Boolean argument is only null-checked; each call flips the entry's
                    // expanded flag whatever its value.
                    JPCShapeListActivity listActivity = (JPCShapeListActivity) this.first;
                    FolderItem item3 = (ShapeEntry) this.second;
                    ((Boolean) object).getClass();
                    int i2 = JPCShapeListActivity.DEFAULT_ZERO;
                    ShapeListViewModel viewModel = listActivity.getViewModel();
                    item3.expanded = !item3.expanded;
                    CoroutineScope2 viewModelScope = StreamUtils.viewModelScope(viewModel);
                    CoroutineContext coroutineContext = Dispatchers.Default;
                    // The coroutine for the toggled entry is launched on the view model's scope
                    // with DispatcherHolder.dispatcher, and reloadShapes is called directly after
                    // the launch call.
                    CoroutineLauncher.launch(viewModelScope, DispatcherHolder.dispatcher, null, new RouteCoroutine(viewModel, item3, null, (byte) 1), 2);
                    viewModel.reloadShapes();
                    return Unit.INSTANCE;
                case 6:
                    KmlExportState exporter = (KmlExportState) this.first;
                    Writer writer = (BufferedWriter) this.second;
                    Waypoint waypoint = (Waypoint) object;
                    waypoint.getClass();
                    Location location = waypoint.location;
                    writer.write(ComposeStates.openTag("Placemark"));
                    writer.write(ComposeStates.element("name", ComposeStates.escape(waypoint.name)));
                    String desc = waypoint.description;
                    // With a photo extra the description becomes CDATA holding an img tag for
                    // files/ plus the photo's name and, if the text is not blank, an escaped
                    // paragraph; without one only a non-blank description is written.
                    if (waypoint.hasExtra("wp_photo_file")) {
                        writer.write(ComposeStates.openTagInline("description"));
                        HashMap extras = waypoint.extras;
                        Object photo = extras == null ? null : extras.get("wp_photo_file");
                        photo.getClass();
                        File photoFile = (File) photo;
                        writer.write("<![CDATA[\n");
                        StringBuilder sb = new StringBuilder();
                        sb.append("<img style=\"max-width:500px;\" src=\"files/");
                        sb.append(photoFile.getName());
                        sb.append("\">");
                        writer.write(sb.toString());
                        if (!(desc == null || StringsKt__StringsKt.isBlank(desc))) {
                            writer.write("\n");
                            writer.write(ComposeStates.element("p", ComposeStates.escape(desc)));
                        }
                        writer.write("]]>\n");
                        writer.write(ComposeStates.closeTag("description"));
                    } else if (!(desc == null || StringsKt__StringsKt.isBlank(desc))) {
                        writer.write(ComposeStates.element("description", ComposeStates.escape(desc)));
                    }
                    Context exportContext = (Context) exporter.context;
                    // Accuracy and altitude formatting below use the EMPTY_PAIR unit settings.
                    CompassAngleState unitConversionSettings = TypeSystemContextImpl.EMPTY_PAIR;
                    exportContext.getClass();
                    DateFormats dateFormats = new DateFormats(exportContext);
                    writer.write("<ExtendedData>");
                    TypeSystemContextImpl.writeDataElement(writer, "uuid", waypoint.tag);
                    // The Location's time feeds Date, Time and the TimeStamp's when element.
                    long mTime = location.getTime();
                    TypeSystemContextImpl.writeDataElement(writer, "Date", dateFormats.formatDate(mTime));
                    TypeSystemContextImpl.writeDataElement(writer, "Time", dateFormats.formatTime(mTime));
                    if (location.hasAccuracy()) {
                        String name = "Accuracy";
                        DecimalFormat accuracyFormat = CompassFormat.DECIMAL_FORMAT;
                        TypeSystemContextImpl.writeDataElement(writer, name, CompassFormat.formatDistance(location.getAccuracy(), unitConversionSettings).toString());
                    }
                    if (location.hasAltitude()) {
                        DecimalFormat altitudeFormat = CompassFormat.DECIMAL_FORMAT;
                        TypeSystemContextImpl.writeDataElement(writer, "Altitude", CompassFormat.toDistance(waypoint.getAltitude(), unitConversionSettings).format(exportContext, TextSize.NORMAL));
                    }
                    writer.write("</ExtendedData>\n");
                    writer.write(ComposeStates.openTag("TimeStamp"));
                    SimpleDateFormat timestampFormat = DateFormats2.DATE_FORMAT;
                    writer.write(ComposeStates.element("when", ComposeStates.escape(DateParser.formatDate(location.getTime()))));
                    writer.write(ComposeStates.closeTag("TimeStamp"));
                    writer.write(ComposeStates.openTag("Point"));
                    CoordinateFormat coordinateFormat = CoordinateFormats.DEFAULT;
                    // Coordinates follow KML order, longitude then latitude then altitude, and the
                    // altitude is written even when the Location has none.
                    writer.write(ComposeStates.element("coordinates", GeoUtils.formatDegrees(location.getLongitude()) + "," + GeoUtils.formatDegrees(location.getLatitude()) + "," + GeoUtils.formatCoord(location.getAltitude())));
                    writer.write(ComposeStates.closeTag("Point"));
                    writer.write(ComposeStates.closeTag("Placemark"));
                    return Unit.INSTANCE;
                case 7:
                    FileWriter writer2 = (FileWriter) this.first;
                    Context context2 = (Context) this.second;
                    RouteOption route = (RouteOption) object;
                    route.getClass();
                    List routePoints = route.routePoints;
                    writer2.write(ComposeStates.openTag("Placemark"));
                    Route2 r = route.route;
                    context2.getClass();
                    // The name and extended data both come from route.route, so a route without
                    // one writes neither.
                    if (r != null) {
                        writer2.write(ComposeStates.element("name", ComposeStates.escape(r.name)));
                        DateFormats dateFormats3 = new DateFormats(context2);
                        writer2.write("<ExtendedData>");
                        TypeSystemContextImpl.writeDataElement(writer2, "uuid", r.uuid);
                        TypeSystemContextImpl.writeDataElement(writer2, "Activity", r.activityType);
                        // Date and Time are both derived from startTime, with formats built from
                        // context2.
                        TypeSystemContextImpl.writeDataElement(writer2, "Date", dateFormats3.formatDate(r.startTime));
                        TypeSystemContextImpl.writeDataElement(writer2, "Time", dateFormats3.formatTime(r.startTime));
                        writer2.write("</ExtendedData>\n");
                    }
                    writer2.write(ComposeStates.element("styleUrl", "#track"));
                    writer2.write(ComposeStates.openTag("MultiGeometry"));
                    writer2.write(ComposeStates.openTag("LineString"));
                    writer2.write(ComposeStates.openTagInline("coordinates"));
                    // Falls back to all points when the route has no own point list
                    for (Object point : (routePoints == null || routePoints.isEmpty() ? route.allPoints : routePoints)) {
                        GeoPoint4 gp = (GeoPoint4) point;
                        CoordinateFormat pointFormat = CoordinateFormats.DEFAULT;
                        // Each point becomes longitude, latitude and altitude joined by commas,
                        // with a trailing space separating the tuples.
                        writer2.write(GeoUtils.formatDegrees(gp.longitude));
                        writer2.write(",");
                        writer2.write(GeoUtils.formatDegrees(gp.latitude));
                        writer2.write(",");
                        writer2.write(GeoUtils.formatCoord(gp.altitude));
                        writer2.write(" ");
                    }
                    writer2.write(ComposeStates.closeTag("coordinates"));
                    writer2.write(ComposeStates.closeTag("LineString"));
                    writer2.write(ComposeStates.closeTag("MultiGeometry"));
                    writer2.write(ComposeStates.closeTag("Placemark"));
                    return Unit.INSTANCE;
                case 8:
                    // Registers the captured scope with the map's store and returns a TagRemoval
                    // over the same map and scope; the Message2 argument is only cast, so another
                    // type fails with ClassCastException.
                    TagMap tagMap = (TagMap) this.first;
                    Object scope = this.second;
                    Message2 element = (Message2) object;
                    tagMap.store.register(scope);
                    return new TagRemoval(tagMap, scope, (byte) 2);
                case 9:
                    // Builds a TagMap from the captured store and entry around the map passed in.
                    Attributes2 store = (Attributes2) this.first;
                    MapEntryPair entry = (MapEntryPair) this.second;
                    Map map = (Map) object;
                    return new TagMap(store, map, entry);
                case 10:
                    List outputs = (List) this.first;
                    LayoutHolder holder = (LayoutHolder) this.second;
                    MapRenderer renderer = (MapRenderer) object;
                    // When FileExporter2.collect returns null nothing is applied; otherwise each
                    // pair's key is a viewport and its value an optional callback whose LongValue
                    // is the offset, 0 when the callback is null.
                    ArrayList present = FileExporter2.collect(outputs, (Callback) holder.callback);
                    if (present != null) {
                        int presentCount = present.size();
                        for (int index = 0; index < presentCount; index++) {
                            Pair pair = (Pair) present.get(index);
                            ViewportState2 item4 = (ViewportState2) pair.key;
                            Callback value = (Callback) pair.value;
                            MapRenderer.applyOffset(renderer, item4, value != null ? ((LongValue) value.get()).value : 0L);
                        }
                    }
                    return Unit.INSTANCE;
                case 11:
                    // Registers one row per entry of folders2, with ItemBlock as the content-type
                    // function and ItemContent drawing each row for the cached-data activity.
                    List folders2 = (List) this.first;
                    ManageCachedDataActivity cachedDataActivity = (ManageCachedDataActivity) this.second;
                    LazyListScope lazyListScope2 = (LazyListScope) object;
                    int cachedInitial = ManageCachedDataActivity.INITIAL_VALUE;
                    lazyListScope2.getClass();
                    int size2 = folders2.size();
                    ItemBlock item5 = new ItemBlock(folders2, (byte) 6);
                    ItemContent itemContent2 = new ItemContent(folders2, cachedDataActivity, (byte) 4);
                    lazyListScope2.items(size2, null, item5, new ComposableContent(802480018, true, itemContent2));
                    return Unit.INSTANCE;
                case 12:
                    ThemeImporter themeImporter = (ThemeImporter) this.first;
                    AddLocalRenderedMapActivity activity = (AddLocalRenderedMapActivity) this.second;
                    FileHolder fileHolder = (FileHolder) object;
                    // Nothing happens for a null holder or file, or for a name ending neither in
                    // .xml nor in .zip; both endings match regardless of case.
                    if (fileHolder != null) {
                        File file = fileHolder.file;
                        if (file != null) {
                            String fileName = file.getName();
                            fileName.getClass();
                            if (StringsKt__StringsJVMKt.endsWith(fileName, ".xml", true)) {
                                // An .xml theme is imported directly through the importer, with no
                                // folder created.
                                themeImporter.importXml(activity, file);
                            } else {
                                String zipName = file.getName();
                                zipName.getClass();
                                if (StringsKt__StringsJVMKt.endsWith(zipName, ".zip", true)) {
                                    themeImporter.getClass();
                                    // A .zip theme gets its own folder under
                                    // mapsforgeUserRenderThemes in the app's external files
                                    // directory before the task is launched.
                                    File externalFilesDir = activity.getExternalFilesDir(null);
                                    File themesDir = new File(externalFilesDir, "mapsforgeUserRenderThemes");
                                    String baseName = file.getName();
                                    baseName.getClass();
                                    // Theme folder is named after the archive without its ".zip" ending
                                    String themeName = baseName.substring(0, file.getName().length() - 4);
                                    // For "City.ZIP" the name length is 8, so substring(0, 4)
                                    // gives the folder City.
                                    File themeDir = new File(themesDir, themeName);
                                    if (!themeDir.exists()) {
                                        themeDir.mkdir();
                                    }
                                    CoroutineContext ioContext = Dispatchers.Default;
                                    // A SuspendTask holding the importer, activity, archive and
                                    // target folder is launched on a scope over
                                    // DispatcherHolder.dispatcher, and this branch then returns.
                                    CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.dispatcher), null, null, new SuspendTask(themeImporter, activity, file, themeDir, null, (byte) 19), 3);
                                }
                            }
                        }
                    }
                    return Unit.INSTANCE;
                case 13:
                    TaggedCollector collector = (TaggedCollector) this.first;
                    TagSource source = (TagSource) this.second;
                    // Each call appends a new TaggedValue2 pairing the argument with the captured
                    // source; equal values are kept as separate entries.
                    collector.entries.add(new TaggedValue2(object, source));
                    return Unit.INSTANCE;
                case 14:
                    // Registers one row per entry of shapes2, with ItemContent drawing each row
                    // for the host fragment.
                    SnapshotStateList shapes2 = (SnapshotStateList) this.first;
                    ComposeHostFragment hostFragment = (ComposeHostFragment) this.second;
                    LazyListScope lazyListScope3 = (LazyListScope) object;
                    lazyListScope3.getClass();
                    int size3 = shapes2.size();
                    ItemBlock item6 = new ItemBlock(shapes2, (byte) 9);
                    ItemContent itemContent3 = new ItemContent(shapes2, hostFragment, (byte) 5);
                    lazyListScope3.items(size3, null, item6, new ComposableContent(802480018, true, itemContent3));
                    return Unit.INSTANCE;
                case 15:
                    ScrollAnimation action = (ScrollAnimation) this.first;
                    ViewportState2 viewport = (ViewportState2) this.second;
                    MapRenderer renderer2 = (MapRenderer) object;
                    // The measured value packs x in the high and y in the low 32 bits
                    long value3 = ((LongValue) action.measure.invoke(renderer2)).value;
                    boolean animated = action.animated;
                    // Example: a value of (5L << 32) | 7 gives x 5 and y 7, and a low half of
                    // 0xFFFFFFFF becomes y -1 after the int cast.
                    long high = value3 >> 32;
                    // Animated moves go through applyCenter, immediate ones through
                    // applyCenterWithOptions with no options object.
                    if (animated) {
                        MapRenderer.applyCenter(renderer2, viewport, (int) high, (int) (value3 & 0xffffffffL));
                    } else {
                        MapRenderer.applyCenterWithOptions(renderer2, viewport, (int) high, (int) (value3 & 0xffffffffL), null, 12);
                    }
                    return Unit.INSTANCE;
                case 16:
                    GestureState gesture = (GestureState) this.first;
                    ViewportState2 vp = (ViewportState2) this.second;
                    MapRenderer r2 = (MapRenderer) object;
                    // The gesture offsets pass through toPixels before use; animate chooses
                    // applyZoom, otherwise zoomAt runs at once with a last argument of 0.
                    boolean animate = gesture.animate;
                    float offsetX = gesture.offsetX;
                    if (animate) {
                        MapRenderer.applyZoom(r2, vp, r2.toPixels(offsetX), r2.toPixels(gesture.offsetY));
                    } else {
                        r2.zoomAt(vp, r2.toPixels(offsetX), r2.toPixels(gesture.offsetY), 0.0f);
                    }
                    return Unit.INSTANCE;
                case 17:
                    Function2 onFailure = (Function2) this.first;
                    LoadCallback callback2 = (LoadCallback) this.second;
                    // Forwards the wrapped value and the data of the callback's current result to
                    // onFailure.
                    onFailure.invoke(((ResultWrapper) object).value, callback2.result().data);
                    return Unit.INSTANCE;
                case 18:
                    StateValue state2 = (MutableStateValue) this.first;
                    ArrayList updates = (ArrayList) this.second;
                    MapRenderer renderer3 = (MapRenderer) object;
                    CollectionAction applyUpdates = new CollectionAction(updates, (byte) 2);
                    // batchUpdate is true only while the captured updates are applied and is
                    // cleared right after; the state is then read and its value discarded.
                    renderer3.batchUpdate = true;
                    applyUpdates.invoke(renderer3);
                    renderer3.batchUpdate = false;
                    state2.getValue();
                    return Unit.INSTANCE;
                case 19:
                    ComputeState graphicsState = (ComputeState) this.first;
                    ComputeState detectUpdater = (ComputeState) this.second;
                    ModifierNode node = (ModifierNode) object;
                    // Nodes are split by their Kotlin qualified class name: GraphicsLayerElement
                    // nodes update graphicsState's node and every other node updates
                    // detectUpdater's. Each update replaces the stored node with its result, and
                    // the call always returns Boolean.TRUE.
                    Class<?> cls = node.getClass();
                    if (TypeUtilsKt.areEqual(Reflection.factory.getOrCreateKotlinClass(cls).getQualifiedName(), "androidx.compose.ui.graphics.GraphicsLayerElement")) {
                        graphicsState.node = ((Modifier3) graphicsState.node).update(node);
                    } else {
                        detectUpdater.node = ((Modifier3) detectUpdater.node).update(node);
                    }
                    return Boolean.TRUE;
                case 20:
                    GeoAppController controller = (GeoAppController) this.first;
                    TouchHandlerHolder handlerHolder = (TouchHandlerHolder) this.second;
                    MotionEvent event = (MotionEvent) object;
                    // Masked action 0 is MotionEvent.ACTION_DOWN: only then is the handler's
                    // Boolean result kept, marking the gesture Dispatching if true and
                    // NotDispatching if false; for later events the result is ignored.
                    if (event.getActionMasked() == 0) {
                        controller.touchState = ((Boolean) ((TouchHandler) handlerHolder.getTouchHandler()).invoke(event)).booleanValue() ? TouchDispatchState.Dispatching : TouchDispatchState.NotDispatching;
                    } else {
                        ((TouchHandler) handlerHolder.getTouchHandler()).invoke(event);
                    }
                    return Unit.INSTANCE;
                case 21:
                    StateValue primarySpineColor = (StateValue) this.first;
                    StateValue spineSpacingState = (StateValue) this.second;
                    DrawScope drawScope = (DrawScope) object;
                    // Stroke width is toPx of 2; the first line is placed from half of
                    // Lists2.SIZE, a second only when the spacing state is above 0, each position
                    // moved back by half the stroke width.
                    float strokeWidth = drawScope.toPx(2.0f);
                    long spineColor = ((Color3) primarySpineColor.getValue()).value;
                    float centerX = drawScope.toPx(Lists2.SIZE / 2.0f);
                    float halfStroke = strokeWidth / 2.0f;
                    DrawScope.drawLine(drawScope, spineColor, centerX - halfStroke, 0L, new StrokeStyle(strokeWidth, 0.0f, 0, 0, null, 30), 108);
                    if (ZoomLevel.compare(((ZoomLevel) spineSpacingState.getValue()).value, 0.0f) > 0) {
                        DrawScope.drawLine(drawScope, ((Color3) primarySpineColor.getValue()).value, drawScope.toPx(((ZoomLevel) spineSpacingState.getValue()).value) - halfStroke, 0L, StrokeDefaults.DEFAULT, 108);
                    }
                    return Unit.INSTANCE;
                case 22:
                    StateUpdater setter = (StateUpdater) this.first;
                    TimelineListener onChanged = (TimelineListener) this.second;
                    // The value is stored first, then the same value goes to onChanged when a
                    // listener was given.
                    setter.setValue(object);
                    if (onChanged != null) {
                        onChanged.onChanged(object);
                    }
                    return Unit.INSTANCE;
                case 23:
                    ShutdownState shutdownState = (ShutdownState) this.first;
                    Throwable shutdownCause = (Throwable) this.second;
                    Throwable reason = (Throwable) object;
                    Object lock = shutdownState.lock;
                    // Everything happens under shutdownState.lock. With a captured cause, a reason
                    // that is neither null nor a CancellationException is attached to it as
                    // suppressed: an IOException cause and an IllegalStateException reason leave
                    // failure as the IOException carrying the other. Without a cause failure
                    // becomes null, and the holder's state is set to ShutDown either way.
                    synchronized (lock) {
                        if (shutdownCause != null) {
                            if (!(reason == null || reason instanceof CancellationException)) {
                                ExceptionSupport.addSuppressed(shutdownCause, reason);
                            }
                        } else {
                            shutdownCause = null;
                        }
                        shutdownState.failure = shutdownCause;
                        ValueHolder3 state3 = shutdownState.holder;
                        ShutdownReason shutDown = ShutdownReason.ShutDown;
                        state3.getClass();
                        state3.setState(null, shutDown);
                    }
                    return Unit.INSTANCE;
                case 24:
                    RouteInstructionsFragment instructionsFragment = (RouteInstructionsFragment) this.first;
                    AnimatedMapViewFragment mapFragment = (AnimatedMapViewFragment) this.second;
                    TrackItem item7 = (TrackItem) object;
                    item7.getClass();
                    // startIndex and endIndex bound an inclusive range of instructions; the loop
                    // copies each entry, so 3 to 5 yields three and a reversed range none.
                    int startIndex = item7.startIndex;
                    int endIndex = item7.endIndex;
                    ArrayList trackPoints = new ArrayList<>(Math.max(0, endIndex - startIndex));
                    if (startIndex <= endIndex) {
                        while (true) {
                            ArrayList instructions = instructionsFragment.instructions;
                            instructions.getClass();
                            trackPoints.add(instructions.get(startIndex));
                            if (startIndex == endIndex) {
                                break;
                            }
                            startIndex++;
                        }
                    }
                    PhotoLinker photoLinker = instructionsFragment.textFormatter;
                    // The text formatter is required; when it is missing, throwUninitialized is
                    // called with the name routingUtils.
                    if (photoLinker == null) {
                        TypeUtilsKt.throwUninitialized("routingUtils");
                        throw null;
                    }
                    ArrayList list2 = instructionsFragment.instructions;
                    list2.getClass();
                    int startIndex2 = item7.startIndex;
                    int endIndex2 = item7.endIndex;
                    GeoFeature geoFeature;
                    // A one-point range is highlighted as a node at that point; longer ranges get
                    // a polygon.
                    if (startIndex2 == endIndex2) {
                        Context context3 = (Context) photoLinker.context;
                        // Each highlight takes a new id from the shared PhotoLinker.lastUpdate
                        // counter, which the post-increment advances.
                        long featureId = PhotoLinker.lastUpdate++;
                        Object obj4 = list2.get(startIndex2);
                        obj4.getClass();
                        GeoPoint4 nodePos = (GeoPoint4) obj4;
                        geoFeature = new NodeFeature(context3, featureId, nodePos);
                    } else {
                        // Builds a polygon around the segment from points offset to both sides
                        ArrayList linePoints = new ArrayList<>();
                        ArrayList linePointsLeft = new ArrayList<>();
                        Context context4 = (Context) photoLinker.context;
                        long featureId2 = PhotoLinker.lastUpdate++;
                        GeometryCallback geometryCallback = new GeometryCallback(context4, (byte) 1);
                        PolygonFeature polygonFeature = new PolygonFeature(featureId2, geometryCallback);
                        if (startIndex2 <= endIndex2) {
                            while (true) {
                                Object obj22 = list2.get(startIndex2);
                                obj22.getClass();
                                GeoPoint4 basePos = (GeoPoint4) obj22;
                                // At the end point, the point itself stands in for its
                                // successor, so the bearing to the next point comes from a
                                // zero-length step.
                                GeoPoint4 nextPos = startIndex2 < endIndex2 ? (GeoPoint4) list2.get(startIndex2 + 1) : basePos;
                                nextPos.getClass();
                                // The predecessor is the list entry before basePos even when it
                                // lies before the range; only index 0 uses the point itself.
                                GeoPoint4 prevPos = startIndex2 > 0 ? (GeoPoint4) list2.get(startIndex2 - 1) : basePos;
                                prevPos.getClass();
                                Bearing b2 = BearingCalculator.bearingBetween(prevPos, basePos);
                                Bearing b3 = BearingCalculator.bearingBetween(basePos, nextPos);
                                // The offset direction is the average of the arriving and leaving
                                // bearings turned by 90 degrees: arriving at 0 and leaving at 90
                                // gives 135.
                                double angle = (b2.finalAngle + b3.initialAngle) / 2.0 + 90.0;
                                // Each point is offset by 15.0 to both sides along that direction,
                                // feeding one list per side.
                                OffsetPoint op = ((TextListener) photoLinker.textListener).offsetPoint(basePos, 15.0, angle);
                                linePoints.add(op.left);
                                linePointsLeft.add(op.right);
                                if (startIndex2 == endIndex2) {
                                    break;
                                }
                                startIndex2++;
                            }
                        }
                        // Reversing one side before appending it makes the outline run out along
                        // one side and back along the other: for points A, B, C the ring is A1,
                        // B1, C1 from op.left, then C2, B2, A2 from op.right.
                        Collections.reverse(linePointsLeft);
                        linePoints.addAll(linePointsLeft);
                        for (Object p : linePoints) {
                            p.getClass();
                            polygonFeature.addPoint((GeoPoint4) p);
                        }
                        geoFeature = polygonFeature;
                    }
                    RouteDebugOverlay routeDebugOverlay = mapFragment.routeDebugOverlay;
                    if (routeDebugOverlay == null) {
                        TypeUtilsKt.throwUninitialized("routeDebugOverlay");
                        throw null;
                    }
                    FeatureStore featureStore = routeDebugOverlay.featureStore;
                    // All five feature lists of the overlay's store are cleared under its lock, so
                    // after addFeature the overlay holds only this highlight.
                    synchronized (featureStore) {
                        featureStore.points.clear();
                        featureStore.lines.clear();
                        featureStore.paths.clear();
                        featureStore.polygons.clear();
                        featureStore.multipolygons.clear();
                    }
                    routeDebugOverlay.featureStore.addFeature(geoFeature);
                    GeoBounds world = GeoBounds.WORLD;
                    GeoBounds trackBounds = Lists.boundsOf(trackPoints);
                    GeoPoint4 center = GeoBounds.computeCenter(trackBounds);
                    Loadable loadable = new Loadable((Callback) null);
                    ArrayList operations = (ArrayList) loadable.operations;
                    CoordinateFormat zoomFormat = CoordinateFormats.DEFAULT;
                    // The fit is clamped to zoom 11 or more, so a fit of 9 becomes 11.
                    int zl = Math.max(11, GeoUtils.findZoomLevelAuto(trackBounds, 320, 320, 0.0f, 56));
                    // A zoom operation is queued only when the level changes; a centre operation
                    // from the current map centre to the stretch's centre is always queued after
                    // it.
                    if (zl != mapFragment.getMapView().getZoomLevel()) {
                        double currentZoom = mapFragment.getMapView().getZoomLevel();
                        operations.add(new ZoomOperation(currentZoom, zl));
                    }
                    GeoPoint4 mapCenter = new GeoPoint4();
                    mapFragment.getMapView().getMapCenter(mapCenter);
                    operations.add(new CenterOperation(mapCenter, center));
                    mapFragment.getMapView().applyOperations(loadable);
                    RouteDebugOverlay routeDebugOverlay3 = mapFragment.routeDebugOverlay;
                    if (routeDebugOverlay3 == null) {
                        TypeUtilsKt.throwUninitialized("routeDebugOverlay");
                        throw null;
                    }
                    // The overlay also receives the stretch's points, and the sign view shows the
                    // tapped turn.
                    routeDebugOverlay3.points = trackPoints;
                    RouteSignView routeSignView = instructionsFragment.routeSignView;
                    if (routeSignView == null) {
                        TypeUtilsKt.throwUninitialized("routeSignView");
                        throw null;
                    }
                    routeSignView.setTurnInstruction(item7);
                    return Unit.INSTANCE;
                case 25:
                    StateHolder uiState = (StateHolder) this.first;
                    MeasureSource distanceToTower = (MeasureSource) this.second;
                    RouteSelectionKey selectionKey = (RouteSelectionKey) object;
                    // Each selection replaces the state with a new ClampedDifference of the
                    // captured source and the chosen key.
                    ClampedDifference next2 = new ClampedDifference(distanceToTower, selectionKey);
                    uiState.state.setValue(next2);
                    return Unit.INSTANCE;
                case 26:
                    DragHandler onDrag = (DragHandler) this.first;
                    TimeOwner orientationOwner = (TimeOwner) this.second;
                    DragEvent ev = (DragEvent) object;
                    // A reversed event flips the sign, and the orientation picks which axisOffset
                    // form of the drag offset is scaled and handed to onDrag.
                    float sign = ev.reversed ? -1.0f : 1.0f;
                    long dragOffset = ev.offset;
                    onDrag.onDrag(Offset.times(sign, orientationOwner.orientation == Orientation.Horizontal ? Offset.axisOffset(dragOffset, 0.0f, 1) : Offset.axisOffset(dragOffset, 0.0f, 2)), 1);
                    return Unit.INSTANCE;
                case 27:
                    List files = (List) this.first;
                    MapLayersFragment layersFragment = (MapLayersFragment) this.second;
                    LazyListScope lazyListScope4 = (LazyListScope) object;
                    lazyListScope4.getClass();
                    int size4 = files.size();
                    ItemBlock item8 = new ItemBlock(files, (byte) 10);
                    ItemContent itemContent4 = new ItemContent(files, layersFragment, (byte) 6);
                    lazyListScope4.items(size4, null, item8, new ComposableContent(802480018, true, itemContent4));
                    return Unit.INSTANCE;
                case 28:
                    ViewportState2 current = (ViewportState2) this.first;
                    ScrollConfig config2 = (ScrollConfig) this.second;
                    // Recentres the renderer on the current viewport with zero offsets and the
                    // config's anchor.
                    MapRenderer.applyCenterWithOptions((MapRenderer) object, current, 0, 0, config2.anchor, 4);
                    return Unit.INSTANCE;
                default:
                    // Reached for every classId above 28; registers one row per entry of folders3,
                    // drawn by ItemContent for voiceActivity.
                    SnapshotStateList folders3 = (SnapshotStateList) this.first;
                    TTSVoiceSelectionActivity voiceActivity = (TTSVoiceSelectionActivity) this.second;
                    LazyListScope lazyListScope5 = (LazyListScope) object;
                    int voiceInitial = TTSVoiceSelectionActivity.INITIAL_VALUE;
                    lazyListScope5.getClass();
                    int size5 = folders3.size();
                    ItemBlock item9 = new ItemBlock(folders3, (byte) 11);
                    ItemContent itemContent5 = new ItemContent(folders3, voiceActivity, (byte) 7);
                    lazyListScope5.items(size5, null, item9, new ComposableContent(802480018, true, itemContent5));
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Any Throwable from a case is rethrown as it is; the throw is never reached because
            // sneakyThrow throws itself, and it only lets invoke end without a return value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as write errors) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the given Throwable is thrown unchanged and
        // callers can receive checked exceptions that invoke does not declare.
        throw (T) thrown;
    }
}
