/*
 * Builds map tile URLs in one of three styles chosen by urlStyle: a query-parameter form, a
 * slash-separated path form, or a template with {z}, {x} and {y} placeholders. The byte
 * constructor fixes the style and normalizes the base for the path style, and getServiceName
 * reports a label for each style.
 */
package unnamed;

public final class TileUrlSource implements TileUrlProvider {
    public final String baseUrl;
    public final String suffix;
    public final byte urlStyle;

    public TileUrlSource(String baseUrl, String suffix, byte urlStyle) {
        // Style 1 appends path segments straight after the base, so a trailing slash is ensured: a
        // base of "tiles" becomes "tiles/".
        this.baseUrl = (urlStyle == 1 && !baseUrl.endsWith("/")) ? baseUrl.concat("/") : baseUrl;
        this.suffix = suffix;
        this.urlStyle = urlStyle;
    }

    @Override
    public final String getServiceName() {
        switch (this.urlStyle) {
            case 0:
                return "google";
            case 1:
                return "osm";
            default:
                return "pattern";
        }
    }

    @Override
    public final String getBaseUrl() {
        return baseUrl;
    }

    @Override
    public final String getUrlSuffix() {
        return suffix;
    }

    @Override
    public final String getTileUrl(int zoomLevel, long tileX, long tileY) {
        StringBuilder sb;
        byte style = this.urlStyle;
        String suffix = this.suffix;
        String baseUrl = this.baseUrl;
        switch (style) {
            case 0:
                sb = new StringBuilder();
                sb.append(baseUrl);
                // Parameters go directly after baseUrl with no separator added first; zoom 3, x 5,
                // y 2 appends "x=5&y=2&z=3".
                sb.append("x=" + tileX);
                sb.append("&y=" + tileY);
                sb.append("&z=" + zoomLevel);
                if (suffix != null) {
                    sb.append(suffix);
                }
                return sb.toString();
            case 1:
                sb = new StringBuilder(baseUrl);
                // For zoom 3, x 5, y 2 this yields the base followed by "3/5/2", then the suffix
                // when it is non-null.
                sb.append(zoomLevel);
                sb.append("/");
                sb.append(tileX);
                sb.append("/");
                sb.append(tileY);
                if (suffix != null) {
                    sb.append(suffix);
                }
                return sb.toString();
            default:
                // Every other style ignores the suffix and replaces each occurrence of each
                // placeholder in the base.
                return baseUrl.replace("{z}", String.valueOf(zoomLevel)).replace("{x}", String.valueOf(tileX)).replace("{y}", String.valueOf(tileY));
        }
    }

    /**
     * This overload does not read the flag; it always picks style 0 and leaves baseUrl as given,
     * with no slash handling.
     */
    public TileUrlSource(String baseUrl, String suffix, boolean flag) {
        this.baseUrl = baseUrl;
        this.suffix = suffix;
        this.urlStyle = 0;
    }
}
