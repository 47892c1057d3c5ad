package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.miberen.mapapp.CacheMapSpecifyZoomActivity;
import com.miberen.mapapp.P2PRouteDetailsFragmentActivity;
import com.miberen.mapapp.ScreenTileMapView2;

public final class MapActionClickListener implements View.OnClickListener {

    public final RouteActionsFragment fragment;

    public final byte kind;

    public MapActionClickListener(RouteActionsFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                NavigationRequest navigationRequest = RouteActionsFragment.navigationTarget;
                if (navigationRequest != null) {
                    FragmentActivity requireActivity = fragment.requireActivity();
                    requireActivity.getClass();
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
                if (((BaseMapActivity) activity).checkBulkDownloadPreconditions()) {
                    FragmentActivity requireActivity2 = fragment.requireActivity();
                    requireActivity2.getClass();
                    BaseMapActivity baseMapActivity = (BaseMapActivity) requireActivity2;
                    Intent intent = new Intent(requireActivity2, (Class<?>) CacheMapSpecifyZoomActivity.class);
                    ScreenTileMapView2 mapView = baseMapActivity.getMapView();
                    TileSource4 tiledMapLayer = mapView.getTiledMapLayer();
                    if (tiledMapLayer != null) {
                        intent.putExtra("cacheMapType", 2);
                        intent.putExtra("trackOrRouteId", fragment.routeId);
                        intent.putExtra("", tiledMapLayer.timestamp);
                        String str = tiledMapLayer.getUrl();
                        if (str != null) {
                            intent.putExtra("baseLayerUUID", str);
                        }
                        intent.putExtra("zoomStart", tiledMapLayer.getTileHeight());
                        intent.putExtra("baseScale", mapView.getBaseScale());
                        baseMapActivity.startActivity(intent);

                    }
                }
            }
            break;
            case 2: {
                if (fragment.routeId != -1) {
                    Intent intent2 = new Intent(fragment.getActivity(), (Class<?>) P2PRouteDetailsFragmentActivity.class);
                    intent2.putExtra("routeIds", new long[]{fragment.routeId});
                    fragment.startActivity(intent2);
                }
            }
            break;
            case 3: {
                EditNameDialogFragment editNameDialogFragment = new EditNameDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("", fragment.routeId);
                editNameDialogFragment.setArguments(bundle);

                DialogHelper.show(fragment.getActivity(), editNameDialogFragment, "dialog");
            }
            break;
            case 4: {
                ShareItemsDialogFragment shareItemsDialogFragment = new ShareItemsDialogFragment();
                Bundle bundle2 = PaintFactory.intBundle(3, "dbItemType");
                bundle2.putLongArray("", new long[]{fragment.routeId});
                shareItemsDialogFragment.setArguments(bundle2);

                DialogHelper.show(fragment.getActivity(), shareItemsDialogFragment, "dialog");
            }
            break;
            default: {
                FragmentActivity activity2 = fragment.getActivity();
                activity2.getClass();
                BaseMapActivity baseMapActivity2 = (BaseMapActivity) activity2;

                OverlayManager overlayManager = baseMapActivity2.getOverlayManager();
                if (overlayManager != null) {
                    overlayManager.removeOverlay(29);
                }
                baseMapActivity2.getMapView().postInvalidate();
                fragment.close();

            }
        }

    }
}
