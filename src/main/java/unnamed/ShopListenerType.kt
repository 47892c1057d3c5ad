package unnamed

import androidx.lifecycle.ViewModel
import com.miberen.mapapp.wizard.CustomPreviewWMSTiledMapLayer
import java.net.URL
import javax.xml.parsers.SAXParserFactory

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

    /** The read capabilities (their version and service texts). */
    val serviceInfo: Capabilities?
        get() = capabilities

    /** Where GetMap requests go: the capabilities' GetMap URL, else the server's base URL. */
    fun getMapUrl(): String? = capabilities?.let { it.capability?.getUrl ?: it.baseUrl }

    fun serviceUrl(): String? = getMapUrl()

    companion object {
        /**
         * Reads the capabilities document at url with WmsCapabilitiesParser; null when it holds
         * neither a Service nor a Capability part.
         */
        @JvmStatic
        fun readCapabilities(url: String): Capabilities? = URL(url).openStream().use { input ->
            val parser = WmsCapabilitiesParser()
            SAXParserFactory.newInstance().apply {
                isNamespaceAware = true
                // external entities off, as for the WMTS capabilities
                setFeature("http://xml.org/sax/features/external-general-entities", false)
                setFeature("http://xml.org/sax/features/external-parameter-entities", false)
            }.newSAXParser().parse(input, parser)
            val caps = parser.capabilities
            if (caps.service == null && caps.capability == null) null
            else caps.apply { baseUrl = url.substringBefore('?') }
        }
    }
}
