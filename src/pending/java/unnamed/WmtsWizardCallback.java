/*
 * Callbacks of the add-WMTS-layer screen; the kind byte chooses what apply does with its argument.
 * Kind 0 turns the saved LayerOptions into a LayerInfo, puts it in LayerSwitchState.pendingLayer
 * and closes the activity, or shows an error toast when the options are null. Kind 1 takes a
 * TileLayerRef and, when it differs from the last one, builds a preview tile request from the view
 * model's registry and selected pair and starts the map view on it. Any other kind creates that
 * map view from a Context and stores it in activity.mapView, which kind 1 needs before it draws.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.wizard.JPCAddWMTSLayerWizardActivity;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.UUID;

public final class WmtsWizardCallback implements Function {

    /**
     * 0 or 1 picks those branches of apply; any other value builds the map view.
     */
    public final byte kind;
    public final JPCAddWMTSLayerWizardActivity activity;

    public WmtsWizardCallback(JPCAddWMTSLayerWizardActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // unnamed.Function
    public final Object apply(Object obj) {
        byte b = kind;
        Unit unit = Unit.INSTANCE;
        if (b != 0) {
            if (b != 1) {
                Context context = (Context) obj;
                int flag = JPCAddWMTSLayerWizardActivity.DEFAULT_FLAG;
                ScreenTileMapView2 screenTileMapView = new ScreenTileMapView2(context, null);
                screenTileMapView.setOnTouchListener(new TouchHandler((byte) 1));
                activity.mapView = screenTileMapView;
                return screenTileMapView;
            }
            TileLayerRef tileLayerRef = (TileLayerRef) obj;
            ScreenTileMapView2 screenTileMapView2 = activity.mapView;
            // A null map view means the view has not been created yet. A ref equal to the stored
            // one is already shown, so the preview is not rebuilt.
            if (screenTileMapView2 != null && (activity.getViewModel().tileMapView == null || !Objects2.equal(activity.getViewModel().tileMapView, tileLayerRef))) {
                activity.getViewModel().tileMapView = tileLayerRef;
                PageCounterMapActivity viewModel = activity.getViewModel();
                long j = tileLayerRef.layerId;
                MutableLiveValue mutableLiveValue = viewModel.lastError;
                // The registry comes from resultValue and the layer and matrix set pair from
                // lastError. Either being null leaves the preview unchanged, but the ref above is
                // already recorded.
                ProviderRegistry providerRegistry = (ProviderRegistry) viewModel.resultValue.getValue();
                if (providerRegistry != null) {
                    LayerTileMatrixSetPair pair = (LayerTileMatrixSetPair) mutableLiveValue.getValue();
                    if (pair != null) {
                        LayerInfo2 layerInfo2 = pair.layer;
                        LayerTileMatrixSetPair pair2 = (LayerTileMatrixSetPair) mutableLiveValue.getValue();
                        if (pair2 != null) {
                            TitledEntry titledEntry = pair2.tileMatrixSet;
                            GeoBounds geoBounds = layerInfo2.bounds;
                            if (geoBounds == null) {
                                geoBounds = GeoBounds.WORLD;
                            }
                            // Collects the matrices' level range. For example, levels 2 to 15 give
                            // minZoom 2, maxZoom 15 and an initial zoom of max(13, 2) = 13.
                            int i = Integer.MAX_VALUE;
                            int i2 = Integer.MIN_VALUE;
                            for (TileMatrix tileMatrix : (ArrayList<TileMatrix>) titledEntry.items) {
                                i = Math.min(i, tileMatrix.level);
                                i2 = Math.max(i2, tileMatrix.level);
                            }
                            int max = Math.max(i2 - 2, i);
                            TileRequest tileRequest = new TileRequest();
                            tileRequest.resourceName = "tile_oob_miberen_sl_white.png";
                            tileRequest.loadMode = LoadMode.NoRetry;
                            tileRequest.cacheMode = CacheMode.TileRetrieve;
                            tileRequest.cutoffTime = System.currentTimeMillis();
                            tileRequest.minZoom = i;
                            tileRequest.maxZoom = i2;
                            // A null source skips the preview, so no request is stored in the view
                            // model and the map view is not initialized.
                            TileSource combineSources = PageCounterMapActivity.combineSources(providerRegistry, layerInfo2, titledEntry);
                            if (combineSources != null) {
                                String valueOf = String.valueOf(System.currentTimeMillis());
                                tileRequest.configure(activity, new TileSourceProxy(combineSources, "WMTS Layer", valueOf, "png", i, i2, false), new MapCallback());
                                viewModel.mapController = tileRequest;
                                // The map opens at the center of the layer's bounds, or at the
                                // center of GeoBounds.WORLD when the layer has no bounds.
                                GeoPoint4 computeCenter = GeoBounds.computeCenter(geoBounds);
                                screenTileMapView2.initialize(activity, ModifierUtils.resolve(activity), tileRequest, viewModel, computeCenter.latitude, computeCenter.longitude, max);
                                // The load listener is attached after initialize and is given the
                                // map view, view model and request.
                                tileRequest.setTileLoadListener(activity, new TileLoadListener(screenTileMapView2, viewModel, tileRequest));
                            }
                        }
                    }
                }
            }
            return unit;
        }
        LayerOptions layerOptions = (LayerOptions) obj;
        int flag = JPCAddWMTSLayerWizardActivity.DEFAULT_FLAG;
        if (layerOptions != null) {
            String uuidString = layerOptions.uuid;
            // A null uuid gives a LayerId without a UUID. A malformed one makes UUID.fromString
            // throw before the activity is finished.
            LayerId layerId = new LayerId(layerOptions.id, uuidString != null ? UUID.fromString(uuidString) : null);
            boolean z = layerOptions.overlay;
            String str = layerOptions.name;
            // Bounds come from the options themselves, so this branch doesn't read the view
            // model's selection.
            LayerSwitchState.pendingLayer = new LayerInfo(layerId, z, str, activity.getString(R.string.layer_0_added_switch_to_it, str), layerOptions.bounds);
            activity.finish();
        } else {
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity, R.string.error_occurred, 0).show();
        }
        return unit;
    }
}
