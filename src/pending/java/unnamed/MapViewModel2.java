/*
 * Holds map screen state for a tile map view and receives its callbacks, most of which are empty.
 * Observable values for search text, loading, selection and errors start as "", false, null and
 * null. An HTTP client holder is built once, in the constructor. The only callback with an effect
 * is mapViewInited, which pushes baseScale into the new view.
 */
package unnamed;

import android.app.Application;
import android.view.MotionEvent;

import com.miberen.mapapp.TileMapViewCallback;

import de.miberen.tilemapview.tcs.CustomTileCacheInfo;

import java.util.concurrent.TimeUnit;

/**
 * View model holding the state of a map view.
 */
public final class MapViewModel2 extends BaseViewModel implements TileMapViewCallback {

    public final byte tileFormat = 2;

    public final Sample zoomState = new Sample(0, 0.0f, new DialogController(this, (byte) 7));

    // Map instance state

    public final MutableLiveValue searchText = ComposeStates.mutableValueOf("");

    public final MutableLiveValue loading = ComposeStates.mutableValueOf(false);

    public final FloatHolder rotation = new FloatHolder(0.0f);

    public CustomTileCacheInfo tileCacheInfo;

    public MapController controller;

    public MapState mapState;

    public final MutableLiveValue selectedItem = ComposeStates.mutableValueOf(null);

    public final MutableLiveValue errorMessage = ComposeStates.mutableValueOf(null);

    /**
     * Read only in mapViewInited; baseScaleChanged does not write back to this field.
     */
    public float baseScale = 1.0f;

    public final String serverUrl = "https://maps.example/gdmaps";

    public final SharedFlowHolder httpClient;

    public MapViewModel2(Application application) {
        super(application);

        HttpClientBuilder builder = new HttpClientBuilder();
        builder.callTimeout = Timeouts.of(0L, TimeUnit.SECONDS);
        httpClient = new SharedFlowHolder(builder);
    }

    /**
     * Zoom, heading and projection changes are ignored and not stored in this view model.
     */
    @Override
    public void zoomLevelChanged(int zoomLevel) {
        // do nothing
    }

    @Override
    public void overZoomFactorChanged(float overZoom) {
        // do nothing
    }

    @Override
    public void headingChanged(float rad) {
        // do nothing
    }

    @Override
    public void mapProjectionChanged(MapProjection2 mapProjection) {
        // do nothing
    }

    @Override
    public void mapViewInited(MapView mapView) {
        mapView.setBaseScale(baseScale);
    }

    /**
     * Returns false for every event, so the view model never reports having handled a touch, tap
     * or long press.
     */
    @Override
    public boolean preOnTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void postOnTouchEvent(MotionEvent event) {
        // do nothing
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onLongPress(float screenX, float screenY) {
        return false;
    }

    @Override
    public void baseScaleChanged(float baseScale) {
        // do nothing
    }
}
