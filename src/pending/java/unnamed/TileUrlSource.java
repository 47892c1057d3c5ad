package unnamed;

public final class TileUrlSource extends TileSource {
    public final byte urlStyle;

    /**
     * For style 1 a missing trailing slash is added, so "tiles" becomes "tiles/" before zoom, x
     * and y are appended as path segments.
     */
    public TileUrlSource(String baseUrl, String suffix, byte urlStyle) {
        super((urlStyle == 1 && !StringTransforms.endsWith(baseUrl, "/", false)) ? baseUrl.concat("/") : baseUrl, suffix);
        this.urlStyle = urlStyle;
    }

    @Override
    public final String getName() {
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
    public final String getTileUrl(int zoomLevel, long tileX, long tileY) {
        StringBuilder sb;
        byte style = this.urlStyle;
        String suffix = this.suffix;
        String baseUrl = this.baseUrl;
        switch (style) {
            case 0:
                sb = new StringBuilder();
                sb.append(baseUrl);
                sb.append("x=" + tileX);
                sb.append("&y=" + tileY);
                sb.append("&z=" + zoomLevel);
                if (suffix != null) {
                    sb.append(suffix);
                }
                return sb.toString();
            case 1:
                sb = new StringBuilder(baseUrl);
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
                return StringTransforms.replace(StringTransforms.replace(StringTransforms.replace(baseUrl, "{z}", String.valueOf(zoomLevel)), "{x}", String.valueOf(tileX)), "{y}", String.valueOf(tileY));
        }
    }

    /**
     * The boolean is ignored. This constructor always gives style 0 and leaves baseUrl unchanged.
     */
    public TileUrlSource(String baseUrl, String suffix, boolean flag) {
        super(baseUrl, suffix);
        this.urlStyle = 0;
    }
}
