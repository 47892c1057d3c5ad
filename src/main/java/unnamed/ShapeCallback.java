/*
 * Item click handler of the several-shapes import list. invoke receives the tapped ShapeKey and
 * looks its FeatureStore up in ShapeImportViewModel.shapes. It then publishes the shape, the key
 * and a ShapeListState (map layer, centre and zoom) to the model, and moves the navigator to the
 * detail pane.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.compose.material3.adaptive.layout.ListDetailPaneScaffoldRole;
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator;
import androidx.preference.PreferenceManager;

import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/**
 * A tap on a shape of the several-shapes import (kind 16): the shape is shown in the detail pane, on
 * the map's layer around its centre at the map's zoom.
 */
public final class ShapeCallback implements Function1 {
    public final CoroutineScope scope;
    public final JPCImportMultipleShapesActivity activity;
    public final ThreePaneScaffoldNavigator navigator;
    public final byte kind;

    public ShapeCallback(CoroutineScope scope, JPCImportMultipleShapesActivity activity, ThreePaneScaffoldNavigator navigator, byte kind) {
        this.scope = scope;
        this.activity = activity;
        this.navigator = navigator;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        ShapeImportViewModel model = activity.getViewModel();
        FeatureStore shape = model.shapes.get((ShapeKey) item);
        // A key with no shape in the map leaves the model and panes untouched.
        if (shape == null) {
            return Unit.INSTANCE;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The layer comes from the saved "map.layer.id" setting (-1 when unset), and
        // getLayerOrFallback supplies a layer when that id has none.
        TiledMapLayer layer = ((LayerDao) LayerDatabaseHelper.getDatabaseHelper(activity)).getLayerOrFallback(activity, new LayerId(prefs.getLong("map.layer.id", -1L), null), null);
        LatLon center = GeoBounds.computeCenter(shape.computeBounds());
        model.currentShape.setValue(shape);
        model.shapeName.setValue((ShapeKey) item);
        // The centre is the middle of the shape's bounds. The zoom is the map's saved zoom, or 12
        // when none is saved.
        model.listState.setValue(new ShapeListState(layer, center.lat, center.lon, prefs.getInt("map.zoom", 12)));
        // The model is updated first so the detail pane composes with the new shape.
        navigator.navigateTo(ListDetailPaneScaffoldRole.INSTANCE.getDetail(), null);
        return Unit.INSTANCE;
    }
}
