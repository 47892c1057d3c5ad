package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * The main-thread dispatcher of the app: blocks run on the UI thread (through the platform's main
 * dispatcher).
 */
public final class Dispatcher extends MainCoroutineDispatcher {
    private final MainCoroutineDispatcher main;

    public Dispatcher(MainCoroutineDispatcher main) {
        this.main = main;
    }

    public Dispatcher() {
        this(Dispatchers.getMain());
    }

    @Override
    public MainCoroutineDispatcher getImmediate() {
        return main.getImmediate();
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return main.isDispatchNeeded(context);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        main.dispatch(context, block);
    }
}
