package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.miberen.mapapp.ScreenTileMapView2;

/**
 * Keeps the pager position in preferences so reopening the map comparison restores it.
 */
public final class MapCompareViewModel extends ScopedViewModel {
    public final SharedPreferences prefs;
    public final LayerManager repository;
    public final PagerState scrollState;
    public final MutableLiveValue selectionState = ComposeStates.stateOf(DefaultStyle.INSTANCE);
    public final MutableLiveValue coordinateFormat = ComposeStates.stateOf(DisplayOrder.Natural);
    public TileSource4 mapLayer = null;
    public ScreenTileMapView2 mapView = null;

    public MapCompareViewModel(Application application) {
        super(application);
        // Mode 0 is a private preferences file.
        SharedPreferences sharedPreferences = application.getSharedPreferences("select_map_to_compare", 0);
        this.prefs = sharedPreferences;
        Context applicationContext = application.getApplicationContext();
        // Initialisation must happen before the layer database helper is requested.
        AppContext.ensureInitialized(applicationContext);
        applicationContext.getClass();
        this.repository = LayerDatabaseHelper.getDatabaseHelper(applicationContext);
        // Missing keys start the pager at the first page with no offset.
        this.scrollState = new PagerState(sharedPreferences.getInt("scroll_index", 0), sharedPreferences.getInt("scroll_offset", 0));
        // Loading runs as a scoped task after all fields are assigned.
        addTask(new MapCompareInitTask(this, (byte) 0));
    }
}
