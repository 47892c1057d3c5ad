/*
 * Runs the emitter's flow to completion on the calling dispatcher, passing each emission to an
 * ItemsCollector built with a new list and the filter.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Collect items on calling Dispatcher.
 */
class CollectItemsCoroutine<T>(
    private val source: FlowEmitter<T>,
    private val filter: FilterState<FilterUse?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(param: CoroutineScope) {
        val items = mutableListOf<T>()
        source.flow.collect(ItemsCollector(items, filter))
    }
}
