/*
 * Acts as a single Function whose invoke switches on kind to run one of thirty branches. The
 * branches cover: coordinate text for location views, map-assistant list setup, drawing and
 * scrolling steps, drag-and-drop traversal, context-menu building, cached-map and shape list
 * handling, KML placemark export, lifecycle registrations, a control-byte hash scan, clipped
 * indicator drawing, and text-field key actions with undo and redo. Constructors fill first,
 * second and third with whatever the chosen case casts them to, and a mismatch fails only when
 * invoke runs. Flags, slots and lists passed in belong to the caller and are changed in place.
 * Checked exceptions from writing are rethrown unchecked.
 */
package unnamed;

import android.app.RemoteAction;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.view.View;
import android.view.textclassifier.TextClassification;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.TileMapViewCallback;
import com.miberen.mapapp.jpc.JPCCachedMapsListActivity;
import com.miberen.mapapp.shapes.JPCShapeListActivity;
import com.miberen.mapapp.wizard.AddMapAssistantActivity;
import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity;
import com.miberen.northamerica.free.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.Writer;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;

/**
 * Packs up to three captured values and a small action selector into one function object; invoke()
 * casts first, second and third according to kind, so each constructor must store values whose
 * types match that kind's case.
 */
public final class DispatchFunction implements Function {
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Values 0 to 28 select their own case, and 19 hands off to writePlacemark. Any other value,
     * including a negative byte, runs the text-key default branch, which casts first to
     * EditAction.
     */
    public final byte kind;

    /**
     * Builds the scroll-consumption check (kind 6): the drag state, cancel handle and scroll
     * holder go to first, second and third. The ZeroAnimatable argument is not kept.
     */
    public DispatchFunction(DragState drag, ZeroAnimatable zero, CancelHandle cancel, ScrollHolder holder) {
        this.first = drag;
        this.second = cancel;
        this.third = holder;
        this.kind = 6;
    }

