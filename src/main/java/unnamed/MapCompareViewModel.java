package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.AndroidViewModel;

import com.miberen.mapapp.ScreenTileMapView2;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the pager position in preferences so reopening the map comparison restores it.
 */
public final class MapCompareViewModel extends AndroidViewModel {
    public final SharedPreferences prefs;
    public final LayerManager repository;
    public final LazyListState scrollState;
    public final MutableState<List<LayerOptions>> items = SnapshotStateKt.mutableStateOf(new ArrayList<>(), SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<LayerSortOrder> sortOrder = SnapshotStateKt.mutableStateOf(LayerSortOrder.Natural, SnapshotStateKt.structuralEqualityPolicy());
    public TiledMapLayer mapLayer = null;
    public ScreenTileMapView2 mapView = null;

    public MapCompareViewModel(Application application) {
        super(application);
        SharedPreferences sharedPreferences = application.getSharedPreferences("select_map_to_compare", Context.MODE_PRIVATE);
        this.prefs = sharedPreferences;
        Context applicationContext = application.getApplicationContext();
        applicationContext.getClass();
        this.repository = LayerDatabaseHelper.getDatabaseHelper(applicationContext);
        // Missing keys start the pager at the first page with no offset.
        this.scrollState = new LazyListState(sharedPreferences.getInt("scroll_index", 0), sharedPreferences.getInt("scroll_offset", 0));
        // The layers are loaded by MapLayersFragment (loadLayers), once it has set the shown layer.
    }

    /**
     * The maps the shown one can be compared with: every base layer that is not hidden, but the
     * shown one, in the order of the sort order.
     */
    public final void loadLayers() {
        long shownId = mapLayer != null ? mapLayer.id : -1L;
        ArrayList<LayerOptions> layers = ((LayerDao) repository).queryLayerRecords("overlay!=? AND hidden=? AND _id!=?",
                new String[]{"1", "0", String.valueOf(shownId)}, "_id ASC");
        items.setValue(sorted(layers, sortOrder.getValue()));
    }

    /** Switches between the stored order and the order by name, and sorts the list anew. */
    public final void toggleSortOrder() {
        LayerSortOrder order = sortOrder.getValue() == LayerSortOrder.Natural ? LayerSortOrder.Alphabetical : LayerSortOrder.Natural;
        sortOrder.setValue(order);
        items.setValue(sorted(items.getValue(), order));
    }

    /** Keeps the list's position under the keys read above, so the next opening shows it there. */
    public final void saveScrollPosition() {
        prefs.edit().putInt("scroll_index", scrollState.getFirstVisibleItemIndex())
                .putInt("scroll_offset", scrollState.getFirstVisibleItemScrollOffset()).apply();
    }

    private static List<LayerOptions> sorted(List<LayerOptions> layers, LayerSortOrder order) {
        ArrayList<LayerOptions> list = new ArrayList<>(layers);
        if (order == LayerSortOrder.Alphabetical) {
            list.sort((a, b) -> String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(a.label), String.valueOf(b.label)));
        } else {
            list.sort((a, b) -> Long.compare(a.id, b.id));
        }
        return list;
    }
}
