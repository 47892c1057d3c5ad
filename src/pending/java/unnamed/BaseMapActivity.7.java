package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.miberen.mapapp.MapLegendFragment;
import com.miberen.mapapp.OnMapDatafieldContainer;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.TileMapViewCallback;
import com.miberen.mapapp.ui.AProgressbar;
import com.miberen.mapapp.ui.FadeButton;
import com.miberen.mapapp.ui.SMZoomControls;
import com.miberen.northamerica.free.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class BaseMapActivity extends TrackingActivity implements TileMapViewCallback,
        MainActivityProvider, SharedPreferences.OnSharedPreferenceChangeListener,
        EnterNameListener, TextInputResultListener, MapScreenListener, MapEventListener,
        SelectionListener, MapActivityCallback, LayerAttachment {

    public static LayerInfo appConfig;

    public FadeButton locationSyncButton;
    public boolean mapDataChanged;
    public boolean legendVisible;
    public boolean recoveryMode;
    public long lastOverZoomHintTime;
    public boolean overZoomEnabled;
    public int lastOverZoomStep;
    public RelativeLayout rl;
    public RelativeLayout topPanel;
    public SMZoomControls zoomControls;
    public View compassView;
    public AProgressbar progressBar;
    public long lastUpdateTime;
    public View btInfo;
    public MapLegendFragment mapLegend;
    public boolean backPressedOnce;
    public OnMapDatafieldContainer datafieldContainer;
    public ActivityTaskHelper bottomPanelHolder;
    public LayerManager layerManager;
    public OverlayManager overlayManager;
    public ActionModeHelper actionModeController;
    public boolean serviceBound;
    public boolean initialized;
    public boolean followLocation2;
    public long lastEventId = -1L;
    public final ActivityHelper activityHelper = new ActivityHelper((byte) 20);
    public final ArrayList listeners = new ArrayList<>();
    public boolean followLocation = true;
    public final LayoutHelper layoutHelper;

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        ActionModeHelper helper = this.actionModeController;
        if (helper != null) {
            ScreenTileMapView2 mapView = helper.mapView;
            BaseMapActivity activity = helper.activity;
            Context context = helper.context;
            // Editing modes take priority: while a route or line is being edited, a tap edits it
            // and never reaches the overlay, bottom sheet or tile info handling below.
            if (helper.isRouteEditing()) {
                RouteEditor routeEditor = helper.routeEditor;
                if (routeEditor != null && routeEditor.editing) {
                    EditRouteOverlay overlay = routeEditor.overlay;
                    ScreenTileMapView2 view = routeEditor.activity.getMapView();
                    // With a non-editable overlay the tap is not consumed here and drops through
                    // to the generic tap handling.
                    if (overlay.editable) {
                        // Any tap cancels a pending drag, so a stale dragIndex cannot be applied
                        // on a later move event.
                        overlay.dragIndex = -1;
                        HitResult hit = overlay.findHit(event.getX(), event.getY(), view);
                        if (hit != null) {
                            // tapping the selected point again deselects it
                            GeoPoint selected = overlay.selectedPoint;
                            // Hit points are compared by index in the point list, so a tap on a
                            // different point with equal coordinates still changes the selection.
                            if (selected != null && overlay.points.indexOf(selected) == hit.index) {
                                overlay.selectedPoint = null;
                            } else {
                                overlay.selectedPoint = (GeoPoint) hit.item;
                            }
                            view.postInvalidate();
                        } else {
                            // A tap on empty map selects a new free position. Only this change is
                            // pushed onto the undo stack; selecting an existing point is not
                            // undoable.
                            GeoPoint point = view.getGeoPoint(event.getX(), event.getY(), null);
                            GeoPoint previous = overlay.selectedPoint;
                            overlay.selectedPoint = point;
                            if (point != null) {
                                SelectPointAction action = new SelectPointAction(overlay, view, point, previous);
                                overlay.undoStack.add(action);
                            }
                        }
                        // With auto routing and at least two points the route is recalculated
                        // instead of just refreshed; with fewer points there is nothing to route
                        // between.
                        if (routeEditor.autoRoute) {
                            EditRouteOverlay routeOverlay = routeEditor.overlay;
                            if (routeOverlay.points.size() > 1) {
                                routeEditor.calculateRoute();
                                return true;
                            }
                        }
                        routeEditor.refresh();
                        return true;
                    }
                }
            }
            if (helper.isLineEditing()) {
                LineEditor lineEditor = helper.lineEditor;
                if (lineEditor != null && lineEditor.editing) {
                    LineEditOverlay overlay = lineEditor.overlay;
                    if (overlay != null) {
                        ScreenTileMapView2 view = lineEditor.activity.getMapView();
                        overlay.dragIndex = -1;
                        HitResult hit = overlay.findHit(event.getX(), event.getY(), view);
                        if (hit != null) {
                            GeoPoint selected = overlay.selectedPoint;
                            if (selected != null && overlay.points.indexOf(selected) == hit.index) {
                                overlay.selectedPoint = null;
                            } else {
                                overlay.selectedPoint = (GeoPoint) hit.item;
                            }
                            view.postInvalidate();
                        } else {
                            GeoPoint point = view.getGeoPoint(event.getX(), event.getY(), null);
                            GeoPoint previous = overlay.selectedPoint;
                            overlay.selectedPoint = point;
                            if (point != null) {
                                overlay.undoStack.add(new LineSelectPointAction(overlay, view, point, previous));
                            }
                        }
                        lineEditor.refresh();
                        return true;
                    }
                }
            }
            OverlayManager overlayManager = activity.getOverlayManager();
            if (overlayManager != null) {
                LocationOverlay locationOverlay = overlayManager.locationOverlay;
                // A tap on the visible location marker is always consumed, even when no fix is
                // known yet, so it never opens other overlays beneath it.
                if (locationOverlay != null && locationOverlay.visible && locationOverlay.isHit(event)) {
                    Location location = locationOverlay.location;
                    if (location != null) {
                        BottomSheetBaseFragment sheet = new CurrentLocationBottomSheet();
                        sheet.data = location;
                        // The sheet returned may be an already shown instance instead of the new
                        // one, so the location is pushed into its view model as well as set on the
                        // new sheet.
                        BottomSheetBaseFragment shown = helper.showBottomSheet(sheet);
                        if (shown != null && shown instanceof CurrentLocationBottomSheet) {
                            ((CurrentLocationBottomSheet) shown).getViewModel().setLocation(location);
                            return true;
                        }
                    }
                    return true;
                }
                // Overlay id 27 is assumed to be a ReferenceOverlay; the cast fails for any other
                // type.
                if (overlayManager.isEnabled(27)) {
                    MapOverlay overlay = overlayManager.getOverlay(27);
                    HitFeature feature = ((ReferenceOverlay) overlay).findFeature(event.getX(), event.getY());
                    if (feature != null) {
                        // Details are opened only for ACTION_DOWN, but a hit feature consumes the
                        // tap for any action.
                        if ((event.getAction() & 0xff) == 0) {
                            PlaceDetailFragment pdFrag = new PlaceDetailFragment();
                            Bundle args = new Bundle();
                            args.putParcelable("dfi", feature);
                            pdFrag.setArguments(args);

                            /* center on the current feature */
                            GeoPoint pt = feature.point;
                            if (pt != null) {
                                mapView.animateToCenter(pt.lat, pt.lon, true);
                            }
                            BottomSheetBaseFragment shown = helper.showBottomSheet(pdFrag);
                            if (shown != null && shown instanceof PlaceDetailFragment) {
                                ((PlaceDetailFragment) shown).showFeature(context, feature);
                                return true;
                            }
                        }
                        return true;
                    }
                }
            }
            // When search results are shown on the map, a tap collapses an open waypoint detail
            // sheet before anything else is done.
            if (context.getResources().getBoolean(R.bool.show_search_results_on_map)) {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                Fragment fragment = supportFragmentManager.findFragmentByTag("bottom_sheet_frag");
                if (fragment != null && fragment instanceof WaypointDetailFragment) {
                    ((WaypointDetailFragment) fragment).collapse();
                    return true;
                }
            }
            // a tap shortly after a bottom sheet was shown does not close it
            if (System.currentTimeMillis() - helper.bottomSheetShownAt <= 2000L || !helper.hideBottomSheet()) {
                // Tile info lookups are rate limited: a new request starts only when more than
                // 3000 ms have passed since the last one, so double taps do not start parallel
                // coroutines.
                if (System.currentTimeMillis() - helper.tileInfoRequestedAt > 3000L) {
                    ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
                    NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
                    // The lookup runs only with an active network on one of these transports. A
                    // null capabilities object (no active network) means the tap is not consumed.
                    if (networkCapabilities != null && (networkCapabilities.hasTransport(1) // WIFI
                            || networkCapabilities.hasTransport(0) // Cellular
                            || networkCapabilities.hasTransport(3) // Ethernet
                            || networkCapabilities.hasTransport(4) // VPN
                            || networkCapabilities.hasTransport(6))) { // LoWPAN
                        TiledLayer tiledMapLayer = mapView.getTiledMapLayer();
                        TileSource tileSource;
                        // The base tiled layer's source is preferred. The tiled overlay's source
                        // is used only when there is no base layer or it has no tile source.
                        if (tiledMapLayer == null || (tileSource = tiledMapLayer.getTileSource()) == null) {
                            TiledLayer tiledOverlay = mapView.getTiledOverlay();
                            if (tiledOverlay != null) {
                                tileSource = tiledOverlay.getTileSource();
                            } else {
                                tileSource = null;
                            }
                        }
                        if (tileSource != null) {
                            DispatcherBase dispatcher = DispatcherDefaults.defaultDispatcher;
                            // The lookup runs as a coroutine on the main dispatcher. The tap
                            // counts as handled as soon as it is launched, not when the result
                            // arrives.
                            CoroutineLauncher.launch(CoroutineScopes.create(MainDispatcherHolder.dispatcher),
                                    null, null,
                                    new CoroutineTask(helper, event, tileSource, null, (byte) 26),
                                    3);
                            return true;
                        }
                        return false;
                    }
                }
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void overZoomFactorChanged(float factor) {
        // Zoom controls and labels are updated on every factor change, whether or not the hint is
        // shown.
        updateZoomControls(getTileMapView().getZoomLevel());
        int overZoomStep = getTileMapView().getOverZoomStep();
        updateZoomLabels(overZoomStep, getTileMapView().getBaseScale());
        long currentTimeMillis = System.currentTimeMillis();

        // no need to bother with this until we reach the next overzoom step
        if (overZoomEnabled && overZoomStep > lastOverZoomStep && currentTimeMillis - lastOverZoomHintTime > 15000L) {
            notifyOverlayChanged();
            View view = getRootContainer();
            int[] attrs = ViewClickHolder.ATTRS;
            ViewClickHolder holder = ViewClickHolder.make(view, view.getResources().getText(R.string.overzoom_active), 0);
            holder.setAction(R.string.more_info, new TmpAction(this, (byte) 8));
            holder.show();
            lastOverZoomHintTime = currentTimeMillis;
            lastOverZoomStep = overZoomStep;
        }
    }

    @Override
    public final boolean onLongPress(LayerOptions layerOpt) {
        // When the view model handles the long press, false is returned; the lookup coroutine
        // starts only for unhandled presses.
        if (getMapViewModel().handle(this, layerOpt)) {
            return false;
        }
        DispatcherBase dispatcher = DispatcherDefaults.defaultDispatcher;
        CoroutineLauncher.launch(CoroutineScopes.create(MainDispatcherHolder.dispatcher),
                null, null, new CoroutineTask(this, layerOpt, null, (byte) 22), 3);
        return true;
    }

    public final void showMessageDialog(MapCallback mapCallback) {
        // Nothing is shown when the callback has neither items nor extras, so an empty dialog
        // never opens.
        if (mapCallback.items.isEmpty() && mapCallback.extras.isEmpty())
            return;

        ViewAnimations.showDialog(this,
                ViewAnimations.newTitledDialog(mapCallback.title, mapCallback.buildText()),
                "dialog");
    }

    public final void showBottomPanels() {
        ActivityTaskHelper winSelector = bottomPanelHolder;

        if (winSelector != null) {
            View panelTitles = (View) winSelector.titleView;

            // Panels are animated in only when they are GONE, so calling this again while they are
            // visible does not restart the animation.
            if (panelTitles != null && panelTitles.getVisibility() == View.GONE) {
                panelTitles.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in));
                panelTitles.setVisibility(View.VISIBLE);
            }

            // The panel map is keyed by this activity instance.
            View pnl = (BottomPanel) ((HashMap) winSelector.panels).get(this);

            if (pnl != null && pnl.getVisibility() == View.GONE) {
                pnl.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in));
                pnl.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void postOnTouchEvent(MotionEvent event) {
    }

    /**
     * Hook to process MotionEvents before they are handled by the map view.
     *
     * @param event The MotionEvent
     * @return true, then don't pass the event to other listeners.
     */
    @Override
    public boolean preOnTouchEvent(MotionEvent event) {
        ActionModeHelper helper = this.actionModeController;
        touchHandling:
        {
            if (helper != null) {
                int maskedAction = event.getAction() & 0xff;
                if (helper.isRouteEditing()) {
                    // On ACTION_DOWN a tap on the location marker or a waypoint appends that
                    // position to the route being edited, and the event is consumed.
                    if (maskedAction == 0) {
                        OverlayManager overlayManager = helper.activity.getOverlayManager();
                        Location location;
                        LocationOverlay locationOverlay;
                        if (overlayManager != null && (locationOverlay = overlayManager.locationOverlay) != null
                                && locationOverlay.visible && locationOverlay.isHit(event)) {
                            location = locationOverlay.location;
                        } else {
                            location = null;
                        }
                        if (location != null) {
                            RouteEditor routeEditor = helper.routeEditor;
                            if (routeEditor != null) {
                                routeEditor.addPoint(GeoUtils.toGeoPoint(location), false);
                                return true;
                            }
                            return true;
                        }
                        Waypoint waypoint = helper.findWaypoint(event);
                        if (waypoint != null) {
                            RouteEditor routeEditor = helper.routeEditor;
                            if (routeEditor != null) {
                                routeEditor.addPoint(waypoint.getPoint(), false);
                            }
                            // The touched waypoint is remembered so that the move and up events of
                            // the same gesture are swallowed instead of panning the map.
                            helper.touchedWaypoint = waypoint;
                            return true;
                        }
                    } else if (helper.touchedWaypoint != null) {
                        // ACTION_UP (1) or ACTION_CANCEL (3) ends the waypoint gesture and clears
                        // the remembered waypoint.
                        if (maskedAction == 3 || maskedAction == 1) {
                            helper.touchedWaypoint = null;
                            return true;
                        }
                        if (event.getAction() != 0) {
                            return true;
                        }
                    }
                    RouteEditor routeEditor = helper.routeEditor;
                    if (routeEditor != null && routeEditor.editing) {
                        EditRouteOverlay overlay = routeEditor.overlay;
                        ScreenTileMapView2 view = routeEditor.activity.getMapView();
                        // a route point is being dragged
                        if (overlay.editable && overlay.dragIndex != -1) {
                            int action = event.getAction();
                            if (action != 0) {
                                if (action != 1) {
                                    if (action != 2) {
                                        // Actions other than down, up and move leave the editor
                                        // section unhandled and go on to the zoom slider check
                                        // below.
                                        break touchHandling;
                                    }
                                    // While moving, the offset is kept relative to the drag start
                                    // so the point follows the finger without being moved in the
                                    // model yet.
                                    overlay.dragOffsetX = (int) event.getX() - overlay.dragStartX;
                                    overlay.dragOffsetY = (int) event.getY() - overlay.dragStartY;
                                    view.invalidate();
                                    overlay.onDrag(view, overlay.dragStartX + overlay.dragOffsetX,
                                            overlay.dragStartY + overlay.dragOffsetY);
                                } else {
                                    GeoPoint dragged = (GeoPoint) overlay.points.get(overlay.dragIndex);
                                    ScreenPoint screenPoint = new ScreenPoint();
                                    view.toPixel(dragged, screenPoint);
                                    // On release the drop position is the dragged point's current
                                    // pixel position plus the total offset, turned back into a
                                    // geographic point.
                                    GeoPoint dropped = view.getGeoPoint(screenPoint.x += (float) overlay.dragOffsetX,
                                            screenPoint.y += (float) overlay.dragOffsetY, null);
                                    if (dropped != null) {
                                        // The dropped point takes over the dragged point's
                                        // attributes, so only its position changes.
                                        dropped.copyAttributes(dragged);
                                        int index = overlay.dragIndex;
                                        // Drag state is reset only when the drop lands on a valid
                                        // map position. If getGeoPoint returns null, the drag
                                        // state stays as it is.
                                        overlay.dragIndex = -1;
                                        overlay.dragOffsetY = 0;
                                        overlay.dragOffsetX = 0;
                                        overlay.dragStartY = 0;
                                        overlay.dragStartX = 0;
                                        overlay.selectedPoint = dropped;
                                        MovePointAction moveAction = new MovePointAction(overlay, view, index, dropped);
                                        overlay.undoStack.add(moveAction);
                                        overlay.notifyChanged(false);
                                    }
                                }
                            }
                            // After a release the route is recalculated in auto route mode,
                            // otherwise just refreshed. Every event of a drag is consumed.
                            if (event.getAction() == 1) {
                                if (routeEditor.autoRoute) {
                                    routeEditor.calculateRoute();
                                    return true;
                                }
                                routeEditor.refresh();
                                return true;
                            }
                            return true;
                        }
                    }
                } else if (helper.isLineEditing()) {
                    if (maskedAction == 0) {
                        OverlayManager overlayManager = helper.activity.getOverlayManager();
                        Location location;
                        LocationOverlay locationOverlay;
                        if (overlayManager != null && (locationOverlay = overlayManager.locationOverlay) != null
                                && locationOverlay.visible && locationOverlay.isHit(event)) {
                            location = locationOverlay.location;
                        } else {
                            location = null;
                        }
                        if (location != null) {
                            LineEditor lineEditor = helper.lineEditor;
                            if (lineEditor != null) {
                                lineEditor.addPoint(GeoUtils.toGeoPoint(location), false);
                                return true;
                            }
                            return true;
                        }
                        Waypoint waypoint = helper.findWaypoint(event);
                        if (waypoint != null) {
                            LineEditor lineEditor = helper.lineEditor;
                            if (lineEditor != null) {
                                lineEditor.addPoint(waypoint.getPoint(), false);
                            }
                            helper.touchedWaypoint = waypoint;
                            return true;
                        }
                    } else if (helper.touchedWaypoint != null) {
                        if (maskedAction == 3 || maskedAction == 1) {
                            helper.touchedWaypoint = null;
                            return true;
                        }
                        if (event.getAction() != 0) {
                            return true;
                        }
                    }
                    LineEditor lineEditor = helper.lineEditor;
                    if (lineEditor != null && lineEditor.editing) {
                        LineEditOverlay overlay = lineEditor.overlay;
                        if (overlay != null) {
                            ScreenTileMapView2 view = lineEditor.activity.getTileMapView();
                            if (overlay.dragIndex != -1) {
                                int action = event.getAction();
                                if (action != 0) {
                                    if (action != 1) {
                                        if (action != 2) {
                                            break touchHandling;
                                        }
                                        overlay.dragOffsetX = (int) event.getX() - overlay.dragStartX;
                                        overlay.dragOffsetY = (int) event.getY() - overlay.dragStartY;
                                        view.invalidate();
                                        overlay.onDrag(view, overlay.dragStartX + overlay.dragOffsetX,
                                                overlay.dragStartY + overlay.dragOffsetY);
                                    } else {
                                        GeoPoint dragged = (GeoPoint) overlay.points.get(overlay.dragIndex);
                                        ScreenPoint screenPoint = new ScreenPoint();
                                        view.toPixel(dragged, screenPoint);
                                        GeoPoint dropped = view.getGeoPoint(screenPoint.x += (float) overlay.dragOffsetX,
                                                screenPoint.y += (float) overlay.dragOffsetY, null);
                                        if (dropped != null) {
                                            dropped.copyAttributes(dragged);
                                            int index = overlay.dragIndex;
                                            overlay.dragIndex = -1;
                                            overlay.dragOffsetY = 0;
                                            overlay.dragOffsetX = 0;
                                            overlay.dragStartY = 0;
                                            overlay.dragStartX = 0;
                                            // Unlike the route editor, a dropped line point is not
                                            // made the selected point.
                                            overlay.undoStack.add(new LineMovePointAction(overlay, view, index, dropped));
                                            overlay.notifyChanged(false);
                                        }
                                    }
                                }
                                if (event.getAction() == 1) {
                                    lineEditor.refresh();
                                    return true;
                                }
                                return true;
                            }
                        }
                    }
                } else {
                    if (helper.activeTool != null) {
                        OverlayManager overlayManager = helper.activity.getOverlayManager();
                        ToolOverlay toolOverlay;
                        if (overlayManager != null) {
                            toolOverlay = overlayManager.toolOverlay;
                        } else {
                            toolOverlay = null;
                        }
                        if (toolOverlay != null && toolOverlay.onTouch(event, helper.mapView)) {
                            return true;
                        }
                    }
                    OverlayManager overlayManager = helper.activity.getOverlayManager();
                    if (overlayManager != null) {
                        // start and end markers of tracks
                        if (overlayManager.isEnabled(3)) {
                            TrackOverlay trackOverlay = overlayManager.trackOverlay;
                            if (trackOverlay != null) {
                                boolean trackTouched;
                                trackCheck:
                                {
                                    // touchActive remembers a marker hit from ACTION_DOWN so that
                                    // the following move and up events are also consumed. The up
                                    // event clears it.
                                    if (trackOverlay.markersVisible && !trackOverlay.tracks.isEmpty()) {
                                        int action = event.getAction();
                                        if (action != 0) {
                                            if (action != 1) {
                                                if (action == 2) {
                                                    trackTouched = trackOverlay.touchActive;
                                                } else {
                                                    trackTouched = false;
                                                }
                                            } else if (trackOverlay.touchActive) {
                                                trackOverlay.touchActive = false;
                                                trackTouched = true;
                                            } else {
                                                trackTouched = false;
                                            }
                                        } else {
                                            // The track list is locked while it is searched.
                                            synchronized (trackOverlay.tracks) {
                                                Iterator iterator = trackOverlay.tracks.iterator();
                                                while (iterator.hasNext()) {
                                                    TrackItem track = (TrackItem) iterator.next();
                                                    if (track.visible && track.showMarkers) {
                                                        TrackMarker startMarker = track.startMarker;
                                                        boolean startHit;
                                                        if (startMarker != null) {
                                                            startHit = trackOverlay.isHit(startMarker, event.getX(), event.getY());
                                                        } else {
                                                            startHit = false;
                                                        }
                                                        // Each visible track overwrites touchActive, so
                                                        // after the loop it reflects only the first track
                                                        // whose marker was hit, or false if none was.
                                                        trackOverlay.touchActive = startHit;
                                                        if (startHit) {
                                                            trackOverlay.touchedId = track.id;
                                                        } else {
                                                            TrackMarker endMarker = track.endMarker;
                                                            boolean endHit;
                                                            if (endMarker != null) {
                                                                endHit = trackOverlay.isHit(endMarker, event.getX(), event.getY());
                                                            } else {
                                                                endHit = false;
                                                            }
                                                            trackOverlay.touchActive = endHit;
                                                            if (!endHit) {
                                                                continue;
                                                            }
                                                            trackOverlay.touchedId = track.id;
                                                        }
                                                        trackTouched = true;
                                                        break trackCheck;
                                                    }
                                                }
                                            }
                                            trackTouched = false;
                                        }
                                    } else {
                                        trackTouched = false;
                                    }
                                }
                                if (trackTouched) {
                                    // The track opens only on ACTION_DOWN with a known id (-1
                                    // means none); later events of the gesture are only consumed.
                                    if (maskedAction == 0) {
                                        long trackId = trackOverlay.touchedId;
                                        if (trackId != -1L) {
                                            helper.showTrack(trackId);
                                            return true;
                                        }
                                    }
                                    return true;
                                }
                            }
                        }
                        // start and end markers of routes
                        if (overlayManager.isEnabled(10)) {
                            RouteOverlay routeOverlay = overlayManager.routeOverlay;
                            if (routeOverlay != null) {
                                ArrayList routes = routeOverlay.routes;
                                boolean routeTouched;
                                routeCheck:
                                {
                                    noRouteHit:
                                    {
                                        if (routeOverlay.visible && routeOverlay.markersVisible && !routes.isEmpty()) {
                                            int action = event.getAction();
                                            if (action == 0) {
                                                Iterator iterator = routes.iterator();
                                                while (true) {
                                                    if (!iterator.hasNext()) {
                                                        break noRouteHit;
                                                    }
                                                    RouteItem route = (RouteItem) iterator.next();
                                                    RouteMarkers markers = route.markers;
                                                    if (markers != null && markers.visible) {
                                                        GeoPoint start = markers.start;
                                                        if (start != null && (routeOverlay.touchActive =
                                                                routeOverlay.isHit(event.getX(), event.getY(), start))) {
                                                            routeOverlay.touchedId = route.id;
                                                            break;
                                                        }
                                                        GeoPoint end = markers.end;
                                                        if (end != null && (routeOverlay.touchActive =
                                                                routeOverlay.isHit(event.getX(), event.getY(), end))) {
                                                            routeOverlay.touchedId = route.id;
                                                            break;
                                                        }
                                                    }
                                                }
                                                // On ACTION_DOWN this is reached only through a
                                                // break on a hit. If the iterator runs out, the code
                                                // jumps to noRouteHit and routeTouched stays false.
                                                routeTouched = true;
                                                break routeCheck;
                                            }
                                            if (action != 1) {
                                                if (action == 2) {
                                                    routeTouched = routeOverlay.touchActive;
                                                    break routeCheck;
                                                }
                                            } else if (routeOverlay.touchActive) {
                                                routeOverlay.touchActive = false;
                                                routeTouched = true;
                                                break routeCheck;
                                            }
                                        }
                                    }
                                    routeTouched = false;
                                }
                                if (routeTouched) {
                                    if (maskedAction == 0) {
                                        long routeId = routeOverlay.touchedId;
                                        if (routeId != -1L) {
                                            helper.showRoute(routeId);
                                            return true;
                                        }
                                    }
                                    return true;
                                }
                            }
                        }
                        if (overlayManager.isEnabled(29)) {
                            LineOverlay lineOverlay = (LineOverlay) overlayManager.getOverlay(29);
                            if (lineOverlay != null) {
                                LineMarkers markers = lineOverlay.markers;
                                boolean lineTouched;
                                // The line markers are checked only for a visible overlay that
                                // holds an item.
                                if (lineOverlay.visible && lineOverlay.item != null && markers.visible) {
                                    int action = event.getAction();
                                    if (action != 0) {
                                        if (action != 1) {
                                            if (action == 2) {
                                                lineTouched = lineOverlay.touchActive;
                                            } else {
                                                lineTouched = false;
                                            }
                                        } else if (!lineOverlay.touchActive) {
                                            lineTouched = false;
                                        } else {
                                            lineOverlay.touchActive = false;
                                            lineTouched = true;
                                        }
                                    } else {
                                        MarkerIcon startIcon = (MarkerIcon) markers.start;
                                        if (startIcon == null || !(lineOverlay.touchActive =
                                                lineOverlay.isHit(startIcon, event.getX(), event.getY()))) {
                                            MarkerIcon endIcon = (MarkerIcon) markers.end;
                                            if (endIcon == null || !(lineOverlay.touchActive =
                                                    lineOverlay.isHit(endIcon, event.getX(), event.getY()))) {
                                                lineTouched = false;
                                            } else {
                                                lineTouched = true;
                                            }
                                        } else {
                                            lineTouched = true;
                                        }
                                    }
                                } else {
                                    lineTouched = false;
                                }
                                if (lineTouched) {
                                    if (maskedAction == 0) {
                                        LineItem item = lineOverlay.item;
                                        if (item != null) {
                                            LineBottomSheet sheet = new LineBottomSheet();
                                            // The item is handed over through a static field on
                                            // LineBottomSheet, not as a fragment argument.
                                            LineBottomSheet.item = item;
                                            BottomSheetBaseFragment shown = helper.showBottomSheet(sheet);
                                            if (shown != null && shown instanceof ItemBottomSheet) {
                                                ((ItemBottomSheet) shown).load(helper.context, -1L);
                                                return true;
                                            }
                                            return true;
                                        }
                                    }
                                    return true;
                                }
                            }
                        }
                        LabelOverlay labelOverlay = overlayManager.labelOverlay;
                        if (labelOverlay != null && labelOverlay.visible) {
                            ArrayList entries = labelOverlay.entries;
                            int action = event.getAction();
                            boolean labelTouched;
                            labelCheck:
                            {
                                noLabelHit:
                                {
                                    if (action == 0) {
                                        if (!entries.isEmpty()) {
                                            // A new ACTION_DOWN clears any earlier label hit
                                            // before the labels are searched.
                                            labelOverlay.touchActive = false;
                                            // only fully drawn labels can be hit
                                            ArrayList list = new ArrayList<>();
                                            for (Object o : entries) {
                                                if (((LabelEntry) o).state == LabelState.DrawnFull) {
                                                    list.add(o);
                                                }
                                            }
                                            Iterator iterator = list.iterator();
                                            LabelEntry entry;
                                            do {
                                                if (!iterator.hasNext()) {
                                                    break noLabelHit;
                                                }
                                                entry = (LabelEntry) iterator.next();
                                            } while (!entry.bounds.contains(event.getX(), event.getY()));
                                            labelOverlay.touchActive = true;
                                            LabelEntry selected = labelOverlay.selected;
                                            // Only one label is selected at a time: the previous
                                            // selection flag is cleared before the new one is set.
                                            if (selected != null) {
                                                SelectionFlag flag = selected.selection;
                                                if (flag != null) {
                                                    flag.selected = false;
                                                }
                                            }
                                            labelOverlay.selected = entry;
                                            SelectionFlag flag = entry.selection;
                                            if (flag != null) {
                                                flag.selected = true;
                                            }
                                            labelTouched = true;
                                            break labelCheck;
                                        }
                                    } else if (action != 1) {
                                        if (action == 2) {
                                            labelTouched = labelOverlay.touchActive;
                                            break labelCheck;
                                        }
                                    } else if (labelOverlay.touchActive) {
                                        labelOverlay.touchActive = false;
                                        labelTouched = true;
                                        break labelCheck;
                                    }
                                }
                                labelTouched = false;
                            }
                            if (labelTouched) {
                                LabelEntry selected = labelOverlay.selected;
                                LabelData data;
                                if (selected != null) {
                                    data = selected.data;
                                } else {
                                    data = null;
                                }
                                // Label details open only on ACTION_DOWN and only when the
                                // selected label carries data; the rest of the gesture is just
                                // consumed.
                                if (data != null && maskedAction == 0) {
                                    helper.showLabel(data);
                                    return true;
                                }
                                return true;
                            }
                        }
                        WaypointOverlay waypointOverlay = overlayManager.waypointOverlay;
                        if (waypointOverlay != null && waypointOverlay.visible && waypointOverlay.isHit(event)) {
                            if (maskedAction == 0) {
                                Waypoint waypoint = waypointOverlay.touchedWaypoint;
                                if (waypoint != null) {
                                    // The waypoint's details are requested only when it differs
                                    // from the currently selected one, so tapping it again does
                                    // not reload them.
                                    if (!waypoint.equals(helper.selectedWaypoint)) {
                                        helper.showWaypoint(waypoint.id);
                                    }
                                    helper.selectedWaypoint = waypoint;
                                    helper.mapView.invalidate();
                                }
                            }
                            return true;
                        }
                    }
                }
            }
        }

        // While the zoom slider is shown, any touch reaching this point dismisses it and is then
        // passed on to the map.
        if (ZoomSliderFragment.viewActive) {
            this.dismissFragment("zscl");
            return false;
        }

        switch (event.getAction() & 0xff) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // The first finger down while following the location with changed map data hides
                // the info display.
                if (mapDataChanged && followLocation) {
                    updateInfoVisibility(false);
                }
                break;
        }

        return false;
    }
}
