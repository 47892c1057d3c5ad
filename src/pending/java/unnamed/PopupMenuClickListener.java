/*
 * Handles popup menu clicks for two kinds of fragment, chosen by the kind byte. Kind 0 treats the
 * fragment as a LocationMarkerSheet whose items 1 to 6 act on its point. Any other kind treats it
 * as an EditStartHandler whose items 1, 2 and 10 save the selected route, open navigation
 * preferences, or show provider details. Handled items return true and unknown ids return false.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.prefs.NavigationPreferenceActivity;
import com.miberen.mapapp.prefs.V11MapMarkerPreferenceActivity;
import com.miberen.northamerica.free.R;

public final class PopupMenuClickListener implements PopupMenu.OnMenuItemClickListener
{
    /**
     * 0 selects the marker sheet branch and every other value selects the route editor branch; the
     * fragment is cast to match.
     */
    public final byte kind;
    public final androidx.fragment.app.Fragment fragment;
    /**
     * Used for the ClassIdMapper calls, the route database and the save toast; item 6 uses the
     * sheet's own context instead.
     */
    public final Context context;

    public PopupMenuClickListener(final androidx.fragment.app.Fragment fragment, final Context context, final byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.context = context;
    }
    
    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        final Context context = this.context;
        final androidx.fragment.app.Fragment q = this.fragment;
        switch (kind) {
            case 0: {
                // This cast throws ClassCastException if kind is 0 but the fragment is not a
                // LocationMarkerSheet.
                final LocationMarkerSheet locationMarkerSheet = (LocationMarkerSheet)q;
                final int itemId = menuItem.getItemId();
                // The nested checks dispatch by id. Item 1 opens marker preferences; items 2, 3
                // and 4 call ClassIdMapper.sharePoint, copyPoint and openPoint; item 5 starts
                // routing from the point; item 6 copies layer test XML. Any other id returns
                // false.
                if (itemId != 1) {
                    if (itemId != 2) {
                        if (itemId != 3) {
                            if (itemId != 4) {
                                if (itemId != 5) {
                                    if (itemId != 6) {
                                        return false;
                                    }
                                    final Context context2 = locationMarkerSheet.getContext();
                                    // Item 6 returns true without copying anything when the sheet
                                    // has no context, the map has no tiled layer, or the point is
                                    // null.
                                    if (context2 == null) {
                                        return true;
                                    }
                                    final BaseMapActivity baseActivity = (BaseMapActivity)locationMarkerSheet.getActivity();
                                    final ScreenTileMapView2 mapView = baseActivity.getMapView();
                                    final TileSource4 tiledMapLayer = mapView.getTiledMapLayer();
                                    if (tiledMapLayer == null) {
                                        return true;
                                    }
                                    // getClass() throws NullPointerException if the clipboard
                                    // service lookup returned null.
                                    final Object systemService = context2.getSystemService("clipboard");
                                    systemService.getClass();
                                    final ClipboardManager clipboardManager = (ClipboardManager)systemService;
                                    final StringBuilder sb = new StringBuilder();
                                    String overlayId = "";
                                    String layerId;
                                    // A layer that is not an IdentifiedLayer contributes an empty
                                    // id attribute.
                                    if (tiledMapLayer instanceof IdentifiedLayer) {
                                        layerId = ((IdentifiedLayer)tiledMapLayer).getLayerId();
                                    }
                                    else {
                                        layerId = "";
                                    }
                                    final GeoPoint2 point = locationMarkerSheet.point;
                                    if (point == null) {
                                        return true;
                                    }
                                    final double latitude = point.getLatitude();
                                    final double longitude = point.getLongitude();
                                    // The zoom attribute joins tile height and width with a dash,
                                    // so a tile 256 high and 512 wide gives zoom="256-512".
                                    final int tileHeight = tiledMapLayer.getTileHeight();
                                    final int tileWidth = tiledMapLayer.getTileWidth();
                                    // Each block passes its multi-line template through e96.m0
                                    // before appending it.
                                    sb.append(e96.m0("\n            <layertest id=\"" + layerId + "\">\n              <test type=\"location\" lat=\"" + latitude + "\" lon=\"" + longitude + "\" zoom=\"" + tileHeight + "-" + tileWidth + "\"/>\n            </layertest>\n            "));
                                    final TileSource4 tiledOverlay = mapView.getTiledOverlay();
                                    // The overlay block is optional and is separated from the base
                                    // layer block by a newline; overlayId stays empty unless the
                                    // overlay is an IdentifiedLayer.
                                    if (tiledOverlay != null) {
                                        sb.append("\n");
                                        if (tiledOverlay instanceof IdentifiedLayer) {
                                            overlayId = ((IdentifiedLayer)tiledOverlay).getLayerId();
                                        }
                                        final double latitude2 = point.getLatitude();
                                        final double longitude2 = point.getLongitude();
                                        final int tileHeight2 = tiledOverlay.getTileHeight();
                                        final int tileWidth2 = tiledOverlay.getTileWidth();
                                        sb.append(e96.m0("\n            <layertest id=\"" + overlayId + "\">\n              <test type=\"location\" lat=\"" + latitude2 + "\" lon=\"" + longitude2 + "\" zoom=\"" + tileHeight2 + "-" + tileWidth2 + "\"/>\n            </layertest>\n            "));
                                    }
                                    clipboardManager.setPrimaryClip(ClipData.newPlainText((CharSequence)"Label", (CharSequence)sb.toString()));
                                    Toast.makeText(q.getContext(), (CharSequence)"'Copied to clipboard.", 0).show();
                                }
                                else {
                                    // Item 5 does nothing when the point is null. Otherwise it
                                    // always dismisses the sheet, but it opens the route editor
                                    // only if an action mode controller exists and is active.
                                    final GeoPoint2 point2 = locationMarkerSheet.point;
                                    if (point2 != null) {
                                        // GeoPoint4 is placed into the editor's Bundle with
                                        // putParcelable, so it must be Parcelable.
                                        final GeoPoint4 geoPoint4 = new GeoPoint4(point2.getLatitude(), point2.getLongitude());
                                        final BaseMapActivity baseMapActivity = (BaseMapActivity)locationMarkerSheet.getActivity();
                                        baseMapActivity.getClass();
                                        final ActionModeController actionModeController = baseMapActivity.actionModeController;
                                        if (actionModeController != null) {
                                            // The controller's own activity supplies both the
                                            // navigation binder and the fragment manager.
                                            final BaseMapActivity mapActivity = actionModeController.activity;
                                            if (actionModeController.isActive()) {
                                                final NavigationBinder navigationBinder = mapActivity.navigationBinder;
                                                int flags;
                                                if (navigationBinder != null) {
                                                    flags = navigationBinder.settings.flags;
                                                }
                                                else {
                                                    flags = 0;
                                                }
                                                // Bit 0x1000 in the settings flags cancels
                                                // navigation first. A missing binder counts as flags
                                                // 0 and skips both cancel and hide.
                                                if ((flags & 0x1000) > 0 && navigationBinder != null) {
                                                    navigationBinder.cancel();
                                                }
                                                if (navigationBinder != null) {
                                                    navigationBinder.hide();
                                                }
                                                // The action mode is finished before the editor
                                                // fragment is added.
                                                actionModeController.finish();
                                                final androidx.fragment.app.FragmentManager supportFragmentManager = mapActivity.getSupportFragmentManager();
                                                supportFragmentManager.getClass();
                                                final EditStartHandler editStartHandler = new EditStartHandler();
                                                final Bundle bundle = new Bundle();
                                                // The editor receives this point as startPoint, with
                                                // fetchStartName set to false.
                                                bundle.putParcelable("startPoint", geoPoint4);
                                                bundle.putBoolean("fetchStartName", false);
                                                editStartHandler.setArguments(bundle);
                                                final androidx.fragment.app.a transaction = new androidx.fragment.app.a(supportFragmentManager);
                                                // The editor goes into R.id.mainlayout under the tag
                                                // frag_calc_route_on_map.
                                                transaction.d(R.id.mainlayout, (androidx.fragment.app.Fragment)editStartHandler, "frag_calc_route_on_map", 1);
                                                transaction.i();
                                            }
                                        }
                                        locationMarkerSheet.dismissSheet();
                                    }
                                }
                            }
                            else {
                                final GeoPoint2 point3 = locationMarkerSheet.point;
                                if (point3 != null) {
                                    ClassIdMapper.openPoint(point3, context);
                                }
                            }
                        }
                        else {
                            final GeoPoint2 point4 = locationMarkerSheet.point;
                            if (point4 != null) {
                                ClassIdMapper.copyPoint(point4, context);
                            }
                        }
                    }
                    else {
                        final GeoPoint2 point5 = locationMarkerSheet.point;
                        if (point5 != null) {
                            ClassIdMapper.sharePoint(point5, context);
                        }
                    }
                }
                else {
                    // Item 1 starts the marker preference activity from the sheet's activity.
                    locationMarkerSheet.startActivity(new Intent((Context)locationMarkerSheet.getActivity(), (Class)V11MapMarkerPreferenceActivity.class));
                }
                return true;
            }
            default: {
                // Any nonzero kind ends up here, so the fragment must be an EditStartHandler.
                final EditStartHandler editStartHandler2 = (EditStartHandler)q;
                final int itemId2 = menuItem.getItemId();
                // Item 1 skips this block and falls to the save code below. Items 2 and 10 return
                // true even when item 10 has no provider to show.
                if (itemId2 != 1) {
                    if (itemId2 == 2) {
                        editStartHandler2.startActivity(new Intent(editStartHandler2.getActivity(), (Class)NavigationPreferenceActivity.class));
                    }
                    else if (itemId2 == 10) {
                        final RouteProviderInfo providerInfo = editStartHandler2.getViewModel().routeProvider;
                        if (providerInfo != null) {
                            final BaseActionDialogFragment fragment = new BaseActionDialogFragment();
                            final Bundle arguments = new Bundle();
                            // providerName stays null when no route is selected or the selection
                            // has no item, and it is passed to concat5Strings as is.
                            final RouteOption routeOption = (RouteOption)editStartHandler2.getViewModel().selectedRoute.d();
                            RouteItem routeItem;
                            String providerName;
                            if (routeOption != null && (routeItem = routeOption.item) != null) {
                                providerName = routeItem.providerName;
                            }
                            else {
                                providerName = null;
                            }
                            arguments.putString("msg", ConcatHelpers.concat5Strings("Provider: ", providerName, "\nRouteProvider ID: ", providerInfo.id, "\n"));
                            arguments.putBoolean("bt.neg.visible", false);
                            fragment.setArguments(arguments);
                            // The dialog is shown from the handler's activity with the tag dialog.
                            ViewAnimations.showDialog(editStartHandler2.getActivity(), (androidx.fragment.app.Fragment)fragment, "dialog");
                        }
                    }
                    else {
                        return false;
                    }
                    return true;
                }
                final RouteDatabase routeDatabase = (RouteDatabase)RouteDatabase.instanceHolder.get(context);
                final RouteOption routeOption2 = (RouteOption)editStartHandler2.getViewModel().selectedRoute.d();
                // With a selected route, its item is renamed with buildRouteLabel() before
                // saveRoute stores it, and a toast confirms the save. With no selected route
                // nothing is saved, but the click still counts as handled.
                if (routeOption2 != null) {
                    final FolderItem folderItem = routeOption2.item;
                    final String routeLabel = editStartHandler2.buildRouteLabel();
                    // getClass() throws NullPointerException if the selected route has no item,
                    // before the name is set.
                    folderItem.getClass();
                    folderItem.name = routeLabel;
                    routeDatabase.saveRoute(routeOption2);
                    // The toast uses this.context rather than the fragment's context.
                    Toast.makeText(context, R.string.route_saved, 0).show();
                }
                return true;
            }
        }
    }
}
