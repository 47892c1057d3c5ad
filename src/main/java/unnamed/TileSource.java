package unnamed;

/** The source a layer's features can be looked up in when the map is tapped (see TiledMapLayer.getTileSource). */
public interface TileSource {
}
