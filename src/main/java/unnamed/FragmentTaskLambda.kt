package unnamed

import android.view.View

import com.miberen.northamerica.free.R

import de.miberen.tilemapview.tcs.CustomTileCacheInfo

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The test of the URL page of the tiled online layer wizard (kind 27): fetches one tile of the
 * tried layer off the main thread (MapActionContinuation body 7); a tile that decodes as an image
 * makes the layer tested: the zoom range shows and the preview map shows the layer. Otherwise the
 * URL field says which URL gave no tile. Then the wizard is answered through the callback.
 */
class FragmentTaskLambda(
    private val fragment: TiledOnlineLayerUrlFragment,
    private val info: CustomTileCacheInfo,
    private val callback: StepCallback?,
    private val tileSource: TileSource?,
    completion: Continuation<*>?,
    kind: Int,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val fetch = MapActionContinuation(fragment, info, tileSource, null, 7.toByte()) as (suspend CoroutineScope.() -> TileFetchResult)
        val result = withContext(Dispatchers.IO, fetch)
        val settings = fragment.viewModel
        settings.initialized = result.success
        settings.cacheEnabled = !result.success
        if (result.success) {
            fragment.sbZoomLevel.setMinValue(info.minZoom)
            fragment.sbZoomLevel.setValueLow(settings.minZoom)
            fragment.sbZoomLevel.setMaxValue(info.maxZoom)
            fragment.sbZoomLevel.setValueHigh(settings.maxZoom)
            fragment.zoomContainer.visibility = View.VISIBLE
            fragment.requireMapFragment().applyPreview(fragment.requireContext(),
                MapPreviewOptions(info, 0.0, 0.0, settings.minZoom, false, false, false))
        } else {
            fragment.etBaseUrl.error = fragment.getString(R.string.tile_test_failed, result.url ?: result.message)
        }
        callback?.invoke(result)
    }
}
