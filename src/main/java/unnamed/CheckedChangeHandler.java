package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/CheckedChangeHandler.java: only case 0 (the
// visibility box of an overlay's legend row) and case 1 (the visibility box of the legend's route
// panel), over the build's names (the overlay's opacity overlayOpacity, RouteOverlay2's
// routeSegments of BufferState keyed by route id in lastUpdateMs); cases 2 and 3 wait with the whole file.

import android.view.View;
import android.widget.CompoundButton;

import com.miberen.mapapp.ScreenTileMapView2;

import java.util.Iterator;

/**
 * One listener serves several cases chosen by id. Owner, item and target are cast to different
 * types in each case.
 */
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
                    // The seekbar may be absent. When it exists, it is usable only while the layer
                    // is checked.
                    View seekbar = holder.seekbar;
                    if (seekbar != null) {
                        seekbar.setEnabled(checked);
                    }
                    // Unchecking saves the current opacity on the adapter and sets the layer to 0.
                    // Checking restores the saved value, so an uncheck must come first.
                    if (!checked) {
                        adapter.opacityPercent = layer.overlayOpacity;
                        layer.overlayOpacity = 0.0F;
                    } else {
                        layer.overlayOpacity = adapter.opacityPercent;
                    }
                    adapter.mapView.invalidate();
                    return;
                }
            case 1:
                {
                    RouteOverlay2 overlay = (RouteOverlay2) this.owner;
                    RouteLegendItem holder = (RouteLegendItem) this.item;
                    View mapView = (ScreenTileMapView2) this.target;
                    long routeId = holder.route.id;
                    // Entries are walked while holding the list's lock. Every entry with the
                    // matching route id is updated, not just the first.
                    synchronized (overlay.routeSegments) {
                        Iterator iterator = overlay.routeSegments.iterator();
                        while (iterator.hasNext()) {
                            BufferState entry = (BufferState) iterator.next();
                            if (entry.lastUpdateMs == routeId) {
                                entry.visible = checked;
                            }
                        }
                    }
                    mapView.postInvalidate();
                    return;
                }
            default:
                return;
        }
    }
}
