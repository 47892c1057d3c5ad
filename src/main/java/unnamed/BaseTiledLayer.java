package unnamed;

/** A built-in online tile layer made from its name, highest zoom level, tile directory, image extension and id. */
public abstract class BaseTiledLayer extends BaseTileCacheLayer {
    public BaseTiledLayer(int nameResId, int maxZoom, String cacheName, String extension, String name) {
        super(nameResId, name, extension, maxZoom, cacheName, null);
    }
}
