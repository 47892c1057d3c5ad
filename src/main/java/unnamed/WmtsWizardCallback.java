/*
 * Implements both java.util.function.Function and Kotlin's Function1, so one object can serve
 * either kind of caller; invoke simply forwards to apply. The kinds share state on the activity.
 * The map view that kind 2 creates and stores in activity.mapView is the one kind 1 initializes,
 * so kind 1 draws nothing until kind 2 has run. Kind 1 also records the pair it shows in the view
 * model, so a repeat of the same pair is ignored. Kind 0 reads the view model's current pair only
 * for its bounds.
 */
package unnamed;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.layers.CustomWMTSTiledMapLayer;
import com.miberen.mapapp.wizard.JPCAddWMTSLayerWizardActivity;

import java.util.function.Function;

import android.content.Context;
import android.widget.Toast;

import com.miberen.northamerica.free.R;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// TEMPORARY partial copy of src/pending/java/unnamed/WmtsWizardCallback.java: kind 1, the map preview
// of the selected layer, drawn by a CustomWMTSTiledMapLayer (for TileRequest and TileSourceProxy, which
// exist nowhere) from combineSources over the capabilities already read; kind 0, the stored layer handed to the map screen;
// kind 2, the preview map view.

public final class WmtsWizardCallback implements Function, Function1 {

    /**
     * 0 or 1 picks those branches of apply; any other value builds the map view.
     */
    public final byte kind;
    public final JPCAddWMTSLayerWizardActivity activity;

    public WmtsWizardCallback(JPCAddWMTSLayerWizardActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        return apply(obj);
    }

    @Override
    public final Object apply(Object obj) {
        byte b = kind;
        Unit unit = Unit.INSTANCE;
        if (b == 0) {
            LayerOptions layerOptions = (LayerOptions) obj;
            if (layerOptions != null) {
                String uuidString = layerOptions.uuidString;
                // A null uuidString gives a LayerId without a UUID. A non-null one must be in
                // standard UUID form, or UUID.fromString throws IllegalArgumentException before
                // the activity is finished.
                LayerInfo info = new LayerInfo(new LayerId(layerOptions.id, uuidString != null ? UUID.fromString(uuidString) : null), layerOptions.overlay);
                String label = layerOptions.label;
                info.title = label;
                info.message = activity.getString(R.string.layer_0_added_switch_to_it, label);
                // Bounds come from the current selection in the view model and stay null when
                // nothing is selected.
                LayerTileMatrixSetPair pair = activity.getViewModel().resultValue.getValue();
                info.bounds = pair != null ? pair.layer.bounds : null;
                // Handed over through a static field, which is set before finish() closes the
                // activity.
                BaseMapActivity.appConfig = info;
                activity.finish();
            } else {
                Toast.makeText(activity, R.string.error_occurred, Toast.LENGTH_SHORT).show();
            }
            return unit;
        }
        // Any kind other than 0 and 1 receives a Context and returns the newly created map view.
        if (b != 1) {
            Context context = (Context) obj;
            ScreenTileMapView2 screenTileMapView = new ScreenTileMapView2(context, null);
            screenTileMapView.setOnTouchListener(new TouchHandler((byte) 1));
            activity.mapView = screenTileMapView;
            return screenTileMapView;
        }
        LayerTileMatrixSetPair tileLayerRef = (LayerTileMatrixSetPair) obj;
        ScreenTileMapView2 mapView = activity.mapView;
        PageCounterMapActivity viewModel = activity.getViewModel();
        // A null map view means the view has not been created yet. An equal pair is already shown,
        // so repeated emissions of the same selection don't rebuild the layer.
        if (mapView != null && (viewModel.getLayerStyle() == null || !Objects2.equal(viewModel.getLayerStyle(), tileLayerRef))) {
            viewModel.setLayerStyle(tileLayerRef);
            ProviderRegistry providerRegistry = viewModel.data.getValue();
            if (providerRegistry != null) {
                LayerInfo2 layer = tileLayerRef.layer;
                TileMatrixSetInfo titledEntry = tileLayerRef.tileMatrixSet;
                GeoBounds geoBounds = layer.bounds;
                if (geoBounds == null) {
                    geoBounds = GeoBounds.WORLD;
                }
                // Scans the set's matrices for the zoom range. For example, zooms 0 to 18 give
                // initialZoom max(16, 0) = 16, and a set whose only zoom is 3 gives max(1, 3) = 3.
                int minZoom = Integer.MAX_VALUE;
                int maxZoom = Integer.MIN_VALUE;
                for (TileMatrixInfo tileMatrix : titledEntry.tileMatrices) {
                    minZoom = Math.min(minZoom, tileMatrix.zoom);
                    maxZoom = Math.max(maxZoom, tileMatrix.zoom);
                }
                int initialZoom = Math.max(maxZoom - 2, minZoom);
                CustomWMTSTiledMapLayer tileRequest = new CustomWMTSTiledMapLayer();
                tileRequest.oobTileName = "tile_oob_miberen_sl_white.png";
                tileRequest.loadMode = LoadMode.NoRetry;
                tileRequest.cacheMode = CacheMode.TileRetrieve;
                // The preview's source is the one Save stores (layer, set, style, format).
                WmtsExtra combineSources = PageCounterMapActivity.combineSources(providerRegistry, layer, titledEntry);
                if (combineSources != null) {
                    // The current time in milliseconds gives each rebuilt preview a different id
                    // string.
                    String previewId = String.valueOf(System.currentTimeMillis());
                    tileRequest.applyConfig(activity, new WmtsInitConfig(new TileConfig(viewModel.pageFlow.getValue(), combineSources.layer,
                            combineSources.tileMatrixSet, combineSources.style, combineSources.format), "WMTS Layer", previewId, ".png", minZoom, maxZoom, false, false), new MapCallback());
                    WmtsLayerConfig source = new WmtsLayerConfig(providerRegistry, combineSources.tileMatrixSet, combineSources.layer, combineSources.style);
                    source.format = combineSources.format;
                    tileRequest.setUrlProvider(new WmtsTileSource(source));
                    tileRequest.enabled = true;
                    LatLon computeCenter = GeoBounds.computeCenter(geoBounds);
                    viewModel.setLoadJob(tileRequest);
                    // The map opens at the center of the layer's bounds, or at the center of
                    // GeoBounds.WORLD when the layer has no bounds.
                    mapView.initialize(activity, ModifierUtils.getCacheRoot(activity), tileRequest, viewModel, computeCenter.lat, computeCenter.lon, initialZoom);
                }
            }
        }
        return unit;
    }
}
