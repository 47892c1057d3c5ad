package unnamed;

/**
 * A screen that reloads what it shows; as the task helper's listener it reloads when the service
 * connects.
 */
public interface Reloadable extends Listener5 {
    void reload();

    @Override
    default void onEvent() {
        reload();
    }
}
