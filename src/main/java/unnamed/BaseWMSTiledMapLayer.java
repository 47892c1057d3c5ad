package unnamed;

import android.content.Context;

import java.io.File;

/**
 * A tiled layer whose tiles a WMS server draws (CustomWMSTiledMapLayer and the WMS wizard's preview):
 * it stays unconfigured until initialize has its config, asks getTileUrl for each tile inside its
 * bounds and keeps the zoom range, overlay flag and cache name the wizard's last page stores.
 */
public abstract class BaseWMSTiledMapLayer extends TiledMapLayer {

    public boolean unconfigured;

    private final double[] corner = new double[2];

    public void initialize(Context context, BaseTileLayer config, MapCallback callback) {
        applyConfig(context, config, callback);
    }

    /** The layer's bounds in EPSG:4326, null for a layer covering the whole world. */
    public GeoBounds getCacheBoundsEPSG4326() {
        return null;
    }

    public abstract String getTileUrl(int tileZoom, long tx, long ty);

    public abstract void updateCacheBounds(GeoBounds bounds);

    public java.util.List<?> getSourceItems(Context context) {
        return null;
    }

    /** Whether a cached tile file is too old to show; never, unless a layer says otherwise. */
    public boolean isTileOutdated(Context context, File file) {
        return false;
    }

    /** True loads the tile again (CacheKey4.isValidFor): an outdated file, as CutoffTileLayer's stale one. */
    @Override
    public boolean isCacheValid(Context context, File file) {
        return isTileOutdated(context, file);
    }

    @Override
    public String buildUrl(int zoom, long x, long y) {
        return unconfigured ? null : getTileUrl(zoom, x, y);
    }

    /** Whether the tile touches the layer's bounds; every tile does without bounds. */
    public boolean isTileInBounds(int tileZoom, long tx, long ty) {
        GeoBounds bounds = getCacheBoundsEPSG4326();
        if (bounds == null) {
            return true;
        }
        BaseTileCacheLayer.tileToLatLon(tx, ty, tileZoom, corner);
        double west = corner[0];
        double north = corner[1];
        BaseTileCacheLayer.tileToLatLon(tx + 1, ty + 1, tileZoom, corner);
        return bounds.intersects(new GeoBounds(north, corner[0], corner[1], west));
    }

    public void setMinZoom(int zoom) {
        setTileHeight(zoom);
    }

    public void setMaxZoom(int zoom) {
        setTileWidth(zoom);
    }

    public void setMinMaxZoom(int minZoom, int maxZoom) {
        setMinZoom(minZoom);
        setMaxZoom(maxZoom);
    }

    public GeoBounds getBbox() {
        return getCacheBoundsEPSG4326();
    }

    public String getImageExt() {
        return getExtension();
    }

    /** The cache folder name: the directory prefix without its closing "/". */
    public String getLocalCacheName() {
        String prefix = dirPrefix;
        return prefix != null && prefix.endsWith("/") ? prefix.substring(0, prefix.length() - 1) : prefix;
    }
}
