package unnamed;

/** A tile server reached by URL: its base URL and the suffix put after each tile's part of the URL. */
public abstract class BaseTileSource implements TileUrlProvider {
    public final String baseUrl;
    public final String suffix;

    public BaseTileSource(String baseUrl, String suffix) {
        this.baseUrl = baseUrl;
        this.suffix = suffix;
    }
}
