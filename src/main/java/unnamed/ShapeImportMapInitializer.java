/*
 * Once a map view is initialized, adds a reference overlay that draws a shape's features, taking
 * the shape from one of two activities chosen by the mode byte. Mode 0 casts the held activity to
 * the multiple-shapes wizard and adds a new overlay for the view model's current shape. Any other
 * mode casts it to the single-shape wizard and keeps one overlay in that view model across map
 * views. Passing an activity of the wrong type for the mode fails with a ClassCastException in
 * mapViewInited.
 */
package unnamed;

import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity;
import com.miberen.mapapp.wizard.JPCImportShapeActivity;

public final class ShapeImportMapInitializer extends TileMapViewCallbackAdapter {
    // 0: JPCImportMultipleShapesActivity, otherwise JPCImportShapeActivity
    public final byte mode;
    public final ParcelableConverter activity;

    public ShapeImportMapInitializer(ParcelableConverter activity, byte mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void mapViewInited(MapView3 mapView) {
        byte mode = this.mode;
        // Any non-zero mode takes the single-shape path, not just 1.
        if (mode != 0) {
            JPCImportShapeActivity jPCImportShapeActivity = (JPCImportShapeActivity) this.activity;
            int initialState = JPCImportShapeActivity.INITIAL_STATE;
            SearchViewModel jPCImportShapeVM = jPCImportShapeActivity.getViewModel();
            FeatureStore featureStore = jPCImportShapeVM.repository;
            // With no features in the view model, nothing is added to the map.
            if (featureStore != null) {
                ReferenceOverlay refOL = jPCImportShapeVM.dispatcher;
                if (refOL != null) {
                    // Reuses the overlay kept in the view model on this new map view; items are
                    // cleared under their own lock.
                    synchronized (refOL.features) {
                        refOL.features.clear();
                    }
                    mapView.addOverlay(refOL, null);
                } else {
                    // The first map view creates the overlay and stores it in the view model, so
                    // later map views take the reuse branch above.
                    refOL = new ReferenceOverlay(jPCImportShapeActivity);
                    mapView.addOverlay(refOL, null);
                    jPCImportShapeVM.dispatcher = refOL;
                }
                // The features are set after the overlay is on the map, so the view is invalidated
                // to draw them.
                refOL.setGeoJson(featureStore);
                mapView.invalidate();
                return;
            }
            return;
        }
        JPCImportMultipleShapesActivity jPCImportMultipleShapesActivity = (JPCImportMultipleShapesActivity) this.activity;
        int initialValue = JPCImportMultipleShapesActivity.DEFAULT_VALUE;
        // The current shape is read once; a null value leaves the map without an overlay and
        // nothing is invalidated here.
        FeatureStore featureStore = jPCImportMultipleShapesActivity.getViewModel().currentShape.getValue();
        if (featureStore != null) {
            ReferenceOverlay refOL = new ReferenceOverlay(jPCImportMultipleShapesActivity);
            refOL.setGeoJson(featureStore);
            mapView.addOverlay(refOL, null);
        }
    }
}
