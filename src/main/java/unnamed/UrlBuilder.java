package unnamed;

/**
 * Joins the parts of a server address.
 */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    public static String build(String base, String path) {
        return base + path;
    }
}
