package unnamed

import android.app.Application
import android.view.MotionEvent

import com.miberen.mapapp.TileMapViewCallback

/**
 * Holds pager state and empty map-view callbacks; every map and touch callback ignores its input,
 * and the touch ones return false so events are never consumed here.
 */
class PageCounterMapActivity(application: Application) : BaseViewModel(application), TileMapViewCallback {

    var layerSource: LayerSource? = null
    var layerStyle: LayerStyle? = null
    var loadJob: LoadJob? = null

    val pageCounter = Sample(0, 0f, TaskDispatcher(this, 8))
    val maxPages: Byte = 4
    val pageLabel = ComposeStates.mutableState("1 / $maxPages")

    val pageFlow = ProductStore(2)
    val isLoading = ComposeStates.mutableState(false)

    val pager = ProductStore(3)
    val isBusy = ComposeStates.mutableState(false)
    val errorMessage = ComposeStates.mutableState(null)
    val resultValue = ComposeStates.mutableState(null)

    val events = StateList()

    val data = ComposeStates.mutableState(null)

    val isActive = ComposeStates.mutableState(true)

    suspend fun nextPage() {
        val current = pageCounter.currentPage()
        // maxPages is 4, so only pages 0 to 2 advance; on the last page this does nothing and the
        // label stays unchanged.
        if (current < maxPages - 1) {
            PagerActions.scrollToPage(pageCounter, current + 1)
            updateLabel()
        }
    }

    fun updateLabel() {
        // Shown one-based: page index 2 with maxPages 4 reads "3 / 4".
        pageLabel.setValue("${pageCounter.currentPage() + 1} / $maxPages")
    }

    override fun mapViewInited(mapViewV2: MapViewState) {
    }

    override fun zoomLevelChanged(newZoomLevel: Int) {
    }

    override fun overZoomFactorChanged(newFactor: Float) {
    }

    override fun mapProjectionChanged(newProj: MapProjection2) {
    }

    override fun baseScaleChanged(newBaseScale: Float) {
    }

    override fun headingChanged(newHeading: Float) {
    }

    override fun preOnTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    override fun postOnTouchEvent(event: MotionEvent) {}

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        return false
    }

    override fun onLongPress(x: Float, y: Float): Boolean {
        return false
    }

    companion object {
        @JvmStatic
        fun buildLayerDefinition(message: ServiceInfo, layer: LayerInfo2, entry: TitledEntry): LayerDefinition? {
            val name = message.name ?: return null
            val layerName = layer.name ?: return null
            val title = entry.title ?: return null
            val bounds = layer.bounds ?: GeoBounds.WORLD

            return LayerDefinition(name, layerName, title, bounds)
        }
    }
}
