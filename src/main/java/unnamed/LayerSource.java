package unnamed;

/** The source description a layer gives for its legend (TiledMapLayer.createLayer); the base layer gives none. */
public interface LayerSource {
}
