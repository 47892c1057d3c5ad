/*
 * Serves all three buttons of a route's legend panel, choosing the action by the kind fixed at
 * construction. Each action works on the id of the panel's route: kind 0 hands it to a name dialog
 * through its arguments, kind 1 passes it to the details screen, and any other kind loads the
 * route's points and fits the map to their bounds before closing the drawer.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.miberen.mapapp.MapLegendFragment;
import com.miberen.mapapp.P2PRouteDetailsFragmentActivity;

import java.util.ArrayList;

/**
 * The buttons of the legend's route panel (RouteLegendItem): kind 0 edits the route's name and
 * description, 1 opens its details, 2 moves the map onto the whole route.
 */
public final class LegendButtonListener implements View.OnClickListener {
    public final MapLegendFragment fragment;
    public final RouteLegendItem panel;
    public final byte kind;

    public LegendButtonListener(MapLegendFragment fragment, RouteLegendItem panel, byte kind) {
        this.fragment = fragment;
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        long routeId = panel.route.id;
        switch (kind) {
            case 0: {
                EditNameDialogFragment dialog = new EditNameDialogFragment();
                Bundle args = new Bundle();
                args.putLong("route_id", routeId);
                dialog.setArguments(args);
                ViewAnimations.showDialog(fragment.getActivity(), dialog, "dialog");
                return;
            }
            case 1: {
                Intent intent = new Intent(fragment.getActivity(), P2PRouteDetailsFragmentActivity.class);
                // The details screen takes an array of ids, so the single route goes as a
                // one-element array.
                intent.putExtra("routeIds", new long[]{routeId});
                fragment.startActivity(intent);
                return;
            }
            default: {
                BaseMapActivity activity = (BaseMapActivity) fragment.requireActivity();
                ArrayList points = ((RouteDatabase) fragment.kindTwoProvider.getValue()).getRoutePoints(routeId);
                // A route with no stored points has no bounds to fit, so the click then does
                // nothing and the drawer stays open.
                if (points == null || points.isEmpty()) {
                    return;
                }
                TiledMapLayer layer = activity.getMapView().getTiledMapLayer();
                // The zoom passed is the shown tiled layer's maximum, or 16 when the map has no
                // tiled layer.
                activity.centerOnPoint(BoundsCodec.boundsOf(points), 0, layer != null ? layer.getMaxZoomLevel() : 16);
                activity.getDrawerLayout().closeDrawers();
            }
        }
    }
}
