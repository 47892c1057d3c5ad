package unnamed;

/**
 * Makes the tile server of a tiled online layer from its tiling scheme (a value of
 * R.array.tiling_schemes_list_entryvalues, or the scheme name a stored layer kept), its URL and
 * the URL suffix: "pattern" fills {z}, {x} and {y} in the URL, "osm"/"zxy" appends z/x/y, "google"
 * appends x=..&y=..&z=.., "zyx" appends z/y/x.
 */
public final class UrlBuilderFactory {
    private UrlBuilderFactory() {
    }

    public static TileUrlProvider create(String scheme, String url, String suffix) {
        switch (scheme) {
            case "pattern":
                return new TileUrlSource(url, suffix, (byte) 2);
            case "osm":
            case "zxy":
                return new TileUrlSource(url, suffix, (byte) 1);
            case "google":
                return new TileUrlSource(url, suffix, (byte) 0);
            case "zyx":
                return new TileSource3(url, suffix, (byte) 1);
            default:
                throw new IllegalArgumentException("unknown tiling scheme " + scheme);
        }
    }
}
