/*
 * Handles taps on children of an expandable layer list. A LayerOptions child toggles that layer on
 * the map, and a MapOverlay2 child flips overlay visibility and updates its checked row. It reads
 * adapter, mapView and overlayItems from the presenter. After a change it posts a TaskRunner with
 * code 9 to the list container 300 ms later.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

public final class ChildClickHandler implements ExpandableListView.OnChildClickListener {
    public final ConfirmDialogFragment presenter;
    public final ExpandableListView listView;

    @Override // android.widget.ExpandableListView.OnChildClickListener
    public final boolean onChildClick(ExpandableListView parent, View view, int groupPosition,
            int childPosition, long id) {
        LayersAdapter layersAdapter = presenter.adapter;
        // Returning false when there is no adapter or no child leaves the click unhandled by this
        // listener.
        if (layersAdapter == null) {
            return false;
        }
        Object item = layersAdapter.getChild(groupPosition, childPosition);
        if (item == null) {
            return false;
        }
        if (item instanceof LayerOptions) {
            if (!((LayerOptions) item).enabled) {
                // A disabled layer that is already the map's current layer is not activated again,
                // and the click is reported as unhandled.
                if (presenter.mapView != null
                        && ((LayerOptions) item).id == presenter.mapView.getCurrentLayerId()) {
                    return false;
                }
                MapViewHost mapView = presenter.mapView;
                if (mapView != null) {
                    mapView.activateLayer((LayerOptions) item);
                }
            } else {
                MapViewHost mapView = presenter.mapView;
                if (mapView != null) {
                    mapView.deactivateLayer((LayerOptions) item);
                }
            }
            // The delayed refresh is posted after both activation and deactivation, even when
            // mapView is null.
            presenter.getListContainer().postDelayed(new TaskRunner(presenter, (byte) 9), 300L);
            return true;
        } else if (item instanceof MapOverlay2) {
            boolean needRedraw = false;
            MapViewHost mapView = presenter.mapView;
            if (mapView != null) {
                OverlayManager overlayManager = mapView.getOverlayManager();
                if (overlayManager != null) {
                    // Visibility is set to the opposite of its current state. needRedraw stays
                    // false when there is no map or no overlay manager.
                    needRedraw = overlayManager.applyOverlayVisibility((MapOverlay2) item,
                            !((MapOverlay2) item).isVisible());
                }
            }

            // The row is checked from the overlay state read after the change, so the list follows
            // whatever applyOverlayVisibility left.
            int pos = presenter.positionOf((MapOverlay2) item, presenter.overlayItems);
            boolean isOn = ((MapOverlay2) item).isVisible();
            listView.setItemChecked(pos, isOn);
            if (needRedraw) {
                presenter.getListContainer().postDelayed(new TaskRunner(presenter, (byte) 9), 300L);
            }
        }
        // Children of any other type are consumed without any action.
        return true;
    }

    public ChildClickHandler(ConfirmDialogFragment presenter, ExpandableListView listView) {
        this.presenter = presenter;
        this.listView = listView;
    }
}
