/*
 * One click handler whose behaviour is picked by the mode byte. The two untyped fields, the
 * callback and the context are cast to different types in each mode, so the caller must pass
 * objects that match the mode or onClick throws ClassCastException. Mode 0 handles a choice in the
 * add-map fragment: it checks the item's feature code with the billing manager, then either shows
 * GoProDialogFragment or acts on the item's return value. Mode 1 moves the selection among
 * start-option buttons. Mode 2 and every other mode zoom and center the map on a route or a track
 * from the legend.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.miberen.mapapp.MapLegendFragment;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;

public final class MapTypeClickListener implements View.OnClickListener {
    public final byte mode;
    public final Object first;
    public final Object second;
    public final KeyEvent.Callback callback;
    public final Context context;

    public MapTypeClickListener(Object obj, Object obj2, KeyEvent.Callback callback, Context context, byte b) {
        this.mode = b;
        this.first = obj;
        this.second = obj2;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AddMapFragment addMapFragment = (AddMapFragment) this.first;
                LazyValue lazyValue = addMapFragment.capabilityLazy;
                ActionFilter actionFilter = (ActionFilter) this.second;
                androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) this.callback;
                int featureCode = actionFilter.code;
                boolean available;
                // code 16432 is always available and is handled specially below
                if (featureCode == 16432) {
                    available = true;
                } else {
                    BillingManager billingManager = (BillingManager) lazyValue.getValue();
                    Context requireContext = addMapFragment.requireContext();
                    requireContext.getClass();
                    // Any other code is available only if the billing manager reports its flag for
                    // this context; requireContext throws if the fragment is not attached.
                    available = billingManager.hasFlag(requireContext, featureCode);
                }
                if (!available) {
                    String string = activity.getString(R.string.dlg_feature_not_available_in_free_version_msg);
                    string.getClass();
                    androidx.fragment.app.FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    supportFragmentManager.getClass();
                    GoProDialogFragment dialog = new GoProDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("piap", true);
                    bundle.putInt("no", featureCode);
                    bundle.putString("msg", string);
                    // The dialog gets the feature code under "no", the message under "msg" and a
                    // true "piap" flag through its arguments bundle, which the fragment manager
                    // keeps when the dialog is recreated.
                    dialog.setArguments(bundle);
                    ViewAnimations.showDialog(supportFragmentManager, dialog, false, "dialog");
                    // The fragment is closed here as well as after a handled choice; only the case
                    // with no return value leaves it open.
                    addMapFragment.dismiss();
                } else {
                    ((BillingManager) lazyValue.getValue()).getClass();
                    // The item's return value decides the action: an activity class reference
                    // starts that activity, and an Integer goes to the map picker, except 16432,
                    // which goes to the special-item handler.
                    MultiRoleHolder multiRoleHolder = (MultiRoleHolder) actionFilter.returnValue;
                    if (multiRoleHolder != null) {
                        Object obj = multiRoleHolder.payload;
                        if (obj instanceof ActivityClassRef) {
                            addMapFragment.startActivity(new Intent(addMapFragment.getContext(), AnnotationUtils.toJavaClass((ActivityClassRef) obj)));
                        } else if (obj instanceof Integer) {
                            int intValue = ((Integer) obj).intValue();
                            if (intValue == 16432) {
                                CoroutineScopes.handleSpecialItem(addMapFragment.getContext());
                            } else {
                                PermissionHelper.launchMapPicker(activity, intValue);
                            }
                        }
                        // A payload of any other type launches nothing, but the fragment is still
                        // dismissed.
                        addMapFragment.dismiss();
                    } else {
                        // With no return value the fragment stays open and only a short toast
                        // appears.
                        Toast.makeText(this.context, "No return value defined", 0).show();
                    }
                }
                return;
            case 1:
                SelectionOption option = (SelectionOption) this.first;
                EditStartHandler editStartHandler = (EditStartHandler) this.second;
                Button button = (Button) this.callback;
                // Clicking the option that is already selected does nothing. Otherwise the old
                // button is deselected, this one is selected and remembered, and the view model
                // stores the option and is told to apply it.
                if (option != editStartHandler.getViewModel().selectedOption) {
                    View selectedView = editStartHandler.primaryButton;
                    // May be null when no button has been remembered yet.
                    if (selectedView != null) {
                        selectedView.setSelected(false);
                    }
                    button.setSelected(true);
                    editStartHandler.primaryButton = button;
                    editStartHandler.getViewModel().selectedOption = option;
                    editStartHandler.getViewModel().applySelection(this.context);
                    return;
                }
                return;
            case 2:
                final MapLegendFragment mapLegendFragment = (MapLegendFragment) this.first;
                final RouteLegendItem routeLegendItem = (RouteLegendItem) this.second;
                final ScreenTileMapView2 screenTileMapView2 = (ScreenTileMapView2) this.callback;
                final BaseMapActivity baseMapActivity = (BaseMapActivity) this.context;
                // All points of the clicked route are loaded and reduced to one bounding box,
                // which sets both the zoom and the center.
                ArrayList routePoints = ((RouteDatabase) mapLegendFragment.routeDatabaseLazy.getValue()).getRoutePoints(routeLegendItem.route.id);
                GeoBounds geoBounds = GeoBounds.WORLD;
                GeoBounds routeBounds = Lists.boundsOf(routePoints);
                TileSource4 tiledMapLayer = screenTileMapView2.getTiledMapLayer();
                // Without a tiled map layer the click does nothing.
                if (tiledMapLayer != null) {
                    int computeVisibleZoom = screenTileMapView2.computeVisibleZoom(routeBounds);
                    // The zoom that fits the bounds is clamped, with getTileHeight as the floor
                    // and getTileWidth as the ceiling: with 3 and 18, a fitted 20 gives 18 and a
                    // fitted 1 gives 3.
                    int min = Math.min(tiledMapLayer.getTileWidth(), Math.max(tiledMapLayer.getTileHeight(), computeVisibleZoom));
                    screenTileMapView2.setMapCenter(GeoBounds.computeCenter(routeBounds));
                    // The activity gets one less than the clamped zoom, so 18 from the example
                    // becomes 17.
                    baseMapActivity.setZoom(min - 1);
                    screenTileMapView2.postInvalidate();
                    return;
                }
                return;
            default:
                final MapLegendFragment mapLegendFragment2 = (MapLegendFragment) this.first;
                final MapPointWrapper mapPointWrapper = (MapPointWrapper) this.second;
                final ScreenTileMapView2 screenTileMapView22 = (ScreenTileMapView2) this.callback;
                final BaseMapActivity baseMapActivity2 = (BaseMapActivity) this.context;
                TrackDatabase trackDatabase = (TrackDatabase) mapLegendFragment2.trackDatabaseLazy.getValue();
                long trackId = ((Track) mapPointWrapper.data).id;
                DatabaseFactory factory = TrackDatabase.FACTORY;
                TileSource2 trackInfo = trackDatabase.getTrackInfo(trackId, -1);
                GeoPoint center = null;
                // Nothing happens when the track info or its bounds are missing, or when the view
                // has no tiled layer.
                if ((trackInfo != null ? trackInfo.getBounds() : null) != null) {
                    TileSource4 tiledMapLayer2 = screenTileMapView22.getTiledMapLayer();
                    if (tiledMapLayer2 != null) {
                        GeoBounds trackBounds = trackInfo.getBounds();
                        trackBounds.getClass();
                        int computeVisibleZoom2 = screenTileMapView22.computeVisibleZoom(trackBounds);
                        // Same clamp and minus-one zoom as in the route case.
                        int min2 = Math.min(tiledMapLayer2.getTileWidth(), Math.max(tiledMapLayer2.getTileHeight(), computeVisibleZoom2));
                        GeoBounds centerBounds = trackInfo.getBounds();
                        // The bounds are read again and null-checked, so the map is recentered
                        // only when they are present; the zoom is set either way.
                        if (centerBounds != null) {
                            center = GeoBounds.computeCenter(centerBounds);
                        }
                        if (center != null) {
                            screenTileMapView22.setMapCenter(center);
                        }
                        baseMapActivity2.setZoom(min2 - 1);
                        screenTileMapView22.postInvalidate();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
