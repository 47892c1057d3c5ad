package unnamed

import android.content.ContentValues
import android.content.Context
import com.miberen.mapapp.layers.CustomWMTSTiledMapLayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Coroutine body (missing name, only kind 8 is called): stores the WMTS wizard's chosen layer (the layer and tile
 * matrix set pair read from the capabilities at url, named name, with the uuid) as a user layer row of layers.db,
 * then hands the stored row, or null, to the callback (WmtsWizardCallback kind 0). The preview layer is the one
 * the row is made for.
 */
class CoroutineBody(
    val callback: WmtsWizardCallback, val store: LayerDao, val context: Context, val layer: CustomWMTSTiledMapLayer,
    val pair: LayerTileMatrixSetPair, val name: String, val uuid: String, val url: String, completion: Continuation<*>?, val kind: Byte,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (suspend { callback.apply(withContext(Dispatchers.IO) { insert() }); Unit }).startCoroutineUninterceptedOrReturn(p2)

    private fun insert(): LayerOptions? {
        val wmtsLayer = pair.layer
        val resource = wmtsLayer.resourceUrls.firstOrNull { it.resourceType == "tile" }
        val extra = JSONObject().put("layer", wmtsLayer.identifier).put("tileMatrixSet", pair.tileMatrixSet.identifier)
            .put("style", wmtsLayer.style?.identifier ?: "default").put("format", resource?.format ?: "image/png")
            .put("template", resource?.template)
        val values = ContentValues()
        values.put("class", CustomWMTSTiledMapLayer::class.java.name)
        values.put("user_defined", 1)
        values.put("burl", url)
        values.put("bbox", (wmtsLayer.bounds ?: GeoBounds(85.0, 180.0, -85.0, -180.0)).toDelimitedString())
        values.put("label", name)
        values.put("lc_name", wmtsLayer.identifier)
        values.put("img_ext", if (resource?.format == "image/jpeg") ".jpg" else ".png")
        values.put("min_zoom", pair.tileMatrixSet.minZoom)
        values.put("max_zoom", pair.tileMatrixSet.maxZoom)
        values.put("tilesize", pair.tileMatrixSet.tileMatrices.firstOrNull()?.tileWidth ?: 256)
        values.put("overlay", 0)
        values.put("bulkdownload", 1)
        values.put("category", "WMTS")
        values.put("uuid", uuid)
        values.put("extra", extra.toString())
        val id = store.database.insert("layers", "_id", values)
        return if (id == -1L) null else store.queryLayerRecords("_id=?", arrayOf(id.toString()), "_id ASC").firstOrNull()
    }
}
