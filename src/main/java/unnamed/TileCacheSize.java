package unnamed;

/** Tile counts a map view sizes its caches by: tiles visible, tiles kept decoded in memory, tiles the renderer keeps. */
public final class TileCacheSize {
    public final int visibleTiles;
    public final int memoryCacheSize;
    public final int maxTiles;

    public TileCacheSize(int visibleTiles, int memoryCacheSize, int maxTiles) {
        this.visibleTiles = visibleTiles;
        this.memoryCacheSize = memoryCacheSize;
        this.maxTiles = maxTiles;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof TileCacheSize)) {
            return false;
        }
        TileCacheSize other = (TileCacheSize) o;
        return visibleTiles == other.visibleTiles && memoryCacheSize == other.memoryCacheSize && maxTiles == other.maxTiles;
    }

    @Override
    public final int hashCode() {
        return (visibleTiles * 31 + memoryCacheSize) * 31 + maxTiles;
    }
}
