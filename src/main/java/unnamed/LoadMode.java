package unnamed;

/** How a layer retries tiles that failed to load: again and again, or not at all. */
public enum LoadMode {
    Endless,
    NoRetry
}
