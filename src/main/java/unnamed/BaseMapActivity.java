package unnamed;

import com.miberen.mapapp.ScreenTileMapView2;

/**
 * Minimal stand-in of part `map`'s BaseMapActivity (its 9 files wait in src/pending): only what
 * BillingManager.showMarketDialog needs, and the two members the last-used map loader calls, as
 * the whole class has them. The lead takes part `map`'s class at merge.
 */
public abstract class BaseMapActivity extends HostActivity2 {
    public ScreenTileMapView2 getMapView() {
        return (ScreenTileMapView2) findViewById(com.miberen.northamerica.free.R.id.mapview);
    }

    /** Puts the layer on the map as its base layer. */
    public void switchMapLayer(TiledMapLayer layer, boolean checkCoverage) {
        getMapView().setTiledMapLayer(layer);
        getMapView().postInvalidate();
    }
}
