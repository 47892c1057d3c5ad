package unnamed

import android.util.Xml
import android.widget.TextView
import com.miberen.northamerica.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser
import java.net.URL
import kotlin.coroutines.Continuation

/**
 * Kind 18: reads the WMS capabilities document at capsUrl (off the main thread) and shows its
 * service texts (unless the service group is hidden) and those of the fragment's layer (layerId,
 * else the root layer; none hides the layer group) in WmsCapsInfoFragment, then switches from the
 * progress view to the texts, also when the read failed (the texts then stay empty).
 * (The first commit's own WMS reader, WmsCapabilitiesParser, waits in src/pending with its model.)
 */
class LaunchBlock(
    private val fragment: WmsCapsInfoFragment,
    private val capsUrl: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?,
    val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val layerId = fragment.layerId
        val texts = try {
            withContext(Dispatchers.IO) { URL(capsUrl).openStream().use { readCaps(it, layerId) } }
        } catch (e: Exception) {
            null
        }
        val view = fragment.view ?: return
        if (texts != null) {
            fun show(tv: TextView, key: String, html: Boolean) = fragment.setTextOrPlaceholder(tv, texts[key], html)
            if (!fragment.hideServiceGroup) {
                show(view.findViewById<TextView>(R.id.tv_service_name)!!, "Service/Name", false)
                show(fragment.serviceTitle, "Service/Title", false)
                show(fragment.serviceAbstract, "Service/Abstract", true)
                show(fragment.serviceConstraints, "Service/AccessConstraints", true)
                show(fragment.serviceFees, "Service/Fees", true)
                show(fragment.serviceContactMail, "Service/ContactElectronicMailAddress", true)
            }
            if (texts.keys.any { it.startsWith("Layer/") }) {
                show(view.findViewById<TextView>(R.id.tv_layer_name)!!, "Layer/Name", false)
                show(fragment.layerTitle, "Layer/Title", false)
                show(fragment.layerAbstract, "Layer/Abstract", true)
            } else {
                fragment.groupLayer.visibility = android.view.View.GONE
            }
        }
        fragment.viewSwitcher.displayedChild = 1
    }

    companion object {
    /** The texts of the Service element's children ("Service/Title"...) and of the layer named layerId, else of the root layer ("Layer/Title"...). */
    internal fun readCaps(input: java.io.InputStream, layerId: String?): HashMap<String, String> {
        val result = HashMap<String, String>()
        val parser = Xml.newPullParser()
        parser.setInput(input, null)
        val path = ArrayList<String>()
        val layers = ArrayList<HashMap<String, String>>()
        val all = ArrayList<HashMap<String, String>>()
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG -> {
                    path.add(parser.name)
                    if (parser.name == "Layer") HashMap<String, String>().let { layers.add(it); all.add(it) }
                }
                XmlPullParser.TEXT -> if (path.size >= 2) {
                    val name = path[path.size - 1]
                    val parent = path[path.size - 2]
                    if (parent == "Layer") layers.lastOrNull()?.merge(name, parser.text.trim()) { a, b -> if (name == "CRS" || name == "SRS") "$a, $b" else b }
                    else if ("Service" in path && "Capability" !in path) result.putIfAbsent("Service/$name", parser.text.trim())
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "Layer") layers.removeAt(layers.size - 1)
                    path.removeAt(path.size - 1)
                }
            }
            event = parser.next()
        }
        (all.firstOrNull { layerId != null && it["Name"] == layerId } ?: all.firstOrNull())?.forEach { (k, v) -> result["Layer/$k"] = v }
        return result
    }
    }
}
