package unnamed;

/**
 * Gives access to a lifecycle handle.
 */
public interface LifecycleProvider {
    LifecycleHandle getLifecycle();
}
