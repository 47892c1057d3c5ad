package unnamed

import android.content.Context

/**
 * A built-in tile layer of the app: its name, highest zoom level, tile directory and image
 * extension, the uuid that identifies it across layer databases, the area it covers (none: the
 * whole world) and the server its tiles come from (none: the server its record's base URL option
 * names).
 */
abstract class TileCacheInfo(
    nameResId: Int,
    maxZoom: Int,
    cacheName: String,
    extension: String,
    name: String
) : BaseTileCacheLayer(nameResId, name, extension, maxZoom, cacheName, null) {

    open var layerUuid: String? = null

    override fun currentLayerUuid(): String? = layerUuid

    override fun updateLayerUuid(uuid: String) {
        layerUuid = uuid
    }

    open fun getBounds(): GeoBounds? = null

    override fun currentExtent(): GeoBounds? = getBounds()

    /** Tiles outside the bounds are outside the layer; a layer without bounds has tiles everywhere. */
    override fun isTileInExtent(tz: Int, tx: Long, ty: Long): Boolean =
        getBounds() == null || super.isTileInExtent(tz, tx, ty)

    /** The server of the layer's tiles; none unless a layer names one. */
    open fun getProvider(): TileUrlProvider? = null

    override fun createTileSource(): TileUrlProvider? = getProvider() ?: super.createTileSource()

    /** The source note shown for the layer; none unless a layer has one. */
    open fun getSource(ctx: Context): LayerSource? = null

    /** The sources of the layer with their links; none unless a layer has them. */
    open fun getSourceItems(ctx: Context): List<Any?>? = null
}
