package unnamed

import com.miberen.mapapp.layers.CustomWMTSTiledMapLayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads a stored WMTS layer: reads the server's capabilities (off the main thread), makes the layer's
 * GetTile URL source for its layer, tile matrix set, style and format, and enables the layer. A failure
 * is told to what the layer is attached to.
 */
class TileLoadTask(val config: TileConfig, val layer: CustomWMTSTiledMapLayer, val attachment: LayerAttachment?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val capabilities = withContext(Dispatchers.IO) { WmtsCapabilitiesHandler.read(config.capabilitiesUrl) }
            val request = WmtsLayerConfig(capabilities, config.tileMatrixSet, config.layer, config.style)
            request.format = config.format
            layer.urlProvider = WmtsTileSource(request)
            layer.enabled = true
            attachment?.onLayerFinished(layer, null)
        } catch (e: Exception) {
            attachment?.onTiledLayerError(layer, TileErrorCode.ERR_UNKNOWN, e.message)
        }
    }
}
