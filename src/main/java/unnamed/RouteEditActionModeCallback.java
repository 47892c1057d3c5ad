package unnamed;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.content.SharedPreferences;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.preference.PreferenceManager;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.ui.AProgressbar;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

// TEMPORARY partial copy of src/pending/java/unnamed/RouteEditActionModeCallback.java: editing the
// points of a new or stored route on the map, calculating it with the active routing provider
// (one route, no alternative buttons) and storing it, with the bar's own view of the route's
// length (and a calculated route's time, gain and loss) in the distance units; the first commit's
// bar (save, undo, redo, delete route point, append waypoint, reverse, clear, choose map), the
// map's toolbar, data fields and bottom panels hidden while it runs, and its bottom container
// (the calculate-route switch and the routing profile), on the built RouteOverlay and its undo
// stack, and the first commit's orientation lock while it runs; the whole file's command history
// and segment view wait in pending with the whole RouteOverlay.

/**
 * Action mode that edits a route on the map: taps add points after the selected one (the map
 * screen hands them to the overlay), the location marker or a waypoint can be added, a point can
 * be dragged or deleted, and every change can be undone. Save (or leaving with changes) asks for
 * the name and stores the route through the map screen (onNameEntered 2311, 2312).
 */
public final class RouteEditActionModeCallback implements ActionMode.Callback {
    public ActionMode actionMode;
    public boolean active;
    public final BaseMapActivity activity;
    /** The stored route edited, -1 for a new one. */
    public final long routeId;
    public RouteOverlay editRouteOverlay;
    /** The route is calculated by a routing engine between the points. */
    public boolean useAlternatives;
    public OptionalMessage routeAlternatives;
    public final CompassAngleState unitFormatter = new CompassAngleState(null, null);
    public RouteItem route;
    public final Context appContext;
    /** Made once from the provider active at construction time; null when none is active. */
    public final RouteService routeProviderPool;

    public TextView tvDist;
    public LinearLayout containerRouteDetails;
    public TextView tvDuration;
    public TextView tvGain;
    public TextView tvLoss;

    public View bottomContainer;
    public CheckBox cbCalcRoute;
    public AProgressbar pbCalcRoute;
    public Spinner spinnerRouteType;
    /** The routing profile chosen in the bottom container; null for the engine's first one. */
    public RoutingProfile trackHolder;

