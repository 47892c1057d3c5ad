/*
 * Owns the map's overlays by numeric type id: getOrCreateOverlay builds each one on first request,
 * attaches it to the map view at a fixed layer and keeps it in a field, or in the OverlayBundle
 * passed to the constructor for types 27, 29 and 31; removeOverlay detaches it and clears that
 * slot, and hasOverlay reads the same slots. Style values are read from the default
 * SharedPreferences when an overlay is built and pushed into existing overlays by
 * onSharedPreferenceChanged, so both paths must use the same keys and defaults. The manager also
 * receives waypoint-store and track-database notifications, subscribing the first time the
 * matching overlay is built, and syncOverlays trims the overlay set from bit flags. Type ids come
 * from DateParser.classToTypeId, and every switch here assumes its numbering.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import androidx.preference.PreferenceManager;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public final class OverlayManager implements WaypointListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Type ids that syncOverlays never removes and getNonHiddenOverlays leaves out.
     */
    public static final List excludedTypes = Lists3.listOf(new Integer[]{1, 11, 9});
    /**
     * Time from System.currentTimeMillis of the last batch sent to refreshIds; only
     * refreshWaypointsIfStale reads and writes it.
     */
    public long lastRefreshMillis;
    /**
     * Set when the manager subscribes to the waypoint store for type 2; nothing in this class
     * clears it, so each manager subscribes once.
     */
    public boolean waypointListenerRegistered;
    /**
     * Same one-time guard for the track database subscription made for type 3.
     */
    public boolean trackListenerRegistered;
    /**
     * May be null. Then types 27, 29 and 31 are never created, hasOverlay reports them absent,
     * removeOverlay skips them, and the nav-route preference handlers do nothing.
     */
    public final OverlayBundle overlayCache;
    /**
     * Application context used for every overlay constructor and every resource, color and store
     * lookup in this class.
     */
    public final Context appContext;
    /**
     * Never null, checked in the constructor; all attaching, detaching and redrawing goes through
     * it.
     */
    public final MapView3 mapView;
    public final SharedPreferences prefs;
    /**
     * Each overlay field below holds at most one overlay for its type id, null until
     * getOrCreateOverlay builds it and again after removeOverlay. The type ids of the less obvious
     * ones are: 9 navigationOverlay, 14 textOverlay, 15 borderOverlay, 25 distanceOverlay, 26
     * imageOverlay, 28 bboxOverlay, 30 centerOverlay, 101 surfaceImageOverlay, 105 compassOverlay.
     */
    public ShapeMarkerOverlay markerOverlay;
    public RouteOverlay navigationOverlay;
    public TrackedDevicesOverlay compassOverlay;
    public MarkedLocationOverlay distanceOverlay;
    public MeasureOverlay imageOverlay;
    public SearchResultsOverlay bboxOverlay;
    public CoordinatesOverlay coordinatesOverlay;
    public CrosshairOverlay crosshairOverlay;
    public PointOverlay waypointsOverlay;
    public SelectionOverlay trackOverlay;
    public LiveTrackOverlay liveTrackOverlay;
    public LocationOverlay locationOverlay;
    public GotoOverlay gotoOverlay;
    public RouteOverlay2 routeOverlay;
    public RouteOverlay3 centerOverlay;
    public ScaleBarOverlay scaleBarOverlay;
    public GridOverlay gridOverlay;
    public FrameListener surfaceImageOverlay;
    public MapInfoOverlay mapInfoOverlay;
    public CenterCoordsOverlay centerCoordsOverlay;
    public BoundsOverlay textOverlay;
    public CropOverlay borderOverlay;

    /**
     * Registers itself as a preference listener. The registration has to be undone elsewhere, or
     * the preferences keep a reference to this manager.
     */
    public OverlayManager(Context ctx, MapView3 mv, OverlayBundle cache) {
        // Only mv is checked explicitly; a null ctx fails with NullPointerException at
        // getApplicationContext, and a null cache is allowed.
        if (mv == null)
            throw new NullPointerException();
        this.mapView = mv;
        this.overlayCache = cache;

        // Stores the application context so cached overlays do not hold on to a shorter-lived
        // context.
        Context appCtx = ctx.getApplicationContext();
        // getClass() on the result throws NullPointerException here if there is no application
        // context, instead of later inside an overlay; the same idiom recurs after other lookups
        // below.
        appCtx.getClass();
        this.appContext = appCtx;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        prefs.getClass();
        this.prefs = prefs;

        // Registration comes after appContext, prefs and overlayCache are assigned, so any change
        // callback finds them set.
        this.prefs.registerOnSharedPreferenceChangeListener(this);
    }

    /** Returns a String describing the given {@link MapOverlay2} (Name, Amount/Length). */
    public static String describeOverlay(Context ctx, MapOverlay2 ov) {
        ctx.getClass();

        // An overlay's own title wins; the switch only supplies a generic caption when getTitle
        // returns null.
        String name = ov.getTitle(ctx);
        if (name != null)
            return name;

        switch (DateParser.classToTypeId(ov.getClass())) {
            case 2:
                PointOverlay wppos = (PointOverlay) ov;
                String wpcaption = ctx.getString(R.string.waypoints);
                wpcaption.getClass();

                // For example, three waypoints give the waypoints caption followed by " (3)".
                return wpcaption + " (" + wppos.waypoints.size() + ")";
            case 3:
                SelectionOverlay trackos = (SelectionOverlay) ov;
                int trackCnt = trackos.ids.size();
                // trackCnt counts track ids and segmentCount the overlay's entries. For 2 tracks
                // in 3 segments the result is the tracks caption with both plural phrases in
                // parentheses; 2 tracks in one segment omit the segment phrase.
                int segmentCount = trackos.entries.size();
                // Plain "track" is used only for a single track with at most one segment.
                if (trackCnt > 1 || segmentCount > 1) {
                    Resources res = ctx.getResources();

                    StringBuilder sb = new StringBuilder();
                    sb.append(ctx.getString(R.string.tracks));
                    sb.append(" (");
                    // getQuantityString picks the plural form for trackCnt and also formats that
                    // count into it.
                    sb.append(res.getQuantityString(R.plurals.tracks, trackCnt, trackCnt));
                    if (segmentCount > 1) {
                        sb.append(", ");
                        sb.append(res.getQuantityString(R.plurals.segments, segmentCount, segmentCount));
                    }
                    sb.append(")");
                    return sb.toString();
                }

                String tr = ctx.getString(R.string.track);
                tr.getClass();
                return tr;
            case 7:
                String caption = ctx.getString(R.string.Goto);
                caption.getClass();
                return caption;
            // Types 9 and 10 share the routes caption, as 24 and 25 below share the marker
            // caption.
            case 9:
            case 10:
                String str = ctx.getString(R.string.routes);
                str.getClass();
                return str;
            case 15:
                // Types 15, 101 and 103 use fixed strings rather than resources, so they are not
                // localized.
                return "BBox";
            case 5:
                str = ctx.getString(R.string.track_record);
                str.getClass();
                return str;
            case 6:
                str = ctx.getString(R.string.location);
                str.getClass();
                return str;
            case 12:
                str = ctx.getString(R.string.grid);
                str.getClass();
                return str;
            case 24:
            case 25:
                str = ctx.getString(R.string.marker);
                str.getClass();
                return str;
            case 101:
                return "Surface Image";
            case 103:
                return "Center Coords";
            default:
                // Fallback for unknown type ids. Returns a fixed error string when no application
                // context is available.
                if (ctx.getApplicationContext() == null)
                    return "err: frs!";
                final Resources res = ctx.getApplicationContext().getResources();
                return res.getString(R.string.unknown);
        }
    }

    /**
     * For INSERT the ids are turned into a list for the waypoint overlay's refreshIds, skipping an
     * empty array; for DELETE they go to the track overlay's removeIds. Either step is skipped
     * when that overlay does not exist, and other change types are ignored.
     */
    @Override
    public final void onSelectionChanged(ChangeType type, long[] ids) {
        switch (type) {
            case INSERT:
                if (ids.length == 0)
                    return;

                List<Long> datalist = ActivityEnhancer.toList(ids);
                if (waypointsOverlay != null)
                    waypointsOverlay.refreshIds(datalist);
                break;
            case DELETE:
                if (trackOverlay != null)
                    trackOverlay.removeIds(ids);
                break;
        }
    }

    /**
     * Only INSERT acts: each id is looked up in the waypoint store and, when found, removed from
     * the waypoint overlay. The map is redrawn once after the loop, even if no id matched; an
     * empty array or any other change type does nothing.
     */
    @Override
    public final void onItemsRemoved(ChangeType type, long[] ids) {
        switch (type) {
            case INSERT:
                if (ids.length != 0) {
                    for (long id : ids) {
                        Context ctx = appContext;
                        ctx.getClass();

                        PointOverlay pol = waypointsOverlay;
                        // waypointsOverlay is read again for each id; while it is null the store
                        // lookup is skipped.
                        if (pol != null) {
                            WaypointStore store = (WaypointStore) WaypointStore.Companion.getInstance(ctx);
                            Waypoint wp = store.getWaypoint(id);
                            if (wp != null) {
                                pol.removeWaypoint(wp);
                            }
                        }
                    }
                    mapView.invalidate();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the live-track overlay when its class no longer fits the style preference, and does
     * nothing if no live-track overlay exists yet. The test mirrors createLiveTrackStyle: with the
     * preference true that method builds a TrackOverlay, so an existing LiveTrackIconOverlay is
     * swapped; with it false an existing TrackOverlay is swapped.
     */
    public final void updateLiveTrackStyle() {
        LiveTrackOverlay lto = liveTrackOverlay;
        if (lto == null)
            return;

        boolean isBC = prefs.getBoolean("pref_live_track_style_type_bc", false);
        Resources res = appContext.getResources();

        // Replace the overlay only when its current class is the one tied to the opposite setting.
        // Otherwise it already matches, and nothing happens.
        if (!(isBC ? lto instanceof LiveTrackIconOverlay : lto instanceof TrackOverlay))
            return;

        // Remove before reassigning the field, so the old overlay does not stay drawn after the
        // field points at the new one.
        mapView.removeOverlay(lto);
        res.getClass();
        // The replacement reads color, width and icon settings from prefs again, as at first
        // creation.
        liveTrackOverlay = createLiveTrackStyle(res);
        mapView.addOverlay(liveTrackOverlay);
    }

    /**
     * Removes all overlays apart from those kept by the bitflags passed in and the excluded types.
     * The waypoint overlay is checked separately.
     */
    public final void syncOverlays(int flags) {
        // Locks the manager itself, the same monitor as the synchronized getOrCreateOverlay, so no
        // overlay is built while the set is being trimmed.
        synchronized (this) {
            HashSet<Integer> flagSet = new HashSet<>();
            // Each mask tests several bits at once, and any one set bit keeps both listed type
            // ids. Every mask also keeps type 6, so the location overlay survives whenever any of
            // these bit groups is set. For example, flags = 0x10 keeps 7 and 6, and flags = 0x80
            // keeps 5 and 6.
            if ((flags & 0x210) > 0) {
                flagSet.add(7);
                flagSet.add(6);
            }
            if ((flags & 0x82) > 0) {
                flagSet.add(5);
                flagSet.add(6);
            }
            if ((flags & 0x420) > 0) {
                flagSet.add(10);
                flagSet.add(6);
            }
            if ((flags & 0x840) > 0) {
                flagSet.add(29);
                flagSet.add(6);
            }
            // Excluded types (1, 11, 9) are never removed here, whatever the flags say.
            flagSet.addAll(excludedTypes);

            // Snapshot of both overlay lists, because removeOverlay changes the map view's lists
            // while this loop runs.
            ArrayList<MapOverlay2> mapOvsCopy = new ArrayList<>();
            // Map overlays are listed before view overlays, so removals happen in that order.
            mapOvsCopy.addAll(mapView.getMapOverlays());
            mapOvsCopy.addAll(mapView.getViewOverlays());

            boolean hasWaypoints = false;
            boolean removedAny = false;
            for (MapOverlay2 mo : mapOvsCopy) {
                // removeOverlay acts on the overlay held in this type's field, not on mo itself,
                // and removedAny turns true even if that call found nothing to detach.
                int typeId = DateParser.classToTypeId(mo.getClass());
                // The waypoint overlay (type 2) is never removed directly by the flags.
                // refreshWaypointsIfStale decides whether it stays.
                if (typeId == 2) {
                    hasWaypoints = true;
                    continue;
                }
                if (!flagSet.contains(typeId)) {
                    removeOverlay(typeId);
                    removedAny = true;
                }
            }
            boolean redrawNeeded = removedAny;
            if (hasWaypoints) {
                // Call order matters: refreshWaypointsIfStale runs first so it always executes,
                // even when removedAny is already true.
                redrawNeeded = refreshWaypointsIfStale() || removedAny;
            }
            if (redrawNeeded) {
                // One redraw covers every removal and waypoint refresh made above.
                mapView.invalidate();
            }
        }
    }

    /**
     * Builds a new live-track overlay from the current preferences. It does not add the overlay to
     * the map; the caller does that.
     */
    public final LiveTrackOverlay createLiveTrackStyle(Resources res) {
        // The preference true gives a TrackOverlay sized by display density; false gives a
        // LiveTrackIconOverlay with the configured line width and start-icon flag.
        // updateLiveTrackStyle depends on this mapping.
        boolean asIcons = prefs.getBoolean("pref_live_track_style_type_bc", false);
        // Color falls back to R.color.default_color_track_live when the preference is unset.
        int color = prefs.getInt("pref_live_track_style_color",
                appContext.getColor(R.color.default_color_track_live));

        if (asIcons) {
            // density is the display's scale factor from dp to px, for example 2.0 on a 320 dpi
            // screen.
            float density = res.getDisplayMetrics().density;
            return new TrackOverlay(appContext, color, density);
        }

        float lineWidth = StylePrefsProvider.Companion.liveTrackLineWidth(appContext, prefs);
        LiveTrackIconOverlay ol = new LiveTrackIconOverlay(appContext, color, lineWidth);
        ol.showStartIcon = prefs.getBoolean("pref_live_track_style_show_start_icon", true);
        return ol;
    }

    /**
     * Used by onSharedPreferenceChanged to bring the grid back when it is enabled.
     */
    public final MapOverlay2 getOverlay(int typeId) {
        // A single null parameter: for type 11 this means the scale bar uses its default text
        // size.
        return getOrCreateOverlay(typeId, new Object[]{null});
    }

    /**
     * Lazily creates each overlay at most once per type id, adds it to the map view at its fixed
     * layer, and caches it in a field. Later calls return the cached instance. Synchronized so
     * concurrent callers cannot add the same type twice. Returns null for unknown ids, and for
     * types 27, 29 and 31 when there is no overlayCache.
     */
    public final synchronized MapOverlay2 getOrCreateOverlay(int typeId, Object... params) {
        int color;
        // getDimension and the related lookups below return pixel values already scaled for the
        // display.
        final Resources res = appContext.getResources();

        // Placement per type: addBottomOverlay for 1, 11 and 103; addOverlayAt TOPMOST for 6, 24
        // and 25; addOverlayAt GROUND for 12, 27 and 31; plain addOverlay for the rest. Changing
        // the call changes where the overlay sits among the map view's overlays.
        switch (typeId) {
            case 1:
                // Type 1 is the only type whose creation here redraws the map at once; the others
                // wait for the next invalidate.
                if (crosshairOverlay == null) {
                    float strokeWidth = res.getDimension(R.dimen.dip2);
                    color = appContext.getColor(R.color.blue_miberen);
                    float dimension = res.getDimension(R.dimen.dp4);
                    CrosshairOverlay co = new CrosshairOverlay(appContext, strokeWidth, color, dimension);
                    mapView.addBottomOverlay(co);
                    crosshairOverlay = co;
                    mapView.invalidate();
                }
                return crosshairOverlay;
            case 2:
                if (waypointsOverlay == null) {
                    Context ctx = appContext;
                    // getTextSize maps the wp.textsize keyword small, normal or large to sp10,
                    // sp12 or sp15, returned in pixels.
                    float textSize = getTextSize("wp.textsize");
                    PointOverlay points = new PointOverlay(ctx, textSize);

                    points.showName = prefs.getBoolean("wp.show_name", true);
                    StylePrefsProvider.Companion companion = StylePrefsProvider.INSTANCE;
                    // units is computed the same way the wp.size_100 preference handler later
                    // recomputes it.
                    points.units = companion.scale(prefs);

                    mapView.addOverlay(points);
                    waypointsOverlay = points;

                    // The waypoint store listener is registered only once per manager, even if the
                    // overlay is removed and created again. The flag is never reset.
                    if (!waypointListenerRegistered) {
                        WaypointStore store = (WaypointStore) WaypointStore.Companion.getInstance(appContext);
                        store.addListener(this);
                        waypointListenerRegistered = true;
                    }
                }
                return waypointsOverlay;
            case 3:
                if (trackOverlay == null) {
                    int lineColor = prefs.getInt("pref_track_style_color", appContext.getColor(R.color.default_color_track));
                    float lineWidth = StylePrefsProvider.INSTANCE.trackLineWidth(appContext, prefs);
                    // Start and end icons come from MapIconEntry; their visibility defaults to
                    // shown, matching the defaults in the preference handlers.
                    SelectionOverlay os = new SelectionOverlay(appContext, MapIconEntry.TrackStart,
                            MapIconEntry.TrackEnd, lineColor, lineWidth);
                    os.headVisible = prefs.getBoolean("pref_track_style_show_start_icon", true);
                    os.tailVisible = prefs.getBoolean("pref_track_style_show_end_icon", true);
                    mapView.addOverlay(os);

                    // Registered only once, like the waypoint listener, so recreating the track
                    // overlay does not add duplicate listeners.
                    if (!trackListenerRegistered) {
                        TrackDatabase trackDb = (TrackDatabase) TrackDatabase.Companion.getInstance(appContext);
                        trackDb.addListener(this);
                        trackListenerRegistered = true;
                    }
                    trackOverlay = os;
                }
                return trackOverlay;
            case 5:
                if (liveTrackOverlay == null) {
                    res.getClass();
                    LiveTrackOverlay liveOv = createLiveTrackStyle(res);
                    mapView.addOverlay(liveOv);
                    liveTrackOverlay = liveOv;
                } else
                    updateLiveTrackStyle();
                return liveTrackOverlay;
            case 6:
                if (locationOverlay == null) {
                    LocationOverlay osl = new LocationOverlay(appContext);

                    StylePrefsProvider.Companion companion = StylePrefsProvider.INSTANCE;
                    Context ctx = appContext;
                    float lineWidth = companion.locationLineWidth(ctx, prefs);
                    // Same lock on the overlay as the line-width update in
                    // onSharedPreferenceChanged, so a width change does not interleave with other
                    // work synchronized on the overlay.
                    synchronized (osl) {
                        osl.setLineWidth(lineWidth);
                    }
                    color = prefs.getInt("pref_loc_overlay_style_color",
                            appContext.getColor(R.color.loc_overlay_arrow));
                    // Color defaults to R.color.loc_overlay_arrow, the same fallback as the
                    // preference handler.
                    osl.setColor(color);

                    mapView.addOverlayAt(osl, MapEventListener.TOPMOST);
                    locationOverlay = osl;
                }
                return locationOverlay;
            case 7:
                if (gotoOverlay == null) {
                    Context ctx = appContext;
                    int color2 = ctx.getColor(R.color.track_blue);
                    float textSize = res.getDimension(R.dimen.overlay_text_size);
                    GotoOverlay gtol = new GotoOverlay(ctx, color2, textSize);
                    gotoOverlay = gtol;
                    mapView.addOverlay(gtol);
                }
                return gotoOverlay;
            case 9:
                // The field can be set while the overlay is missing from the map view. It is
                // re-added only if no RouteOverlay is present, to avoid adding it twice.
                if (navigationOverlay != null) {
                    boolean found = false;
                    // Only map overlays are scanned, not view overlays, and any RouteOverlay
                    // counts as present, not just the cached one.
                    for (MapOverlay2 mapOv : (List<MapOverlay2>) mapView.getMapOverlays()) {
                        if (mapOv instanceof RouteOverlay) {
                            found = true;
                            break;
                        }
                    }
                    RouteOverlay ov = navigationOverlay;
                    if (!found && ov != null) {
                        mapView.addOverlay(ov);
                    }
                } else {
                    StylePrefsProvider.Companion companion = StylePrefsProvider.INSTANCE;
                    Context ctx = appContext;
                    // Route style comes from the StylePrefsProvider instance and line width from
                    // its companion; type 10 reads the same pair.
                    int style = ((StylePrefsProvider) companion.getInstance(ctx)).getStyle(prefs);
                    float lineWidth = StylePrefsProvider.INSTANCE.routeLineWidth(appContext, prefs);
                    RouteOverlay ro = new RouteOverlay(appContext, style, lineWidth);
                    navigationOverlay = ro;
                    mapView.addOverlay(ro);
                }
                return navigationOverlay;
            case 10:
                if (routeOverlay == null) {
                    StylePrefsProvider.Companion companion = StylePrefsProvider.INSTANCE;
                    Context ctx = appContext;
                    int style = ((StylePrefsProvider) companion.getInstance(ctx)).getStyle(prefs);
                    float lineWidth = StylePrefsProvider.INSTANCE.routeLineWidth(appContext, prefs);
                    RouteOverlay2 ro = new RouteOverlay2(appContext, style, lineWidth);
                    // Marker flags default to shown, as in the preference handlers for the same
                    // keys.
                    ro.showStartMarker = prefs.getBoolean("pref_route_style_show_start_icon", true);
                    ro.showEndMarker = prefs.getBoolean("pref_route_style_show_end_icon", true);
                    mapView.addOverlay(ro);
                    routeOverlay = ro;
                }
                return routeOverlay;
            case 11:
                if (scaleBarOverlay == null) {
                    // maxW is dip72 converted to whole pixels, with the fraction truncated.
                    int maxW = res.getDimensionPixelOffset(R.dimen.dip72);
                    float elevationTextSizePx;
                    Object p;
                    // A caller may pass exactly one Float as the elevation text size in px. Any
                    // other params fall back to dip8.
                    if (params.length == 1 && (p = params[0]) instanceof Float) {
                        elevationTextSizePx = (Float) p;
                    } else {
                        elevationTextSizePx = res.getDimension(R.dimen.dip8);
                    }
                    float strokeWidthPx = res.getDimension(R.dimen.scalebar_stroke_width);
                    // The margin is chosen once at creation; changing DebugUtils.largeScaleBar
                    // later does not affect an existing bar.
                    float marginPx = DebugUtils.largeScaleBar
                            ? res.getDimension(R.dimen.dip24)
                            : res.getDimension(R.dimen.dip8);
                    ScaleBarOverlay pso = new ScaleBarOverlay(appContext, maxW, marginPx,
                            elevationTextSizePx, strokeWidthPx);
                    mapView.addBottomOverlay(pso);
                    scaleBarOverlay = pso;
                }
                return scaleBarOverlay;
            case 12:
                if (gridOverlay == null) {
                    String key = prefs.getString("list_gridoverlay_type", "latlon");
                    // Only the exact value "utm" selects UTM. Any other value, or null, gives
                    // LATLON.
                    GridCoordType coordType = !Equality.areEqual(key, "latlon") && Equality.areEqual(key, "utm")
                            ? GridCoordType.UTM : GridCoordType.LATLON;
                    GridOverlay go = new GridOverlay(appContext, coordType);

                    float labelSize = StylePrefsProvider.INSTANCE.gridLabelSize(appContext, prefs);
                    // The painter can be null, so each painter update is guarded, and the value is
                    // also stored on the overlay's own field (labelSize, lineColor, lineWidth).
                    GridPainter labelPainter = go.painter;
                    if (labelPainter != null) {
                        labelPainter.setLabelSize(labelSize);
                    }
                    go.labelSize = labelSize;

                    Context ctx = appContext;
                    int defColor = ctx.getColor(R.color.grid_color_cat0_fg);
                    int gridColor = prefs.getInt("pref_gridoverlay_line_color", defColor);
                    GridPainter colorPainter = go.painter;
                    if (colorPainter != null) {
                        colorPainter.linePaint.setColor(gridColor);
                        Paint secondary = colorPainter.secondaryPaint;
                        secondary.setColor(gridColor);
                        // 204 is 80% of the 255 alpha range, so secondary and dashed lines draw
                        // slightly translucent in the grid color. This must stay equal to the
                        // value in onSharedPreferenceChanged.
                        secondary.setAlpha(204);
                        Paint dash = colorPainter.dashPaint;
                        // setColor also overwrites a Paint's alpha, so setAlpha must follow it for
                        // both the secondary and the dash paint.
                        dash.setColor(gridColor);
                        dash.setAlpha(204);
                    }
                    go.lineColor = gridColor;

                    float lineWidth = StylePrefsProvider.INSTANCE.gridLineWidth(appContext, prefs);
                    GridPainter widthPainter = go.painter;
                    if (widthPainter != null) {
                        widthPainter.linePaint.setStrokeWidth(lineWidth);
                        widthPainter.secondaryPaint.setStrokeWidth(lineWidth);
                        // Dash and gap lengths both equal the line width, so a 3 px line gives 3
                        // px on and 3 px off.
                        widthPainter.dashPaint.setPathEffect(new DashPathEffect(new float[]{lineWidth, lineWidth}, 0.0F));
                    }
                    go.lineWidth = lineWidth;

                    mapView.addOverlayAt(go, MapEventListener.GROUND);
                    gridOverlay = go;
                }
                return gridOverlay;
            case 14:
                if (textOverlay == null) {
                    BoundsOverlay bo = new BoundsOverlay(appContext, null, 14);
                    mapView.addOverlay(bo);
                    textOverlay = bo;
                }
                return textOverlay;
            case 15:
                if (borderOverlay == null) {
                    // This local hides the field, so the assignment below needs this.; the return
                    // after the if reads the field again.
                    CropOverlay borderOverlay = new CropOverlay(
                            res.getDimensionPixelSize(R.dimen.dip24),
                            res.getDimension(R.dimen.dip2));

                    this.borderOverlay = borderOverlay;
                    mapView.addOverlay(borderOverlay);
                }
                return borderOverlay;
            case 24:
                if (markerOverlay == null) {
                    float textSize = getTextSize("mrkr.textsize");
                    Context ctx = appContext;
                    int color2 = ctx.getColor(R.color.gp_circle_inner);
                    float lineWidth = res.getDimension(R.dimen.dip3);
                    String string = appContext.getString(R.string.elevation);
                    String string2 = appContext.getString(R.string.distance);
                    String string3 = appContext.getString(R.string.bearing);
                    // The three localized labels are passed in elevation, distance, bearing order.
                    ShapeMarkerOverlay som = new ShapeMarkerOverlay(ctx, color2, lineWidth, textSize, string, string2, string3);
                    mapView.addOverlayAt(som, MapEventListener.TOPMOST);
                    markerOverlay = som;
                }
                return markerOverlay;
            case 25:
                if (distanceOverlay == null) {
                    Context ctx = appContext;
                    MarkedLocationOverlay ml = new MarkedLocationOverlay(ctx);
                    StylePrefsProvider.Companion companion = StylePrefsProvider.INSTANCE;
                    // scale is computed as for the waypoint overlay's units.
                    ml.scale = companion.scale(prefs);
                    mapView.addOverlayAt(ml, MapEventListener.TOPMOST);
                    distanceOverlay = ml;
                }
                return distanceOverlay;
            case 26:
                if (imageOverlay == null) {
                    MeasureOverlay mesureOv = new MeasureOverlay(appContext);
                    mapView.addOverlay(mesureOv);
                    imageOverlay = mesureOv;
                    return mesureOv;
                }
                MeasureOverlay measureOverlay = imageOverlay;
                return measureOverlay;
            case 27:
                // Types 27, 29 and 31 are stored on the OverlayBundle rather than in fields of
                // this class; with no bundle each returns null without creating anything.
                OverlayBundle oc = overlayCache;
                if (oc == null) {
                    return null;
                }
                if (oc.referenceOverlay == null) {
                    ReferenceOverlay recordOverlay = new ReferenceOverlay(appContext);
                    mapView.addOverlayAt(recordOverlay, MapEventListener.GROUND);
                    oc.referenceOverlay = recordOverlay;
                }
                return oc.referenceOverlay;
            case 28:
                if (bboxOverlay == null) {
                    SearchResultsOverlay searchResultsOv = new SearchResultsOverlay(appContext);
                    mapView.addOverlay(searchResultsOv);
                    bboxOverlay = searchResultsOv;
                    return searchResultsOv;
                }
                SearchResultsOverlay searchResultsOverlay = bboxOverlay;
                return searchResultsOverlay;
            case 29:
                OverlayBundle oc2 = overlayCache;
                if (oc2 == null) {
                    return null;
                }
                if (oc2.routeNavOverlay == null) {
                    OverlayItemAdapter olia = new OverlayItemAdapter(appContext);
                    Context ctx = appContext;
                    ctx.getClass();
                    // Nav color falls back to R.color.route_path; alpha is reset to the overlay's
                    // lineAlpha afterwards because setColor replaces it.
                    int color3 = prefs.getInt("pref_route_nav_style_color", ctx.getColor(R.color.route_path));
                    Paint navPaint = olia.linePaint;
                    navPaint.setColor(color3);
                    navPaint.setAlpha(olia.lineAlpha);
                    StylePrefsProvider.Companion companion = StylePrefsProvider.INSTANCE;
                    float lineWidth = companion.routeNavLineWidth(appContext, prefs);
                    olia.linePaint.setStrokeWidth(lineWidth);
                    // Line and outline paints share the width; the outline paint's color is not
                    // set here.
                    olia.outlinePaint.setStrokeWidth(lineWidth);
                    mapView.addOverlay(olia);
                    oc2.routeNavOverlay = olia;
                }
                return oc2.routeNavOverlay;
            case 30:
                if (centerOverlay == null) {
                    // This local hides the field; this.centerOverlay is the cached one, and the
                    // return after the if reads it.
                    RouteOverlay3 centerOverlay = new RouteOverlay3(appContext);
                    mapView.addOverlay(centerOverlay);
                    this.centerOverlay = centerOverlay;
                    return centerOverlay;
                }
                RouteOverlay3 routeOverlay3 = centerOverlay;
                return routeOverlay3;
            case 31:
                OverlayBundle oc3 = overlayCache;
                if (oc3 == null) {
                    return null;
                }
                if (oc3.waypointLabelOverlay == null) {
                    float textSize = getTextSize("wp.textsize");
                    LocationMarkerOverlay wplo = new LocationMarkerOverlay(appContext, textSize);
                    mapView.addOverlayAt(wplo, MapEventListener.GROUND);
                    oc3.waypointLabelOverlay = wplo;
                }
                return oc3.waypointLabelOverlay;
            case 101:
                if (surfaceImageOverlay == null) {
                    // Creation failures are swallowed. The field is assigned before addOverlay, so
                    // if addOverlay throws, the field keeps an overlay that is not on the map. If
                    // the constructor throws, the method returns null.
                    try {
                        FrameListener fl = surfaceImageOverlay = new FrameListener(appContext);
                        mapView.addOverlay(fl);
                    } catch (Exception e) {
                    }
                }
                return surfaceImageOverlay;
            case 102:
                if (mapInfoOverlay == null) {
                    MapInfoOverlay o = new MapInfoOverlay(appContext);
                    mapInfoOverlay = o;
                    mapView.addOverlay(o);
                }
                return mapInfoOverlay;
            case 103:
                if (centerCoordsOverlay == null) {
                    // Same local-hides-field pattern; the return after the if reads the field.
                    CenterCoordsOverlay centerCoordsOverlay = new CenterCoordsOverlay(appContext, (byte) 0);
                    this.centerCoordsOverlay = centerCoordsOverlay;
                    mapView.addBottomOverlay(centerCoordsOverlay);
                }
                return centerCoordsOverlay;
            case 104:
                if (coordinatesOverlay == null) {
                    CoordinatesOverlay coordsOv = new CoordinatesOverlay(appContext);
                    mapView.addOverlay(coordsOv);
                    coordinatesOverlay = coordsOv;
                    return coordsOv;
                }
                CoordinatesOverlay coordinatesOverlay = this.coordinatesOverlay;
                return coordinatesOverlay;
            case 105:
                if (compassOverlay == null) {
                    TrackedDevicesOverlay deviceOv = new TrackedDevicesOverlay(appContext);
                    mapView.addOverlay(deviceOv);
                    compassOverlay = deviceOv;
                    return deviceOv;
                }
                TrackedDevicesOverlay trackedDevicesOverlay = this.compassOverlay;
                return trackedDevicesOverlay;
            default:
                // Ids with no case, such as 4, 8, 13 and 16 to 23, build nothing and return null.
                return null;
        }
    }

    /**
     * Maps the keyword stored under baseKey to a pixel dimension: large gives sp15, small sp10,
     * anything else sp12. Shared by the waypoint and marker text sizes, both at creation and in
     * the preference handlers.
     */
    public final float getTextSize(String baseKey) {
        Resources res = appContext.getResources();
        // A null stored value skips the switch and also gets sp12.
        String str = prefs.getString(baseKey, "normal");
        if (str != null) {
            // String switch compiled to hashCode dispatch: the equals check inside each case is
            // still required, because different strings can share a hash. Any value other than
            // "large" or "small", including "normal", falls through to the sp12 default.
            switch (str.hashCode()) {
                case 102742843:
                    if (str.equals("large")) {
                        return res.getDimension(R.dimen.sp15);
                    }
                    break;
                case 109548807:
                    if (str.equals("small")) {
                        return res.getDimension(R.dimen.sp10);
                    }
                    break;
            }
        }
        return res.getDimension(R.dimen.sp12);
    }

    /** Returns all map and view overlays whose type is not one of the excluded types. */
    public final ArrayList<MapOverlay2> getNonHiddenOverlays() {
        // Hidden is decided by type id alone, not by the overlay's visible flag; map overlays come
        // first in the result, then view overlays, each in the map view's order.
        ArrayList<MapOverlay2> list = new ArrayList<>();

        for (MapOverlay2 mapOv : (List<MapOverlay2>) mapView.getMapOverlays()) {
            if (!excludedTypes.contains(DateParser.classToTypeId(mapOv.getClass())))
                list.add(mapOv);
        }

        for (MapOverlay2 mo : (List<MapOverlay2>) mapView.getViewOverlays()) {
            if (!excludedTypes.contains(DateParser.classToTypeId(mo.getClass())))
                list.add(mo);
        }
        return list;
    }

    /**
     * Refreshes unresolved waypoints at most every 10 seconds while at least one waypoint is resolved;
     * otherwise the waypoint overlay is removed.
     */
    public final boolean refreshWaypointsIfStale() {
        // Returns true when it removed the overlay or sent a refresh, both of which need a redraw,
        // and false otherwise; syncOverlays uses this to decide on invalidate. Without a waypoint
        // overlay it returns false.
        PointOverlay ol = waypointsOverlay;
        if (ol == null) return false;

        ArrayList<Waypoint> wps = ol.waypoints;
        long now = System.currentTimeMillis();
        long elapsed = now - lastRefreshMillis;

        // Only the first unresolved waypoint triggers the check. If every waypoint is resolved, or
        // the list is empty, the loop finishes; the overlay is removed below only when empty.
        for (Waypoint wp : wps) {
            if (!wp.resolved) {
                boolean anyResolved = false;
                // For example [unresolved, resolved] keeps the overlay and goes on to the
                // throttle; [unresolved, unresolved] removes it.
                for (Waypoint other : wps) {
                    if (other.resolved) {
                        anyResolved = true;
                        break;
                    }
                }
                // No waypoint is resolved at all, so the overlay is dropped instead of refreshed.
                if (!anyResolved) {
                    removeOverlay(2);
                    return true;
                }
                // Throttle: refreshIds runs at most once per 10 000 ms. With lastRefreshMillis at
                // 0, the first call always passes.
                if (elapsed > 10_000L) {
                    // Collected into a HashSet so waypoints that are equal are refreshed once.
                    HashSet<Waypoint> unresolved = new HashSet<>();
                    for (Waypoint item : wps) {
                        if (!item.resolved)
                            unresolved.add(item);
                    }
                    if (!unresolved.isEmpty()) {
                        // Initial capacity is the set size, or 10 when the size is unknown.
                        ArrayList<Long> idList = new ArrayList<>(ListsKt.collectionSizeOrDefault(unresolved, 10));
                        for (Waypoint item : unresolved) {
                            // Ids are boxed into a list because refreshIds takes a list, as in
                            // onSelectionChanged.
                            idList.add(Long.valueOf(item.id));
                        }
                        ol.refreshIds(idList);
                    }
                    // The timestamp moves only after an actual refresh, so the window is measured
                    // from the last refreshIds call, not from the last check.
                    lastRefreshMillis = now;
                    return true;
                }
                // Still inside the 10 s window: the overlay is kept and nothing is refreshed.
                return false;
            }
        }
        if (!wps.isEmpty())
            return false;
        removeOverlay(2);
        return true;
    }

    /**
     * Ids without a case here, namely 1, 9, 24, 25, 26, 102, 103, 104 and unknown ids, always
     * report false, even when getOrCreateOverlay has built them.
     */
    public final boolean hasOverlay(int typeId) {
        MapOverlay2 overlay;
        switch (typeId) {
            case 2:
                return waypointsOverlay != null;
            case 3:
                return trackOverlay != null;
            case 5:
                return liveTrackOverlay != null;
            case 6:
                return locationOverlay != null;
            case 7:
                return gotoOverlay != null;
            case 10:
                return routeOverlay != null;
            case 11:
                overlay = scaleBarOverlay;
                // Scale bar, reference overlay, search overlay and label overlay count as present
                // only while visible. The other types count as present whenever they exist.
                return overlay != null && overlay.visible;
            case 12:
                return gridOverlay != null;
            case 14:
                return textOverlay != null;
            case 15:
                return borderOverlay != null;
            case 27:
                OverlayBundle oc = overlayCache;
                return oc != null && (overlay = oc.referenceOverlay) != null && overlay.visible;
            case 28:
                overlay = bboxOverlay;
                return overlay != null && overlay.visible;
            case 29:
                oc = overlayCache;
                return (oc != null ? oc.routeNavOverlay : null) != null;
            case 30:
                return centerOverlay != null;
            case 31:
                OverlayBundle oc3 = overlayCache;
                return oc3 != null && (overlay = oc3.waypointLabelOverlay) != null && overlay.visible;
            case 101:
                return surfaceImageOverlay != null;
            case 105:
                return compassOverlay != null;
            default:
                return false;
        }
    }

    /**
     * Detaches the overlay of this type and clears its field, so a later getOrCreateOverlay builds
     * a fresh one. Unknown or absent types are a no-op. The map is redrawn only when the view
     * reports an actual removal.
     */
    public final void removeOverlay(int typeId) {
        // Local copy used for every detach and for the final redraw.
        MapView3 mapView = this.mapView;
        boolean removed = false;
        switch (typeId) {
            case 1: {
                MapOverlay2 ol = crosshairOverlay;
                if (ol == null)
                    return;
                // Only the crosshair is marked invisible before removal, so any holder of the old
                // instance sees it hidden.
                ol.visible = false;
                removed = mapView.removeOverlay(ol);
                crosshairOverlay = null;
                break;
            }
            case 2: {
                PointOverlay pol = waypointsOverlay;
                if (pol == null)
                    return;
                removed = mapView.removeOverlay(pol);
                // The pending job is static on PointOverlay. It is cancelled and cleared here so
                // it cannot update the detached overlay.
                PendingJob job = PointOverlay.pendingCallback;
                if (job != null) {
                    job.cancel(null);
                    pol.cancelled = true;
                    PointOverlay.pendingCallback = null;
                }
                waypointsOverlay = null;
                break;
            }
            case 3: {
                SelectionOverlay obj = trackOverlay;
                if (obj == null)
                    return;
                removed = mapView.removeOverlay(obj);
                trackOverlay = null;
                break;
            }
            case 5: {
                LiveTrackOverlay obj = liveTrackOverlay;
                if (obj == null)
                    return;
                removed = mapView.removeOverlay(obj);
                liveTrackOverlay = null;
                break;
            }
            case 6: {
                LocationOverlay obj = locationOverlay;
                if (obj == null)
                    return;
                removed = mapView.removeOverlay(obj);
                locationOverlay = null;
                break;
            }
            case 7: {
                GotoOverlay obj = gotoOverlay;
                if (obj != null) {
                    removed = mapView.removeOverlay(obj);
                    gotoOverlay = null;
                }
                break;
            }
            case 9: {
                // RouteOverlay is assignable to BitmapOverlay, which gives access to the bitmap
                // recycled below.
                BitmapOverlay ro = navigationOverlay;
                if (ro == null)
                    return;
                removed = mapView.removeOverlay(ro);
                // The bitmap is recycled only after the overlay is off the map, so it is never
                // drawn once recycled.
                Bitmap bmp = ro.bitmap;
                // isRecycled avoids recycling twice, and nulling the field leaves no reference to
                // the recycled bitmap.
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                    ro.bitmap = null;
                }
                navigationOverlay = null;
                break;
            }
            case 10: {
                RouteOverlay2 ov = routeOverlay;
                if (ov == null)
                    return;
                removed = mapView.removeOverlay(ov);
                routeOverlay = null;
                break;
            }
            case 11: {
                ScaleBarOverlay ov2 = scaleBarOverlay;
                if (ov2 == null)
                    return;
                removed = mapView.removeOverlay(ov2);
                scaleBarOverlay = null;
                break;
            }
            case 12: {
                GridOverlay ov3 = gridOverlay;
                if (ov3 == null)
                    return;
                removed = mapView.removeOverlay(ov3);
                gridOverlay = null;
                break;
            }
            case 14: {
                BoundsOverlay obj = textOverlay;
                if (obj == null)
                    return;
                removed = mapView.removeOverlay(obj);
                textOverlay = null;
                break;
            }
            case 15: {
                CropOverlay obj = borderOverlay;
                if (obj == null)
                    return;
                removed = mapView.removeOverlay(obj);
                borderOverlay = null;
                break;
            }
            case 24: {
                ShapeMarkerOverlay obj = markerOverlay;
                if (obj == null)
                    return;
                removed = mapView.removeOverlay(obj);
                markerOverlay = null;
                break;
            }
            case 25: {
                MarkedLocationOverlay obj = distanceOverlay;
                if (obj == null)
                    return;
                removed = mapView.removeOverlay(obj);
                distanceOverlay = null;
                break;
            }
            case 26: {
                // MeasureOverlay is also a BitmapOverlay; its bitmap follows the same
                // remove-then-recycle order as type 9.
                BitmapOverlay obj = imageOverlay;
                if (obj == null)
                    return;
                removed = mapView.removeOverlay(obj);
                Bitmap iop = obj.bitmap;
                if (iop != null && !iop.isRecycled()) {
                    iop.recycle();
                    obj.bitmap = null;
                }
                imageOverlay = null;
                break;
            }
            case 27: {
                // With no overlayCache, type 27 leaves with removed false and no redraw; type 31
                // below works the same way.
                OverlayBundle oc = overlayCache;
                if (oc != null) {
                    ReferenceOverlay ref = oc.referenceOverlay;
                    if (ref == null)
                        return;
                    removed = mapView.removeOverlay(ref);
                    oc.referenceOverlay = null;
                }
                break;
            }
            case 28: {
                SearchResultsOverlay obj = bboxOverlay;
                if (obj == null)
                    return;
                removed = mapView.removeOverlay(obj);
                bboxOverlay = null;
                break;
            }
            case 29: {
                OverlayBundle oc = overlayCache;
                if (oc != null) {
                    OverlayItemAdapter nav = oc.routeNavOverlay;
                    if (nav != null) {
                        removed = mapView.removeOverlay(nav);
                        oc.routeNavOverlay = null;
                        break;
                    }
                }
                // Reached when there is no cache or no nav overlay: nothing to remove, so no
                // redraw.
                return;
            }
            case 30: {
                RouteOverlay3 obj = centerOverlay;
                if (obj == null)
                    return;
                removed = mapView.removeOverlay(obj);
                centerOverlay = null;
                break;
            }
            case 31: {
                OverlayBundle oc3 = overlayCache;
                if (oc3 != null) {
                    LocationMarkerOverlay l = oc3.waypointLabelOverlay;
                    if (l == null)
                        return;
                    removed = mapView.removeOverlay(l);
                    oc3.waypointLabelOverlay = null;
                }
                break;
            }
            case 101: {
                FrameListener obj = surfaceImageOverlay;
                if (obj == null)
                    return;
                removed = mapView.removeOverlay(obj);
                // Released after removal from the map so nothing draws from released resources.
                obj.release();
                surfaceImageOverlay = null;
                break;
            }
            case 102: {
                MapInfoOverlay obj = mapInfoOverlay;
                if (obj != null) {
                    removed = mapView.removeOverlay(obj);
                    mapInfoOverlay = null;
                }
                break;
            }
            case 103: {
                CenterCoordsOverlay obj = centerCoordsOverlay;
                if (obj != null) {
                    removed = mapView.removeOverlay(obj);
                    centerCoordsOverlay = null;
                }
                break;
            }
            case 104: {
                CoordinatesOverlay obj = coordinatesOverlay;
                if (obj == null)
                    return;
                removed = mapView.removeOverlay(obj);
                coordinatesOverlay = null;
                break;
            }
            case 105: {
                TrackedDevicesOverlay ol2 = compassOverlay;
                if (ol2 != null) {
                    removed = mapView.removeOverlay(ol2);
                }
                // Cleared even when the field was already null.
                compassOverlay = null;
                break;
            }
            default:
                break;
        }
        // removed comes from mapView.removeOverlay; if the overlay was not attached it stays
        // false, so there is no redraw even though the field was cleared.
        if (removed) {
            mapView.invalidate();
        }
    }

    /**
     * Showing never removes anything; the type id is looked up only when hiding, and only type 101
     * is treated specially.
     */
    public final boolean applyOverlayVisibility(MapOverlay2 ol, boolean visible) {
        if (!visible) {
            int typeId = DateParser.classToTypeId(ol.getClass());
            // Hiding type 101 removes and releases it entirely, rather than just making it
            // invisible. Returns true only in that case.
            if (typeId == 101) {
                removeOverlay(typeId);
                return true;
            }
        }
        ol.setVisible(visible);
        mapView.invalidate();
        // false means the overlay was kept and only its visibility changed.
        return false;
    }

    /**
     * Runs on every change in the default preferences, not only overlay keys. Android can pass a
     * null key, for example after the preferences are cleared, and that case is ignored.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        PointOverlay pol;
        // oc may be null; the nav-route handlers check it before use.
        OverlayBundle oc = overlayCache;
        Context appCtx = appContext;
        if (prefs == null || key == null)
            return;

        // Dispatch on key.hashCode() with an equals check in each case, so a colliding key that is
        // not one of these names drops out and does nothing. Each handler only updates an overlay
        // that already exists; a null field means the new value is picked up from prefs when
        // getOrCreateOverlay builds it.
        switch (key.hashCode()) {
            case -2117922721:
                if (key.equals("list_gridoverlay_labelsize")) {
                    GridOverlay go = gridOverlay;
                    if (go != null) {
                        StylePrefsProvider.Companion companion = StylePrefsProvider.INSTANCE;
                        float labelSize = companion.gridLabelSize(appCtx, prefs);
                        GridPainter painter = go.painter;
                        if (painter != null) {
                            painter.setLabelSize(labelSize);
                        }
                        go.labelSize = labelSize;
                    }
                }
                return;
            case -2098161044:
                if (key.equals("cb_gridoverlay_enabled")) {
                    // Enabling builds the grid if needed through getOverlay(12), so it picks up
                    // every grid preference, then shows it. Disabling removes it entirely instead
                    // of hiding it, so the next enable builds a new one from prefs.
                    if (prefs.getBoolean("cb_gridoverlay_enabled", false)) {
                        MapOverlay2 mo = getOverlay(12);
                        if (mo != null) {
                            mo.setVisible(true);
                        }
                        return;
                    } else if (gridOverlay != null) {
                        removeOverlay(12);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case -2038303167:
                if (key.equals("pref_track_style_show_end_icon")) {
                    SelectionOverlay so = trackOverlay;
                    if (so != null) {
                        // Default true matches the one used when the track overlay is built.
                        so.tailVisible = prefs.getBoolean(key, true);
                        return;
                    }
                    return;
                }
                return;
            case -1954992614:
                if (key.equals("pref_track_style_show_start_icon")) {
                    SelectionOverlay so = trackOverlay;
                    if (so != null) {
                        so.headVisible = prefs.getBoolean(key, true);
                        return;
                    }
                    return;
                }
                return;
            case -1916809341:
                if (key.equals("pref_loc_overlay_style_line_width_int")) {
                    LocationOverlay ol = locationOverlay;
                    if (ol != null) {
                        float lineWidth = StylePrefsProvider.INSTANCE.locationLineWidth(appCtx, prefs);
                        // Locked on the overlay, matching its creation in getOrCreateOverlay.
                        synchronized (ol) {
                            ol.setLineWidth(lineWidth);
                        }
                        return;
                    }
                    return;
                }
                return;
            case -1887512577:
                if (key.equals("pref_live_track_style_show_start_icon")) {
                    LiveTrackOverlay lto = liveTrackOverlay;
                    if (lto != null) {
                        lto.showStartIcon = prefs.getBoolean(key, true);
                        return;
                    }
                    return;
                }
                return;
            case -1342699707:
                if (key.equals("pref_track_style_color")) {
                    SelectionOverlay so = trackOverlay;
                    if (so != null) {
                        ArrayList<Long> ids = so.ids;
                        // Only the last track id gets the new color. Segments of earlier tracks
                        // keep their color, while highlightColor is updated whenever any id
                        // exists.
                        List<Long> toList = !ids.isEmpty() ? Collections.unmodifiableList(ids) : null;
                        if (toList != null && !toList.isEmpty()) {
                            // For example, with ids [4, 9], segments with id 9 take the new color
                            // and those with id 4 keep theirs.
                            long lastId = ((Number) CollectionUtils.lastOrNull(toList)).longValue();
                            int color = prefs.getInt(key, appContext.getColor(R.color.default_color_track));
                            ArrayList<RouteSegment> entried = so.entries;
                            so.highlightColor = color;
                            if (so.ids.contains(lastId) && !entried.isEmpty()) {
                                for (RouteSegment entry : entried) {
                                    if (entry.id == lastId)
                                        entry.color = color;
                                }
                            }
                        }
                    }
                }
                return;
            case -1226253462:
                if (key.equals("pref_live_track_style_color")) {
                    LiveTrackOverlay lto = liveTrackOverlay;
                    if (lto != null) {
                        lto.setColor(prefs.getInt(key, appContext.getColor(R.color.track_blue)));
                        return;
                    }
                    return;
                }
                return;
            case -675595453:
                if (key.equals("pref_route_style_color")) {
                    RouteOverlay2 ro = routeOverlay;
                    if (ro != null) {
                        ro.setRouteColor(prefs.getInt("pref_route_style_color", appContext.getColor(R.color.route_green)));
                        return;
                    }
                    return;
                }
                return;
            case -314807256:
                if (key.equals("wp.size_100")) {
                    pol = waypointsOverlay;
                    if (pol != null) {
                        // units is recomputed exactly as when the waypoint overlay is built.
                        pol.units = StylePrefsProvider.Companion.scale(prefs);
                    }
                }
                return;
            case -112702401:
                if (key.equals("pref_route_style_show_end_icon")) {
                    RouteOverlay2 ro = routeOverlay;
                    if (ro != null) {
                        ro.showEndMarker = prefs.getBoolean(key, true);
                        return;
                    }
                    return;
                }
                return;
            case -90358901:
                if (key.equals("pref_route_style_line_width_int")) {
                    RouteOverlay2 ro = routeOverlay;
                    if (ro != null) {
                        float lineWidth = StylePrefsProvider.INSTANCE.routeLineWidth(appCtx, prefs);
                        // Only the stroke paint is given the new width.
                        ro.strokePaint.setStrokeWidth(lineWidth);
                        return;
                    }
                    return;
                }
                return;
            case -67905724:
                if (key.equals("pref_live_track_style_line_width_int")) {
                    LiveTrackOverlay lto = liveTrackOverlay;
                    if (lto != null) {
                        lto.setLineWidth(StylePrefsProvider.INSTANCE.liveTrackLineWidth(appCtx, prefs));
                        return;
                    }
                    return;
                }
                return;
            case 326157833:
                if (key.equals("pref_gridoverlay_line_color")) {
                    GridOverlay go = gridOverlay;
                    if (go != null) {
                        Context ctx = appCtx;
                        int defColor = ctx.getColor(R.color.grid_color_cat0_fg);
                        int gridColor = prefs.getInt("pref_gridoverlay_line_color", defColor);
                        GridPainter painter = go.painter;
                        if (painter != null) {
                            painter.linePaint.setColor(gridColor);
                            Paint secondary = painter.secondaryPaint;
                            secondary.setColor(gridColor);
                            secondary.setAlpha(204);
                            Paint dash = painter.dashPaint;
                            dash.setColor(gridColor);
                            dash.setAlpha(204);
                        }
                        go.lineColor = gridColor;
                        return;
                    }
                    return;
                }
                return;
            case 344441964:
                if (key.equals("pref_gridoverlay_line_width")) {
                    GridOverlay go = gridOverlay;
                    if (go != null) {
                        float lineWidth = StylePrefsProvider.INSTANCE.gridLineWidth(appCtx, prefs);
                        GridPainter painter = go.painter;
                        if (painter != null) {
                            painter.linePaint.setStrokeWidth(lineWidth);
                            painter.secondaryPaint.setStrokeWidth(lineWidth);
                            // Same dash rule as at creation: on and off lengths equal the new
                            // width.
                            painter.dashPaint.setPathEffect(new DashPathEffect(new float[]{lineWidth, lineWidth}, 0.0F));
                        }
                        go.lineWidth = lineWidth;
                        return;
                    }
                    return;
                }
                return;
            case 345559497:
                if (key.equals("pref_track_style_line_width_int")) {
                    SelectionOverlay os = trackOverlay;
                    if (os != null) {
                        float width = StylePrefsProvider.INSTANCE.trackLineWidth(appCtx, prefs);
                        // Only linePaint receives the new width.
                        os.linePaint.setStrokeWidth(width);
                        return;
                    }
                    return;
                }
                return;
            case 727651768:
                if (key.equals("wp.show_name")) {
                    pol = waypointsOverlay;
                    if (pol != null) {
                        pol.showName = prefs.getBoolean("wp.show_name", true);
                        return;
                    }
                }
                return;
            case 883795373:
                if (key.equals("pref_live_track_style_type_bc")) {
                    // updateLiveTrackStyle swaps the overlay only when its class no longer fits
                    // the new value, and does nothing if no live-track overlay exists.
                    updateLiveTrackStyle();
                    return;
                }
                return;
            case 932577063:
                if (key.equals("pref_route_nav_style_color")) {
                    // Any exception while applying the nav color is ignored.
                    try {
                        int color = prefs.getInt("pref_route_nav_style_color", appContext.getColor(R.color.route_path));
                        if (oc != null) {
                            OverlayItemAdapter nr = oc.routeNavOverlay;
                            if (nr != null) {
                                Paint navPaint = nr.linePaint;
                                navPaint.setColor(color);
                                navPaint.setAlpha(nr.lineAlpha);
                                return;
                            }
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
            case 1385601063:
                // Key and bundle are tested together; with no bundle nothing is updated.
                if (key.equals("pref_route_nav_style_line_width_int") && oc != null) {
                    OverlayItemAdapter nr = oc.routeNavOverlay;
                    if (nr != null) {
                        float width = StylePrefsProvider.INSTANCE.routeNavLineWidth(appCtx, prefs);
                        nr.linePaint.setStrokeWidth(width);
                        nr.outlinePaint.setStrokeWidth(width);
                    }
                }
                return;
            case 1546471824:
                if (key.equals("list_gridoverlay_type")) {
                    String str = prefs.getString(key, "latlon");
                    GridCoordType gct = GridCoordType.LATLON;
                    // Same mapping as at creation: only "utm" switches to UTM.
                    if (!Equality.areEqual(str, "latlon") && Equality.areEqual(str, "utm")) {
                        gct = GridCoordType.UTM;
                    }
                    GridOverlay go = gridOverlay;
                    if (go != null) {
                        // setCoordType switches the existing grid in place instead of rebuilding
                        // it.
                        go.setCoordType(gct);
                        return;
                    }
                    return;
                }
                return;
            case 1706807371:
                if (key.equals("pref_loc_overlay_style_color")) {
                    LocationOverlay ol = locationOverlay;
                    if (ol != null) {
                        ol.setColor(prefs.getInt("pref_loc_overlay_style_color", appContext.getColor(R.color.loc_overlay_arrow)));
                        return;
                    }
                    return;
                }
                return;
            case 1711406232:
                if (key.equals("pref_route_style_show_start_icon")) {
                    RouteOverlay2 ro = routeOverlay;
                    if (ro != null) {
                        ro.showStartMarker = prefs.getBoolean(key, true);
                        return;
                    }
                    return;
                }
                return;
            case 1740126352:
                if (key.equals("mrkr.textsize")) {
                    ShapeMarkerOverlay som = markerOverlay;
                    if (som != null) {
                        float textSize = getTextSize("mrkr.textsize");
                        TextShadow ts = som.bubble;
                        // Marker bubble text takes the absolute size directly, with no offset step
                        // as for waypoints.
                        ts.paint.setTextSize(textSize);
                        String text = ts.text;
                        // The text is re-laid out only if some text is already set, so the new
                        // size takes effect at once.
                        if (text != null) {
                            ts.update(text);
                        }
                        return;
                    }
                    return;
                }
                return;
            case 2130202147:
                if (key.equals("wp.textsize")) {
                    pol = waypointsOverlay;
                    if (pol != null) {
                        float textSize = getTextSize("wp.textsize");
                        // Applied as an offset from the overlay's base text size. For example,
                        // base 12 and new 15 gives an offset of 3.
                        pol.textSizeHolder.setOffset(textSize - pol.baseTextSize);
                        TextShadow ts = (TextShadow) pol.labelLazy.getValue();
                        // The label's paint gets the absolute size, while the holder above gets
                        // only the offset.
                        ts.paint.setTextSize(textSize);
                        String text = ts.text;
                        if (text != null) {
                            ts.update(text);
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