    // Writes one track as a KML placemark; writer errors are rethrown unchecked.
    private Object writePlacemark(Object argument) {
        try {
            // The argument must be a TileSource2 that carries the track and its list of segments.
            Writer writer = (BufferedWriter) first;
            Context context = (Context) second;
            FileExporter exporter = (FileExporter) third;
            TileSource2 tileSource = (TileSource2) argument;
            Track track = tileSource.track;
            // The Placemark opened here is closed at the very end. Every path that does not throw
            // writes both tags.
            writer.write(ComposeStates.openTag("Placemark"));
            // A null track still yields a Placemark with style and geometry; only name,
            // description and ExtendedData are left out.
            if (track != null) {
                if (!StringUtils.isBlank(track.name)) {
                    writer.write(ComposeStates.element("name", ComposeStates.escape(track.name)));
                }
                if (!StringUtils.isBlank(track.description)) {
                    writer.write(ComposeStates.element("description", ComposeStates.escape(track.description)));
                }
                // Date and Time are both taken from this one value, so the two columns always
                // describe the same instant.
                long time = track.time;
                LocalDateFormatter dateFormatter = new LocalDateFormatter(context);
                writer.write("<ExtendedData>");
                KmlHelper.writeData(writer, "uuid", track.uuid);
                KmlHelper.writeData(writer, "Activity", track.activity);
                // Both columns use the same formatter instance, created from the context passed in
                // for this placemark.
                KmlHelper.writeData(writer, "Date", dateFormatter.formatDate(time));
                KmlHelper.writeData(writer, "Time", dateFormatter.formatTime(time));
                DecimalFormat decimalFormat = UnitFormatter.decimalFormat;
                KmlHelper.writeData(writer, "Duration", UnitFormatter.formatDuration(track.duration));
                // Distance is formatted in KmlHelper.unitSystem and rendered with the caller's
                // context.
                KmlHelper.writeData(writer, "Distance", UnitFormatter.formatDistance(track.distance, false, KmlHelper.unitSystem).format(context, ValueStyle.NORMAL));
                writer.write("</ExtendedData>\n");
            }
            // #track and, further on, #schema are KML in-document fragment references.
            writer.write(ComposeStates.element("styleUrl", "#track"));
            writer.write(ComposeStates.openTagOnly("gx:MultiTrack"));
            // With clampToGround, KML viewers lay the line on the terrain, so the altitude in each
            // gx:coord is kept in the file but not used for placement.
            writer.write(ComposeStates.element("altitudeMode", "clampToGround"));
            writer.write(ComposeStates.element("gx:interpolate", "1"));
            writer.write(ComposeStates.openTagOnly("gx:Track"));
            writer.write(ComposeStates.element("altitudeMode", "clampToGround"));
            // Segments are merged into one flat list, so gaps between segments are not kept in the
            // single gx:Track. A null or empty segment list adds no points.
            ArrayList segments = tileSource.segments;
            List<TrackPoint> points = null;
            // Example: segments holding 3, 0 and 2 points give one list of 5 points in segment
            // order. A segment whose items are null or empty adds nothing.
            if (segments.size() > 0) {
                ArrayList<TrackPoint> out = new ArrayList<>();
                for (Object item : segments) {
                    CachedSegmentList segment = (CachedSegmentList) item;
                    Collection items = segment.items;
                    if (items != null && !items.isEmpty()) {
                        ArrayList raw = segment.items;
                        out.addAll(raw);
                    }
                }
                points = out;
            }
            // With no segments, points stays null and the Track holds only altitudeMode, with no
            // when, coord or ExtendedData elements.
            if (points != null) {
                // All <when> lines are written before any <gx:coord> line. gx:Track pairs the two
                // sequences by position, so both loops must run over the same points in the same
                // order.
                for (TrackPoint point : points) {
                    SimpleDateFormat fmt = DateFormats2.isoFormat;
                    // Each point time is formatted through DateParser and trimmed, and only then
                    // tested for being empty.
                    String formatted = StringUtils.trim(DateParser.formatDate(point.time)).toString();
                    String tag = "";
                    // A time that formats to a blank string writes nothing, which leaves fewer
                    // <when> entries than <gx:coord> entries for the same track.
                    if (formatted.length() > 0) {
                        tag = ConcatHelpers.concat3Strings("<when>", formatted, "</when>\n");
                    }
                    writer.write(tag);
                }
                for (TrackPoint point : points) {
                    String space = " ";
                    GeoDistance geoDistance = GeodesyDefaults.defaults;
                    // Coordinates are written longitude first, then latitude, then altitude,
                    // separated by single spaces.
                    String raw = new StringBuilder(GeoUtils.formatDegrees(point.lon)).append(space).append(GeoUtils.formatDegrees(point.lat)).append(space).append(GeoUtils.formatCoord(point.altitude)).toString();
                    raw = StringUtils.trim(raw).toString();
                    String coordLine = "";
                    // A coordinate that trims to an empty string writes nothing for that point.
                    if (raw.length() > 0) {
                        coordLine = ConcatHelpers.concat3Strings("<gx:coord>", raw, "</gx:coord>\n");
                    }
                    writer.write(coordLine);
                }
                // Only the SchemaData and accuracy array are opened through helpers here; the
                // speed array is opened literally below, and both arrays are closed explicitly
                // further on, so opens and closes must stay paired.
                writer.write(ComposeStates.openTagOnly("ExtendedData"));
                writer.write(ComposeStates.elementWithAttribute("SchemaData", "schemaUrl", "#schema"));
                // Each point's accuracy becomes one gx:value line inside this array, in the same
                // point order as the coordinates.
                writer.write(ComposeStates.elementWithAttribute("gx:SimpleArrayData", "name", "accuracy"));
                for (TrackPoint point : points) {
                    // The format cast relies on exporter.options holding a DecimalFormat; speed
                    // relies on exporter.payload in the same way.
                    String formatted = ((DecimalFormat) exporter.options).format(point.accuracy);
                    String accuracyLine = "";
                    if (formatted != null) {
                        formatted = StringUtils.trim(formatted).toString();
                        if (formatted.length() > 0) {
                            accuracyLine = ConcatHelpers.concat3Strings("<gx:value>", formatted, "</gx:value>\n");
                        }
                    }
                    writer.write(accuracyLine);
                }
                writer.write("</gx:SimpleArrayData>\n");
                writer.write("<gx:SimpleArrayData name=\"speed\">\n");
                for (TrackPoint point : points) {
                    // Speeds are formatted the same way as accuracies, but with the payload
                    // format.
                    String formatted = ((DecimalFormat) exporter.payload).format(point.speed);
                    String speedLine = "";
                    if (formatted != null) {
                        formatted = StringUtils.trim(formatted).toString();
                        if (formatted.length() > 0) {
                            speedLine = ConcatHelpers.concat3Strings("<gx:value>", formatted, "</gx:value>\n");
                        }
                    }
                    writer.write(speedLine);
                }
                // This closes the speed array. The closes run in reverse order of the opens:
                // array, SchemaData, then ExtendedData.
                writer.write(ComposeStates.closeTag("gx:SimpleArrayData"));
                writer.write(ComposeStates.closeTag("SchemaData"));
                writer.write(ComposeStates.closeTag("ExtendedData"));
            }
            // These closes pair with the gx:Track, gx:MultiTrack and Placemark opens above,
            // whether or not any points were written.
            writer.write(ComposeStates.closeTag("gx:Track"));
            writer.write(ComposeStates.closeTag("gx:MultiTrack"));
            writer.write(ComposeStates.closeTag("Placemark"));
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // IOExceptions from the writer leave here unchecked, and the placemark is then left
            // partly written.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object invoke(Object argument) {
        // Each case reads first, second and third as the types its constructor stored. Returns are
        // Unit.INSTANCE unless a case states otherwise.
        switch (kind) {
            case 0: {
                // first is the fragment, second the Context and third the Location to describe.
                // The argument is a coordinate string computed elsewhere and may be null.
                SelectableFolderListFragment fragment = (SelectableFolderListFragment) first;
                Context context = (Context) second;
                Location location = (Location) third;
                String originalCoords = (String) argument;
                String coords = originalCoords;
                // A null or blank incoming string falls back to the provider's text for the
                // captured location. A non-blank string is shown as given.
                if (coords == null || StringUtils.isBlank(coords)) {
                    LocationFix provider = fragment.coordStringProvider;
                    if (provider == null) {
                        // throwUninitialized is expected to throw. The following throw null only
                        // marks the path as ending for the compiler.
                        Objects2.throwUninitialized("coordStringProvider");
                        throw null;
                    }
                    // The fallback text is built by LocationFix.formatLocation from the fragment's
                    // provider, the captured context and the captured location.
                    coords = LocationFix.formatLocation(provider, context, location);
                }
                TextView view = fragment.tvLocation;
                if (view == null) {
                    Objects2.throwUninitialized("tvLocation");
                    throw null;
                }
                view.setText(coords);
                View container = fragment.locContainer;
                if (container == null) {
                    Objects2.throwUninitialized("locContainer");
                    throw null;
                }
                // 0 is View.VISIBLE. The location row is shown only after its text has been set.
                container.setVisibility(0);
                return Unit.INSTANCE;
            }
            case 1: {
                // Same fallback as kind 0, but the text goes to the view model's routeState
                // instead of a view. The provider here is not checked for being set.
                RouteViewModel model = (RouteViewModel) first;
                Context context = (Context) second;
                Location location = (Location) third;
                String originalCoords = (String) argument;
                String coords = originalCoords;
                if (coords == null || StringUtils.isBlank(coords)) {
                    coords = LocationFix.formatLocation(model.locationProvider, context, location);
                }
                model.routeState.setTextValue(coords);
                return Unit.INSTANCE;
            }
            case 2: {
                // The activity is stored twice: first serves as the owner of the views and state,
                // second as the context handed to the adapter.
                AddMapAssistantActivity activity = (AddMapAssistantActivity) first;
                AddMapAssistantActivity context = (AddMapAssistantActivity) second;
                ImportFormat format = (ImportFormat) third;
                List mapInfos = (List) argument;
                // A non-empty list requires user action through the list and action container. An
                // empty list opens the local file directly, or reports an error when no file is
                // set.
                if (!mapInfos.isEmpty()) {
                    RecyclerView view = activity.recyclerView;
                    if (view == null) {
                        Objects2.throwUninitialized("recyclerView");
                        throw null;
                    }
                    // Objects.requireNonNull throws NullPointerException if the activity returns
                    // no layout inflater. The adapter shows the given map infos.
                    view.setAdapter(new ListenerHolder(activity, context, Objects.requireNonNull(activity.getLayoutInflater()), mapInfos));
                    View view2 = activity.containerActionsRequired;
                    if (view2 == null) {
                        Objects2.throwUninitialized("containerActionsRequired");
                        throw null;
                    }
                    // 0 is View.VISIBLE, so the actions container appears only after the adapter
                    // is in place.
                    view2.setVisibility(0);
                } else {
                    File file = activity.state.localFile;
                    if (file == null) {
                        activity.showError("The local map file is null");
                    } else {
                        // The format captured at construction decides how the local file is
                        // opened.
                        activity.openWithFormat(format, file);
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // first and third are both ViewFactoryHolder. first is used for its container and
                // drawing flag, and third is the view that draws.
                AndroidViewHolder holder = (ViewFactoryHolder) first;
                Applier applier = (Applier) second;
                View ownerView = (ViewFactoryHolder) third;
                // The canvas is taken from the draw request's scope on every call, even when the
                // container is gone.
                DrawTarget target = ((DrawRequest) argument).getDrawScope().getCanvas();
                // 8 is View.GONE; a gone container is not drawn at all.
                if (holder.container.getVisibility() != 8) {
                    // isDrawing is set only while the child view draws into the bridged canvas,
                    // and it is reset afterwards.
                    holder.isDrawing = true;
                    ViewOwner owner = applier.owner;
                    if (owner == null) {
                        owner = null;
                    }
                    if (owner != null) {
                        Canvas canvas = CanvasBridge.toCanvas(target);
                        owner.getAndroidViewsHandler$ui();
                        // The held view draws into a platform Canvas bridged from the scope's draw
                        // target, and only when the applier has an owner.
                        ownerView.draw(canvas);
                    }
                    holder.isDrawing = false;
                }
                return Unit.INSTANCE;
            }
            case 4: {
                // first supplies positionSource and projection, second the frame clock and third
                // the viewport state handed to applyOffset.
                ScreenOverlay overlay = (ScreenOverlay) first;
                FrameClock clock = (FrameClock) second;
                ViewportState2 state = (ViewportState2) third;
                ScrollNode node = (ScrollNode) argument;
                // Without a projection there is nothing to offset against, so the node is left
                // alone.
                if (node.getProjection() != null) {
                    // The overlay position is sampled at the current frame time and shifted by the
                    // projection's offset of the origin. It is then applied to the node as one
                    // combined offset.
                    ScreenPoint point = (ScreenPoint) overlay.positionSource.invoke(new ScreenPoint(clock.nowMillis()));
                    long packed = point.packedValue;
                    Projection projectionA = overlay.projection.projectOf(node);
                    Projection projection2 = node.getProjection();
                    projection2.getClass();
                    // The origin, packed as 0L, of the overlay's projection is mapped into the
                    // node's projection. The rounded result is added to the sampled point.
                    ScrollNode.applyOffset(node, state, ScreenPoint.plus(packed, MapUiUtils.roundFloatPair(projectionA.projectTo(projection2, 0L))));
                }
                return Unit.INSTANCE;
            }
            case 5: {
                // first is the text-change callback, second holds the full TextFieldValue and
                // third the last plain text that was reported.
                Function function = (Function) first;
                Brush2 state2 = (Brush2) second;
                Brush2 state3 = (Brush2) third;
                TextFieldValue value = (TextFieldValue) argument;
                state2.setValue(value);
                // Equality is tested before state3 is overwritten. The callback then fires only
                // when the text itself changed; a selection-only change updates state2 and stays
                // silent.
                boolean sameBefore = Objects2.areEqual((String) state3.getValue(), value.text.text);
                AnnotatedString text = value.text;
                state3.setValue(text.text);
                if (!sameBefore) {
                    function.invoke(text.text);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                DragState state = (DragState) first;
                CancelHandle cancel = (CancelHandle) second;
                ScrollHolder holder = (ScrollHolder) third;
                float delta = (Float) argument;
                // The sign is flipped unless the state is reversed, and consumed is multiplied
                // back by the same sign so it can be compared with delta in the caller's
                // direction.
                float multiplier = state.reverse ? 1.0f : -1.0f;
                // Example: reverse false and delta 10 give multiplier -1 and raw -10. If the
                // holder's step returns -6, consumed is -6 × -1 = 6, and 6 < 10 triggers the
                // cancel below.
                float raw = multiplier * delta;
                ScrollDecay decay = state.decay;
                // raw is turned into the decay's velocity bit form and given as the start value
                // for one step of the holder's decay at its current state.
                long initial = decay.toBits(decay.toVelocity(raw));
                ScrollDecay pxDecay = holder.decay;
                float consumed = decay.toFloat(decay.toBits(pxDecay.step(pxDecay.state, initial, 1))) * multiplier;
                // If the scroll used up less than the requested delta, the running animation is
                // cancelled. Example: delta 10 with 6 consumed gives 6 < 10, so the animation is
                // cancelled.
                if (Math.abs(consumed) < Math.abs(delta)) {
                    CancellationException e = new CancellationException("Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + delta + ")");
                    // Setting the cause to null explicitly means any later initCause on this
                    // exception throws IllegalStateException, so the exception carries no cause.
                    e.initCause(null);
                    cancel.cancel(e);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                ItemState item = (ItemState) first;
                TextFieldValue value = (TextFieldValue) second;
                OffsetMapping mapping = (OffsetMapping) third;
                DrawRequest event = (DrawRequest) argument;
                // Without a layout input nothing is drawn, not even the text.
                TextLayoutInput input = item.getLayoutInput();
                if (input != null) {
                    DrawTarget canvas = event.getDrawScope().getCanvas();
                    SelectionUtils stateA = (SelectionUtils) item.primaryRange.getValue();
                    long packedA = stateA.packedValue;
                    SelectionUtils stateB = (SelectionUtils) item.secondaryRange.getValue();
                    long packedB = stateB.packedValue;
                    LayoutResult layout = input.layoutResult;
                    TileProviderConfig style = item.style;
                    long color = item.defaultColor;
                    // Only one highlight is drawn, in priority order: the primary range in the
                    // default color, then the secondary range in the span color at one fifth of
                    // its alpha, then the field's own selection. Text is drawn last, over the
                    // highlight.
                    if (!SelectionUtils.isUnspecified(packedA)) {
                        style.setColor(color);
                        int start = mapping.originalToTransformed(SelectionUtils.startOffset(packedA));
                        int end = mapping.originalToTransformed(SelectionUtils.endOffset(packedA));
                        // An empty transformed range draws nothing. Offsets go through the mapping
                        // first, so a range collapsed by the mapping is skipped too.
                        if (start != end) {
                            canvas.drawPath(layout.getPathForRange(start, end), style);
                        }
                    } else if (!SelectionUtils.isUnspecified(packedB)) {
                        long spanColor = layout.paragraph.spanStyle.getColor();
                        Color3 colorRes = new Color3(spanColor);
                        // A packed span color equal to 16L counts as no color, and the black
                        // fallback below applies.
                        if (spanColor == 16L) {
                            colorRes = null;
                        }
                        // Without a usable span color, black is used as the base before the alpha
                        // is scaled. For example, an alpha of 1.0 becomes 0.2.
                        long baseColor = colorRes != null ? colorRes.packedValue : Color3.Black;
                        style.setColor(Color3.withAlpha(Color3.getAlpha(baseColor) * 0.2f, baseColor));
                        int start = mapping.originalToTransformed(SelectionUtils.startOffset(packedB));
                        int end = mapping.originalToTransformed(SelectionUtils.endOffset(packedB));
                        if (start != end) {
                            canvas.drawPath(layout.getPathForRange(start, end), style);
                        }
                    } else if (!SelectionUtils.isUnspecified(value.selection)) {
                        style.setColor(color);
                        long selection = value.selection;
                        int start = mapping.originalToTransformed(SelectionUtils.startOffset(selection));
                        int end = mapping.originalToTransformed(SelectionUtils.endOffset(selection));
                        if (start != end) {
                            canvas.drawPath(layout.getPathForRange(start, end), style);
                        }
                    }
                    // The text is drawn whenever a layout input exists, even when no highlight
                    // branch drew anything.
                    AnnotationUtils.drawTextLayout(canvas, layout);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                // first keeps the last seen progress, second shapes the delta and third receives a
                // value read through the state's scope.
                LayerNode node1 = (LayerNode) first;
                OpacityCurve curve = (OpacityCurve) second;
                LayerNode node2 = (LayerNode) third;
                SessionState2 state = (SessionState2) argument;
                float newProgress = ((Number) state.value.getValue()).floatValue();
                // The delta is taken from the previous snapshot before node1 is updated.
                // Reordering these lines would make the delta always zero.
                float snapshotDelta = newProgress - node1.value;
                // Example: node1.value 0.2 and new progress 0.5 give a delta of 0.3. If the curve
                // returns -0.3, the gap is 0.6, above 0.5, and the session is deactivated.
                float result = curve.apply(snapshotDelta);
                node1.value = ((Number) state.value.getValue()).floatValue();
                // node2 receives the scope's current function applied to the state's holder, read
                // as a float.
                node2.value = ((Number) state.scope.getCurrent().invoke(state.holder)).floatValue();
                // When the curve moves the value by more than 0.5 away from the raw delta, the
                // session is deactivated.
                if (Math.abs(snapshotDelta - result) > 0.5f) {
                    state.deactivate();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                MenuModel menu = (MenuModel) first;
                Context context = (Context) second;
                MenuCallbacks callbacks = (MenuCallbacks) third;
                ContentSlotHolder slots = (ContentSlotHolder) argument;
                // first is the menu model, second a Context that may be null, and third the
                // callbacks attached to item actions.
                List items = menu.items;
                int count = items.size();
                // Entries keep their menu order. Text items, classification items and dividers are
                // each added in place.
                for (int index = 0; index < count; index++) {
                    MenuEntry entry = (MenuEntry) items.get(index);
                    if (entry instanceof TextContextMenuItem) {
                        TextContextMenuItem item = (TextContextMenuItem) entry;
                        MenuLabel label = new MenuLabel(item, (byte) 11);
                        // A text item gets an icon slot only when leadingIcon is non-zero.
                        // Otherwise null is passed, and the item has no icon.
                        ComposableContent icon = item.leadingIcon != 0 ? new ComposableContent(-1930700965, true, new ComposeLambda(item, (byte) 0)) : null;
                        ContentSlotHolder.addContent(slots, label, icon, new MenuItemAction(item, callbacks, (byte) 18), 6);
                    } else if (entry instanceof IconMenuEntry) {
                        // Classification entries are added only on API 28 and later, and only when
                        // a context is present; otherwise they are left out without any
                        // placeholder.
                        if (Build.VERSION.SDK_INT >= 28) {
                            IconMenuEntry icon = (IconMenuEntry) entry;
                            if (context != null) {
                                int id = icon.id;
                                TextClassification classification = icon.classification;
                                Drawable drawable = icon.drawable;
                                // A negative id means the classification's default action.
                                // Otherwise id indexes getActions(), so it must be within that
                                // list.
                                if (id < 0) {
                                    ActionHandler handler = new ActionHandler(classification, (byte) 13);
                                    ComposableContent iconContent = drawable != null ? new ComposableContent(-1123224187, true, new DrawableRenderer(drawable, (byte) 0)) : null;
                                    ContentSlotHolder.addContent(slots, handler, iconContent, new ClassificationAction(context, classification, (byte) 14), 6);
                                } else {
                                    RemoteAction action = (RemoteAction) classification.getActions().get(id);
                                    ActionHandler handler = new ActionHandler(action, (byte) 14);
                                    ComposableContent iconContent = drawable != null ? new ComposableContent(1106162332, true, new DrawableRenderer(drawable, (byte) 1)) : null;
                                    ContentSlotHolder.addContent(slots, handler, iconContent, new Initializer(action, (byte) 17), 6);
                                }
                            }
                        }
                    } else if (entry instanceof Sentinel) {
                        // Separators add the shared DIVIDER straight to the slots list instead of
                        // going through addContent. Entries of any other type are ignored.
                        slots.slots.add(Lists3.DIVIDER);
                    }
                }
                return Unit.INSTANCE;
            }
            case 10: {
                // first and second are passed unchanged into the new state. third's secondary must
                // be a Function that maps one entity to a ShapeItem.
                MapShapeSource source = (MapShapeSource) first;
                ShapeStyleProvider style = (ShapeStyleProvider) second;
                MixedRoleHolder holder = (MixedRoleHolder) third;
                List entities = (List) argument;
                // Every entity is mapped through holder.secondary in order. The resulting state
                // has the same size and order as the input list.
                ArrayList items = new ArrayList<ShapeItem>(entities.size());
                int count = entities.size();
                for (int index = 0; index < count; index++) {
                    Object entity = entities.get(index);
                    Object item = ((Function) holder.secondary).invoke(entity);
                    items.add((ShapeItem) item);
                }
                // This kind returns the new ShapeMapState, not Unit.
                return new ShapeMapState(items, source, style);
            }
            case 11: {
                // first is the item handed to each factory, second the node whose owner supplies
                // the manager, and third the shared accept flag.
                DropItem item = (DropItem) first;
                DragAndDropNode node = (DragAndDropNode) second;
                Flag flag = (Flag) third;
                DragAndDropNode candidate = (DragAndDropNode) argument;
                // Inactive nodes are skipped together with their subtree. Traversal goes on with
                // their siblings.
                if (!candidate.isActive) {
                    return TraversalResult.SkipSubtreeAndContinueTraversal;
                }
                if (candidate.dropTarget != null) {
                    // The warning does not stop the traversal. The old target is overwritten
                    // below.
                    Trace2.warn("DragAndDropTarget self reference must be null at the start of a drag and drop session");
                }
                Function factory = candidate.factory;
                // Each drag session gives a node a new target from its factory. Only nodes that
                // get a non-null target are registered with the manager.
                DragAndDropTarget result = factory != null ? (DragAndDropTarget) factory.invoke(item) : null;
                // dropTarget is assigned even when it is null, so any target left from an earlier
                // session is cleared.
                candidate.dropTarget = result;
                boolean hasTarget = result != null;
                if (hasTarget) {
                    ((DragAndDropManager) FileExporter2.ownerOf(node).getDragAndDropManager()).targets.add(candidate);
                }
                // The flag is sticky: once any node accepts, it stays true for the rest of the
                // traversal.
                flag.value = flag.value || hasTarget;
                // Nodes that are active keep the traversal going into their subtree, whether or
                // not they accepted.
                return TraversalResult.ContinueTraversal;
            }
            case 12: {
                ScrollFlag flag = (ScrollFlagState) first;
                AnimatedMeasurePolicy policy = (AnimatedMeasurePolicy) second;
                ViewportState2 state = (ViewportState2) third;
                ScrollNode node = (ScrollNode) argument;
                // A reversed flag takes the split-converted current value. Otherwise the holder's
                // fallback value is used.
                float key = flag.isReversed() ? policy.stateHolder.getSplit().convert(((ValueState) policy.stateHolder.current).getValue()) : policy.stateHolder.getFallback();
                LayoutDirection layoutDirection = FileExporter2.nodeOf(policy).layoutDirection;
                LayoutDirection rtl = LayoutDirection.Rtl;
                Orientation orientation = Orientation.Horizontal;
                // Horizontal deltas are negated in right-to-left layouts. A vertical orientation
                // uses the key unchanged and leaves the horizontal part at zero.
                float direction = layoutDirection == rtl && policy.transitionState == orientation ? -1.0f : 1.0f;
                Orientation current = policy.transitionState;
                // Example: with key 5 in an RTL horizontal layout, delta is -5 and vertical is 0.
                // With a vertical orientation, delta is 0 and vertical is 5.
                float delta = current == orientation ? direction * key : 0.0f;
                float vertical = current != Orientation.Vertical ? 0.0f : key;
                // isScrolling is true only during applyDelta and is reset right after it.
                node.isScrolling = true;
                ScrollNode.applyDelta(node, state, MathUtils.clampFloat(delta), MathUtils.clampFloat(vertical));
                node.isScrolling = false;
                return Unit.INSTANCE;
            }
            case 13: {
                FocusTarget initialTarget = (FocusTarget) first;
                FocusScope scope = (FocusScope) second;
                Function enter = (Function) third;
                // enter must return a non-null Boolean. A null result throws NullPointerException
                // when it is unboxed.
                FocusTarget target = (FocusTarget) argument;
                boolean found = false;
                // Landing back on the starting target returns false without entering it. Reaching
                // the scope root reports an error and returns null, not a Boolean.
                if (!Objects2.areEqual(target, initialTarget)) {
                    if (Objects2.areEqual(target, scope.root)) {
                        ErrorReporter.report("Focus search landed at the root.");
                        return null;
                    }
                    found = ((Boolean) enter.invoke(target)).booleanValue();
                }
                return Boolean.valueOf(found);
            }
            case 14: {
                MutableList maps = (MutableList) first;
                JPCCachedMapsListActivity activity = (JPCCachedMapsListActivity) third;
                // The kind-14 constructor stores the context in second and the activity in third,
                // which matches these casts.
                Context context = (Context) second;
                LazyListScope scope = (LazyListScope) argument;
                int count = maps.size();
                // The item count is read once when the list is built. Later size changes show up
                // only when this block runs again.
                scope.items(count, null, new ItemKeyFactory(maps, (byte) 3), new ComposableContent(2039820996, true, new CachedMapsRow(maps, activity, context)));
                return Unit.INSTANCE;
            }
            case 15: {
                // first supplies the view model, second the activity handed to the reloader and
                // third the boxed map id. The argument is the new name.
                JPCCachedMapsListActivity owner = (JPCCachedMapsListActivity) first;
                JPCCachedMapsListActivity activity = (JPCCachedMapsListActivity) second;
                long id = (Long) third;
                String newName = (String) argument;
                CachedMapsViewModel model = owner.getViewModel();
                // A linear search that stops at the first item with the matching id.
                ListIterator iterator = model.items.listIterator();
                DisplayedCachedMapInfo match = null;
                while (iterator.hasNext()) {
                    DisplayedCachedMapInfo item = (DisplayedCachedMapInfo) iterator.next();
                    // Items are matched by cached map id. An unknown id does nothing, and the busy
                    // flag and refresh are left untouched.
                    if (item.cachedMapInfo.id == id) {
                        match = item;
                        break;
                    }
                }
                DisplayedCachedMapInfo info = match;
                if (info == null) {
                    return Unit.INSTANCE;
                }
                // Busy is cleared and the list refreshed before the reload coroutine starts.
                model.busy.setValue(Boolean.FALSE);
                model.refresh();
                // The reload runs in the view model's scope with the matched info, the id and the
                // new name. invoke returns without waiting for it.
                CoroutineLauncher.launch(StreamUtils.viewModelScope(model), null, null, new CachedMapReloader(model, activity, info, id, newName, null), 3);
                return Unit.INSTANCE;
            }
            case 16: {
                CoroutineScope scope = (CoroutineScope) first;
                JPCImportMultipleShapesActivity activity = (JPCImportMultipleShapesActivity) second;
                ShapeMapState mapState = (ShapeMapState) third;
                ShapeSelection selection = (ShapeSelection) argument;
                // The import runs in the captured scope with the selection and map state. invoke
                // returns as soon as it is launched.
                CoroutineLauncher.launch(scope, null, null, new ImportAction(activity, selection, mapState, null, (byte) 23), 3);
                return Unit.INSTANCE;
            }
            case 17: {
                ShapeListState state = (ShapeListState) first;
                TileMapViewCallback callback = (TileMapViewCallback) second;
                Brush2 brush = (Brush2) third;
                Context context = (Context) argument;
                // This kind returns the new view, not Unit. It builds a map view from the Context
                // it is given.
                ScreenTileMapView2 view = new ScreenTileMapView2(context, null);
                // getDimension returns pixels, so the dp9 resource sets a density-scaled corner
                // radius.
                view.setRoundedCornersRadius(context.getResources().getDimension(R.dimen.dp9));
                // The initial position comes from the state's center pair and zoom. The callback
                // is wrapped together with the captured brush.
                view.initialize(context, ModifierUtils.getStorageDir(context), state.tileSource, new MapViewCallbackWrapper(callback, brush), state.center.first, state.center.second, state.zoom);
                return view;
            }
            case 18: {
                JPCShapeListActivity activity = (JPCShapeListActivity) first;
                CoroutineScope scope = (CoroutineScope) second;
                ShapeMapState mapState = (ShapeMapState) third;
                ShapeEntry entry = (ShapeEntryItem) argument;
                // In selection mode a tap toggles membership, and removing the last selected entry
                // leaves selection mode. Outside it, folders are opened and other entries are
                // imported.
                if (((Boolean) activity.getViewModel().selectionMode.getValue()).booleanValue()) {
                    ShapeListViewModel model = activity.getViewModel();
                    MutableList selected = model.selectedItems;
                    // Example: with {A} selected, tapping A removes it, the set becomes empty and
                    // selection mode ends. Tapping B instead adds it and refreshes the action
                    // state.
                    if (selected.contains(entry)) {
                        selected.remove(entry);
                        // The action state is updated on remove while other entries stay selected.
                        if (selected.isEmpty()) {
                            model.selectionMode.setValue(Boolean.FALSE);
                        } else {
                            model.updateActionState();
                        }
                    } else {
                        selected.add(entry);
                        model.updateActionState();
                    }
                } else if (entry.isFolder) {
                    ShapeListViewModel model = activity.getViewModel();
                    // The folder becomes the current selection before the reload, so the reload
                    // shows that folder's shapes.
                    model.shapeSelection.setValue(entry);
                    model.reloadShapes();
                } else if (!((Boolean) activity.getViewModel().selectionMode.getValue()).booleanValue()) {
                    CoroutineLauncher.launch(scope, null, null, new ImportAction(mapState, entry, activity, null, (byte) 26), 3);
                }
                return Unit.INSTANCE;
            }
            case 19:
                return writePlacemark(argument);
            case 20: {
                LifecycleOwner owner = (LifecycleOwner) first;
                ObserverFactory factory = (ObserverFactory) second;
                Function node = (Function) third;
                // The slot starts empty and is shared by the observer and the returned cleanup.
                ComputeState slot = new ComputeState();
                LifecycleObserverImpl observer = new LifecycleObserverImpl(factory, slot, node, (byte) 0);
                // The observer is added before the cleanup is returned, so it follows the owner's
                // lifecycle right away.
                owner.getLifecycle().addObserver(observer);
                // The returned cleanup is tied to the same owner, observer and slot, so disposing
                // it undoes this registration.
                return new CleanupAction(owner, observer, slot, (byte) 1);
            }
            case 21: {
                Registrar registrar = (MutableRegistrar) first;
                LifecycleOwner owner = (LifecycleOwner) second;
                Brush2 state = (Brush2) third;
                StateObserver observer = new StateObserver(state);
                // The observer wraps the captured state and is registered under the given owner.
                // The handle keeps the registrar and observer so that both can be released
                // together.
                registrar.register(owner, observer);
                return new DisposableHandle(registrar, observer, (byte) 3);
            }
            case 22: {
                Set set = (Set) first;
                LookupCache cache = (LookupCache) second;
                ComputeState computeState = (ComputeState) third;
                Object key = argument;
                // Keys not in the set are ignored. A stored value is either one SlotValue or a
                // hash container of them, and all of them are added to the lazily created list.
                if (set.contains(key)) {
                    Object value = cache.index.get(key);
                    if (value != null) {
                        if (value instanceof TimelineListener) {
                            TimelineListener hasher = (TimelineListener) value;
                            Object[] keys = hasher.slots;
                            // Each long packs eight one-byte control entries. A byte below 128
                            // marks an occupied slot, whose key is keys[index * 8 + j].
                            long[] meta = hasher.control;
                            int metaLast = meta.length - 2;
                            // A control array shorter than two longs gives a negative metaLast,
                            // and nothing is scanned.
                            if (metaLast >= 0) {
                                int i = 0;
                                while (true) {
                                    int index = i;
                                    long word = meta[index];
                                    // Groups whose control bytes show no occupied slot are skipped
                                    // whole.
                                    if (((~word << 7) & word & 0x8080808080808080L) != -9187201950435737472L) {
                                        // Only the last group scans seven slots; all others scan
                                        // eight. At index == metaLast, ~0 >>> 31 is 1, giving 7.
                                        // At any earlier index the difference is negative, its
                                        // complement is non-negative, and the limit is 8.
                                        int limit = 8 - ((~(index - metaLast)) >>> 31);
                                        for (int j = 0; j < limit; j++) {
                                            // Example: a low control byte of 0x05 is below 128, so
                                            // slot j is occupied and keys[index*8 + j] is added. A
                                            // byte of 0x80 or above is skipped. The shift then
                                            // brings the next control byte down.
                                            long entry = word & 255;
                                            if (entry < 128) {
                                                Object storedKey = keys[(index << 3) + j];
                                                SlotValue slotValue = (SlotValue) storedKey;
                                                // The result list is created only when a first value
                                                // is found, so computeState.value stays null when
                                                // nothing matches.
                                                if (computeState.value == null) {
                                                    computeState.value = new ArrayList();
                                                }
                                                ((List) computeState.value).add(slotValue);
                                            }
                                            word >>= 8;
                                        }
                                        // A group shorter than eight can only be the last one, so
                                        // the scan ends there.
                                        if (limit != 8) {
                                            return Unit.INSTANCE;
                                        }
                                    }
                                    if (index == metaLast) {
                                        break;
                                    }
                                    i = index + 1;
                                }
                            }
                        } else {
                            SlotValue slotValue = (SlotValue) value;
                            if (computeState.value == null) {
                                computeState.value = new ArrayList();
                            }
                            ((List) computeState.value).add(slotValue);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 23: {
                LazyFieldAccessor fieldAccessor = (LazyFieldAccessor) first;
                Source source = (Source) second;
                Arrangement arrangement = (Arrangement) third;
                DrawScopeInfo scopeInfo = (DrawScopeInfo) argument;
                long indicatorSize = ((SizeUtils) fieldAccessor.get()).value;
                // The high 32 bits carry the width as float bits and the low 32 bits the height. A
                // width of zero or less draws the content unclipped.
                float indicatorWidth = Float.intBitsToFloat((int) (indicatorSize >> 32));
                if (indicatorWidth > 0.0f) {
                    // rounding is 4dp in pixels. Example: width 40, an arranged start of 10 and
                    // rounding 8 give center 30, clipLeft 2 and clipRight 58, which is then held
                    // to the node width.
                    float rounding = scopeInfo.toPx(4.0f);
                    DrawNode drawNode = scopeInfo.node;
                    float start = scopeInfo.toPx(source.startInset(scopeInfo.getLayoutDirection()));
                    float end = scopeInfo.toPx(source.endInset(scopeInfo.getLayoutDirection()));
                    // The arrangement places the indicator inside the node width minus both
                    // insets. The start inset is added back so that the offset is measured from
                    // the node's left edge.
                    float offsetWithStart = arrangement.arrange(MathUtils.clampFloat(indicatorWidth), MathUtils.clampFloat(Float.intBitsToFloat((int) (drawNode.size() >> 32)) - start - end), scopeInfo.getLayoutDirection()) + start;
                    float half = indicatorWidth / 2.0f;
                    float center = offsetWithStart + half;
                    // The clip spans the arranged indicator plus 4dp on each side, held to the
                    // node's width horizontally. Vertically it spans half the indicator height
                    // above and below zero.
                    float clipLeft = (center - half) - rounding;
                    if (clipLeft < 0.0f) {
                        clipLeft = 0.0f;
                    }
                    float clipRight = center + half + rounding;
                    float drawNodeWidth = Float.intBitsToFloat((int) (drawNode.size() >> 32));
                    if (clipRight > drawNodeWidth) {
                        clipRight = drawNodeWidth;
                    }
                    float indicatorHeight = Float.intBitsToFloat((int) (indicatorSize & 4294967295L));
                    float clipTop = -indicatorHeight / 2.0f;
                    float clipBottom = indicatorHeight / 2.0f;
                    ScrollNodeLayer node = drawNode.layer;
                    // The value read before save is handed to restore together with the node.
                    long layerId = node.getTimestamp();
                    // The layer is saved before the clip and restored in finally, so an exception
                    // while drawing content cannot leave the clip in place.
                    node.getConfigA().save();
                    try {
                        ((ScrollNodeLayer) ((DrawHolder) node.holder).target).getConfigA().clipRect(clipLeft, clipTop, clipRight, clipBottom, 0);
                        scopeInfo.drawContent();
                    } finally {
                        PaintFactory.restore(node, layerId);
                    }
                } else {
                    scopeInfo.drawContent();
                }
                return Unit.INSTANCE;
            }
            case 24: {
                // second is the key itself and is used without a cast. third is the holder stored
                // under that key.
                MapEntryPair pair = (MapEntryPair) first;
                EntryHolder holder = (EntryHolder) third;
                HashTable table = pair.table;
                // Each key may be registered only once. A fresh key is removed from pending and
                // stored, and the returned cleanup is tied to it; a repeated key fails and returns
                // null.
                if (!table.containsKey(second)) {
                    pair.pending.remove(second);
                    table.put(second, holder);
                    // The returned cleanup keeps the pair, the key and the holder, so it can undo
                    // this entry.
                    return new CleanupAction(pair, second, holder, (byte) 2);
                }
                BindingLog.fail(second, " was used multiple times ", "Key ");
                return null;
            }
            case 25: {
                // Same fallback as kind 0 for a different fragment type. The text goes to tvLoc.
                LocationSearchResultsFragment fragment = (LocationSearchResultsFragment) first;
                Context context = (Context) second;
                Location location = (Location) third;
                String originalCoords = (String) argument;
                String coords = originalCoords;
                if (coords == null || StringUtils.isBlank(coords)) {
                    LocationFix provider = fragment.coordStringProvider;
                    if (provider == null) {
                        Objects2.throwUninitialized("coordStringProvider");
                        throw null;
                    }
                    coords = LocationFix.formatLocation(provider, context, location);
                }
                TextView view = fragment.tvLoc;
                if (view == null) {
                    Objects2.throwUninitialized("tvLoc");
                    throw null;
                }
                view.setText(coords);
                View container = fragment.locContainer;
                if (container == null) {
                    Objects2.throwUninitialized("locContainer");
                    throw null;
                }
                container.setVisibility(0);
                return Unit.INSTANCE;
            }
            case 26: {
                HitTester tester = (HitTester) first;
                Selector selector = (Selector) second;
                Flag flag = (Flag) third;
                PointerInputChange change = (PointerInputChange) argument;
                // On a hit the change is consumed and the shared flag is set. A miss leaves both
                // alone, so the flag records whether any change hit.
                if (tester.test(change.position, selector)) {
                    change.consume();
                    flag.value = true;
                }
                return Unit.INSTANCE;
            }
            case 27: {
                Flag flag = (Flag) first;
                Range originalRange = (Range) second;
                SpanStyle style = (SpanStyle) third;
                Range range = (Range) argument;
                Range result = range;
                // The flag carries whether the previous range equalled originalRange. Only then is
                // a SpanStyle range with the same bounds replaced, by the given style or an empty
                // SpanStyle.
                if (flag.value) {
                    Object item = range.item;
                    int end = range.end;
                    int start = range.start;
                    if (item instanceof SpanStyle && start == originalRange.start && end == originalRange.end) {
                        // When style is null, a SpanStyle built from default arguments is used
                        // instead.
                        result = new Range(start, end, style == null ? new SpanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535) : style);
                    }
                }
                // The flag is updated after the check, so it describes this range when the next
                // one arrives.
                flag.value = originalRange.equals(range);
                return result;
            }
            case 28: {
                MixedRoleHolder holder = (MixedRoleHolder) first;
                TrackerEventHandler handler = (TrackerEventHandler) second;
                ComputeState slot = (ComputeState) third;
                List editOps = (List) argument;
                // The listener is read from the slot before the edits are applied. A listener
                // stored later misses this change.
                ValueListener listener = (ValueListener) slot.value;
                // The edits are applied once. The listener, if present, and the handler both
                // receive the same resulting value.
                TextFieldValue finalValue = holder.applyEdits(editOps);
                if (listener != null) {
                    listener.onChange(null, finalValue);
                }
                // The handler publishes the edited value on every call, even when there is no
                // listener.
                handler.publish(finalValue);
                return Unit.INSTANCE;
            }
            default: {
                // first is the key action, second the controller with input service, undo manager
                // and edit callbacks, and third a flag the caller reads afterwards. The argument
                // is the selection state being edited.
                EditAction action = (EditAction) first;
                TextController controller = (TextController) second;
                Flag flag = (Flag) third;
                TextSelectionState selectionState = (TextSelectionState) argument;
                // Keyed by the action's ordinal, so reordering the action's constants changes
                // which branch runs. An ordinal not handled here falls through to the failure
                // below.
                switch (action.ordinal()) {
                    case 0: {
                        // Clearing the remembered horizontal position makes the next vertical move
                        // start from the new caret.
                        selectionState.horizontalPosition.value = null;
                        AnnotatedString state = selectionState.displayText;
                        String text = state.text;
                        int length = text.length();
                        // Empty text ignores the key, but horizontalPosition has already been
                        // cleared above.
                        if (length > 0) {
                            // With a selection present, left collapses it to the visually left
                            // edge, which is its start in LTR and its end in RTL, instead of
                            // moving.
                            if (SelectionUtils.isUnspecified(selectionState.selection)) {
                                selectionState.moveCursorLeft();
                            } else if (selectionState.isLtrAtCursor()) {
                                int startOffset = SelectionUtils.startOffset(selectionState.selection);
                                selectionState.setSelection(startOffset, startOffset);
                            } else {
                                long sel = selectionState.selection;
                                int endOffset = SelectionUtils.endOffset(sel);
                                selectionState.setSelection(endOffset, endOffset);
                            }
                        }
                        return Unit.INSTANCE;
                    }
                    case 1: {
                        selectionState.horizontalPosition.value = null;
                        AnnotatedString state = selectionState.displayText;
                        String text = state.text;
                        int length = text.length();
                        if (length > 0) {
                            // Mirror of the left move: a selection collapses to its end in LTR and
                            // to its start in RTL.
                            if (SelectionUtils.isUnspecified(selectionState.selection)) {
                                selectionState.moveCursorRight();
                            } else if (selectionState.isLtrAtCursor()) {
                                int endOffset = SelectionUtils.endOffset(selectionState.selection);
                                selectionState.setSelection(endOffset, endOffset);
                            } else {
                                int startOffset = SelectionUtils.startOffset(selectionState.selection);
                                selectionState.setSelection(startOffset, startOffset);
                            }
                        }
                        return Unit.INSTANCE;
                    }
                    case 2: {
                        selectionState.horizontalPosition.value = null;
                        AnnotatedString state = selectionState.displayText;
                        String text = state.text;
                        int length = text.length();
                        if (length > 0) {
                            // Word moves follow visual direction: in RTL text "next" and
                            // "previous" swap.
                            if (selectionState.isLtrAtCursor()) {
                                selectionState.horizontalPosition.value = null;
                                AnnotatedString state2 = selectionState.displayText;
                                String text2 = state2.text;
                                int length2 = text2.length();
                                if (length2 > 0) {
                                    Number number = selectionState.getNextWordOffset();
                                    // A null word offset leaves the selection unchanged.
                                    if (number != null) {
                                        int endOffset = number.intValue();
                                        selectionState.setSelection(endOffset, endOffset);
                                    }
                                }
                            } else {
                                selectionState.horizontalPosition.value = null;
                                AnnotatedString state2 = selectionState.displayText;
                                String text2 = state2.text;
                                int length2 = text2.length();
                                if (length2 > 0) {
                                    Number number = selectionState.getPreviousWordOffset();
                                    if (number != null) {
                                        int endOffset = number.intValue();
                                        selectionState.setSelection(endOffset, endOffset);
                                    }
                                }
                            }
                        }
                        return Unit.INSTANCE;
                    }
                    case 3: {
                        selectionState.horizontalPosition.value = null;
                        AnnotatedString state = selectionState.displayText;
                        String text = state.text;
                        int length = text.length();
                        if (length > 0) {
                            // Mirror of ordinal 2: "previous word" in LTR, and "next word" in RTL.
                            if (selectionState.isLtrAtCursor()) {
                                selectionState.horizontalPosition.value = null;
                                AnnotatedString state2 = selectionState.displayText;
                                String text2 = state2.text;
                                int length2 = text2.length();
                                if (length2 > 0) {
                                    Number number = selectionState.getPreviousWordOffset();
                                    if (number != null) {
                                        int endOffset = number.intValue();
                                        selectionState.setSelection(endOffset, endOffset);
                                    }
                                }
                            } else {
                                selectionState.horizontalPosition.value = null;
                                AnnotatedString state2 = selectionState.displayText;
                                String text2 = state2.text;
                                int length2 = text2.length();
                                if (length2 > 0) {
                                    Number number = selectionState.getNextWordOffset();
                                    if (number != null) {
                                        int endOffset = number.intValue();
                                        selectionState.setSelection(endOffset, endOffset);
                                    }
                                }
                            }
                        }
                        return Unit.INSTANCE;
                    }
                    case 4: {
                        // Ordinals 4 to 7 call selection-state helpers directly, with no
                        // empty-text check or clearing of horizontalPosition here.
                        selectionState.selectLineStart();
                        return Unit.INSTANCE;
                    }
                    case 5: {
                        selectionState.selectWordStart();
                        return Unit.INSTANCE;
                    }
                    case 6: {
                        selectionState.selectLineEnd();
                        return Unit.INSTANCE;
                    }
                    case 7: {
                        selectionState.selectNextWord();
                        return Unit.INSTANCE;
                    }
                    case 8: {
                        selectionState.horizontalPosition.value = null;
                        AnnotatedString state = selectionState.displayText;
                        String text = state.text;
                        int length = text.length();
                        if (length > 0) {
                            // In LTR, ordinal 8 selects to the line end and ordinal 9 to the next
                            // word. RTL swaps the two.
                            if (selectionState.isLtrAtCursor()) {
                                selectionState.selectLineEnd();
                            } else {
                                selectionState.selectNextWord();
                            }
                        }
                        return Unit.INSTANCE;
                    }
                    case 9: {
                        selectionState.horizontalPosition.value = null;
                        AnnotatedString state = selectionState.displayText;
                        String text = state.text;
                        int length = text.length();
                        if (length > 0) {
                            if (selectionState.isLtrAtCursor()) {
                                selectionState.selectNextWord();
                            } else {
                                selectionState.selectLineEnd();
                            }
                        }
                        return Unit.INSTANCE;
                    }
                    case 10: {
                        AnnotatedString state = selectionState.displayText;
                        String text = state.text;
                        int length = text.length();
                        if (length > 0) {
                            LayoutResult result = selectionState.layoutResult;
                            if (result != null) {
                                // -1 moves one line up and 1 one line down. horizontalPosition is
                                // not cleared, so repeated vertical moves keep the remembered
                                // column.
                                int offsetVertical = selectionState.getOffsetForVerticalMove(result, -1);
                                selectionState.setSelection(offsetVertical, offsetVertical);
                            }
                        }
                        return Unit.INSTANCE;
                    }
                    case 11: {
                        AnnotatedString state = selectionState.displayText;
                        String text = state.text;
                        int length = text.length();
                        if (length > 0) {
                            LayoutResult result = selectionState.layoutResult;
                            if (result != null) {
                                int offsetVertical = selectionState.getOffsetForVerticalMove(result, 1);
                                selectionState.setSelection(offsetVertical, offsetVertical);
                            }
                        }
                        return Unit.INSTANCE;
                    }
                    case 12: {
                        return Unit.INSTANCE;
                    }
                    case 13: {
                        AnnotatedString state = selectionState.displayText;
                        String text = state.text;
                        int length = text.length();
                        if (length > 0) {
                            TextLayoutInput layoutInput = selectionState.layoutInput;
                            if (layoutInput != null) {
                                // These use the layout input rather than the layout result. A
                                // missing input leaves the caret where it is.
                                int offsetMove = selectionState.getOffsetForMovement(layoutInput, -1);
                                selectionState.setSelection(offsetMove, offsetMove);
                            }
                        }
                        return Unit.INSTANCE;
                    }
                    case 14: {
                        AnnotatedString state = selectionState.displayText;
                        String text = state.text;
                        int length = text.length();
                        if (length > 0) {
                            TextLayoutInput layoutInput = selectionState.layoutInput;
                            if (layoutInput != null) {
                                int offsetMove = selectionState.getOffsetForMovement(layoutInput, 1);
                                selectionState.setSelection(offsetMove, offsetMove);
                            }
                        }
                        return Unit.INSTANCE;
                    }
                    case 15: {
                        selectionState.horizontalPosition.value = null;
                        AnnotatedString state = selectionState.displayText;
                        String text = state.text;
                        int length = text.length();
                        if (length > 0) {
                            // Moves the caret to the start of the text. Example: "hello" gives
                            // 0..0.
                            selectionState.setSelection(0, 0);
                        }
                        return Unit.INSTANCE;
                    }
                    case 16: {
                        selectionState.horizontalPosition.value = null;
                        AnnotatedString state = selectionState.displayText;
                        String text = state.text;
                        int length = text.length();
                        if (length > 0) {
                            // Moves the caret to the text length. Example: "hello" gives 5..5.
                            int end = state.text.length();
                            selectionState.setSelection(end, end);
                        }
                        return Unit.INSTANCE;
                    }
                    case 17: {
                        // Ordinals 17 to 19 act only on the controller's input service and do not
                        // touch the selection.
                        controller.inputService.setFocused(false);
                        return Unit.INSTANCE;
                    }
                    case 18: {
                        controller.inputService.showKeyboard();
                        return Unit.INSTANCE;
                    }
                    case 19: {
                        controller.inputService.hideKeyboard();
                        return Unit.INSTANCE;
                    }
                    case 20: {
                        ValueState2 builder = new ValueState2((byte) 27);
                        // Each of ordinals 20 to 25 builds an edit factory and asks the selection
                        // state for edits. A null result sends nothing to the controller.
                        List paths = selectionState.getSelectionPaths(builder);
                        if (paths != null) {
                            controller.onEdits(paths);
                        }
                        return Unit.INSTANCE;
                    }
                    case 21: {
                        ValueState2 builder = new ValueState2((byte) 28);
                        List paths = selectionState.getSelectionPaths(builder);
                        if (paths != null) {
                            controller.onEdits(paths);
                        }
                        return Unit.INSTANCE;
                    }
                    case 22: {
                        ValueState2 builder = new ValueState2((byte) 29);
                        List paths = selectionState.getSelectionPaths(builder);
                        if (paths != null) {
                            controller.onEdits(paths);
                        }
                        return Unit.INSTANCE;
                    }
                    case 23: {
                        Encoder encoder = new Encoder((byte) 0);
                        List paths = selectionState.getSelectionPaths(encoder);
                        if (paths != null) {
                            controller.onEdits(paths);
                        }
                        return Unit.INSTANCE;
                    }
                    case 24: {
                        Encoder encoder = new Encoder((byte) 1);
                        List paths = selectionState.getSelectionPaths(encoder);
                        if (paths != null) {
                            controller.onEdits(paths);
                        }
                        return Unit.INSTANCE;
                    }
                    case 25: {
                        Encoder encoder = new Encoder((byte) 2);
                        List paths = selectionState.getSelectionPaths(encoder);
                        if (paths != null) {
                            controller.onEdits(paths);
                        }
                        return Unit.INSTANCE;
                    }
                    case 26: {
                        selectionState.horizontalPosition.value = null;
                        AnnotatedString state = selectionState.displayText;
                        String text = state.text;
                        int length = text.length();
                        if (length > 0) {
                            int end = state.text.length();
                            // Select all: "hello" gives 0..5. Empty text keeps the current
                            // selection.
                            selectionState.setSelection(0, end);
                        }
                        return Unit.INSTANCE;
                    }
                    case 27: {
                        // Selecting variants move the caret as the plain move does, then
                        // extendSelectionToStart keeps the selection anchored.
                        selectionState.moveCursorLeft();
                        selectionState.extendSelectionToStart();
                        return Unit.INSTANCE;
                    }
                    case 28: {
                        selectionState.moveCursorRight();
                        selectionState.extendSelectionToStart();
                        return Unit.INSTANCE;
                    }
                    case 29: {
                        AnnotatedString state = selectionState.displayText;
                        String text = state.text;
                        int length = text.length();
                        if (length > 0) {
                            LayoutResult result = selectionState.layoutResult;
                            if (result != null) {
                                int offsetVertical = selectionState.getOffsetForVerticalMove(result, -1);
                                selectionState.setSelection(offsetVertical, offsetVertical);
                            }
                        }
                        // extendSelectionToStart runs even when the text is empty or the layout is
                        // missing, unlike the move before it.
                        selectionState.extendSelectionToStart();
                        return Unit.INSTANCE;
                    }
                    case 30: {
                        AnnotatedString state = selectionState.displayText;
                        String text = state.text;
                        int length = text.length();
                        if (length > 0) {
                            LayoutResult result = selectionState.layoutResult;
                            if (result != null) {
                                int offsetVertical = selectionState.getOffsetForVerticalMove(result, 1);
                                selectionState.setSelection(offsetVertical, offsetVertical);
                            }
                        }
                        selectionState.extendSelectionToStart();
                        return Unit.INSTANCE;
                    }
                    case 31: {
                        AnnotatedString state = selectionState.displayText;
                        String text = state.text;
                        int length = text.length();
                        if (length > 0) {
                            TextLayoutInput layoutInput = selectionState.layoutInput;
                            if (layoutInput != null) {
                                int offsetMove = selectionState.getOffsetForMovement(layoutInput, -1);
                                selectionState.setSelection(offsetMove, offsetMove);
                            }
                        }
                        selectionState.extendSelectionToStart();
                        return Unit.INSTANCE;
                    }
                    case 32: {
                        AnnotatedString state = selectionState.displayText;
                        String text = state.text;
                        int length = text.length();
                        if (length > 0) {
                            TextLayoutInput layoutInput = selectionState.layoutInput;
                            if (layoutInput != null) {
                                int offsetMove = selectionState.getOffsetForMovement(layoutInput, 1);
                                selectionState.setSelection(offsetMove, offsetMove);
                            }
                        }
                        selectionState.extendSelectionToStart();
                        return Unit.INSTANCE;
                    }
                    case 33: {
                        selectionState.horizontalPosition.value = null;
                        AnnotatedString state = selectionState.displayText;
                        String text = state.text;
                        int length = text.length();
                        if (length > 0) {
                            selectionState.setSelection(0, 0);
                        }
                        selectionState.extendSelectionToStart();
                        return Unit.INSTANCE;
                    }
                    case 34: {
                        selectionState.horizontalPosition.value = null;
                        AnnotatedString state = selectionState.displayText;
                        String text = state.text;
                        int length = text.length();
                        if (length > 0) {
                            int end = state.text.length();
                            selectionState.setSelection(end, end);
                        }
                        selectionState.extendSelectionToStart();
                        return Unit.INSTANCE;
                    }
                    case 35: {
                        selectionState.horizontalPosition.value = null;
                        AnnotatedString state = selectionState.displayText;
                        String text = state.text;
                        int length = text.length();
                        if (length > 0) {
                            if (selectionState.isLtrAtCursor()) {
                                selectionState.horizontalPosition.value = null;
                                AnnotatedString state2 = selectionState.displayText;
                                String text2 = state2.text;
                                int length2 = text2.length();
                                if (length2 > 0) {
                                    Number number = selectionState.getPreviousWordOffset();
                                    if (number != null) {
                                        int endOffset = number.intValue();
                                        selectionState.setSelection(endOffset, endOffset);
                                    }
                                }
                            } else {
                                selectionState.horizontalPosition.value = null;
                                AnnotatedString state2 = selectionState.displayText;
                                String text2 = state2.text;
                                int length2 = text2.length();
                                if (length2 > 0) {
                                    Number number = selectionState.getNextWordOffset();
                                    if (number != null) {
                                        int endOffset = number.intValue();
                                        selectionState.setSelection(endOffset, endOffset);
                                    }
                                }
                            }
                        }
                        selectionState.extendSelectionToStart();
                        return Unit.INSTANCE;
                    }
                    case 36: {
                        selectionState.horizontalPosition.value = null;
                        AnnotatedString state = selectionState.displayText;
                        String text = state.text;
                        int length = text.length();
                        if (length > 0) {
                            if (selectionState.isLtrAtCursor()) {
                                selectionState.horizontalPosition.value = null;
                                AnnotatedString state2 = selectionState.displayText;
                                String text2 = state2.text;
                                int length2 = text2.length();
                                if (length2 > 0) {
                                    Number number = selectionState.getNextWordOffset();
                                    if (number != null) {
                                        int endOffset = number.intValue();
                                        selectionState.setSelection(endOffset, endOffset);
                                    }
                                }
                            } else {
                                selectionState.horizontalPosition.value = null;
                                AnnotatedString state2 = selectionState.displayText;
                                String text2 = state2.text;
                                int length2 = text2.length();
                                if (length2 > 0) {
                                    Number number = selectionState.getPreviousWordOffset();
                                    if (number != null) {
                                        int endOffset = number.intValue();
                                        selectionState.setSelection(endOffset, endOffset);
                                    }
                                }
                            }
                        }
                        selectionState.extendSelectionToStart();
                        return Unit.INSTANCE;
                    }
                    case 37: {
                        selectionState.selectLineStart();
                        selectionState.extendSelectionToStart();
                        return Unit.INSTANCE;
                    }
                    case 38: {
                        selectionState.selectWordStart();
                        selectionState.extendSelectionToStart();
                        return Unit.INSTANCE;
                    }
                    case 39: {
                        selectionState.selectLineEnd();
                        selectionState.extendSelectionToStart();
                        return Unit.INSTANCE;
                    }
                    case 40: {
                        selectionState.selectNextWord();
                        selectionState.extendSelectionToStart();
                        return Unit.INSTANCE;
                    }
                    case 41: {
                        selectionState.horizontalPosition.value = null;
                        AnnotatedString state = selectionState.displayText;
                        String text = state.text;
                        int length = text.length();
                        if (length > 0) {
                            if (selectionState.isLtrAtCursor()) {
                                selectionState.selectLineEnd();
                            } else {
                                selectionState.selectNextWord();
                            }
                        }
                        selectionState.extendSelectionToStart();
                        return Unit.INSTANCE;
                    }
                    case 42: {
                        selectionState.horizontalPosition.value = null;
                        AnnotatedString state = selectionState.displayText;
                        String text = state.text;
                        int length = text.length();
                        if (length > 0) {
                            if (selectionState.isLtrAtCursor()) {
                                selectionState.selectNextWord();
                            } else {
                                selectionState.selectLineEnd();
                            }
                        }
                        selectionState.extendSelectionToStart();
                        return Unit.INSTANCE;
                    }
                    case 43: {
                        selectionState.horizontalPosition.value = null;
                        AnnotatedString state = selectionState.displayText;
                        String text = state.text;
                        int length = text.length();
                        if (length > 0) {
                            long sel = selectionState.selection;
                            // The low 32 bits of the packed selection are kept as a collapsed
                            // caret.
                            int offset = (int) (sel & 0xffffffffL);
                            selectionState.setSelection(offset, offset);
                        }
                        return Unit.INSTANCE;
                    }
                    case 44: {
                        // In single-line fields Enter inserts no newline, and the flag is cleared
                        // so the key can be handled elsewhere.
                        if (!controller.singleLine) {
                            // The newline is sent as one commit command, so it reaches the
                            // controller as a single edit list.
                            controller.onEdits(Lists3.listOfSegment(new CommitTextCommand("\n", 1)));
                            return Unit.INSTANCE;
                        }
                        TrackerEventHandler handler = controller.editor.handler;
                        int cursor = controller.cursor;
                        flag.value = false;
                        return Unit.INSTANCE;
                    }
                    case 45: {
                        // In single-line fields Tab is not inserted, and the flag is cleared so
                        // the key can be handled elsewhere.
                        if (!controller.singleLine) {
                            controller.onEdits(Lists3.listOfSegment(new CommitTextCommand("\t", 1)));
                            return Unit.INSTANCE;
                        }
                        flag.value = false;
                        return Unit.INSTANCE;
                    }
                    case 46: {
                        // The current value is pushed first so undo can come back to it. Undo is
                        // skipped when the top entry has no predecessor.
                        TextFieldValue value = TextFieldValue.copy(selectionState.textInputState, selectionState.displayText, selectionState.selection, 4);
                        controller.undoManager.push(value);
                        UndoManager undoManager = controller.undoManager;
                        MixedRoleHolder from = undoManager.top;
                        TextFieldValue to = null;
                        if (from != null) {
                            MixedRoleHolder newTop = (MixedRoleHolder) from.primary;
                            if (newTop != null) {
                                undoManager.top = newTop;
                                // size tracks the total text length held on the undo side. It
                                // shrinks here as an entry moves to the redo list and grows again
                                // on redo.
                                undoManager.size -= ((TextFieldValue) from.secondary).text.text.length();
                                TextFieldValue previous = (TextFieldValue) from.secondary;
                                MixedRoleHolder bottom = undoManager.bottom;
                                undoManager.bottom = new MixedRoleHolder(bottom, previous, (byte) 25);
                                to = (TextFieldValue) newTop.secondary;
                            }
                        }
                        if (to != null) {
                            controller.onChange.invoke(to);
                        }
                        return Unit.INSTANCE;
                    }
                    case 47: {
                        UndoManager undoManager = controller.undoManager;
                        MixedRoleHolder from = undoManager.bottom;
                        TextFieldValue to = null;
                        if (from != null) {
                            // Redo pops the bottom entry back onto the top and adds its text
                            // length to size.
                            undoManager.bottom = (MixedRoleHolder) from.primary;
                            TextFieldValue restored = (TextFieldValue) from.secondary;
                            MixedRoleHolder top = undoManager.top;
                            undoManager.top = new MixedRoleHolder(top, restored, (byte) 25);
                            undoManager.size = restored.text.text.length() + undoManager.size;
                            to = (TextFieldValue) from.secondary;
                        }
                        if (to != null) {
                            controller.onChange.invoke(to);
                        }
                        return Unit.INSTANCE;
                    }
                    case 48: {
                        return Unit.INSTANCE;
                    }
                }
                // Ordinals outside 0 to 48 reach Unreachable.fail before null is returned.
                Unreachable.fail();
                return null;
            }
        }
    }

    /**
     * The arguments fill first, second and third in order, then kind. The caller must choose a
     * kind whose casts match the values.
     */
    public DispatchFunction(Object arg1, Object arg2, Object arg3, byte arg4) {
        this.kind = arg4;
        this.first = arg1;
        this.second = arg2;
        this.third = arg3;
    }

    /**
     * Builds kind 8. The LayerConfig argument is not stored.
     */
    public DispatchFunction(LayerNode node1, OpacityCurve curve, LayerNode node2, LayerConfig config) {
        this.kind = 8;
        this.first = node1;
        this.second = curve;
        this.third = node2;
    }

    /**
     * Builds kind 14. The activity goes to third and the context to second, the order that case
     * reads them in.
     */
    public DispatchFunction(MutableList list, JPCCachedMapsListActivity activity, Context context) {
        this.kind = 14;
        this.first = list;
        this.third = activity;
        this.second = context;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown as it is. The RuntimeException
        // return type lets callers write throw sneakyThrow(...), which ends the path for the
        // compiler.
        throw (T) thrown;
    }
}
