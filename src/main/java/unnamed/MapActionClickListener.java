/*
 * Click handler for a route bottom sheet, where kind picks one of six actions. Kind 0 starts
 * navigation to the sheet's navigation target. Kind 1 opens CacheMapSpecifyZoomActivity for the
 * route and the current tiled layer. Kind 2 opens route details, kind 3 shows a name-editing
 * dialog, and kind 4 shows a DbItemDialog for the route. Any other kind removes an overlay and
 * closes the sheet. Each branch reads the route id or the target from the RouteBottomSheet and the
 * host activity, and most branches cast the host to BaseMapActivity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.miberen.mapapp.CacheMapSpecifyZoomActivity;
import com.miberen.mapapp.P2PRouteDetailsFragmentActivity;
import com.miberen.mapapp.ScreenTileMapView2;

public final class MapActionClickListener implements View.OnClickListener {

    public final RouteBottomSheet fragment;

    public final byte kind;

    public MapActionClickListener(RouteBottomSheet fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // The target is a static field of RouteBottomSheet, so every sheet shares it; when
                // it is null the click does nothing.
                NavigationRequest navigationRequest = RouteBottomSheet.navigationTarget;
                if (navigationRequest != null) {
                    FragmentActivity requireActivity = fragment.requireActivity();
                    requireActivity.getClass();
                    // Navigation starts only when the host is a BaseMapActivity with a non-null
                    // NavigationBinder, but onNavigationStarted runs whenever a target exists.
                    if (requireActivity instanceof BaseMapActivity) {
                        NavigationBinder navigationBinder = ((BaseMapActivity) requireActivity).navigationBinder;
                        if (navigationBinder != null) {
                            NavigationBinder.startNavigation(navigationBinder, navigationRequest);
                        }
                    }
                    fragment.onNavigationStarted();
                }
            }
                break;
            case 1: {
                FragmentActivity activity = fragment.getActivity();
                activity.getClass();
                // The cast assumes the host is a BaseMapActivity; nothing is started if the
                // precondition check returns false.
                if (((BaseMapActivity) activity).checkBulkDownloadPreconditions()) {
                    FragmentActivity requireActivity = fragment.requireActivity();
                    requireActivity.getClass();
                    BaseMapActivity baseMapActivity = (BaseMapActivity) requireActivity;
                    Intent intent = new Intent(requireActivity, (Class<?>) CacheMapSpecifyZoomActivity.class);
                    ScreenTileMapView2 mapView = baseMapActivity.getMapView();
                    TiledMapLayer tiledMapLayer = mapView.getTiledMapLayer();
                    // Without a tiled layer on the map, no intent is sent.
                    if (tiledMapLayer != null) {
                        // The route is passed as trackOrRouteId with cacheMapType 2, along with
                        // the layer id, the layer url as baseLayerUUID when it is non-null, the
                        // layer's tile height as zoomStart, and the view's base scale.
                        intent.putExtra("cacheMapType", 2);
                        intent.putExtra("trackOrRouteId", fragment.routeId);
                        intent.putExtra("tcId", tiledMapLayer.id);
                        String baseLayerUuid = tiledMapLayer.getUrl();
                        if (baseLayerUuid != null) {
                            intent.putExtra("baseLayerUUID", baseLayerUuid);
                        }
                        intent.putExtra("zoomStart", tiledMapLayer.getTileHeight());
                        intent.putExtra("baseScale", mapView.getBaseScale());
                        baseMapActivity.startActivity(intent);

                    }
                }
            }
            break;
            case 2: {
                // A route id of -1 means there is no route to show; otherwise the details activity
                // gets a one-element id array.
                if (fragment.routeId != -1) {
                    Intent intent = new Intent(fragment.getActivity(), (Class<?>) P2PRouteDetailsFragmentActivity.class);
                    intent.putExtra("routeIds", new long[]{fragment.routeId});
                    fragment.startActivity(intent);
                }
            }
            break;
            case 3: {
                EditNameDialogFragment editNameDialogFragment = new EditNameDialogFragment();
                Bundle bundle = new Bundle();
                // The dialog reads the route id under the key route_id.
                bundle.putLong("route_id", fragment.routeId);
                editNameDialogFragment.setArguments(bundle);

                ViewAnimations.showDialog(fragment.getActivity(), editNameDialogFragment, "dialog");
            }
            break;
            case 4: {
                DbItemDialog shareItemsDialogFragment = new DbItemDialog();
                // PaintFactory.dialogArgs is given 3 and the key dbItemType to start the argument
                // bundle; the route id is then added as a one-element array.
                Bundle bundle = PaintFactory.dialogArgs(3, "dbItemType");
                bundle.putLongArray("dbItemIDs", new long[]{fragment.routeId});
                shareItemsDialogFragment.setArguments(bundle);

                ViewAnimations.showDialog(fragment.getActivity(), shareItemsDialogFragment, "dialog");
            }
            break;
            default: {
                FragmentActivity activity = fragment.getActivity();
                activity.getClass();
                BaseMapActivity baseMapActivity = (BaseMapActivity) activity;

                OverlayManager overlayManager = baseMapActivity.getOverlayManager();
                if (overlayManager != null) {
                    // Overlay 29 is removed only if an overlay manager exists, but the map view is
                    // redrawn and the sheet closed in either case.
                    overlayManager.removeOverlay(29);
                }
                baseMapActivity.getMapView().postInvalidate();
                fragment.closeSheet();

            }
        }

    }
}
