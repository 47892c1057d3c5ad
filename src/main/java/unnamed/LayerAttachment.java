package unnamed;

/** What a layer is attached to once it is created (TiledMapLayer.onLayerAttached). */
public interface LayerAttachment {
    /** The layer could not be loaded (for example without network); the message may be null. */
    void onTiledLayerError(TiledMapLayer layer, TileErrorCode errCode, String msg);

    /** The layer has finished loading (LayerDao.onLayerFinished); the message may be null. */
    void onLayerFinished(TiledMapLayer layer, String msg);
}
