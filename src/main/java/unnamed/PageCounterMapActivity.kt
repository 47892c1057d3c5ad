/*
 * A view model holding Compose state for a four-page pager and its "current / total" label, plus
 * state holders for loading, busy, error, result and event data. It implements the map view
 * callback with handlers that do nothing, and its touch and tap handlers return false. Companion
 * functions turn parsed service capabilities into layer descriptors and return null when a
 * required identifier is missing.
 */
package unnamed

import android.app.Application
import android.view.MotionEvent
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel

import com.miberen.mapapp.TileMapViewCallback
import com.miberen.mapapp.layers.CustomWMTSTiledMapLayer

class PageCounterMapActivity(application: Application) : AndroidViewModel(application), TileMapViewCallback {

    var layerSource: Pair<String, String>? = null
    var layerStyle: LayerTileMatrixSetPair? = null
    var loadJob: CustomWMTSTiledMapLayer? = null

    /**
     * Starts on page 0 with no offset; the page count comes from maxPages, which is 4.
     */
    @JvmField val pageCounter = PagerState(0, 0f) { maxPages.toInt() }
    val maxPages: Byte = 4
    /**
     * The initial text "1 / 4" matches page 0, because the label is 1-based.
     */
    @JvmField val pageLabel = mutableStateOf("1 / $maxPages")

    @JvmField val pageFlow = mutableStateOf("")
    @JvmField val isLoading = mutableStateOf(false)

    @JvmField val pager = mutableStateOf("")
    @JvmField val isBusy = mutableStateOf(false)
    @JvmField val errorMessage = mutableStateOf<String?>(null)
    @JvmField val resultValue = mutableStateOf<LayerTileMatrixSetPair?>(null)

    @JvmField val events = mutableStateListOf<LayerTileMatrixSetPair>()

    @JvmField val data = mutableStateOf<ProviderRegistry?>(null)

    @JvmField val isActive = mutableStateOf(true)

    suspend fun nextPage() {
        val current = pageCounter.currentPage
        // The last page index is maxPages - 1, which is 3. From page 2 the pager scrolls to 3 and
        // the label becomes "4 / 4". On page 3 nothing happens.
        if (current < maxPages - 1) {
            pageCounter.scrollToPage(current + 1)
            updateLabel()
        }
    }

    fun updateLabel() {
        // Call after any page change made outside nextPage, or the label falls out of date.
        pageLabel.value = "${pageCounter.currentPage + 1} / $maxPages"
    }

    override fun mapViewInited(mapViewV2: MapView3) {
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
            // A missing service name, layer identifier or entry title gives null. Missing bounds
            // alone fall back to GeoBounds.WORLD.
            val name = message.name ?: return null
            val layerName = layer.identifier ?: return null
            val title = entry.title ?: return null
            val bounds = layer.bounds ?: GeoBounds.WORLD

            return LayerDefinition(name, layerName, title, bounds)
        }

        /**
         * The stored form of the layer and tile matrix set chosen in the capabilities (WmtsExtra): null when either
         * has no identifier, or when there is nothing to fetch the layer's tiles from (no tile template of the
         * layer, no KVP GetTile URL of the server).
         */
        @JvmStatic
        fun combineSources(registry: ProviderRegistry, layer: LayerInfo2, tileMatrixSet: TileMatrixSetInfo): WmtsExtra? {
            val layerId = layer.identifier ?: return null
            val setId = tileMatrixSet.identifier ?: return null
            // Only the first "tile" resource that has a URL template is used.
            val resource = layer.resourceUrls.firstOrNull { it.resourceType == "tile" && it.template != null }
            // With no template and no KVP entry in registry.index, there is no way to fetch tiles,
            // so the result is null.
            if (resource == null && registry.index[EncodingType.KVP] == null) return null
            // Defaults: style "default", format "image/png", and a tile width of 256 when the set
            // has no matrices. The zoom range comes from the tile matrix set.
            return WmtsExtra(layerId, setId, layer.style?.identifier ?: "default", resource?.format ?: "image/png", layer.bounds,
                tileMatrixSet.minZoom, tileMatrixSet.maxZoom, tileMatrixSet.tileMatrices.firstOrNull()?.tileWidth ?: 256)
        }
    }
}
