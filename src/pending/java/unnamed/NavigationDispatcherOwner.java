package unnamed;

/**
 * Implemented by objects that expose a navigation event dispatcher.
 */
public interface NavigationDispatcherOwner {
    NavigationDispatcher getNavigationEventDispatcher();
}
