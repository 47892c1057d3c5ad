/*
 * Handles clicks for three kinds of view, chosen by actionType, and casts the three Object
 * arguments to the types each kind expects. Types 2 and 3 anchor a popup menu with one preferences
 * item to a button and pass the chosen item to a SheetMenuItemListener in mode 1 or 2. Type 9
 * toggles one row of a WMS layer list and keeps the adapter's selected-layer list in step. It then
 * rebuilds the preview map layer from the fragment's selection and fits the map to the union of
 * the selected layers' bounds. Any other actionType does nothing.
 */
package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/ActionClickListener.java: the "more" buttons of the
// route and track sheets (types 2 and 3) and a tapped row of the WMS wizard's layer list (type 9); the
// whole file replaces it when it comes in.

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.ui.CheckableLinearLayout;
import com.miberen.mapapp.wizard.CustomPreviewWMSTiledMapLayer;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;


/**
 * onClick casts the arguments to fixed types, so a listener built with arguments that don't match
 * its actionType fails with ClassCastException when clicked.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Picks the branch of onClick: 2 for the route sheet menu, 3 for the track sheet menu, 9 for a
     * layer row toggle.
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

            case 2:
                Context routeContext = (Context) primaryArg;
                Button btnMenu = (Button) secondaryArg;
                RouteBottomSheet routeMenuHost = (RouteBottomSheet) tertiaryArg;

                PopupMenu options = new PopupMenu(routeContext, btnMenu);
                Menu menu = options.getMenu();
                // Id 8 is the only entry in this menu, so the listener only ever receives that id
                // from it.
                menu.add(Menu.NONE, 8, Menu.NONE, R.string.preferences);
                options.setOnMenuItemClickListener(new SheetMenuItemListener(routeMenuHost, (byte) 1));
                options.show();
                break;

            case 3:
                Context trackContext = (Context) primaryArg;
                Button btnMenu3 = (Button) secondaryArg;
                TrackBottomSheetFragment trackMenuHost = (TrackBottomSheetFragment) tertiaryArg;
                PopupMenu options3 = new PopupMenu(trackContext, btnMenu3);
                Menu menu3 = options3.getMenu();
                menu3.add(Menu.NONE, 8, Menu.NONE, R.string.preferences);
                options3.setOnMenuItemClickListener(new SheetMenuItemListener(trackMenuHost, (byte) 2));
                options3.show();
                break;

            case 9:
                ItemAdapter layerAdapter = (ItemAdapter) tertiaryArg;
                LayerViewHolder layerHolder = (LayerViewHolder) secondaryArg;
                LayerItem clickedItem = (LayerItem) primaryArg;

                // The old state is read before the flip because it decides both the new indicator
                // visibility and whether the layer is removed from or added to selectedLayers.
                boolean wasAlreadyClicked = clickedItem.checked;
                Layer layer = clickedItem.layer;

                clickedItem.checked = !wasAlreadyClicked;

                layerHolder.visibilityView.setVisibility(wasAlreadyClicked ? View.GONE : View.VISIBLE);

                ((CheckableLinearLayout) layerHolder.itemView).setChecked(!wasAlreadyClicked);

                ArrayList selectedLayers = (ArrayList) layerAdapter.selectedLayers;
                if (wasAlreadyClicked) {
                    // remove drops only the first entry equal to layer, so each toggle off undoes
                    // exactly one earlier add.
                    selectedLayers.remove(layer);
                } else {
                    selectedLayers.add(layer);
                }

                ProductRequest prod = (ProductRequest) layerAdapter.priceFormatter;

                ArrayList<Layer> layersToShow = new ArrayList<>();
                ArrayList<LayerItem> items = (ArrayList<LayerItem>) layerAdapter.items;

                for (LayerItem layerItem : items) {
                    if (layerItem.checked) {
                        layersToShow.add(layerItem.layer);
                    }
                }

                // The fragment is reached through the adapter's priceFormatter field, which must
                // hold a ProductRequest whose payload is the WmsLayerSelectFragment.
                WmsLayerSelectFragment newfrag = (WmsLayerSelectFragment) prod.payload;

                CustomPreviewWMSTiledMapLayer layerToUpdate = newfrag.getPreviewLayer();
                ItemAdapter layerList = newfrag.wmsLayerAdapter;
                if (layerList == null) {
                    Objects2.throwUninitialized("wmsLayerAdapter");
                    throw null;
                }
                // The map follows the selection held by the fragment's wmsLayerAdapter. An empty
                // selection skips the refresh and shows noLayerView instead.
                ArrayList<Layer> layers = layerList.selectedLayers;

                "updateMapLayer: ".concat(newfrag.getSelectedLayerNames());

                if (!layers.isEmpty()) {
                    ScreenTileMapView2 mapView = newfrag.getMapView();
                    // Drawing is switched off before tiles are reset and cleared. It is switched
                    // back on only after the new source, center and zoom are in place.
                    mapView.setDoDraw(false);
                    mapView.reset();
                    mapView.clearTiles();

                    layerToUpdate.createdAt = System.currentTimeMillis();

                    String url = newfrag.getViewModel().getMapUrl();
                    // With no map URL the preview layer gets no WMS source, but the map is still
                    // recentred and rezoomed below.
                    if (url == null) {
                        layerToUpdate.setWmsSource(null);
                    } else {
                        // a missing capabilities version counts as WMS 1.3.0
                        Capabilities capabilities = newfrag.getViewModel().getCapabilities();
                        String version = capabilities == null || capabilities.version == null ? "1.3.0" : capabilities.version;
                        // Any version string other than "1.3.0" selects V1_1_1, so "1.1.0" also
                        // gives V1_1_1. The layer names and format come from the fragment's
                        // current selection.
                        layerToUpdate.setWmsSource(new WmsUrlProvider(new LayerContext(version.equals("1.3.0") ? WmsVersion.V1_3_0 : WmsVersion.V1_1_1, url, newfrag.getProjectionCode(), newfrag.getSelectedLayerNames(), newfrag.getSelectedFormat(), "")));
                    }

                    // i counts every layer, including those without bounds, so copyFrom runs only
                    // when the first listed layer has bounds. For bounds A, B, C the box is a copy
                    // of A, then the union with B, then with C.
                    int i = 0;
                    GeoBounds mapDimensions = layers.isEmpty() ? GeoBounds.WORLD : new GeoBounds();
                    for (Layer l : layers) {
                        GeoBounds merged = l.geoBounds;

                        if (merged != null) {
                            if (i == 0) {
                                mapDimensions.copyFrom(merged);
                            } else {
                                mapDimensions.union(merged);
                            }
                        }
                        i++;
                    }

                    // Zoom and center both come from the merged box, and the same box is handed to
                    // the preview layer as its cache info.
                    final int tempZoomLevel = mapView.getZoomLevelToFit(mapDimensions);
                    final GeoPoint p = GeoBounds.computeCenter(mapDimensions);

                    layerToUpdate.setCacheInfo(mapDimensions);
                    mapDimensions.toString();

                    mapView.setMapCenter(p);
                    mapView.setZoomLevel(tempZoomLevel);
                    mapView.setDoDraw(true);
                    mapView.postInvalidate();
                    mapView.postInvalidate();

                    View viewNoLayer = newfrag.noLayerView;
                    if (viewNoLayer == null) {
                        Objects2.throwUninitialized("viewNoLayer");
                        throw null;
                    }
                    if (viewNoLayer.getVisibility() == View.VISIBLE) {
                        View viewNoLayer2 = newfrag.noLayerView;
                        if (viewNoLayer2 == null) {
                            Objects2.throwUninitialized("viewNoLayer");
                            throw null;
                        }
                        viewNoLayer2.setVisibility(View.GONE);
                    }
                } else {
                    View viewNoLayer3 = newfrag.noLayerView;
                    if (viewNoLayer3 == null) {
                        Objects2.throwUninitialized("viewNoLayer");
                        throw null;
                    }
                    viewNoLayer3.setVisibility(View.VISIBLE);
                }

                // The header text is refreshed on both paths, so it follows the selection even
                // when the selection becomes empty.
                TextView textView = newfrag.tvHeaderSelectedLayer;
                if (textView == null) {
                    Objects2.throwUninitialized("tvHeaderSelectedLayer");
                    throw null;
                }
                textView.setText(newfrag.getSelectedLayerNames());
                break;

            default:
                break;
        }
    }
}
