package unnamed

import android.view.View
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.fragment.app.Fragment
import com.miberen.northamerica.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Kind 18: reads the WMS capabilities document at capsUrl (off the main thread) and shows its
 * service texts (unless the service group is hidden) and those of the fragment's layer (layerId,
 * else the root layer; none hides the layer group) in WmsCapsInfoFragment, then switches from the
 * progress view to the texts, also when the read failed (the texts then stay empty).
 */
class LaunchBlock(
    private val fragment: WmsCapsInfoFragment,
    private val capsUrl: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?,
    val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) =
        show(fragment, capsUrl, fragment.layerId, fragment.hideServiceGroup, fragment::setTextOrPlaceholder)

    companion object {
    /**
     * The reading and showing of kind 18, for either screen of the frg_wms_caps_info layout (this
     * fragment and CapabilitiesDialog), through the wizard's reader (WmsCapabilitiesParser): set
     * fills a text view, the layer's CRS list too (inherited ones included; its row stays hidden
     * where the screen hides it).
     */
    internal suspend fun show(fragment: Fragment, capsUrl: String, layerId: String?, hideServiceGroup: Boolean, set: (TextView, String?, Boolean) -> Unit) {
        val caps = try {
            withContext(Dispatchers.IO) { ShopListenerType.readCapabilities(capsUrl) }
        } catch (e: Exception) {
            null
        }
        val view = fragment.view ?: return
        if (caps != null) {
            fun show(id: Int, text: String?, html: Boolean) = set(view.findViewById(id)!!, text, html)
            val service = caps.service
            if (!hideServiceGroup) {
                show(R.id.tv_service_name, service?.name, false)
                show(R.id.tv_service_title, service?.title, false)
                show(R.id.tv_service_abstract, service?.abstractText, true)
                show(R.id.tv_service_constraints, service?.accessConstraints, true)
                show(R.id.tv_service_fees, service?.fees, true)
                show(R.id.tv_service_contact_mail, service?.contactEmail, true)
            }
            val root = caps.layer
            val layer = root?.children?.firstOrNull { layerId != null && it.name == layerId } ?: root
            if (layer != null) {
                show(R.id.tv_layer_name, layer.name, false)
                show(R.id.tv_layer_title, layer.title, false)
                show(R.id.tv_layer_abstract, layer.abstractText, true)
                show(R.id.tv_layer_crs, layer.textItems.distinct().joinToString(", "), false)
            } else {
                view.findViewById<View>(R.id.group_layer)!!.visibility = View.GONE
            }
        }
        view.findViewById<ViewSwitcher>(R.id.viewswitcher)!!.displayedChild = 1
    }
    }
}
