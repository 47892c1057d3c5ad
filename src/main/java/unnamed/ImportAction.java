package unnamed;

import android.content.SharedPreferences;

import androidx.compose.material3.adaptive.layout.ListDetailPaneScaffoldRole;
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator;
import androidx.preference.PreferenceManager;

import com.miberen.mapapp.shapes.JPCShapeListActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The shape list's tap on a shape (kind 26; a name the first commit's DispatchFunction kind 18
 * launches in the screen's scope and holds nowhere, written from its call and from what the shape's
 * pane reads): the tapped shape becomes the shown one, its features (the pane's cards) and its map
 * pane's view (the map's layer around the shapes' centre at the map's zoom) are loaded, and the
 * detail pane opens.
 */
public final class ImportAction implements Function2 {
    public final ThreePaneScaffoldNavigator navigator;
    public final ShapeEntry entry;
    public final JPCShapeListActivity activity;
    public final byte kind;

    public ImportAction(ThreePaneScaffoldNavigator navigator, ShapeEntry entry, JPCShapeListActivity activity, Continuation completion, byte kind) {
        this.navigator = navigator;
        this.entry = entry;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ShapeListViewModel model = activity.getViewModel();
        model.currentShape.setValue(entry);
        FeatureStore store = model.database.loadGeoJson(activity, entry.id);
        model.featureStore.setValue(store);
        model.listState.setValue(null);
        if (store != null && !store.features.isEmpty()) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            TiledMapLayer layer = ((LayerDao) LayerDatabaseHelper.getDatabaseHelper(activity)).getLayerOrFallback(activity, new LayerId(prefs.getLong("map.layer.id", -1L), null), null);
            LatLon center = GeoBounds.computeCenter(store.computeBounds());
            model.listState.setValue(new ShapeListState(layer, center.lat, center.lon, prefs.getInt("map.zoom", 12)));
        }
        navigator.navigateTo(ListDetailPaneScaffoldRole.INSTANCE.getDetail(), null);
        return Unit.INSTANCE;
    }
}
