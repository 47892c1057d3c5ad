package unnamed;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * The main-thread dispatchers: {@link #main} for coroutines started from the UI, {@link #dispatcher}
 * for work that publishes to the UI; {@link #dispatchers} holds all of the app's dispatchers.
 */
public final class DispatcherHolder {
    public static final MainCoroutineDispatcher main = Dispatchers.getMain();
    public static final Dispatcher dispatcher = new Dispatcher(main);
    public static final DispatcherSet dispatchers = new DispatcherSet(dispatcher,
            DispatcherDefaults.defaultDispatcher, DispatcherDefaults.background);

    private DispatcherHolder() {
    }
}
