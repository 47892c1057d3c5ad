package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.TileMapViewCallback;
import com.miberen.northamerica.free.R;

/**
 * Style settings screen with a map preview: shows the layout given to the constructor, whose map
 * view (R.id.mapview) gets the last used layer at the last map position (the preferences the map
 * screen stores) and an OverlayManager for the overlays the screen previews. The subclass hears
 * mapViewInited once the view has a size, and onSharedPreferenceChanged while the screen lives.
 */
public abstract class MapBaseActivity extends AppCompatActivity
        implements TileMapViewCallback, SharedPreferences.OnSharedPreferenceChangeListener {

    /** The preview's map view and the overlay manager that keeps its overlays. */
    public static final class MapHelper {
        final ScreenTileMapView2 mapView;
        final OverlayManager overlayManager;

        MapHelper(ScreenTileMapView2 mapView, OverlayManager overlayManager) {
            this.mapView = mapView;
            this.overlayManager = overlayManager;
        }

        public ScreenTileMapView2 getMapView() {
            return mapView;
        }

        public OverlayManager getOverlayManager() {
            return overlayManager;
        }

        /** Redraws the preview. */
        public void invalidateMap() {
            mapView.postInvalidate();
        }
    }

    /** Shows a style setting the screen's fragment just stored on the preview. */
    public final class StyleHelper {
        public void applyChanges() {
            mapHelper.invalidateMap();
        }
    }

    /** The style screens' fragments call it after storing a style setting. */
    public final StyleHelper styleHelper = new StyleHelper();

    private final int layoutResId;
    private SharedPreferences sharedPrefs;
    private MapHelper mapHelper;

    public MapBaseActivity(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public final MapHelper getMapHelper() {
        return mapHelper;
    }

    public final SharedPreferences getSharedPrefs() {
        return sharedPrefs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        ScreenTileMapView2 mapView = findViewById(R.id.mapview);
        mapHelper = new MapHelper(mapView, new OverlayManager(this, mapView, new OverlayBundle()));
        // The same layer and position the map screen shows (map.lat/map.lon in millionths of a
        // degree); without any layer the preview stays empty.
        LayerDao store = (LayerDao) LayerDao.HOLDER.get(this);
        TiledMapLayer layer = store.getLayerOrFallback(this, new LayerId(sharedPrefs.getLong("map.layer.id", -1L), null), null);
        if (layer != null) {
            mapView.initialize(this, ModifierUtils.getCacheRoot(this), layer, this,
                    sharedPrefs.getInt("map.lat", 0) / 1E6, sharedPrefs.getInt("map.lon", 0) / 1E6,
                    sharedPrefs.getInt("map.zoom", 1));
        }
        sharedPrefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(this);
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(mapHelper.overlayManager);
        mapHelper.mapView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean preOnTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onLongPress(float x, float y) {
        return false;
    }

    @Override
    public void postOnTouchEvent(MotionEvent event) {
    }

    @Override
    public void headingChanged(float heading) {
    }

    @Override
    public void mapProjectionChanged(MapProjection2 newProjection) {
    }

    @Override
    public void zoomLevelChanged(int newZoomLevel) {
    }

    @Override
    public void baseScaleChanged(float newBaseScale) {
    }

    @Override
    public void overZoomFactorChanged(float overzoomFactor) {
    }
}
