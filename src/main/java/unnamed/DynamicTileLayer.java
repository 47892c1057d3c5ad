package unnamed;

/** A layer whose tiles change over time; the layer manager makes it anew on each request. */
public interface DynamicTileLayer {
}
