package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

/**
 * Dispatcher for blocking background work (files, database, network): runs blocks on the IO pool.
 */
public final class BlockingDispatcher extends DispatcherBase {
    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        Dispatchers.getIO().dispatch(context, block);
    }
}
