package unnamed;

/** Coordinate format plugins: none is supported in this app. */
public final class PluginSupport {
    private PluginSupport() {
    }

    public static void unsupported() {
        throw new UnsupportedOperationException("coordinate format plugins are not supported");
    }
}
