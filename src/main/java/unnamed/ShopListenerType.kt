package unnamed

import android.util.Xml
import androidx.lifecycle.ViewModel
import com.miberen.mapapp.wizard.CustomPreviewWMSTiledMapLayer
import java.io.ByteArrayInputStream
import java.net.URL
import org.xmlpull.v1.XmlPullParser

/**
 * What the pages of the add WMS layer wizard share (activityViewModels): the capabilities URL and
 * the capabilities read from it (null until read), the layer page's preview layer and request, and
 * the layer the last page stored (addedLayer).
 */
class ShopListenerType : ViewModel() {
    var capsUrl: String? = null
    var capabilities: Capabilities? = null
    var previewLayer: CustomPreviewWMSTiledMapLayer? = null
    var wmsRequest: WmsRequest? = null
    var addedLayer: LayerOptions? = null

    val serviceInfo: Service?
        get() = capabilities?.service

    /** Where GetMap requests go: the capabilities' GetMap URL, else the server's base URL. */
    fun getMapUrl(): String? = capabilities?.let { it.capability?.getUrl ?: it.baseUrl }

    fun serviceUrl(): String? = getMapUrl()

    /** A read WMS capabilities document: its service texts, its root layer and its Capability part. */
    class Capabilities(val service: Service?, val layer: Layer?) {
        var version: String? = null
        /** The capabilities URL without its query. */
        var baseUrl: String? = null
        var capability: CapabilityInfo? = null
        val title: String?
            get() = service?.title
        val serviceInfo: Service?
            get() = service
    }

    class Service(
        val name: String?, val title: String?, val abstractText: String?,
        val constraints: String?, val fees: String?, val contactMail: String?,
    ) {
        var version: String? = null
    }

    /** The Capability part: the GetMap image formats and URL and the layers under the root layer. */
    class CapabilityInfo(val rootLayer: Layer?, val formats: List<String>, val getUrl: String?) {
        /** Every layer below the root (the root itself when it has none). */
        fun listLayers(): List<Layer> {
            val root = rootLayer ?: return emptyList()
            val all = ArrayList<Layer>()
            fun add(l: Layer) { l.children.forEach { all.add(it); add(it) } }
            add(root)
            return if (all.isEmpty()) listOf(root) else all
        }

        fun projections(): List<String>? = rootLayer?.supportedProjections()

        fun imageFormats(): List<String> = formats
    }

    /** A layer with the CRS codes it is offered in ("EPSG:3857"...), its texts, extent and sub-layers. */
    class Layer(val crs: List<String>) {
        var name: String? = null
        var title: String? = null
        var abstractText: String? = null
        var geoBounds: GeoBounds? = null
        /** The extent as an EPSG:4326 box. */
        var boundingBox: BoundingBox? = null
        val children = ArrayList<Layer>()
        val subtitle: String?
            get() = name
        val description: String?
            get() = abstractText

        /** Its codes in a web-mercator CRS, the ones the app's WMS tiles (WmsUrlProvider) are made in. */
        fun supportedProjections(): List<String> = crs.filter {
            it.substringAfterLast(':').toIntOrNull() in listOf(3785, 3857, 41001, 54004, 102113, 900913)
        }
    }

