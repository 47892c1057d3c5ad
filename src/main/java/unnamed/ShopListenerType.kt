package unnamed

import android.util.Xml
import androidx.lifecycle.ViewModel
import org.xmlpull.v1.XmlPullParser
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
         * CRS codes (SRS before WMS 1.3.0); null when it holds neither a Service nor a Layer.
         */
        @JvmStatic
        fun readCapabilities(url: String): Capabilities? = URL(url).openStream().use { input ->
            val parser = Xml.newPullParser()
            parser.setInput(input, null)
            val path = ArrayList<String>()
            val service = HashMap<String, String>()
            val crs = ArrayList<String>()
            var hasLayer = false
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> path.add(parser.name).also { if (parser.name == "Layer") hasLayer = true }
                    XmlPullParser.END_TAG -> path.removeAt(path.size - 1)
                    XmlPullParser.TEXT -> if (path.size >= 2) {
                        val name = path.last()
                        if (path[path.size - 2] == "Service") service[name] = parser.text.trim()
                        else if (name == "ContactElectronicMailAddress" && "Service" in path) service[name] = parser.text.trim()
                        else if ((name == "CRS" || name == "SRS") && path.count { it == "Layer" } == 1 && path[path.size - 2] == "Layer") {
                            crs.addAll(parser.text.trim().split(' ').filter { it.isNotEmpty() })
                        }
                    }
                }
            }
            if (service.isEmpty() && !hasLayer) null
            else Capabilities(
                if (service.isEmpty()) null else Service(
                    service["Name"], service["Title"], service["Abstract"], service["AccessConstraints"],
                    service["Fees"], service["ContactElectronicMailAddress"],
                ),
                if (hasLayer) Layer(crs) else null,
            )
        }
    }
}
