/*
 * Serves as the checked-change listener for check boxes that show or hide map content. The id
 * chooses which of four bodies runs and how owner, item and target are cast. Case 0 toggles a
 * tiled layer's opacity, case 1 a route's entries, case 2 a track's entries, and any other id a
 * waypoint's hidden state. Each body changes the overlay state first and then asks the map view to
 * redraw, so the change appears on the next frame.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.view.WideSeekbar;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    // Selects which listener body onCheckedChanged() runs.
    public final byte id;
    public final Object owner;
    public final Object item;
    public final Object target;

    public CheckedChangeHandler(Object owner, Object item, Object target, byte id) {
        this.id = id;
        this.owner = owner;
        this.item = item;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (this.id) {
            case 0:
                {
                    OpacityViewHolder holder = (OpacityViewHolder) this.owner;
                    MapLegendAdapter adapter = (MapLegendAdapter) this.item;
                    TiledMapLayer layer = (TiledMapLayer) this.target;
                    View seekbar = (WideSeekbar) holder.opacitySeekbar;
                    // The seekbar, when present, is enabled only while the box is checked.
                    if (seekbar != null) {
                        seekbar.setEnabled(checked);
                    }
                    // Unchecking stores the current opacity in the adapter before zeroing it, and
                    // checking restores that stored value. For example, at 0.6, unchecking leaves
                    // 0 on the layer and 0.6 in the adapter, and checking puts 0.6 back.
                    if (!checked) {
                        adapter.opacityPercent = layer.opacity;
                        layer.opacity = 0.0F;
                    } else {
                        layer.opacity = adapter.opacityPercent;
                    }
                    adapter.mapView.requestRedraw();
                    return;
                }
            case 1:
                {
                    // Every entry whose route id matches gets the new visibility, so one route may
                    // span several entries. The walk holds the list's monitor, which excludes only
                    // other code that locks the same list.
                    RouteOverlay overlay = (RouteOverlay) this.owner;
                    RouteViewHolder holder = (RouteViewHolder) this.item;
                    View mapView = (ScreenTileMapView2) this.target;
                    long routeId = holder.route.id;
                    synchronized (overlay.entries) {
                        Iterator iterator = overlay.entries.iterator();
                        while (iterator.hasNext()) {
                            RouteEntry entry = (RouteEntry) iterator.next();
                            if (entry.routeId == routeId) {
                                entry.visible = checked;
                            }
                        }
                    }
                    // postInvalidate schedules the redraw on the UI thread, so it also works when
                    // called from another thread.
                    mapView.postInvalidate();
                    return;
                }
            case 2:
                {
                    // Works like case 1 but for track entries, and the list is walked without
                    // taking a lock.
                    TrackOverlay overlay = (TrackOverlay) this.owner;
                    LayerItemViewHolder holder = (LayerItemViewHolder) this.item;
                    View mapView = (ScreenTileMapView2) this.target;
                    long trackId = ((TrackInfo) holder.item).id;
                    Iterator iterator = overlay.entries.iterator();
                    while (iterator.hasNext()) {
                        TrackEntry entry = (TrackEntry) iterator.next();
                        if (entry.trackId == trackId) {
                            entry.visible = checked;
                        }
                    }
                    mapView.postInvalidate();
                    return;
                }
            default:
                {
                    // Unchecking adds the waypoint's boxed id to the overlay's hidden list, and
                    // checking removes it. A holder without a waypoint changes nothing but still
                    // triggers the redraw.
                    WaypointOverlay overlay = (WaypointOverlay) this.owner;
                    LayerItemViewHolder holder = (LayerItemViewHolder) this.item;
                    View mapView = (ScreenTileMapView2) this.target;
                    MapItem waypoint = (Waypoint) holder.item;
                    if (waypoint != null) {
                        CopyOnWriteArrayList hiddenIds = overlay.hiddenIds;
                        Long waypointId = waypoint.id;
                        if (!checked) {
                            hiddenIds.add(waypointId);
                        } else {
                            hiddenIds.remove(waypointId);
                        }
                    }
                    mapView.postInvalidate();
                    return;
                }
        }
    }
}
