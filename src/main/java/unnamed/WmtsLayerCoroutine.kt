/*
 * Runs one of three page actions of a paged WMTS-layer flow, picked by kind. invoke wraps the
 * matching suspend method and starts it on the given continuation. All three methods move
 * model.pageCounter and then call model.updateLabel. Kind 0 also stores a display name and a new
 * UUID as model.layerSource.
 */
package unnamed

import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

// kind 0 names the chosen layer and shows the name page, 1 shows the layer page, 2 goes one page back
class WmtsLayerCoroutine(private val model: PageCounterMapActivity, completion: Continuation<*>?, val kind: Byte) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? = when (kind.toInt()) {
        // Any kind other than 0 or 1 goes back one page.
        0 -> (suspend { run() }).startCoroutineUninterceptedOrReturn(p2)
        1 -> (suspend { showPageTwo() }).startCoroutineUninterceptedOrReturn(p2)
        else -> (suspend { showPreviousPage() }).startCoroutineUninterceptedOrReturn(p2)
    }

    suspend fun run() {
        model.isBusy.value = true
        // A new UUID is made on every run, so two layers with the same title still get distinct
        // identifiers.
        val uuid = UUID.randomUUID().toString()
        val value = model.resultValue.value
        val namedValue = if (value == null) {
            Pair("WMTS Layer", uuid)
        } else {
            // The first non-null value wins: the layer title, then its identifier, then the
            // default policy title, then the literal "WMTS Layer".
            val titleData = value.layer.title ?: value.layer.identifier ?: model.data.value?.defaultPolicy?.title ?: "WMTS Layer"
            Pair(titleData, uuid)
        }
        model.layerSource = namedValue
        model.pager.value = namedValue.first
        model.pageCounter.scrollToPage(3)
        model.updateLabel()
    }

    suspend fun showPageTwo() {
        model.pageCounter.scrollToPage(2)
        model.updateLabel()
    }

    suspend fun showPreviousPage() {
        val pagerState = model.pageCounter
        // On the first page nothing moves and the label is not updated.
        if (pagerState.currentPage <= 0) return
        pagerState.scrollToPage(pagerState.currentPage - 1)
        model.updateLabel()
    }
}
