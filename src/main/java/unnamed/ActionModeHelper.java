package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Vibrator;
import android.view.MotionEvent;

import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.northamerica.free.R;

/**
 * Keeps the map screen's action modes (bounding box selection, route, measure, search, trim box,
 * add waypoint, waypoints) apart so that only one runs at a time, together with the touch state
 * the map's gestures share: the touched and selected waypoint, the press times and the bottom
 * sheet shown for a tapped item.
 */
public final class ActionModeHelper {
    public final BaseMapActivity activity;
    public final Context context;
    public final ScreenTileMapView2 mapView;
    public final Vibrator vibrator;
    /** The bounding box selection mode. */
    public ActionMode actionMode;
    public ActionMode routeActionMode;
    public ActionMode measureActionMode;
    public ActionMode searchActionMode;
    public ActionMode trimBBoxActionMode;
    public ActionMode addWaypointActionMode;
    public ActionMode waypointActionMode;
    public MeasureController measureController;
    public RouteActionCallback routeActionCallback;
    /** The callback of the running add-waypoint mode (its handler shows the picked point). */
    public WaypointActionCallback waypointCallback;
    /** The running route editor (new or stored route). */
    public RouteEditActionModeCallback routeEditCallback;
    public LineEditor lineEditor;
    public Object pendingSelection;
    public Object lastTouch;
    public Object activeTool;
    public Waypoint touchedWaypoint;
    public Waypoint selectedWaypoint;
    public long bottomSheetShownAt;
    public long tileInfoRequestedAt;
    public long pressStartTime;
    public long pressEndTime;
    public boolean longPressEnabled = true;
    public boolean markerLongClick;

    public ActionModeHelper(BaseMapActivity activity) {
        this.activity = activity;
        this.context = activity;
        this.mapView = (ScreenTileMapView2) activity.findViewById(R.id.mapview);
        this.vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        this.markerLongClick = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("mrkr.lng_clck", false);
    }

    /** Ends every running action mode, so a new one can start alone. */
    public final void finishActionModes() {
        actionMode = finish(actionMode);
        routeActionMode = finish(routeActionMode);
        measureActionMode = finish(measureActionMode);
        searchActionMode = finish(searchActionMode);
        trimBBoxActionMode = finish(trimBBoxActionMode);
        addWaypointActionMode = finish(addWaypointActionMode);
        waypointActionMode = finish(waypointActionMode);
        MeasureController measure = measureController;
        if (measure != null) {
            measure.actionMode = finish(measure.actionMode);
        }
        LineEditor editor = lineEditor;
        if (editor != null) {
            editor.actionMode = finish(editor.actionMode);
        }
        RouteEditActionModeCallback routeEdit = routeEditCallback;
        if (routeEdit != null) {
            routeEdit.actionMode = finish(routeEdit.actionMode);
        }
        RouteActionCallback route = routeActionCallback;
        if (route != null) {
            route.actionMode = finish(route.actionMode);
            routeActionCallback = null;
        }
    }

    private static ActionMode finish(ActionMode mode) {
        if (mode != null) {
            mode.finish();
        }
        return null;
    }

    public final void finish() {
        finishActionModes();
    }

    public final boolean isMeasuring() {
        return measureController != null && measureController.editing;
    }

    /** The action mode of a route picked on the map is running. */
    public final boolean isRouteActionModeActive() {
        return routeActionCallback != null && routeActionCallback.actionMode != null;
    }

    /** Starts measuring a new path or area on the map, ending any other action mode. */
    public final void startMeasure() {
        finishActionModes();
        MeasureController measure = new MeasureController(activity, -1L, null);
        measureController = measure;
        measure.actionMode = activity.startSupportActionMode(measure);
    }

    /** Routes can be calculated here: a routing provider is set up. */
    public final boolean isAvailable() {
        return SharedUtils.getActiveRouteProvider(context) != null;
    }

    /**
     * Route to the point: it is appended to the route being edited, else a new route is planned
     * from the last known location to it; the route is calculated.
     */
    public final void routeTo(GeoPoint4 point) {
        RouteEditActionModeCallback callback = routeEditCallback;
        if (!isRouteEditing()) {
            finishActionModes();
            callback = new RouteEditActionModeCallback(activity, -1L);
            callback.actionMode = activity.startSupportActionMode(callback);
            routeEditCallback = callback;
            android.location.Location here = ArgUtils.getLastKnownLocation(activity);
            if (here != null) {
                callback.addPoint(new LatLon(here.getLatitude(), here.getLongitude()), false);
            }
        }
        callback.addPoint(new LatLon(point.latitude, point.longitude), false);
        callback.recalculateRoute();
    }

