package unnamed

import kotlin.coroutines.Continuation

/** The detail page's forced update: the cache figures are counted anew, not taken from the last count. */
class LayerRefreshContinuation(private val fragment: LayerDetailFragment, completion: Continuation<*>?) {

    fun execute() {
        fragment.refreshCacheSize(false)
    }
}
