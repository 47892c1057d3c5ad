/*
 * Builds the capabilities summary screen: onCreateView inflates the layout, stores the service and
 * layer views in fields, always hides the CRS value and its label, then applies the argument
 * flags. When a "capsUrl" argument is present, it launches a LaunchBlock with the fragment and
 * that URL in a scope on the Main dispatcher. onDestroyView cancels that scope's children.
 * setTextOrPlaceholder writes either the text or a placeholder into a TextView.
 */
package unnamed

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.fragment.app.Fragment
import com.miberen.mapapp.view.TitledGroupView
import com.miberen.northamerica.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * View WMSCapabilities and show a summary.
 */
class WmsCapsInfoFragment : Fragment() {

    /**
     * These lateinit fields are assigned only in onCreateView, so reading one before the view
     * exists throws UninitializedPropertyAccessException.
     */
    lateinit var viewSwitcher: ViewSwitcher
    lateinit var groupService: TitledGroupView
    lateinit var containerServiceName: View
    lateinit var serviceTitle: TextView
    lateinit var serviceAbstract: TextView
    lateinit var serviceConstraints: TextView
    lateinit var serviceFees: TextView
    lateinit var serviceContactMail: TextView

    lateinit var groupLayer: TitledGroupView
    lateinit var containerLayerName: View
    lateinit var layerTitle: TextView
    lateinit var layerAbstract: TextView

    /**
     * Stays null when there are no arguments or the "layerId" key is absent.
     */
    var layerId: String? = null
    var hideServiceGroup = false

    /**
     * The scope is not tied to the fragment lifecycle. onDestroyView cancels only its children and
     * leaves its own Job active, so a recreated view can launch again.
     */
    val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Null, empty and whitespace-only text all show the null_value string. Otherwise, with html
     * true, a value such as "<b>x</b>" is shown as a styled "x" and not as raw tags.
     */
    fun setTextOrPlaceholder(view: TextView, text: String?, html: Boolean) {
        var value: CharSequence? = text
        val nullValue: CharSequence = getString(R.string.null_value)
        if (text == null || text.isBlank()) {
            view.text = nullValue
        } else {
            // Html.fromHtml with a flags argument needs API 24 or newer.
            if (html) value = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
            view.text = value
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        val ll = inflater.inflate(R.layout.frg_wms_caps_info, container, false) as View

        // Each !! makes a missing view id fail here, during creation, rather than on first use.
        viewSwitcher = ll.findViewById(R.id.viewswitcher)!!

        groupService = ll.findViewById(R.id.group_service)!!
        containerServiceName = ll.findViewById(R.id.container_service_name)!!
        // The name views are kept only as locals because nothing after onCreateView uses them.
        val serviceName = ll.findViewById<TextView>(R.id.tv_service_name)!!
        serviceTitle = ll.findViewById(R.id.tv_service_title)!!
        serviceAbstract = ll.findViewById(R.id.tv_service_abstract)!!
        serviceConstraints = ll.findViewById(R.id.tv_service_constraints)!!
        serviceFees = ll.findViewById(R.id.tv_service_fees)!!
        serviceContactMail = ll.findViewById(R.id.tv_service_contact_mail)!!

        groupLayer = ll.findViewById(R.id.group_layer)!!
        containerLayerName = ll.findViewById(R.id.container_layer_name)!!
        val layerName = ll.findViewById<TextView>(R.id.tv_layer_name)!!
        layerTitle = ll.findViewById(R.id.tv_layer_title)!!
        layerAbstract = ll.findViewById(R.id.tv_layer_abstract)!!
        val layerCrs = ll.findViewById<View>(R.id.tv_layer_crs)!!
        layerCrs.visibility = View.GONE

        val layerCrsLabel = ll.findViewById<View>(R.id.tv_layer_crs_label)!!
        layerCrsLabel.visibility = View.GONE

        // Without arguments no group is hidden, layerId stays null and nothing is launched.
        arguments?.let { args ->
            hideServiceGroup = args.getBoolean("hideServiceGroup", false)
            if (hideServiceGroup) groupService.visibility = View.GONE

            val hideNames = args.getBoolean("hideNames", false)
            if (hideNames) {
                containerServiceName.visibility = View.GONE
                containerLayerName.visibility = View.GONE
            }
            layerId = args.getString("layerId")

            val capsUrl = args.getString("capsUrl")
            if (capsUrl != null) {
                // Inside let the receiver is unchanged, so `this` is the fragment that the block
                // receives along with the URL.
                scope.launch(block = LaunchBlock(this, capsUrl, null, 18))
            }
        }
        return ll
    }

    override fun onDestroyView() {
        // Cancelling here stops launched work before the views it may touch are released.
        scope.coroutineContext.cancelChildren()
        super.onDestroyView()
    }
}
