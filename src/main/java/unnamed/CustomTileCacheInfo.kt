package unnamed

import android.content.Context

/**
 * A built-in tile layer made from its name, highest zoom level, tile directory, image extension
 * and id; its tile set id identifies it across layer databases and its bounds (in the layer's CRS)
 * are the area it covers. Its tiles come from the server its record's base URL option names.
 */
abstract class CustomTileCacheInfo(
    nameResId: Int,
    maxZoom: Int,
    cacheName: String,
    extension: String,
    name: String
) : BaseTileCacheLayer(nameResId, name, extension, maxZoom, cacheName, null) {

    open var tileSetId: String = ""

    open val crs: GeoBounds = Projections.defaultCrs

    override fun currentLayerUuid(): String = tileSetId

    override fun updateLayerUuid(uuid: String) {
        tileSetId = uuid
    }

    override fun currentExtent(): GeoBounds = crs

    /** The source note shown for the layer; none unless a layer has one. */
    open fun getAttribution(context: Context): LayerSource? = null

    /** The sources of the layer with their links; none unless a layer has them. */
    open fun getAttributions(context: Context): List<Any?>? = null
}
