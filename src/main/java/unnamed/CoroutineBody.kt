package unnamed

import android.content.ContentValues
import android.content.Context
import com.miberen.mapapp.layers.CustomWMTSTiledMapLayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Coroutine body (missing name, only kind 8 is called): stores the WMTS wizard's chosen layer (its extra, made by
 * PageCounterMapActivity.combineSources and named by the wizard, read from the capabilities the preview layer
 * shows) as a user layer row of layers.db, then hands the stored row, or null, to the callback
 * (WmtsWizardCallback kind 0).
 */
class CoroutineBody(
    val callback: WmtsWizardCallback, val store: LayerDao, val context: Context, val layer: CustomWMTSTiledMapLayer,
    val extra: WmtsExtra, completion: Continuation<*>?, val kind: Byte,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (suspend { callback.apply(withContext(Dispatchers.IO) { insert() }); Unit }).startCoroutineUninterceptedOrReturn(p2)

    private fun insert(): LayerOptions? {
        val values = ContentValues()
        values.put("class", CustomWMTSTiledMapLayer::class.java.name)
        values.put("user_defined", 1)
        values.put("burl", layer.tileConfig?.capabilitiesUrl?.trim())
        values.put("bbox", (extra.bounds ?: GeoBounds(85.0, 180.0, -85.0, -180.0)).toDelimitedString())
        values.put("label", extra.name)
        values.put("lc_name", extra.layer)
        values.put("img_ext", if (extra.format == "image/jpeg") ".jpg" else ".png")
        values.put("min_zoom", extra.minZoom)
        values.put("max_zoom", extra.maxZoom)
        values.put("tilesize", extra.tileSize)
        values.put("overlay", 0)
        values.put("bulkdownload", 1)
        values.put("category", "WMTS")
        values.put("uuid", extra.value)
        values.put("extra", extra.toJson())
        val id = store.database.insert("layers", "_id", values)
        return if (id == -1L) null else store.queryLayerRecords("_id=?", arrayOf(id.toString()), "_id ASC").firstOrNull()
    }
}
