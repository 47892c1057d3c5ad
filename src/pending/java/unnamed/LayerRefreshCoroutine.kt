/*
 * Runs one of six suspendable jobs, chosen by label, against a receiver whose type depends on that
 * label, with param as the shared numeric input. The jobs cover a plain delay, a countdown that
 * publishes remaining time, refreshing one layer row in a list, a store read, and a range
 * animation on one of two controllers. The caller must pair each label with the matching receiver
 * type, because each branch casts receiver without checking.
 */
package unnamed

import com.miberen.mapapp.ManageLayersListFragment
import kotlinx.coroutines.withContext

internal class LayerRefreshCoroutine(
    private val label: Byte,
    private val receiver: Any?,
    private val param: Long,
    private var sent: Boolean
) {

    /**
     * Label 5 and any value outside 0 to 4 fall through to animateTileCache.
     */
    suspend fun invokeSuspend(): Any? = when (label.toInt()) {
        0 -> refreshAfterDelay()
        1 -> countDown()
        2 -> refreshLayer()
        3 -> readStore()
        4 -> animateRange()
        else -> animateTileCache()
    }

    private suspend fun refreshAfterDelay(): Unit? {
        val src = receiver as TimerSource
        return src.delayFunction.delay(param)
    }

    /**
     * param is an absolute deadline in epoch milliseconds. The loop publishes the remaining time
     * and stops after publishing a value of zero or less.
     */
    private suspend fun countDown() {
        val result = receiver as DelegatingProperty
        var remaining: Long
        while (true) {
            remaining = param - System.currentTimeMillis()
            result.setValue(remaining)
            if (remaining <= 0L) break
            // wait before publishing the next remaining time
            val over = remaining - Formatter2.thresholdMillis
            // When remaining is at or under the threshold, the wait ends just past the next whole
            // second. For example, 2500 ms remaining gives 500 + 1 = 501 ms.
            val part = if (over > 0L) over + 1L else (remaining % 1000L) + 1L
            val delay1 = Decoder.toDuration(part, TimeUnits.MILLISECONDS)
            Lists3.delay(Lists3.toDelayMillis(delay1))
        }
    }

    private suspend fun refreshLayer() {
        val fragment = receiver as ManageLayersListFragment
        // A null result from the background load ends the refresh with no change.
        val layer = withContext(Dispatcher2.background) {
            dbAction(fragment, param)
        } as LayerOptions? ?: return

        val rv = fragment.recyclerView
        val rvAdapter = rv.adapter ?: return
        val adapter = rvAdapter as SinkHolder
        val layers = adapter.layers
        val layerID = layer.id
        val idx = layers.indexOfFirst { it.id == layerID }
        val rvIdx = adapter.positionsById[layerID] ?: -1
        // The row is replaced and redrawn only when the layer exists both in the list and in the
        // position map.
        if (idx != -1 && rvIdx != -1) {
            layers[idx] = layer
            adapter.notifyItemChanged(rvIdx)
        }
    }

    private fun readStore(): Long {
        val source = receiver as LayerSource
        return source.store.read(sent, param)
    }

    private suspend fun animateRange() {
        RangeController.runAnimation(
            receiver as RangeController,
            AnimationTarget(param),
            CoordsPrefs.animationSpec,
            null
        )
    }

    /**
     * Same animation as animateRange, but it targets the loader's own rangeController.
     */
    private suspend fun animateTileCache() {
        RangeController.runAnimation(
            (receiver as TileCacheLoader).rangeController,
            AnimationTarget(param),
            CoordsPrefs.animationSpec,
            null
        )
    }
}