    companion object {
        /**
         * Reads the capabilities document at url: the Service element's texts and the root layer's
         * CRS codes (SRS before WMS 1.3.0), through LaunchBlock.readCaps; null when it holds neither a Service nor a Layer.
         */
        @JvmStatic
        fun readCapabilities(url: String): Capabilities? = URL(url).openStream().use { it.readBytes() }.let { bytes ->
            val texts = LaunchBlock.readCaps(ByteArrayInputStream(bytes), null)
            val hasService = texts.keys.any { it.startsWith("Service/") }
            val hasLayer = texts.keys.any { it.startsWith("Layer/") }
            if (!hasService && !hasLayer) null
            else Capabilities(
                if (!hasService) null else Service(
                    texts["Service/Name"], texts["Service/Title"], texts["Service/Abstract"], texts["Service/AccessConstraints"],
                    texts["Service/Fees"], texts["Service/ContactElectronicMailAddress"],
                ),
                if (!hasLayer) null else Layer((texts["Layer/CRS"] ?: texts["Layer/SRS"] ?: "").split(',', ' ').filter { it.isNotEmpty() }),
            ).also { caps ->
                caps.baseUrl = url.substringBefore('?')
                readCapability(caps, bytes)
                caps.service?.version = caps.version
            }
        }

        /**
         * Reads the version, the GetMap formats and Get URL and the layer tree (name, title, abstract,
         * CRS codes and EX_GeographicBoundingBox or LatLonBoundingBox of each layer) into caps.
         */
        private fun readCapability(caps: Capabilities, bytes: ByteArray) {
            val parser = Xml.newPullParser()
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true)
            parser.setInput(ByteArrayInputStream(bytes), null)
            val path = ArrayList<String>()
            val open = ArrayList<Layer>()
            var root: Layer? = null
            val formats = ArrayList<String>()
            var getUrl: String? = null
            val box = HashMap<String, Double>()
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    XmlPullParser.START_TAG -> {
                        val name = parser.name
                        path.add(name)
                        when (name) {
                            "WMS_Capabilities", "WMT_MS_Capabilities" -> caps.version = parser.getAttributeValue(null, "version")
                            "Layer" -> Layer(ArrayList(open.lastOrNull()?.crs ?: emptyList())).let { l ->
                                open.lastOrNull()?.children?.add(l)
                                if (root == null) root = l
                                open.add(l)
                            }
                            "OnlineResource" -> if ("GetMap" in path && "Get" in path && getUrl == null) {
                                getUrl = parser.getAttributeValue("http://www.w3.org/1999/xlink", "href")
                            }
                            "LatLonBoundingBox" -> open.lastOrNull()?.let { l ->
                                fun a(n: String) = parser.getAttributeValue(null, n).toDouble()
                                l.geoBounds = GeoBounds(a("maxy"), a("maxx"), a("miny"), a("minx"))
                                l.boundingBox = BoundingBox(a("minx"), a("miny"), a("maxx"), a("maxy"), 0).apply { crs = "EPSG:4326" }
                            }
                            "EX_GeographicBoundingBox" -> box.clear()
                        }
                    }
                    XmlPullParser.TEXT -> if (path.size >= 2) {
                        val name = path[path.size - 1]
                        val parent = path[path.size - 2]
                        val text = parser.text.trim()
                        val layer = open.lastOrNull()
                        when {
                            parent == "GetMap" && name == "Format" -> formats.add(text)
                            parent == "EX_GeographicBoundingBox" -> text.toDoubleOrNull()?.let { box[name] = it }
                            parent == "Layer" && layer != null -> when (name) {
                                "Name" -> layer.name = text
                                "Title" -> layer.title = text
                                "Abstract" -> layer.abstractText = text
                                "CRS", "SRS" -> (layer.crs as MutableList<String>).let { crs -> text.split(' ', ',').filter { it.isNotEmpty() && it !in crs }.forEach { crs.add(it) } }
                            }
                        }
                    }
                    XmlPullParser.END_TAG -> {
                        when (parser.name) {
                            "Layer" -> open.removeAt(open.size - 1)
                            "EX_GeographicBoundingBox" -> open.lastOrNull()?.let { l ->
                                val w = box["westBoundLongitude"]; val e = box["eastBoundLongitude"]
                                val so = box["southBoundLatitude"]; val n = box["northBoundLatitude"]
                                if (w != null && e != null && so != null && n != null) {
                                    l.geoBounds = GeoBounds(n, e, so, w)
                                    l.boundingBox = BoundingBox(w, so, e, n, 0).apply { crs = "EPSG:4326" }
                                }
                            }
                        }
                        path.removeAt(path.size - 1)
                    }
                }
                event = parser.next()
            }
            caps.capability = CapabilityInfo(root, formats, getUrl)
        }
    }
}
