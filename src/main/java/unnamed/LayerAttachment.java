package unnamed;

/** What a layer is attached to once it is created (TiledMapLayer.onLayerAttached). */
public interface LayerAttachment {
}
