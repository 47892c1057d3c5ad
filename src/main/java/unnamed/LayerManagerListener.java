package unnamed;

/** Told by the layer manager when a layer of the map reports an error. */
public interface LayerManagerListener {
    void onTiledLayerError(TiledMapLayer layer, TileErrorCode errCode, String msg);

    void onLayerFinished(TiledMapLayer layer, String msg);
}
