package unnamed;

import android.content.Context;

import java.util.List;

/**
 * A built-in overlay drawn from a WMS server: transparent tiles of the given highest zoom level
 * over the base map, inside its bounds.
 */
public abstract class WmsOverlayBase extends BaseTileCacheLayer {
    // The overlay asks a server for each tile; it has no offline tiles.
    public boolean networkRequired;
    // Whether the overlay is shown on the map without the user turning it on.
    public boolean enabledByDefault = true;
    // The northernmost latitude the overlay is drawn to.
    public float maxLatitude = 85.0f;
    public String layerUuid;
    // Tile rows count from the top (north), as on Google's map grid.
    public boolean useGoogleCardinal;

    public WmsOverlayBase(int nameResId, int maxZoom, String cacheName, String extension, String name) {
        super(nameResId, name, extension, maxZoom, cacheName, null);
        this.hasAlpha = true;
    }

    public String getLayerId() {
        return layerUuid;
    }

    public void setLayerId(String uuid) {
        layerUuid = uuid;
    }

    @Override
    public final String currentLayerUuid() {
        return getLayerId();
    }

    @Override
    public final void updateLayerUuid(String uuid) {
        setLayerId(uuid);
    }

    public abstract GeoBounds getBounds();

    @Override
    public final GeoBounds currentExtent() {
        return getBounds();
    }

    /** The WMS server and request of the overlay's tiles. */
    public abstract TileUrlProvider createWmsSource();

    @Override
    public final TileUrlProvider createTileSource() {
        return createWmsSource();
    }

    /** The overlay's legend entries; none unless an overlay has them. */
    public List<?> getLegendItems(Context context) {
        return null;
    }
}