    /** A route is being edited on the map. */
    public final boolean isRouteEditing() {
        return routeEditCallback != null && routeEditCallback.active;
    }

    public final boolean isLineEditing() {
        return lineEditor != null && lineEditor.editing;
    }

    /** Starts editing the points of the line, ending any other action mode. */
    public final void startLineEditing(LineItem item) {
        finishActionModes();
        LineEditor editor = new LineEditor(activity, item);
        lineEditor = editor;
        editor.actionMode = activity.startSupportActionMode(editor);
    }

    /** A long press marked this point on the map; it waits for what the user does with it. */
    /** Marks the long-pressed point and shows its sheet (LocationMarkerSheet) under the map. */
    public final void setLongPressPoint(FixedVector2 point) {
        pendingSelection = point;
        if (vibrator != null) {
            vibrator.vibrate(50L);
        }
        LocationMarkerSheet sheet = new LocationMarkerSheet();
        android.os.Bundle args = new android.os.Bundle();
        args.putParcelable("gp", new GeoPoint4(point.latitude, point.longitude));
        sheet.setArguments(args);
        BottomSheetBaseFragment shown = showBottomSheet(sheet);
        // An already shown sheet of a point is moved to the new point.
        if (shown != sheet && shown instanceof LocationMarkerSheet && shown.getView() != null) {
            ((LocationMarkerSheet) shown).bindPoint(new GeoPoint4(point.latitude, point.longitude), activity);
        }
    }

    public final boolean isPanning() {
        return mapView != null && mapView.isInteracting();
    }

    public final boolean isDrawing() {
        return activeTool != null;
    }

    public final void clearSelection() {
        pendingSelection = null;
        selectedWaypoint = null;
        if (mapView != null) {
            mapView.postInvalidate();
        }
    }

    /** Removes the bottom sheet of a tapped item; true when one was shown. */
    public final boolean dismissSheet() {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment sheet = fm.findFragmentByTag("bottom_sheet_frag");
        if (sheet == null) {
            return false;
        }
        fm.beginTransaction().remove(sheet).commitAllowingStateLoss();
        return true;
    }

    /** Takes the search results (overlay 28) off the map; true when they were shown. */
    public final boolean dismissSearch() {
        if (!(activity instanceof OverlayManagerProvider)) {
            return false;
        }
        OverlayManager overlayManager = ((OverlayManagerProvider) activity).getOverlayManager();
        if (overlayManager == null || !overlayManager.hasOverlay(28)) {
            return false;
        }
        overlayManager.removeOverlay(28);
        if (mapView != null) {
            mapView.postInvalidate();
        }
        return true;
    }

    /** Like dismissSheet, and the waypoint the sheet was about is no longer selected. */
    public final boolean hideBottomSheet() {
        if (!dismissSheet()) {
            return false;
        }
        selectedWaypoint = null;
        if (mapView != null) {
            mapView.postInvalidate();
        }
        return true;
    }

    /**
     * Shows the sheet at the bottom of the map under the tag "bottom_sheet_frag". A sheet of the
     * same kind already shown stays and is returned instead, so the caller updates that one.
     */
    public final BottomSheetBaseFragment showBottomSheet(BottomSheetBaseFragment sheet) {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment shown = fm.findFragmentByTag("bottom_sheet_frag");
        if (shown != null && shown.getClass() == sheet.getClass()) {
            bottomSheetShownAt = System.currentTimeMillis();
            return (BottomSheetBaseFragment) shown;
        }
        if (sheet instanceof LineBottomSheet) {
            ((LineBottomSheet) sheet).helper = this;
        }
        FragmentTransaction tx = fm.beginTransaction();
        if (shown != null) {
            tx.remove(shown);
        }
        tx.add(R.id.mainlayout, sheet, "bottom_sheet_frag").commitNowAllowingStateLoss();
        // shown once made: a slow first inflation does not use up the time in which a tap keeps it
        bottomSheetShownAt = System.currentTimeMillis();
        return sheet;
    }

