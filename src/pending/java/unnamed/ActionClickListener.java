/*
 * Dispatches clicks from several screens by actionType, casting primaryArg, secondaryArg and
 * tertiaryArg to what each case expects. Cases 1 to 4 anchor a PopupMenu to a button and hand the
 * chosen item to a listener tagged with a mode byte. Cases 6 to 8 forward a route or waypoint to
 * the map activity's legendCallback or open waypoint details. Case 0 advances a map wizard and
 * case 5 moves the selection in a color and icon list. Every other actionType falls to default,
 * which toggles a WMS layer row and rebuilds the preview map from the fragment's selected layers.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.miberen.mapapp.MapLegendFragment;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.WaypointDetailsActivity;
import com.miberen.mapapp.ui.CheckableLinearLayout;
import com.miberen.mapapp.wizard.AddMapAssistantActivity;
import com.miberen.mapapp.wizard.CustomPreviewWMSTiledMapLayer;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Values 0 to 8 pick a named case; any other value, 9 included, takes the default layer-toggle
     * branch.
     */
    public final byte actionType;

    public final Object primaryArg;
    public final Object secondaryArg;
    public final Object tertiaryArg;

    public ActionClickListener(Object primaryArg, Object secondaryArg, Object tertiaryArg, byte actionType) {
        this.actionType = actionType;
        this.primaryArg = primaryArg;
        this.secondaryArg = secondaryArg;
        this.tertiaryArg = tertiaryArg;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {

            case 0:
                final AddMapAssistantActivity activity = (AddMapAssistantActivity) tertiaryArg;
                final MapAssistantHandler handler = (MapAssistantHandler) secondaryArg;
                ButtonHolder holder = (ButtonHolder) primaryArg;

                // The Next button is disabled before proceed runs, so it delivers no further taps
                // until something enables it again.
                holder.btnNext.setEnabled(false);
                handler.proceed(activity);

                break;

            case 1:
                Context context = (Context) primaryArg;
                Button btnMenu2 = (Button) secondaryArg;
                SettingsHolder menuHost = (SettingsHolder) tertiaryArg;

                PopupMenu options2 = new PopupMenu(context, btnMenu2);
                Menu menu2 = options2.getMenu();
                menu2.add(Menu.NONE, 8, Menu.NONE, R.string.preferences);
                // Cases 1, 2 and 3 build the same one-item menu with id 8. They differ only in the
                // host and in the mode byte 0, 1 or 2 passed to MenuItemClickListener.
                options2.setOnMenuItemClickListener(new MenuItemClickListener(menuHost, (byte) 0));
                options2.show();

                break;

            case 6:
                BaseMapActivity mapActivity = (BaseMapActivity) primaryArg;
                RouteLegendItem routeItem = (RouteLegendItem) secondaryArg;
                MapLegendFragment legendFragment = (MapLegendFragment) tertiaryArg;
                // Without a legendCallback the route is not selected, but the legend panel is
                // still set to state 5.
                if (mapActivity.legendCallback != null) {
                    mapActivity.legendCallback.selectRoute(routeItem.route.id);
                }
                // The panel comes from the fragment's host activity, so the fragment must be
                // attached when the click arrives. Otherwise getActivity returns null and the
                // getLegendPanel call fails.
                BaseMapActivity hostActivity = (BaseMapActivity) legendFragment.getActivity();
                hostActivity.getLegendPanel().setState(5);
                break;

            case 7:
                legendFragment = (MapLegendFragment) primaryArg;
                Context fragmentContext = (Context) secondaryArg;
                WaypointLegendItem waypointItem = (WaypointLegendItem) tertiaryArg;
                Intent intent = new Intent(fragmentContext, WaypointDetailsActivity.class);
                // Only the waypoint's id is passed, under the "wp.id" extra, and the activity is
                // started through the fragment rather than through the context.
                intent.putExtra("wp.id", ((Waypoint) waypointItem.waypoint).id);
                legendFragment.startActivity(intent);
                break;

            case 2:
                Context context4 = (Context) primaryArg;
                Button btnMenu = (Button) secondaryArg;
                RouteBottomSheet routeMenuHost = (RouteBottomSheet) tertiaryArg;

                PopupMenu options = new PopupMenu(context4, btnMenu);
                Menu menu = options.getMenu();
                menu.add(Menu.NONE, 8, Menu.NONE, R.string.preferences);
                options.setOnMenuItemClickListener(new MenuItemClickListener(routeMenuHost, (byte) 1));
                options.show();
                break;

            case 3:
                Context context3 = (Context) primaryArg;
                Button btnMenu3 = (Button) secondaryArg;
                TrackBottomSheetFragment trackMenuHost = (TrackBottomSheetFragment) tertiaryArg;
                PopupMenu options3 = new PopupMenu(context3, btnMenu3);
                Menu menu3 = options3.getMenu();
                menu3.add(Menu.NONE, 8, Menu.NONE, R.string.preferences);
                options3.setOnMenuItemClickListener(new MenuItemClickListener(trackMenuHost, (byte) 2));
                options3.show();
                break;

            case 4:
                Context context5 = (Context) primaryArg;
                Button btnMenu5 = (Button) secondaryArg;
                EditStartHandler controller = (EditStartHandler) tertiaryArg;

                PopupMenu options5 = new PopupMenu(context5, btnMenu5);
                Menu menu5 = options5.getMenu();
                // This menu has two entries, save with id 1 and preferences with id 2.
                // ExportMenuListener also receives the context.
                menu5.add(Menu.NONE, 1, Menu.NONE, R.string.save);
                menu5.add(Menu.NONE, 2, Menu.NONE, R.string.preferences);
                options5.setOnMenuItemClickListener(new ExportMenuListener(controller, context5, (byte) 1));
                options5.show();
                break;

            case 8:
                mapActivity = (BaseMapActivity) primaryArg;
                waypointItem = (WaypointLegendItem) secondaryArg;
                legendFragment = (MapLegendFragment) tertiaryArg;
                if (mapActivity.legendCallback != null) {
                    // startRoute receives latitude, longitude, id and name in that order, all read
                    // from the tapped waypoint.
                    double lat = ((Waypoint) waypointItem.waypoint).location.getLatitude();
                    double lon = ((Waypoint) waypointItem.waypoint).location.getLongitude();
                    String name = ((Waypoint) waypointItem.waypoint).name;
                    long wpId = ((Waypoint) waypointItem.waypoint).id;
                    mapActivity.legendCallback.startRoute(lat, lon, wpId, name);
                }
                hostActivity = (BaseMapActivity) legendFragment.getActivity();
                hostActivity.getLegendPanel().setState(5);
                break;

            case 5:
                ItemViewHolder vh = (ItemViewHolder) primaryArg;
                ColorAndIconAdapter adapter = (ColorAndIconAdapter) secondaryArg;
                ItemWrapper item = (ItemWrapper) tertiaryArg;

                // getAbsoluteAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder
                // has no position. That value is stored below, so the next tap falls back to the
                // selectedId check.
                int newSelectedPos = vh.getAbsoluteAdapterPosition();

                int lastSelectedPos = adapter.selectedPosition;
                // A known old position redraws only that row. When only selectedId is known
                // (position -1, id set), the old row can't be located, so the whole list is
                // refreshed. For example, position 3 and a tap at 5 redraw rows 3 and 5; with
                // position -1 and id -1, only row 5 is redrawn.
                if (lastSelectedPos != -1) {
                    adapter.notifyItemChanged(lastSelectedPos);
                } else if (adapter.selectedId != -1) {
                    adapter.notifyDataSetChanged();
                }

                // selectedId and selectedPosition are both updated before this method returns, so
                // rows rebound after these notifications see the new selection.
                adapter.selectedId = item.id;

                adapter.notifyItemChanged(newSelectedPos);

                adapter.selectedPosition = newSelectedPos;

                // The click is forwarded only when the adapter has a listener, and that listener's
                // target must be a ClickReceiver.
                ProductRequest callback = (ProductRequest) adapter.listener;
                if (callback != null) {
                    ((ClickReceiver) callback.target).onItemClick(item);
                }
                break;

            default:
                ItemAdapter layerAdapter = (ItemAdapter) tertiaryArg;
                LayerViewHolder layerHolder = (LayerViewHolder) secondaryArg;
                LayerItem clickedItem = (LayerItem) primaryArg;

                // The old state is read before the flip because it decides the indicator
                // visibility, the checked state, and whether layer is removed from or added to
                // selectedLayers.
                boolean wasAlreadyClicked = clickedItem.selected;
                Layer layer = clickedItem.layer;

                clickedItem.selected = !wasAlreadyClicked;

                layerHolder.selectionIndicator.setVisibility(wasAlreadyClicked ? View.GONE : View.VISIBLE);

                ((CheckableLinearLayout) layerHolder.itemView).setChecked(!wasAlreadyClicked);

                ArrayList selectedLayers = (ArrayList) layerAdapter.selectedLayers;
                if (wasAlreadyClicked) {
                    // remove drops only the first entry equal to layer, so each deselect undoes
                    // one earlier add.
                    selectedLayers.remove(layer);
                } else {
                    selectedLayers.add(layer);
                }

                ProductRequest prod = (ProductRequest) layerAdapter.listener;

                ArrayList<Layer> layersToShow = new ArrayList<>();
                ArrayList<LayerItem> items = (ArrayList<LayerItem>) layerAdapter.items;

                for (LayerItem layerItem : items) {
                    if (layerItem.selected) {
                        layersToShow.add(layerItem.layer);
                    }
                }

                // The fragment is reached through the adapter's listener, a ProductRequest whose
                // target is the WmsLayerSelectFragment.
                WmsLayerSelectFragment newfrag = (WmsLayerSelectFragment) prod.target;

                CustomPreviewWMSTiledMapLayer layerToUpdate = newfrag.previewLayer;
                ItemAdapter layerList = newfrag.wmsLayerAdapter;
                if (layerList == null) {
                    Objects2.throwUninitializedPropertyAccessException("wmsLayerAdapter");
                    throw null;
                }
                // The map follows the selection in the fragment's wmsLayerAdapter. An empty
                // selection leaves the map as it is and shows viewNoLayer.
                ArrayList<Layer> layers = (ArrayList<Layer>) layerList.selectedLayers;

                "updateMapLayer: ".concat(newfrag.getSelectedLayerNames());

                if (!layers.isEmpty()) {
                    ScreenTileMapView2 mapView = newfrag.getMapHost().getMapView();
                    // Drawing stays off while tiles are reset and the cache is cleared. It comes
                    // back on only after the URL provider, center and zoom are set.
                    mapView.setDoDraw(false);
                    mapView.resetTiles();
                    mapView.clearTileCache();

                    layerToUpdate.lastUpdate = System.currentTimeMillis();

                    String url = newfrag.getServiceInfo().getUrl();
                    // A null URL leaves the preview with no URL provider, yet the bounds, center
                    // and zoom below are still updated.
                    if (url == null) {
                        layerToUpdate.urlProvider = null;
                    } else {
                        // a missing capabilities version counts as WMS 1.3.0
                        Capabilities capabilities = newfrag.getServiceInfo().capabilities;
                        String version = capabilities == null || capabilities.version == null ? "1.3.0" : capabilities.version;
                        // Version strings other than "1.3.0", such as "1.1.0", select V1_1_1. The
                        // layer names, CRS code and format come from the fragment's current state.
                        layerToUpdate.urlProvider = new WmsUrlProvider(new LayerContext(version.equals("1.3.0") ? WmsVersion.V1_3_0 : WmsVersion.V1_1_1, url, newfrag.getCrsCode(), newfrag.getSelectedLayerNames(), newfrag.getFormat(), ""));
                    }

                    // i counts each layer, bounded or not, so copyFrom runs only when the first
                    // listed layer has bounds. For bounds A, B, C the box becomes a copy of A,
                    // then the union with B, then with C.
                    int i = 0;
                    GeoBounds mapDimensions = layers.isEmpty() ? GeoBounds.WORLD : new GeoBounds();
                    for (Layer l : layers) {
                        GeoBounds merged = l.bounds;

                        if (merged != null) {
                            if (i == 0) {
                                mapDimensions.copyFrom(merged);
                            } else {
                                mapDimensions.union(merged);
                            }
                        }
                        i++;
                    }

                    // Zoom and center are both derived from the merged box before the map is
                    // moved, and the same box becomes the preview layer's bounds.
                    final int tempZoomLevel = mapView.getZoomLevelToFit(mapDimensions);
                    final GeoPoint p = GeoBounds.getCenter(mapDimensions);

                    layerToUpdate.bounds = mapDimensions;
                    mapDimensions.toString();

                    mapView.setMapCenter(p);
                    mapView.setZoomLevel(tempZoomLevel);
                    mapView.setDoDraw(true);
                    mapView.postInvalidate();
                    mapView.postInvalidate();

                    View viewNoLayer = newfrag.viewNoLayer;
                    if (viewNoLayer == null) {
                        Objects2.throwUninitializedPropertyAccessException("viewNoLayer");
                        throw null;
                    }
                    if (viewNoLayer.getVisibility() == View.VISIBLE) {
                        View viewNoLayer2 = newfrag.viewNoLayer;
                        if (viewNoLayer2 == null) {
                            Objects2.throwUninitializedPropertyAccessException("viewNoLayer");
                            throw null;
                        }
                        viewNoLayer2.setVisibility(View.GONE);
                    }
                } else {
                    View viewNoLayer3 = newfrag.viewNoLayer;
                    if (viewNoLayer3 == null) {
                        Objects2.throwUninitializedPropertyAccessException("viewNoLayer");
                        throw null;
                    }
                    viewNoLayer3.setVisibility(View.VISIBLE);
                }

                // The header is updated on both paths, so it follows the selection even when the
                // selection becomes empty.
                TextView textView = newfrag.tvHeaderSelectedLayer;
                if (textView == null) {
                    Objects2.throwUninitializedPropertyAccessException("tvHeaderSelectedLayer");
                    throw null;
                }
                textView.setText(newfrag.getSelectedLayerNames());
                break;

        }

    }

}
