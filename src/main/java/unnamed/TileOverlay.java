package unnamed;

/** A built-in overlay of transparent tiles from an online tile server, inside its bounds. */
public abstract class TileOverlay extends BaseTileCacheLayer {
    // The overlay's title changes with what it shows.
    public boolean hasDynamicTitle;

    public TileOverlay(int nameResId, int maxZoom, String cacheName, String extension, String name) {
        super(nameResId, name, extension, maxZoom, cacheName, null);
        this.hasAlpha = true;
    }

    public abstract String getUuid();

    public abstract void setUuid(String uuid);

    @Override
    public final String currentLayerUuid() {
        return getUuid();
    }

    @Override
    public final void updateLayerUuid(String uuid) {
        setUuid(uuid);
    }

    public abstract GeoBounds getBounds();

    @Override
    public final GeoBounds currentExtent() {
        return getBounds();
    }
}
