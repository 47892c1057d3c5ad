package unnamed

import android.content.Context
import org.json.JSONArray

/** A predefined WMS server of the server choice dialog (WmsServerSelectionDialog): its capabilities URL and texts. */
class WmsServerItem(
    @JvmField val title: String?,
    @JvmField val url: String?,
    @JvmField val abstract: String?,
    @JvmField val crs: String?,
    @JvmField val formats: String?,
    @JvmField val regionKey: String?,
    @JvmField val area: String?,
) {
    override fun toString(): String = title ?: ""

    companion object {
        /** The servers listed in the asset wms_servers.json. */
        @JvmStatic
        fun loadPredefined(context: Context): ArrayList<WmsServerItem> {
            val json = context.assets.open("wms_servers.json").bufferedReader().use { it.readText() }
            val array = JSONArray(json)
            val list = ArrayList<WmsServerItem>()
            for (i in 0 until array.length()) {
                val o = array.getJSONObject(i)
                fun opt(key: String) = WmsServerSelectionDialog.getStringIfPresent(key, o)
                list.add(WmsServerItem(opt("title"), opt("url"), opt("abstract"), opt("crs"), opt("formats"), opt("region"), opt("area")))
            }
            return list
        }
    }
}

/** The extent a server URL names in its BBOX parameter ("west,south,east,north" in degrees); the world without one. */
fun parseWmsBounds(url: String): GeoBounds {
    val bbox = url.substringAfter('?', "").split('&').firstOrNull { it.startsWith("BBOX=", true) }
        ?.substringAfter('=')?.split(',')?.mapNotNull { it.toDoubleOrNull() }
    return if (bbox == null || bbox.size != 4) GeoBounds.WORLD else GeoBounds(bbox[3], bbox[2], bbox[1], bbox[0])
}
