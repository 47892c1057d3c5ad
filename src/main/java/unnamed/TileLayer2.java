package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/TileLayer2.java: only the type, which the map
// screen tests (a layer rendered from a local file needs no network); in the build it stands on
// TiledMapLayer (TileSource4) until the whole file and its AbstractTileLayer come in.

/** A layer rendered from a local map file. */
public abstract class TileLayer2 extends TiledMapLayer {
}
