package unnamed

import android.widget.TextView
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

/**
 * Reads the WMS capabilities at capsUrl (off the main thread, with LaunchBlock's reader) and shows the service
 * texts (unless hidden), those of the dialog's layer (layerId, else the root layer; none hides the layer group)
 * and its CRS (unless hidden), then switches from the progress view to the texts, also when the read failed.
 */
suspend fun loadCapabilities(dialog: CapabilitiesDialog, capsUrl: String) {
    val texts = try {
        withContext(Dispatchers.IO) { URL(capsUrl).openStream().use { LaunchBlock.readCaps(it, dialog.layerId) } }
    } catch (e: Exception) {
        null
    }
    if (dialog.view == null) return
    if (texts != null) {
        fun show(tv: TextView, key: String, html: Boolean) = dialog.setFieldText(tv, texts[key], html)
        if (!dialog.serviceGroupHidden) {
            show(dialog.serviceNameView, "Service/Name", false)
            show(dialog.serviceTitleView, "Service/Title", false)
            show(dialog.serviceAbstractView, "Service/Abstract", true)
            show(dialog.serviceConstraintsView, "Service/AccessConstraints", true)
            show(dialog.serviceFeesView, "Service/Fees", true)
            show(dialog.serviceContactView, "Service/ContactElectronicMailAddress", true)
        }
        if (texts.keys.any { it.startsWith("Layer/") }) {
            show(dialog.layerNameView, "Layer/Name", false)
            show(dialog.layerTitleView, "Layer/Title", false)
            show(dialog.layerAbstractView, "Layer/Abstract", true)
            if (!dialog.layerCrsHidden) dialog.setFieldText(dialog.layerCrsView, texts["Layer/CRS"] ?: texts["Layer/SRS"], false)
        } else {
            dialog.layerGroup.visibility = View.GONE
        }
    }
    dialog.viewSwitcher.displayedChild = 1
}
