/*
 * Keeps one overlay per integer type id for a single map view and ties each overlay to the user's
 * style settings. getOrCreateOverlay builds an overlay on first request, styles it from
 * SharedPreferences and the style provider, adds it to the map view at its level and stores it in
 * a field. held reads those fields back and removeOverlay clears them, so all three switches must
 * list the same ids. onSharedPreferenceChanged pushes later setting changes into whichever
 * overlays exist, and the waypoint callbacks keep the waypoint overlay in step with the store.
 * updateState prunes overlays by service flags, and setOverlayInset stores bottom insets so that
 * overlays created later still get them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.preference.PreferenceManager;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Keeps the map's overlays by type id: creates each overlay on first request, adds it to the map
 * view at its level, and removes it again. The whole class waits in src/pending (it needs overlay
 * classes that are not in the build yet); this holds the members the map screens use.
 * Type ids: 2 waypoints, 3 tracks, 5 live track, 6 location, 7 goto, 10 routes, 11 scale bar, 12 grid,
 * 14 bounds, 24 waypoint info, 25 marked location, 27 reference shapes, 29 line, 31 labels.
 */
public final class OverlayManager implements WaypointListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /** Type ids that updateState never removes. */
    public static final List<Integer> excludedTypes = java.util.Arrays.asList(1, 11, 9);

    /**
     * Application context, kept instead of the context passed in; every overlay and resource
     * lookup goes through it.
     */
    public final Context appContext;
    public final MapView3 mapView;
    public final OverlayBundle overlayBundle;
    /**
     * Default shared preferences. This manager is registered on them as a listener, so setting
     * changes reach onSharedPreferenceChanged.
     */
    public final SharedPreferences preferences;
    /** Where the map screen puts back overlays it kept over a configuration change. */
    public SavedOverlays savedOverlays;
    /** Colours handed out to the tracks shown, in the order they were added. */
    public final ArrayList<Integer> trackColors = new ArrayList<>();
    /**
     * Set once the manager has added itself as a WaypointStore listener, so recreating the
     * waypoint overlay after removeOverlay(2) does not register it a second time.
     */
    public boolean waypointListenerAdded;
    public boolean trackListenerAdded;

    /**
     * Type 1 overlay. It is in excludedTypes and not in getOverlayTypes, so updateState keeps it.
     */
    public MapState anchorOverlay;
    public PointOverlay waypointsOverlay;
    public SearchResultsOverlay searchResultsOverlay;
    public TrackOverlay trackOverlay;
    public LiveTrackOverlay liveTrackOverlay;
    public LocationOverlay locationOverlay;
    public GotoOverlay gotoOverlay;
    public RouteOverlay2 routeOverlay;
    public ScaleBarOverlay scaleBarOverlay;
    /** The grid (type 12), the overlay the user switches on from the map menu. */
    public GridOverlay extraOverlay;
    public BoundsOverlay boundsOverlay;
    /**
     * Type 15 overlay. Like types 1 and 28, it is absent from getOverlayTypes, so updateState
     * never removes it.
     */
    public CropOverlay borderOverlay;
    public WaypointInfoOverlay waypointInfoOverlay;
    public MarkedLocationOverlay markedLocationOverlay;
    public ReferenceOverlay referenceOverlay;
    public LabelOverlay labelOverlay;
    public LineOverlay lineOverlay;
    /** Overlays the map screen shows while a tool, a fixed position or a distance is active. */
    public ToolOverlay toolOverlay;
    public PositionOverlay positionOverlay;
    public DistanceOverlay distanceOverlay;

    /** Insets (px) the map screen asked for, by overlay type id. */
    public final HashMap<Integer, Float> overlayInsets = new HashMap<>();

    /**
     * Registers itself as a preference listener; the map screen unregisters it when it is
     * destroyed.
     */
    public OverlayManager(Context ctx, MapView3 mv, OverlayBundle bundle) {
        // A null map view fails here at once, before anything is registered. A null context fails
        // on the getApplicationContext call below.
        if (mv == null)
            throw new NullPointerException();
        this.mapView = mv;
        this.overlayBundle = bundle;
        this.appContext = ctx.getApplicationContext();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        // From here on, every setting change reaches onSharedPreferenceChanged, even before any
        // overlay exists; those handlers skip overlays that are still null.
        this.preferences.registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Builds a live-track overlay in the style the settings pick but does not add it to the map;
     * callers attach it and set its trackLayer.
     */
    public final LiveTrackOverlay createLiveTrackStyle(Resources res) {
        // True selects the TrackOverlay style and false (the default) the LiveTrackIconOverlay
        // style; updateLiveTrackStyle relies on the same mapping.
        boolean asIcons = preferences.getBoolean("pref_live_track_style_type_bc", false);
        int color = preferences.getInt("pref_live_track_style_color",
                appContext.getColor(R.color.default_color_track_live));

        // The TrackOverlay branch takes only the colour and the screen density. The line width and
        // start icon settings below apply to the other style only.
        if (asIcons) {
            float density = res.getDisplayMetrics().density;
            return new TrackOverlay(appContext, color, density);
        }

        float lineWidth = StylePrefsProvider.holder.getInstance(appContext).liveTrackLineWidth(appContext, preferences);
        LiveTrackIconOverlay ol = new LiveTrackIconOverlay(appContext, color, lineWidth);
        // Defaults to true. Later, onSharedPreferenceChanged changes this flag only while the live
        // overlay is a LiveTrackIconOverlay.
        ol.showStartIcon = preferences.getBoolean("pref_live_track_style_show_start_icon", true);
        return ol;
    }

    /**
     * Puts a live-track overlay of the other style in place of the one on the map when the style
     * setting no longer matches its class.
     */
    public final void updateLiveTrackStyle() {
        // There is nothing to swap until the live track overlay (type 5) has been created.
        LiveTrackOverlay lto = liveTrackOverlay;
        if (lto == null)
            return;

        boolean isBC = preferences.getBoolean("pref_live_track_style_type_bc", false);
        Resources res = appContext.getResources();

        // Goes on only when the current class is the wrong one for the setting: setting true with
        // a LiveTrackIconOverlay, or false with a TrackOverlay. If the style already matches, the
        // method returns and keeps the overlay as it is.
        if (!(isBC ? lto instanceof LiveTrackIconOverlay : lto instanceof TrackOverlay))
            return;

        // The old overlay leaves the map before its replacement is added, so the two never draw at
        // once.
        mapView.removeOverlay(lto);
        liveTrackOverlay = createLiveTrackStyle(res);
        // The replacement takes over the old trackLayer, so it keeps the same lazy link to the
        // track overlay (type 3) instead of making a new one.
        liveTrackOverlay.trackLayer = lto.trackLayer;
        mapView.addMapOverlay(liveTrackOverlay);
    }

    /**
     * Gives the same result as getOrCreateOverlay, so a call here can add an overlay to the map as
     * a side effect.
     */
    public final MapOverlay2 getOverlay(int typeId) {
        return getOrCreateOverlay(typeId);
    }

    /**
     * Creates each overlay at most once per type id, adds it to the map view and keeps it. Later
     * calls return the kept instance. Unknown ids give null.
     */
    public final synchronized MapOverlay2 getOrCreateOverlay(int typeId) {
        // The method is synchronized, so two threads asking for the same id cannot both see a null
        // field and add two overlays of one type. Each case checks its field, builds and adds an
        // overlay only when the field is null, then returns the field.
        Resources res = appContext.getResources();
        switch (typeId) {
            case 1:
                if (anchorOverlay == null) {
                    MapState overlay = new MapState();
                    mapView.addMapOverlay(overlay);
                    anchorOverlay = overlay;
                }
                return anchorOverlay;
            case 28:
                if (searchResultsOverlay == null) {
                    SearchResultsOverlay overlay = new SearchResultsOverlay(appContext);
                    mapView.addMapOverlay(overlay);
                    searchResultsOverlay = overlay;
                }
                return searchResultsOverlay;
            case 2:
                if (waypointsOverlay == null) {
                    // The label text size comes from the "wp.textsize" setting through
                    // getTextSize; for example, "large" gives the sp15 dimension.
                    PointOverlay points = new PointOverlay(appContext, getTextSize("wp.textsize"));
                    points.showName = preferences.getBoolean("wp.show_name", true);
                    // units holds the waypoint size from the style provider; the "wp.size_100"
                    // setting updates it later.
                    points.units = StylePrefsProvider.holder.getInstance(appContext).getWaypointSize(preferences);
                    mapView.addMapOverlay(points);
                    waypointsOverlay = points;
                    // Registered once per manager; the map screen removes it when destroyed.
                    if (!waypointListenerAdded) {
                        ((WaypointStore) WaypointStore.holder.getInstance(appContext)).addListener(this);
                        waypointListenerAdded = true;
                    }
                }
                return waypointsOverlay;
            case 3:
                if (trackOverlay == null) {
                    int color = preferences.getInt("pref_track_style_color", appContext.getColor(R.color.default_color_track));
                    float lineWidth = StylePrefsProvider.holder.getInstance(appContext).trackLineWidth(appContext, preferences);
                    // The track overlay takes its colour and density here and its line width
                    // through its paint. The start and end icon flags default to shown.
                    TrackOverlay overlay = new TrackOverlay(appContext, color, res.getDisplayMetrics().density);
                    overlay.linePaint.setStrokeWidth(lineWidth);
                    overlay.headVisible = preferences.getBoolean("pref_track_style_show_start_icon", true);
                    overlay.tailVisible = preferences.getBoolean("pref_track_style_show_end_icon", true);
                    mapView.addMapOverlay(overlay);
                    trackOverlay = overlay;
                }
                return trackOverlay;
            case 5:
                if (liveTrackOverlay == null) {
                    LiveTrackOverlay overlay = createLiveTrackStyle(res);
                    // The live track's trackLayer resolves getOverlay(3) only when it is read, so
                    // creating type 5 does not by itself create the track overlay. The lambda
                    // calls back into this manager, which is why updateLiveTrackStyle hands the
                    // same LazyValue to a replacement.
                    overlay.trackLayer = new LazyValue(() -> getOverlay(3));
                    mapView.addMapOverlay(overlay);
                    liveTrackOverlay = overlay;
                }
                return liveTrackOverlay;
            case 6:
                if (locationOverlay == null) {
                    LocationOverlay overlay = new LocationOverlay(appContext);
                    overlay.setLineWidth(StylePrefsProvider.holder.getInstance(appContext).locationLineWidth(appContext, preferences));
                    overlay.setColor(preferences.getInt("pref_loc_overlay_style_color", appContext.getColor(R.color.loc_overlay_arrow)));
                    // Location drawing goes to the TOPMOST level, as do waypoint info (24) and the
                    // marked location (25). The grid, reference shapes and labels go to GROUND,
                    // and the other types use addMapOverlay.
                    mapView.addOverlay(overlay, OverlayLevel.TOPMOST);
                    locationOverlay = overlay;
                }
                return locationOverlay;
            case 7:
                if (gotoOverlay == null) {
                    GotoOverlay overlay = new GotoOverlay(appContext, appContext.getColor(R.color.track_blue), res.getDimension(R.dimen.overlay_text_size));
                    mapView.addMapOverlay(overlay);
                    gotoOverlay = overlay;
                }
                return gotoOverlay;
            case 10:
                if (routeOverlay == null) {
                    int color = preferences.getInt("pref_route_style_color", appContext.getColor(R.color.route_green));
                    float lineWidth = StylePrefsProvider.holder.getInstance(appContext).routeLineWidth(appContext, preferences);
                    RouteOverlay2 overlay = new RouteOverlay2(appContext, color, lineWidth);
                    overlay.showStartMarker = preferences.getBoolean("pref_route_style_show_start_icon", true);
                    overlay.showEndMarker = preferences.getBoolean("pref_route_style_show_end_icon", true);
                    mapView.addMapOverlay(overlay);
                    routeOverlay = overlay;
                }
                return routeOverlay;
            case 11:
                if (scaleBarOverlay == null) {
                    ScaleBarOverlay overlay = new ScaleBarOverlay(appContext, res.getDimensionPixelOffset(R.dimen.dip72),
                            res.getDimension(R.dimen.dip8), res.getDimension(R.dimen.dip8), res.getDimension(R.dimen.scalebar_stroke_width));
                    // An inset stored by setOverlayInset before the scale bar existed is applied
                    // here; without this step, a scale bar created after that call would ignore
                    // it. Example: setOverlayInset(11, 48f) on an empty manager, then
                    // getOverlay(11), gives a baseOffset of 48.
                    Float inset = overlayInsets.get(11);
                    if (inset != null) {
                        overlay.baseOffset = inset;
                        overlay.setBottomOffset(inset);
                    }
                    // The scale bar stays in place on the screen: it is a view overlay.
                    mapView.addViewOverlay(overlay);
                    scaleBarOverlay = overlay;
                }
                return scaleBarOverlay;
            case 12:
                if (extraOverlay == null) {
                    // Only "utm" selects the UTM grid; any other value gives latitude/longitude.
                    GridCoordType coordType = "utm".equals(preferences.getString("list_gridoverlay_type", "latlon"))
                            ? GridCoordType.UTM : GridCoordType.LATLON;
                    GridOverlay overlay = new GridOverlay(appContext, coordType);
                    overlay.lineColor = preferences.getInt("pref_gridoverlay_line_color", appContext.getColor(R.color.grid_color_cat0_fg));
                    overlay.linePaint.setColor(overlay.lineColor);
                    overlay.labelSize = getTextSize("list_gridoverlay_labelsize");
                    overlay.lineWidth = StylePrefsProvider.holder.getInstance(appContext).gridLineWidth(appContext, preferences);
                    // Placed at the GROUND level, like the reference shapes and labels, rather
                    // than through addMapOverlay.
                    mapView.addOverlay(overlay, OverlayLevel.GROUND);
                    extraOverlay = overlay;
                }
                return extraOverlay;
            case 14:
                if (boundsOverlay == null) {
                    // Built with a null second argument and with its own type id, 14.
                    BoundsOverlay overlay = new BoundsOverlay(appContext, null, 14);
                    mapView.addMapOverlay(overlay);
                    boundsOverlay = overlay;
                }
                return boundsOverlay;
            case 15:
                if (borderOverlay == null) {
                    // This local has the same name as the field. The next line stores it in the
                    // field, and the return after the block reads the field, which by then holds
                    // the same instance.
                    CropOverlay borderOverlay = new CropOverlay(
                            res.getDimensionPixelSize(R.dimen.dip24),
                            res.getDimension(R.dimen.dip2));

                    this.borderOverlay = borderOverlay;
                    mapView.addMapOverlay(borderOverlay);
                }
                return borderOverlay;
            case 24:
                if (waypointInfoOverlay == null) {
                    WaypointInfoOverlay overlay = new WaypointInfoOverlay(appContext);
                    overlay.textPaint.setTextSize(getTextSize("mrkr.textsize"));
                    mapView.addOverlay(overlay, OverlayLevel.TOPMOST);
                    waypointInfoOverlay = overlay;
                }
                return waypointInfoOverlay;
            case 25:
                if (markedLocationOverlay == null) {
                    MarkedLocationOverlay overlay = new MarkedLocationOverlay(appContext);
                    mapView.addOverlay(overlay, OverlayLevel.TOPMOST);
                    markedLocationOverlay = overlay;
                }
                return markedLocationOverlay;
            case 27:
                if (referenceOverlay == null) {
                    ReferenceOverlay overlay = new ReferenceOverlay(appContext);
                    mapView.addOverlay(overlay, OverlayLevel.GROUND);
                    referenceOverlay = overlay;
                }
                return referenceOverlay;
            case 29:
                if (lineOverlay == null) {
                    LineOverlay overlay = new LineOverlay(appContext);
                    overlay.linePaint.setColor(preferences.getInt("pref_route_nav_style_color", appContext.getColor(R.color.route_path)));
                    overlay.linePaint.setStrokeWidth(StylePrefsProvider.holder.getInstance(appContext).getLineWidth(appContext, preferences));
                    mapView.addMapOverlay(overlay);
                    lineOverlay = overlay;
                }
                return lineOverlay;
            case 31:
                if (labelOverlay == null) {
                    LabelOverlay overlay = new LabelOverlay(appContext);
                    mapView.addOverlay(overlay, OverlayLevel.GROUND);
                    labelOverlay = overlay;
                }
                return labelOverlay;
            default:
                // Unknown ids, including 9 from excludedTypes, create nothing and return null, so
                // callers that chain a call on the result need a known id.
                return null;
        }
    }

    /** The text size setting ("small", "normal", "large") under the key, in px. */
    public final float getTextSize(String key) {
        Resources res = appContext.getResources();
        // A missing setting counts as "normal". Any value other than "large" or "small", including
        // "normal", gives the sp12 dimension.
        String size = preferences.getString(key, "normal");
        if ("large".equals(size)) {
            return res.getDimension(R.dimen.sp15);
        }
        if ("small".equals(size)) {
            return res.getDimension(R.dimen.sp10);
        }
        return res.getDimension(R.dimen.sp12);
    }

    /**
     * Whether the overlay of this type exists. The scale bar, the reference overlay and the labels
     * count only while visible.
     */
    public final boolean hasOverlay(int typeId) {
        // For 11, 27 and 31, an overlay that exists but is hidden counts as absent. For example, a
        // scale bar with visible set to false makes hasOverlay(11) false while held(11) is not
        // null.
        switch (typeId) {
            case 11:
            case 27:
            case 31: {
                MapOverlay2 overlay = held(typeId);
                return overlay != null && overlay.visible;
            }
            default:
                return held(typeId) != null;
        }
    }

    /** The overlay of this type this manager holds, or null. */
    public final MapOverlay2 held(int typeId) {
        // A read-only lookup that never creates anything. Its id list must match
        // getOrCreateOverlay and removeOverlay, or an overlay could be created but never found or
        // removed.
        switch (typeId) {
            case 1:
                return anchorOverlay;
            case 28:
                return searchResultsOverlay;
            case 2:
                return waypointsOverlay;
            case 3:
                return trackOverlay;
            case 5:
                return liveTrackOverlay;
            case 6:
                return locationOverlay;
            case 7:
                return gotoOverlay;
            case 10:
                return routeOverlay;
            case 11:
                return scaleBarOverlay;
            case 12:
                return extraOverlay;
            case 14:
                return boundsOverlay;
            case 15:
                return borderOverlay;
            case 24:
                return waypointInfoOverlay;
            case 25:
                return markedLocationOverlay;
            case 27:
                return referenceOverlay;
            case 29:
                return lineOverlay;
            case 31:
                return labelOverlay;
            default:
                return null;
        }
    }

    /**
     * Takes the overlay of this type off the map and forgets it, so a later getOverlay builds a
     * fresh one. Unknown or absent types do nothing.
     */
    public final void removeOverlay(int typeId) {
        // Looked up first so that an absent overlay returns early and the switch below only clears
        // fields that held something.
        MapOverlay2 overlay = held(typeId);
        if (overlay == null) {
            return;
        }
        // The field is cleared before the map view call, so any getOverlay after this point builds
        // a new overlay even if the map view kept the old one.
        switch (typeId) {
            case 1:
                anchorOverlay = null;
                break;
            case 28:
                searchResultsOverlay = null;
                break;
            case 2:
                waypointsOverlay = null;
                break;
            case 3:
                trackOverlay = null;
                break;
            case 5:
                liveTrackOverlay = null;
                break;
            case 6:
                locationOverlay = null;
                break;
            case 7:
                gotoOverlay = null;
                break;
            case 10:
                routeOverlay = null;
                break;
            case 11:
                scaleBarOverlay = null;
                break;
            case 12:
                extraOverlay = null;
                break;
            case 14:
                boundsOverlay = null;
                break;
            case 15:
                borderOverlay = null;
                break;
            case 24:
                waypointInfoOverlay = null;
                break;
            case 25:
                markedLocationOverlay = null;
                break;
            case 27:
                referenceOverlay = null;
                break;
            case 29:
                lineOverlay = null;
                break;
            case 31:
                labelOverlay = null;
                break;
            default:
                return;
        }
        // A redraw is requested only when the map view reports that it removed the overlay.
        if (mapView.removeOverlay(overlay)) {
            mapView.invalidate();
        }
    }

    /** The type ids of the overlays this manager holds. */
    public final ArrayList<Integer> getOverlayTypes() {
        // Types come back in the fixed order of the array below. Types 1, 15 and 28 are not in it,
        // so they are never listed and updateState never removes them.
        ArrayList<Integer> types = new ArrayList<>();
        for (int typeId : new int[]{2, 3, 5, 6, 7, 10, 11, 12, 14, 24, 25, 27, 29, 31}) {
            if (held(typeId) != null) {
                types.add(typeId);
            }
        }
        return types;
    }

    /**
     * Follows the tracking service's state flags: overlays that belong to a state that is not set
     * are removed. 0x210 keeps goto (7), 0x82 the live track (5), 0x420 the route (10), 0x840
     * navigation (29); each of them also keeps the location (6). Waypoints (2) and the excluded
     * types stay.
     */
    public final synchronized void updateState(int flags) {
        // Starts from excludedTypes and adds waypoints (2). With flags 0, the kept set is {1, 9,
        // 11, 2}, and every other listed overlay that is present, such as the track (3), is
        // removed.
        HashSet<Integer> keep = new HashSet<>(excludedTypes);
        keep.add(2);
        // Each mask covers two bits: 0x210 is 0x200 or 0x10, 0x82 is 0x80 or 0x2, 0x420 is 0x400
        // or 0x20, and 0x840 is 0x800 or 0x40. Example: flags 0x12 matches 0x210 through 0x10 and
        // 0x82 through 0x2, so it keeps 7, 5 and 6 and removes 10 and 29. Adding 6 more than once
        // is harmless in a set.
        if ((flags & 0x210) > 0) {
            keep.add(7);
            keep.add(6);
        }
        if ((flags & 0x82) > 0) {
            keep.add(5);
            keep.add(6);
        }
        if ((flags & 0x420) > 0) {
            keep.add(10);
            keep.add(6);
        }
        if ((flags & 0x840) > 0) {
            keep.add(29);
            keep.add(6);
        }
        boolean removed = false;
        // The list is built before the loop starts, so removeOverlay clearing fields does not
        // disturb the iteration.
        for (int typeId : getOverlayTypes()) {
            if (!keep.contains(typeId)) {
                removeOverlay(typeId);
                removed = true;
            }
        }
        // Asks for one more redraw after all removals; removeOverlay may already have asked for
        // one for each overlay it took off.
        if (removed) {
            mapView.invalidate();
        }
    }

    /** Keeps the inset (px) the overlay of this type leaves at the map's bottom edge. */
    public final void setOverlayInset(int typeId, float inset) {
        // The inset is stored even when no overlay of the type exists yet, and getOrCreateOverlay
        // reads it when it builds the scale bar (11).
        overlayInsets.put(typeId, inset);
        MapOverlay2 overlay = held(typeId);
        // Only a DatafieldOverlay takes the inset at once. Other types, and types not yet created,
        // get only the stored value.
        if (overlay instanceof DatafieldOverlay) {
            DatafieldOverlay bottomOverlay = (DatafieldOverlay) overlay;
            bottomOverlay.baseOffset = inset;
            // Redraws only when setBottomOffset returns true.
            if (bottomOverlay.setBottomOffset(inset)) {
                mapView.invalidate();
            }
        }
    }

    /**
     * WaypointStore callback for added or changed waypoints. Each id is looked up among the
     * waypoints the overlay already shows, and only those get a fresh copy from the store; ids
     * that are not shown are ignored, and the change type is not read. The work grows as the
     * number of ids times the number of shown points.
     */
    @Override
    public final void onBatchAdded(ChangeType change, long[] ids) {
        PointOverlay points = waypointsOverlay;
        // Does nothing until the waypoint overlay (type 2) exists, and nothing for an empty batch.
        if (points == null || ids.length == 0) {
            return;
        }
        // Waypoints stored meanwhile that the overlay shows are taken again from the store.
        WaypointStore store = (WaypointStore) WaypointStore.holder.getInstance(appContext);
        for (long id : ids) {
            for (Waypoint shown : points.points) {
                if (shown.id == id) {
                    // A waypoint the store no longer returns stays as shown; only a non-null
                    // result replaces it.
                    Waypoint wp = store.getWaypoint(id);
                    if (wp != null) {
                        points.updateWaypoint(wp);
                    }
                }
            }
        }
        mapView.invalidate();
    }

    /**
     * WaypointStore callback for removed waypoints. The ids are boxed into a list and handed to
     * the overlay in one call, then the map redraws. Ids the overlay does not show are passed on
     * as well.
     */
    @Override
    public final void onBatchRemoved(ChangeType change, long[] ids) {
        PointOverlay points = waypointsOverlay;
        if (points == null || ids.length == 0) {
            return;
        }
        ArrayList<Long> removed = new ArrayList<>();
        for (long id : ids) {
            removed.add(id);
        }
        points.removeWaypoints(removed);
        mapView.invalidate();
    }

    /**
     * Maps each setting key to the live overlay it styles. Most cases change only an overlay that
     * already exists and skip null ones; the grid switch, the live-track style switch and the
     * default case work differently. A setting changed while its overlay is absent still takes
     * effect, because getOrCreateOverlay reads it when it builds the overlay.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // A null key names no setting, and a switch on a null String would throw a
        // NullPointerException.
        if (key == null) {
            return;
        }
        switch (key) {
            case "wp.size_100":
                if (waypointsOverlay != null) {
                    waypointsOverlay.units = StylePrefsProvider.holder.getInstance(appContext).getWaypointSize(prefs);
                    mapView.invalidate();
                }
                return;
            case "wp.show_name":
                if (waypointsOverlay != null) {
                    waypointsOverlay.showName = prefs.getBoolean(key, true);
                    mapView.invalidate();
                }
                return;
            case "cb_gridoverlay_enabled":
                // Turning the grid on creates it through getOverlay if needed and makes it
                // visible. Turning it off removes it, so the next enable builds a fresh grid from
                // the current settings.
                if (prefs.getBoolean(key, false)) {
                    getOverlay(12).setVisible(true);
                } else {
                    removeOverlay(12);
                }
                return;
            case "pref_loc_overlay_style_color":
                if (locationOverlay != null) {
                    locationOverlay.setColor(prefs.getInt(key, appContext.getColor(R.color.loc_overlay_arrow)));
                    mapView.invalidate();
                }
                return;
            case "pref_route_style_color":
                if (routeOverlay != null) {
                    routeOverlay.setRouteColor(prefs.getInt(key, appContext.getColor(R.color.route_green)));
                    mapView.invalidate();
                }
                return;
            case "pref_track_style_color":
                // Only the last track shown takes the new colour.
                if (trackOverlay != null && !trackOverlay.trackIds.isEmpty()) {
                    // The colour goes into the overlay's trackColors under the last id in
                    // trackIds; an empty trackIds list leaves everything unchanged.
                    trackOverlay.trackColors.put(trackOverlay.trackIds.get(trackOverlay.trackIds.size() - 1), prefs.getInt(key, appContext.getColor(R.color.default_color_track)));
                    mapView.invalidate();
                }
                return;
            case "pref_track_style_line_width_int":
                if (trackOverlay != null) {
                    trackOverlay.linePaint.setStrokeWidth(StylePrefsProvider.holder.getInstance(appContext).trackLineWidth(appContext, prefs));
                    mapView.invalidate();
                }
                return;
            case "pref_track_style_show_start_icon":
                if (trackOverlay != null) {
                    trackOverlay.headVisible = prefs.getBoolean(key, true);
                    mapView.invalidate();
                }
                return;
            case "pref_track_style_show_end_icon":
                if (trackOverlay != null) {
                    trackOverlay.tailVisible = prefs.getBoolean(key, true);
                    mapView.invalidate();
                }
                return;
            case "pref_route_style_line_width_int":
                if (routeOverlay != null) {
                    routeOverlay.strokePaint.setStrokeWidth(StylePrefsProvider.holder.getInstance(appContext).routeLineWidth(appContext, prefs));
                    mapView.invalidate();
                }
                return;
            case "pref_route_style_show_start_icon":
                if (routeOverlay != null) {
                    routeOverlay.showStartMarker = prefs.getBoolean(key, true);
                    mapView.invalidate();
                }
                return;
            case "pref_route_style_show_end_icon":
                if (routeOverlay != null) {
                    routeOverlay.showEndMarker = prefs.getBoolean(key, true);
                    mapView.invalidate();
                }
                return;
            case "pref_route_nav_style_color":
                if (lineOverlay != null) {
                    lineOverlay.linePaint.setColor(prefs.getInt(key, appContext.getColor(R.color.route_path)));
                    mapView.invalidate();
                }
                return;
            case "pref_route_nav_style_line_width_int":
                if (lineOverlay != null) {
                    lineOverlay.linePaint.setStrokeWidth(StylePrefsProvider.holder.getInstance(appContext).getLineWidth(appContext, prefs));
                    mapView.invalidate();
                }
                return;
            // Goes through getTextSize, so the stored string maps to one of the three dimensions
            // just as it does at creation.
            case "list_gridoverlay_labelsize":
                if (extraOverlay != null) {
                    extraOverlay.labelSize = getTextSize("list_gridoverlay_labelsize");
                    mapView.invalidate();
                }
                return;
            case "pref_gridoverlay_line_width":
                if (extraOverlay != null) {
                    extraOverlay.lineWidth = StylePrefsProvider.holder.getInstance(appContext).gridLineWidth(appContext, prefs);
                    mapView.invalidate();
                }
                return;
            case "pref_live_track_style_color":
                if (liveTrackOverlay != null) {
                    liveTrackOverlay.setColor(prefs.getInt(key, appContext.getColor(R.color.default_color_track_live)));
                    mapView.invalidate();
                }
                return;
            case "pref_gridoverlay_line_color":
                if (extraOverlay != null) {
                    extraOverlay.lineColor = prefs.getInt(key, appContext.getColor(R.color.grid_color_cat0_fg));
                    mapView.invalidate();
                }
                return;
            // Same rule as at creation: "utm" gives UTM, and any other value, or a missing one,
            // gives LATLON.
            case "list_gridoverlay_type":
                if (extraOverlay != null) {
                    extraOverlay.setCoordType("utm".equals(prefs.getString(key, "latlon")) ? GridCoordType.UTM : GridCoordType.LATLON);
                    mapView.invalidate();
                }
                return;
            case "pref_loc_overlay_style_line_width_int":
                if (locationOverlay != null) {
                    locationOverlay.setLineWidth(StylePrefsProvider.holder.getInstance(appContext).locationLineWidth(appContext, prefs));
                    mapView.invalidate();
                }
                return;
            case "pref_live_track_style_show_start_icon":
                // The instanceof test also fails for null, so this flag is set only on the icon
                // style; a TrackOverlay-style live track ignores this setting here.
                if (liveTrackOverlay instanceof LiveTrackIconOverlay) {
                    ((LiveTrackIconOverlay) liveTrackOverlay).showStartIcon = prefs.getBoolean(key, true);
                    mapView.invalidate();
                }
                return;
            case "pref_live_track_style_line_width_int":
                if (liveTrackOverlay != null) {
                    liveTrackOverlay.setStrokeWidth(StylePrefsProvider.holder.getInstance(appContext).liveTrackLineWidth(appContext, prefs));
                    mapView.invalidate();
                }
                return;
            // Delegates to updateLiveTrackStyle, which swaps the overlay only when its class no
            // longer matches. The redraw runs even when nothing was swapped or no live track
            // exists.
            case "pref_live_track_style_type_bc":
                updateLiveTrackStyle();
                mapView.invalidate();
                return;
            case "mrkr.textsize":
                if (waypointInfoOverlay != null) {
                    waypointInfoOverlay.textPaint.setTextSize(getTextSize("mrkr.textsize"));
                    mapView.invalidate();
                }
                return;
            // The waypoint overlay takes its size through setTextSize, while the waypoint info
            // overlay above has its paint set directly.
            case "wp.textsize":
                if (waypointsOverlay != null) {
                    waypointsOverlay.setTextSize(getTextSize("wp.textsize"));
                    mapView.invalidate();
                }
                return;
            // Any other key, including settings this manager never reads, is ignored.
            default:
        }
    }
}
