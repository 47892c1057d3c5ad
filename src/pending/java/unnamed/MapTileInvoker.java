/*
 * Adapts a map-layer draw call to a two-argument invoke: it holds the tile source, view state,
 * overlay lambda, callback and a zoom value, then forwards them with the composer handle to
 * MapLayerHost.draw and returns the unit value.
 */
package unnamed;

import com.miberen.mapapp.TileMapViewCallback;

public final class MapTileInvoker implements Invocable2 {
    public final MapTileSource tileSource;
    public final ShapeListState mapView;
    public final ComposeLambda0 overlayLayer;
    public final TileMapViewCallback callback;
    public final short zoomLevel;

    public MapTileInvoker(MapTileSource tileSource, ShapeListState mapView, ComposeLambda0 overlayLayer, TileMapViewCallback callback, int zoomLevelInt) {
        this.tileSource = tileSource;
        this.mapView = mapView;
        this.overlayLayer = overlayLayer;
        this.callback = callback;
        // Narrowing to short keeps only the low 16 bits, so values outside -32768..32767 wrap.
        this.zoomLevel = (short) zoomLevelInt;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ComposerHandle composerInt = (ComposerHandle) p1;
        ((Integer) p2).intValue();
        // The low bit is always set before adjustment, e.g. zoom 4 gives 1|4 = 5, while zoom 5
        // stays 5.
        int flags = Indexer.adjustFlags(1 | this.zoomLevel);
        MapLayerHost.draw(this.tileSource, this.mapView, this.overlayLayer, this.callback, composerInt, flags);
        return UnitValue.INSTANCE;
    }
}
