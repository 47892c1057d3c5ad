/*
 * Runs the line-editing action mode: creating it builds the menu and adds an overlay over the
 * line's own point list to the map, and destroying it removes that overlay. Menu ids 7, 1 and 14
 * add the map centre, undo, and delete the selected point. Each add and delete pushes an entry
 * onto the overlay's undo stack, and undo pops the newest one, dispatching on its type. refresh
 * recomputes the length after each change and invalidates the mode so the menu items follow the
 * stack and the selection.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;

/**
 * Action mode that edits the points of a line on the map: taps add points (the map screen hands
 * them to the overlay), the location marker or a waypoint can be added, a point can be dragged
 * or deleted, and every change can be undone. The line's name and length show in the action bar.
 */
public final class LineEditor implements ActionMode.Callback {
    public final BaseMapActivity activity;
    public final LineItem item;
    public LineEditOverlay overlay;
    public ActionMode actionMode;
    public boolean editing;

    /** A deleted point and where it was, for undo. */
    private static final class RemovedPoint {
        /**
         * Undo reinserts at this index; because the stack is undone newest first, every later
         * change is already taken back, so the index again points where the point sat.
         */
        final int index;
        final GeoPoint point;

        RemovedPoint(int index, GeoPoint point) {
            this.index = index;
            this.point = point;
        }
    }

    public LineEditor(BaseMapActivity activity, LineItem item) {
        this.activity = activity;
        this.item = item;
    }

    /**
     * The map view is looked up by id on each use rather than kept, so every caller checks it for
     * null.
     */
    private ScreenTileMapView2 mapView() {
        return (ScreenTileMapView2) activity.findViewById(R.id.mapview);
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // The overlay gets item.points itself, not a copy, so deleting or reinserting a point
        // changes the line directly.
        overlay = new LineEditOverlay(activity, item.points);
        ScreenTileMapView2 mapView = mapView();
        if (mapView != null) {
            mapView.addMapOverlay(overlay);
        }
        // These ids are the values onActionItemClicked and onPrepareActionMode look for.
        menu.add(Menu.NONE, 7, Menu.NONE, R.string.measure_add_point).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 1, Menu.NONE, R.string.undo).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(Menu.NONE, 14, Menu.NONE, R.string.delete);
        actionMode = mode;
        editing = true;
        refresh();
        return true;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Undo is enabled only when the stack holds an entry; delete is visible only while a point
        // is selected.
        menu.findItem(1).setEnabled(overlay != null && !overlay.undoStack.isEmpty());
        menu.findItem(14).setVisible(overlay != null && overlay.selectedPoint != null);
        return true;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
        ScreenTileMapView2 mapView = mapView();
        switch (menuItem.getItemId()) {
            case 7:
                if (mapView != null) {
                    // The map's current centre becomes the point; false keeps the map where it is.
                    GeoPoint4 center = mapView.getMapCenter(new GeoPoint4());
                    addPoint(new GeoPoint(center.latitude, center.longitude), false);
                }
                return true;
            case 1:
                undo();
                return true;
            case 14:
                if (overlay != null && overlay.selectedPoint != null && mapView != null) {
                    // An index of -1 means the selected point is no longer in the list; then only
                    // the selection is cleared and nothing goes on the stack.
                    int index = overlay.points.indexOf(overlay.selectedPoint);
                    if (index != -1) {
                        // a delete is undone by putting the point back where it was
                        overlay.undoStack.add(new RemovedPoint(index, (GeoPoint) overlay.points.remove(index)));
                        // false marks the overlay as modified.
                        overlay.notifyChanged(false);
                    }
                    overlay.selectedPoint = null;
                    refresh();
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        ScreenTileMapView2 mapView = mapView();
        // Without a map view the overlay is not removed, but the editing flag and mode reference
        // are cleared either way.
        if (mapView != null && overlay != null) {
            mapView.removeOverlay(overlay);
            mapView.postInvalidate();
        }
        editing = false;
        actionMode = null;
    }

    /** Appends the point to the line and selects it; centre moves the map onto it. */
    public final void addPoint(GeoPoint point, boolean center) {
        ScreenTileMapView2 mapView = mapView();
        if (overlay == null || point == null || mapView == null) {
            return;
        }
        // A new point carrying the given point's attributes is used, so the caller's object is not
        // the one selected and stored in the undo entry.
        GeoPoint copy = new GeoPoint(point.lat, point.lon);
        copy.copyAttributes(point);
        GeoPoint previous = overlay.selectedPoint;
        // The entry keeps the previous selection alongside the new point.
        overlay.undoStack.add(new LineSelectPointAction(overlay, mapView, copy, previous));
        overlay.selectedPoint = copy;
        if (center) {
            mapView.setCenter(copy.lat, copy.lon);
        }
        refresh();
    }

    /** Takes back the last change. */
    public final void undo() {
        if (overlay == null || overlay.undoStack.isEmpty()) {
            return;
        }
        // Pops the newest entry; an entry of any other type is removed without effect.
        Object last = overlay.undoStack.remove(overlay.undoStack.size() - 1);
        if (last instanceof LineSelectPointAction) {
            ((LineSelectPointAction) last).undo();
        } else if (last instanceof LineMovePointAction) {
            ((LineMovePointAction) last).undo();
        } else if (last instanceof RemovedPoint) {
            RemovedPoint removed = (RemovedPoint) last;
            overlay.points.add(removed.index, removed.point);
        }
        refresh();
    }

    /** Shows the line's name and length and redraws it. */
    public final void refresh() {
        ArrayList points = item.points;
        // The length sums the distance of each consecutive pair of points; zero or one point gives
        // 0.
        double length = 0.0;
        for (int i = 1; i < points.size(); i++) {
            GeoPoint a = (GeoPoint) points.get(i - 1);
            GeoPoint b = (GeoPoint) points.get(i);
            length += DistanceCalculator.distance(a.lat, a.lon, b.lat, b.lon);
        }
        // With no action mode running only the map is redrawn.
        if (actionMode != null) {
            actionMode.setTitle(item.name);
            actionMode.setSubtitle(CompassFormat.formatLength(length, null));
            // Invalidating reruns onPrepareActionMode, so the undo and delete items follow the new
            // state.
            actionMode.invalidate();
        }
        ScreenTileMapView2 mapView = mapView();
        if (mapView != null) {
            mapView.postInvalidate();
        }
    }
}
