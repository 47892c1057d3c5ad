package unnamed;

/** The tile data of one tile key: its cached file, else its URL. */
public final class DataSourceImpl implements TileDataSource {
    public final CacheKey4 key;

    public DataSourceImpl(CacheKey4 key) {
        this.key = key;
    }
}
