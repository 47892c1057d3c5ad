package unnamed;

/** A layer whose cached tiles expire: a cached tile is fetched again only once it has expired. */
public interface ExpiringTileSource {
    boolean isExpired(int zoom, long x, long y);
}
