package unnamed;

public final class Indexer {
    private Indexer() {
    }

    /**
     * A tile server whose tile URLs are the base URL followed by the zoom, x and y in the given
     * order ("zxy", "zyx", ...) separated by slashes, then the extension (if any).
     */
    public static TileUrlProvider createUrlProvider(String order, String baseUrl, String extension) {
        return (z, x, y) -> {
            StringBuilder sb = new StringBuilder(baseUrl);
            for (int i = 0; i < order.length(); i++) {
                if (i > 0) {
                    sb.append('/');
                }
                char c = order.charAt(i);
                sb.append(c == 'z' ? String.valueOf(z) : String.valueOf(c == 'x' ? x : y));
            }
            if (extension != null) {
                sb.append(extension);
            }
            return sb.toString();
        };
    }
}