    public RouteEditActionModeCallback(BaseMapActivity activity, long routeId) {
        this.activity = activity;
        this.routeId = routeId;
        appContext = activity.getApplicationContext();
        RouteProvider provider = SharedUtils.getActiveRouteProvider(appContext);
        this.routeProviderPool = provider != null ? provider.createService(appContext) : null;
        Context ctx = activity;
        int color = PreferenceManager.getDefaultSharedPreferences(ctx).getInt("pref_route_style_color", ctx.getColor(R.color.route_green));
        editRouteOverlay = new RouteOverlay(ctx, color, ctx.getResources().getDimension(R.dimen.dip3));
        active = true;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // keep the current screen orientation while editing
        int requested = activity.getRequestedOrientation();
        // An already fixed orientation is re-requested as is. Unspecified (-1), user (2) or behind
        // (3) are replaced by the current configuration's portrait (1) or landscape (0), so the
        // screen cannot rotate while editing.
        if (requested != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED && requested != ActivityInfo.SCREEN_ORIENTATION_BEHIND
                && requested != ActivityInfo.SCREEN_ORIENTATION_USER) {
            activity.setRequestedOrientation(activity.getRequestedOrientation());
        } else {
            int orientation = activity.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (orientation == Configuration.ORIENTATION_SQUARE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
        ScreenTileMapView2 mapView = activity.getMapView();
        RouteOverlay overlay = editRouteOverlay;
        // A stored route's points are edited and the map shows the whole route.
        if (routeId != -1L) {
            RouteDatabase routeDb = (RouteDatabase) RouteDatabase.holder.getInstance(activity);
            route = routeDb.getRouteById(routeId);
            ArrayList stored = routeDb.getRoutePoints(routeId);
            for (Object o : stored) {
                GeoPoint4 p = (GeoPoint4) o;
                overlay.points.add(new GeoPoint(p.latitude, p.longitude));
            }
            if (!stored.isEmpty()) {
                activity.moveMapTo(BoundsCodec.boundsOf(stored), -1);
            }
        }
        mapView.addMapOverlay(overlay);
        MenuItem saveItem = menu.add(0, 1, 0, R.string.save);
        saveItem.setIcon(R.drawable.jk_tb_save_state);
        // Save, undo and redo start disabled; onPrepare enables them from the history state.
        saveItem.setEnabled(false);
        saveItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        MenuItem undoItem = menu.add(0, 5, 0, R.string.undo);
        undoItem.setIcon(R.drawable.jk_tb_undo_state);
        undoItem.setEnabled(false);
        undoItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItem redoItem = menu.add(0, 6, 0, R.string.redo);
        redoItem.setIcon(R.drawable.jk_tb_redo_state);
        redoItem.setEnabled(false);
        redoItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 2, Menu.NONE, R.string.delete_route_point);
        menu.add(Menu.NONE, 7, Menu.NONE, R.string.append_waypoint);
        menu.add(Menu.NONE, 3, Menu.NONE, R.string.reverse_route);
        menu.add(Menu.NONE, 4, Menu.NONE, R.string.clear_route);
        menu.add(Menu.NONE, 8, Menu.NONE, R.string.choose_map);

        View routeDistView = activity.getLayoutInflater().inflate(R.layout.actionview_routedist, null);
        tvDist = (TextView) routeDistView.findViewById(R.id.tv_route_dist);
        containerRouteDetails = (LinearLayout) routeDistView.findViewById(R.id.container_route_details);
        tvDuration = (TextView) routeDistView.findViewById(R.id.tv_route_duration);
        tvGain = (TextView) routeDistView.findViewById(R.id.tv_gain);
        tvLoss = (TextView) routeDistView.findViewById(R.id.tv_loss);
        mode.setCustomView(routeDistView);
        bottomContainer = activity.getLayoutInflater().inflate(R.layout.actionmode_editroute_bottom_container, activity.getRootView(), false);
        cbCalcRoute = (CheckBox) bottomContainer.findViewById(R.id.cb_calc_route);
        pbCalcRoute = (AProgressbar) bottomContainer.findViewById(R.id.pb_calc_route);
        spinnerRouteType = (Spinner) bottomContainer.findViewById(R.id.sp_calc_route);
        actionMode = mode;
        updateRouteDetails();
        activity.fadeOutToolbar();
        activity.hideDatafieldContainer();
        activity.hideBottomPanels();
        activity.setInfoVisibility(true);
        // The route service is initialized only when feature flag 32768 is enabled.
        BillingManager checker = (BillingManager) CoroutineScopes.getFeatures(appContext).createProvider(activity.getApplication());
        RouteService service = routeProviderPool;
        if (checker.hasFlag(appContext, 32768) && service != null) {
            service.checkAvailability(activity, enabled -> onRoutingAvailable(service, (Boolean) enabled));
        }
        active = true;
        return true;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        RouteOverlay overlay = editRouteOverlay;
        menu.findItem(1).setEnabled(overlay.modified);
        menu.findItem(5).setEnabled(!overlay.undoStack.isEmpty());
        menu.findItem(6).setEnabled(overlay.undoStack.size() == overlay.redoMark && !overlay.redoStack.isEmpty());
        menu.findItem(2).setEnabled(overlay.selectedPoint != null && overlay.points.contains(overlay.selectedPoint));
        return true;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        RouteOverlay overlay = editRouteOverlay;
        ScreenTileMapView2 mapView = activity.getMapView();
        switch (item.getItemId()) {
            case 1:
                saveRoute(false);
                return true;
            case 5:
                undo();
                if (useAlternatives) {
                    recalculateRoute();
                }
                return true;
            case 6:
                redo();
                if (useAlternatives) {
                    recalculateRoute();
                }
                return true;
            case 7: {
                // the picked waypoint comes back to the map screen as request 24 (appendWaypoint)
                WaypointSelectFragment wpSelectFragment = new WaypointSelectFragment();
                Bundle extras = new Bundle();
                extras.putInt("mode", 1);
                extras.putInt("wp_limit", 100);
                extras.putInt("reqCode", 24);
                wpSelectFragment.setArguments(extras);
                ViewAnimations.showDialogWithManager(activity.getSupportFragmentManager(), wpSelectFragment, false, "dialog");
                return true;
            }
            case 3:
                overlay.undoStack.add(new ReverseRouteCommand(overlay, mapView));
                refreshRouteUi();
                if (useAlternatives) {
                    recalculateRoute();
                }
                return true;
            case 4:
                overlay.undoStack.add(new ClearRouteCommand(overlay, mapView));
                routeAlternatives = null;
                refreshRouteUi();
                return true;
            case 8:
                activity.showLayerToggle();
                return true;
            case 2: {
                GeoPoint selected = overlay.selectedPoint;
                int index = selected != null ? overlay.points.indexOf(selected) : -1;
                if (index != -1) {
                    synchronized (overlay.points) {
                        overlay.points.remove(index);
                    }
                    // a delete is undone by putting the point back where it was
                    overlay.undoStack.add(new HitResult(index, selected));
                    overlay.selectedPoint = null;
                    overlay.notifyChanged(false);
                    if (useAlternatives) {
                        recalculateRoute();
                    }
                }
                refreshRouteUi();
                mapView.postInvalidate();
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        RouteOverlay overlay = editRouteOverlay;
        // Leaving with unsaved changes asks for the name, with "discard" instead of cancel.
        if (overlay.modified && overlay.points.size() >= 2) {
            saveRoute(true);
        }
        activity.getRootView().removeView(bottomContainer);
        activity.getMapView().removeOverlay(overlay);
        activity.getMapView().postInvalidate();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        active = false;
        actionMode = null;
        activity.showToolbar();
        activity.showDatafieldsIfHidden();
        activity.showBottomPanels();
        activity.setInfoVisibility(false);
    }

    /**
     * Adds the point to the route after the selected point (the location marker or a waypoint
     * picked on the map), undoably; moveMapCenter also centres the map on it.
     */
    public final void addPoint(GeoPoint point, boolean moveMapCenter) {
        RouteOverlay overlay = editRouteOverlay;
        ScreenTileMapView2 mapView = activity.getMapView();
        GeoPoint copy = new GeoPoint(point.lat, point.lon);
        copy.copyAttributes(point);
        overlay.undoStack.add(new SelectPointAction(overlay, mapView, copy, overlay.selectedPoint));
        refreshRouteUi();
        if (moveMapCenter) {
            mapView.setCenter(copy.lat, copy.lon);
        }
        mapView.postInvalidate();
    }

    /** The waypoint picked for the bar's Append waypoint goes in after the selected point, its name as the point's label. */
    public final void appendWaypoint(Waypoint waypoint) {
        GeoPoint point = waypoint.getPoint();
        point.attributes = new java.util.HashMap<>();
        point.attributes.put("label", waypoint.name);
        addPoint(point, true);
        if (useAlternatives) {
            recalculateRoute();
        }
    }

    /**
     * With route calculation available, the switch is on and the bottom container offers the
     * engine's profiles (those of route_types_to_exclude left out), the last one used chosen; a
     * change of either calculates again.
     */
    public final void onRoutingAvailable(RouteService service, boolean enabled) {
        if (!enabled) {
            return;
        }
        useAlternatives = true;
        cbCalcRoute.setChecked(true);
        List excluded = Arrays.asList(appContext.getResources().getStringArray(R.array.route_types_to_exclude));
        ArrayList profiles = new ArrayList();
        ArrayList typeKeys = new ArrayList();
        ArrayList labels = new ArrayList();
        for (Object o : service.getRouteTypes(appContext, Locale.getDefault().getLanguage())) {
            RoutingProfile profile = (RoutingProfile) o;
            if (!excluded.contains(profile.routeType.id)) {
                profiles.add(profile);
                typeKeys.add(profile.routeType.id);
                labels.add(profile.label);
            }
        }
        ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerRouteType.setAdapter(adapter);
        SharedPreferences preferences = activity.getSharedPreferences("editRouteCB", Context.MODE_PRIVATE);
        String lastType = preferences.getString("lastUSedRouteType", null);
        int index = lastType != null ? typeKeys.indexOf(lastType) : -1;
        if (index != -1) {
            spinnerRouteType.setSelection(index);
        }
        spinnerRouteType.setOnItemSelectedListener(new RouteTypeSpinnerListener(this, profiles, preferences, typeKeys));
        cbCalcRoute.setOnCheckedChangeListener((button, checked) -> {
            useAlternatives = checked;
            if (checked) {
                recalculateRoute();
            } else {
                refreshRouteUi();
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        activity.getRootView().addView(bottomContainer, params);
    }

    /** Calculates the route between the points with the routing provider, if there is one. */
    public final void recalculateRoute() {
        RouteService service = routeProviderPool;
        if (service == null) {
            return;
        }
        ArrayList points = new ArrayList();
        for (Object o : editRouteOverlay.points) {
            GeoPoint p = (GeoPoint) o;
            points.add(new GeoPoint4(p.lat, p.lon));
        }
        if (points.size() < 2) {
            refreshRouteUi();
            return;
        }
        CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.main), null, null,
                new AsyncTaskCoroutine(this, service, null, points, (byte) 9), 3);
    }

    /**
     * Recomputes the detail views and then invalidates the action mode, so onPrepare re-evaluates
     * which menu items are enabled.
     */
    public final void refreshRouteUi() {
        updateRouteDetails();
        ActionMode mode = actionMode;
        if (mode != null) {
            mode.invalidate();
        }
    }

    /**
     * Three display states, in the distance units. A default, non-empty alternative set shows its
     * length, duration, gain and loss. Alternatives with no usable option show their label as text
     * and as a toast, with details hidden. Without alternatives, only the points' length is shown.
     */
    public final void updateRouteDetails() {
        OptionalMessage alternatives = routeAlternatives;
        if (useAlternatives && alternatives != null) {
            String msg = alternatives.label;
            ArrayList options = alternatives.items;
            if (alternatives.isDefault && !options.isEmpty()) {
                RouteOption reso = lastOption(alternatives);
                String lengthStr = CompassFormat.formatDistance(reso.item.distance, false, unitFormatter)
                        .format(appContext, TextSize.NORMAL);
                tvDist.setText(activity.getString(R.string.length_0, lengthStr));
                tvDuration.setText(DistanceFormatter.formatDuration(reso.item.rtime));
                tvGain.setText("\u2197 ".concat(CompassFormat.formatAltitude((float) reso.ascend, unitFormatter).format(appContext, TextSize.NORMAL)));
                tvLoss.setText("\u2198 ".concat(CompassFormat.formatAltitude((float) reso.descend, unitFormatter).format(appContext, TextSize.NORMAL)));
                containerRouteDetails.setVisibility(View.VISIBLE);
                return;
            }
            tvDist.setText(msg);
            containerRouteDetails.setVisibility(View.GONE);
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
            return;
        }
        ArrayList points = editRouteOverlay.points;
        double length = 0.0;
        for (int i = 1; i < points.size(); i++) {
            GeoPoint a = (GeoPoint) points.get(i - 1);
            GeoPoint b = (GeoPoint) points.get(i);
            length += DistanceCalculator.distance(a.lat, a.lon, b.lat, b.lon);
        }
        String lengthStr = CompassFormat.formatDistance(length, false, unitFormatter)
                .format(appContext, TextSize.NORMAL);
        tvDist.setText(activity.getString(R.string.length_0, lengthStr));
        containerRouteDetails.setVisibility(View.GONE);
    }

    /** Takes back the last change. */
    public final void undo() {
        RouteOverlay overlay = editRouteOverlay;
        if (overlay.undoStack.isEmpty()) {
            return;
        }
        Object last = overlay.undoStack.remove(overlay.undoStack.size() - 1);
        if (overlay.undoStack.size() + 1 != overlay.redoMark) {
            overlay.redoStack.clear();
        }
        overlay.redoStack.add(last);
        overlay.redoMark = overlay.undoStack.size();
        if (last instanceof SelectPointAction) {
            ((SelectPointAction) last).undo();
        } else if (last instanceof MovePointAction) {
            ((MovePointAction) last).undo();
        } else if (last instanceof ReverseRouteCommand) {
            ((ReverseRouteCommand) last).undo();
        } else if (last instanceof ClearRouteCommand) {
            ((ClearRouteCommand) last).undo();
        } else if (last instanceof HitResult) {
            HitResult removed = (HitResult) last;
            synchronized (overlay.points) {
                overlay.points.add(removed.index, removed.item);
            }
            overlay.notifyChanged(false);
        }
        refreshRouteUi();
        activity.getMapView().postInvalidate();
    }

    /** Makes the last undone change again, while no new change came after it. */
    public final void redo() {
        RouteOverlay overlay = editRouteOverlay;
        if (overlay.undoStack.size() != overlay.redoMark || overlay.redoStack.isEmpty()) {
            return;
        }
        Object next = overlay.redoStack.remove(overlay.redoStack.size() - 1);
        if (next instanceof SelectPointAction) {
            ((SelectPointAction) next).redo();
        } else if (next instanceof MovePointAction) {
            ((MovePointAction) next).redo();
        } else if (next instanceof ReverseRouteCommand) {
            ((ReverseRouteCommand) next).redo();
        } else if (next instanceof ClearRouteCommand) {
            ((ClearRouteCommand) next).redo();
        } else if (next instanceof HitResult) {
            synchronized (overlay.points) {
                overlay.points.remove(((HitResult) next).index);
            }
            overlay.selectedPoint = null;
            overlay.notifyChanged(false);
        }
        overlay.undoStack.add(next);
        overlay.redoMark = overlay.undoStack.size();
        refreshRouteUi();
        activity.getMapView().postInvalidate();
    }

    /**
     * Saving needs at least two points. The route waits as the map screen's pending route option
     * while the user names it in EditNameDialogFragment (an empty name is refused); restoreOnCancel
     * (leaving the mode) offers "discard" instead.
     */
    public final void saveRoute(boolean restoreOnCancel) {
        RouteOverlay overlay = editRouteOverlay;
        if (overlay.points.size() < 2) {
            return;
        }
        RouteDatabase routeDb = (RouteDatabase) RouteDatabase.holder.getInstance(activity);
        RouteItem item = route != null ? route : new RouteItem(routeDb.uniqueRouteName(activity.getString(R.string.route)), routeId);
        ArrayList points = new ArrayList();
        for (Object o : overlay.points) {
            GeoPoint p = (GeoPoint) o;
            points.add(new GeoPoint4(p.lat, p.lon));
        }
        if (useAlternatives) {
            // The calculated route is stored under the name; without one the user gets an error.
            OptionalMessage alternatives = routeAlternatives;
            if (alternatives == null || !alternatives.isDefault || alternatives.items.isEmpty()) {
                Toast.makeText(activity, R.string.error_occurred, Toast.LENGTH_SHORT).show();
                return;
            }
            RouteOption calculated = lastOption(alternatives);
            calculated.item.name = item.name;
            item = calculated.item;
            MapSessionState.pendingRouteOption = calculated;
        } else {
            MapSessionState.pendingRouteOption = new RouteOption(item, BoundsCodec.boundsOf(points), points, null, null);
        }
        RouteItem fi = item;
        EditNameDialogFragment f = new EditNameDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("store_with_on_finish_listener", true);
        Context context = activity;
        // An id of -1 marks a route not yet stored, which selects the "new route" title
        // instead of "save changes".
        int titleId = fi.id == -1L ? R.string.new_route : R.string.dlg_save_changes_title;
        args.putString("title", context.getString(titleId));
        args.putString("name.sug", fi.name);
        if (restoreOnCancel) {
            args.putString("bt.neg.txt", context.getString(R.string.discard));
            args.putBoolean("cnclbl", false);
        }

        // The action code tells the dialog result handler whether the save came from
        // leaving the mode (2312) or from the save button (2311).
        int result = restoreOnCancel ? 2312 : 2311;
        args.putInt("action", result);
        Bundle xtra = new Bundle();
        xtra.putLong("routeInfoId", fi.id);
        args.putBundle("xtra", xtra);
        f.setArguments(args);
        ViewAnimations.showDialog(activity, f, "dialog");
    }

    /** The chosen alternative: none is chosen here, so the last one. */
    static RouteOption lastOption(OptionalMessage alternatives) {
        return (RouteOption) alternatives.items.get(alternatives.items.size() - 1);
    }
}
