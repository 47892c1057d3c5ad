package unnamed;

/** Gives the URL of a map tile on a tile server. */
public interface TileUrlProvider {
    String getTileUrl(int z, long x, long y);
}
