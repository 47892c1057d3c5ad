package unnamed;

/** Process-wide switches. */
public final class AppFlags {
    /**
     * When true, the map screen leaves its cache directory in place when it is destroyed; by
     * default the cache is wiped.
     */
    public static boolean keepCache = false;

    private AppFlags() {
    }
}
