/*
 * Handles clicks for a CacheMapFragment: the constructor binds the fragment and a kind byte, and
 * onClick acts on that fragment's routeId. Kind 0 opens the route through the host's navigation
 * binder and dismisses the fragment. Kind 1 starts CacheMapSpecifyZoomActivity for the route. Kind
 * 2 opens route details, and kinds 3 and 4 show a track info or database item dialog. Any other
 * kind removes the route from the map's route overlay and finishes the sheet. Kinds 0 and 2 treat
 * a routeId of -1 as no route and do nothing; the other branches pass the id on unchecked.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.miberen.mapapp.CacheMapSpecifyZoomActivity;
import com.miberen.mapapp.P2PRouteDetailsFragmentActivity;
import com.miberen.mapapp.ScreenTileMapView2;

import java.util.List;

public final class FragmentClickListener implements View.OnClickListener {

    public final byte kind;
    /**
     * Every branch reads this fragment's routeId and reaches the host activity through it.
     */
    public final CacheMapFragment fragment;

    public FragmentClickListener(final CacheMapFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                final CacheMapFragment self = fragment;
                if (self.routeId != -1) {
                    final FragmentActivity host = self.requireActivity();
                    // The route opens only when the host is a MapHost with a non-null navigation
                    // binder, but the fragment is dismissed whenever a route id is set, even if
                    // nothing opened.
                    if (host instanceof MapHost) {
                        final NavigationBinder binder = ((MapHost) host).navigationBinder;
                        if (binder != null) {
                            // The callback handed to openRoute is a MapActionHandler of kind 1
                            // bound to the host.
                            final MapActionHandler callback = new MapActionHandler(host, (byte) 1);
                            ListItemComposable.openRoute(host, binder, false, self.routeId, callback);
                        }
                    }
                    self.dismissFragment();
                }
                return;
            case 1:
                final CacheMapFragment self2 = fragment;
                final FragmentActivity frag = self2.getActivity();
                // getClass acts as a null check, so a detached fragment throws
                // NullPointerException here rather than at the cast; a host that is not a MapHost
                // throws ClassCastException.
                frag.getClass();
                // When the host reports that its bulk download preconditions are not met, the
                // click does nothing.
                if (((MapHost) frag).checkBulkDownloadPreconditions()) {
                    final MapHost mapHost = (MapHost) self2.requireActivity();
                    final Intent intent = new Intent(mapHost, CacheMapSpecifyZoomActivity.class);
                    final ScreenTileMapView2 mapView = mapHost.getMapView();
                    final TiledMapLayer layer = mapView.getTiledMapLayer();
                    // Without a tiled map layer no intent is started; with one, the layer's tile
                    // cache id and zoom start and the view's base scale are passed along with the
                    // route id.
                    if (layer != null) {
                        intent.putExtra("cacheMapType", 2);
                        intent.putExtra("trackOrRouteId", self2.routeId);
                        intent.putExtra("tcId", layer.tileCacheId);
                        final String uuid = layer.getBaseLayerUuid();
                        // The base layer UUID extra is added only when present, so the started
                        // activity can receive the intent without it.
                        if (uuid != null) {
                            intent.putExtra("baseLayerUUID", uuid);
                        }
                        intent.putExtra("zoomStart", layer.getZoomStart());
                        intent.putExtra("baseScale", mapView.getBaseScale());
                        mapHost.startActivity(intent);
                    }
                }
                return;
            case 2:
                final CacheMapFragment self3 = fragment;
                if (self3.routeId != -1) {
                    final FragmentActivity host = self3.getActivity();
                    final Intent intent = new Intent(host, P2PRouteDetailsFragmentActivity.class);
                    // The single id is wrapped in a one-element array because the routeIds extra
                    // is put as a long array.
                    final long[] ids = new long[]{self3.routeId};
                    intent.putExtra("routeIds", ids);
                    self3.startActivity(intent);
                }
                return;
            case 3:
                final CacheMapFragment self4 = fragment;
                final TrackInfoDialog dlg = new TrackInfoDialog();
                final Bundle args = new Bundle();
                // Unlike kinds 0 and 2, the id is passed even when it is -1.
                args.putLong("_id", self4.routeId);
                dlg.setArguments(args);
                final FragmentActivity frag2 = self4.getActivity();
                FragmentUtils.showDialog(frag2, dlg, "dialog");
                return;
            case 4:
                final CacheMapFragment self5 = fragment;
                final DbItemDialog dlg2 = new DbItemDialog();
                final int kindVal = 3;
                final String key = "dbItemType";
                // The arguments bundle comes from BundleUtils.create(3, "dbItemType"), and the
                // route id is then added to it as a one-element array under dbItemIDs.
                final Bundle map = BundleUtils.create(kindVal, key);
                final long[] longArray = new long[]{self5.routeId};
                final String idsKey = "dbItemIDs";
                map.putLongArray(idsKey, longArray);
                dlg2.setArguments(map);
                final FragmentActivity activity = self5.getActivity();
                FragmentUtils.showDialog(activity, dlg2, "dialog");
                return;
            default:
                final CacheMapFragment self6 = fragment;
                final FragmentActivity frag3 = self6.getActivity();
                // Same null check as kind 1, after which the host is used as a MapHost.
                frag3.getClass();
                final MapHost mapHost2 = (MapHost) frag3;
                final MapController mapController = mapHost2.getMapController();
                // A missing controller or route overlay only skips the removal; the map is still
                // redrawn and the sheet still finished.
                OverlayManager overlayManager = null;
                if (mapController != null) {
                    overlayManager = mapController.routeOverlay;
                }
                if (overlayManager != null) {
                    final List list = ListFactory.listOf(self6.routeId);
                    overlayManager.removeRoutes(list);
                }
                final ScreenTileMapView2 map2 = mapHost2.getMapView();
                // postInvalidate schedules a redraw so the removed route disappears from the map.
                map2.postInvalidate();
                self6.finishSheet();
        }
    }
}
