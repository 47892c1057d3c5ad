package unnamed

import androidx.lifecycle.ViewModel
import java.net.URL

/**
 * What the pages of the add WMS layer wizard share (activityViewModels): the capabilities URL and
 * the capabilities read from it (null until read).
 */
class ShopListenerType : ViewModel() {
    var capsUrl: String? = null
    var capabilities: Capabilities? = null

    /** A read WMS capabilities document: its service texts and its root layer. */
    class Capabilities(val service: Service?, val layer: Layer?)

    class Service(
        val name: String?, val title: String?, val abstractText: String?,
        val constraints: String?, val fees: String?, val contactMail: String?,
    )

    /** A layer with the CRS codes it is offered in ("EPSG:3857"...). */
    class Layer(val crs: List<String>) {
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
        fun readCapabilities(url: String): Capabilities? = URL(url).openStream().use { input ->
            val texts = LaunchBlock.readCaps(input, null)
            val hasService = texts.keys.any { it.startsWith("Service/") }
            val hasLayer = texts.keys.any { it.startsWith("Layer/") }
            if (!hasService && !hasLayer) null
            else Capabilities(
                if (!hasService) null else Service(
                    texts["Service/Name"], texts["Service/Title"], texts["Service/Abstract"], texts["Service/AccessConstraints"],
                    texts["Service/Fees"], texts["Service/ContactElectronicMailAddress"],
                ),
                if (!hasLayer) null else Layer((texts["Layer/CRS"] ?: texts["Layer/SRS"] ?: "").split(',', ' ').filter { it.isNotEmpty() }),
            )
        }
    }
}
