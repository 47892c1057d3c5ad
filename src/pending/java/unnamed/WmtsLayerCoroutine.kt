package unnamed

import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import java.util.UUID

class WmtsLayerCoroutine(private val model: WmtsLayerModel) {
    suspend fun run() {
        // The title falls back from layer title to layer identifier to service title, then to a
        // fixed label.
        model.inProgress.value = true
        val uuid = UUID.randomUUID().toString()
        val value = model.selectedLayer.value
        val namedValue = if (value == null) {
            NamedValue("WMTS Layer", uuid)
        } else {
            val titleData = value.layer.title ?: value.layer.identifier ?: value.service.title ?: "WMTS Layer"
            NamedValue(titleData, uuid)
        }
        model.layerInfo = namedValue
        model.nameFieldState.setTextAndPlaceCursorAtEnd(namedValue.name)
        // A fresh random id is used on each run, so repeated runs give distinct layer infos.
        showPage(model.pagerState, 3)
        model.onPageChanged()
    }

    suspend fun showPageTwo() {
        showPage(model.pagerState, 2)
        model.onPageChanged()
    }

    suspend fun showPreviousPage() {
        val pagerState = model.pagerState
        // On the first page there is nothing to go back to, so no page change is reported.
        if (pagerState.currentPage <= 0) return
        showPage(pagerState, pagerState.currentPage - 1)
        model.onPageChanged()
    }
}