    /** Shows what a tapped map label says and where it is. */
    public final void showLabel(LabelData data) {
        String where = data.point != null
                ? String.format(java.util.Locale.US, "%.5f, %.5f", data.point.latitude, data.point.longitude) : null;
        new AlertDialog.Builder(activity).setTitle(data.text).setMessage(where)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * Shows the route's sheet (RouteBottomSheet: its name, date, length and its buttons to start
     * it, cache the map along it, the details, editing, sharing and closing) under the map.
     */
    public final void showRoute(long id) {
        RouteBottomSheet sheet = new RouteBottomSheet();
        android.os.Bundle args = new android.os.Bundle();
        args.putLong("routeId", id);
        sheet.setArguments(args);
        BottomSheetBaseFragment shown = showBottomSheet(sheet);
        // A route sheet already shown is replaced, so it shows the tapped route.
        if (shown != sheet) {
            activity.getSupportFragmentManager().beginTransaction().remove(shown).commitNowAllowingStateLoss();
            showBottomSheet(sheet);
        }
    }

    /**
     * Shows the track's sheet (TrackBottomSheetFragment: its name, date, length and its buttons to
     * cache the map along it, the details, editing, sharing and closing) under the map.
     */
    public final void showTrack(long id) {
        TrackBottomSheetFragment sheet = new TrackBottomSheetFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putLong("trackId", id);
        sheet.setArguments(args);
        BottomSheetBaseFragment shown = showBottomSheet(sheet);
        // A track sheet already shown is replaced, so it shows the tapped track.
        if (shown != sheet) {
            activity.getSupportFragmentManager().beginTransaction().remove(shown).commitNowAllowingStateLoss();
            showBottomSheet(sheet);
        }
    }

    /**
     * Shows the waypoint's sheet (WaypointSheetFragment: distance, bearing, and its menu to the
     * details) under the map.
     */
    public final void showWaypoint(long id) {
        WaypointSheetFragment sheet = new WaypointSheetFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putLong("featureId", id);
        sheet.setArguments(args);
        BottomSheetBaseFragment shown = showBottomSheet(sheet);
        // A waypoint sheet already shown is replaced, so it shows the tapped waypoint.
        if (shown != sheet) {
            activity.getSupportFragmentManager().beginTransaction().remove(shown).commitNowAllowingStateLoss();
            showBottomSheet(sheet);
        }
    }

    /**
     * The stored waypoint nearest to the touch whose position on screen lies within 24 dp of it,
     * or null.
     */
    public final Waypoint findWaypoint(MotionEvent event) {
        if (mapView == null) {
            return null;
        }
        float radius = 24.0F * activity.getResources().getDisplayMetrics().density;
        GeoPoint4 a = mapView.screenToGeo(event.getX() - radius, event.getY() - radius, null);
        GeoPoint4 b = mapView.screenToGeo(event.getX() + radius, event.getY() + radius, null);
        WaypointStore store = (WaypointStore) WaypointStore.holder.get(activity);
        Cursor cursor = store.getDatabase().query("waypoints", new String[]{"_id", "lat", "lon"},
                "lat BETWEEN ? AND ? AND lon BETWEEN ? AND ?",
                new String[]{String.valueOf(Math.min(a.latitude, b.latitude)), String.valueOf(Math.max(a.latitude, b.latitude)),
                        String.valueOf(Math.min(a.longitude, b.longitude)), String.valueOf(Math.max(a.longitude, b.longitude))},
                null, null, null);
        long nearest = -1L;
        double best = radius;
        CursorPoint screen = new CursorPoint();
        try {
            while (cursor.moveToNext()) {
                mapView.toScreen(cursor.getDouble(1), cursor.getDouble(2), screen, true);
                double d = Math.hypot(screen.x - event.getX(), screen.y - event.getY());
                if (d <= best) {
                    best = d;
                    nearest = cursor.getLong(0);
                }
            }
        } finally {
            cursor.close();
        }
        return nearest != -1L ? store.getWaypoint(nearest) : null;
    }

    /**
     * The map screen hands its multi-item actions (MultiActionListener.onAction) on to here. Nothing in the
     * program calls that listener or names its action codes, so no action is taken.
     */
    public final void onAction(int action, long... ids) {
    }
}
