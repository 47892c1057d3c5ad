package unnamed;

/**
 * The main map screen, as other parts of the app hold it while it is in front
 * (see {@link CoroutineScopes#attach}).
 */
public interface MainActivityProvider {
}
