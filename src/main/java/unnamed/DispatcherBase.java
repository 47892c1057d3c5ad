package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Base of the app's background dispatchers: each hands the blocks it is given to a thread pool.
 */
public abstract class DispatcherBase extends CoroutineDispatcher {
}
