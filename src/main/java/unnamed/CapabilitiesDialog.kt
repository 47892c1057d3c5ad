/*
 * Shows a service's and a layer's capabilities in a dialog. Its view switcher and text fields are
 * bound in onCreateView. The fragment arguments decide which groups stay hidden. When a capsUrl is
 * given, they also start loadCapabilities on a main-thread scope with this dialog and that URL.
 * setFieldText fills a field, falling back to the null_value string for missing text, and
 * onDestroyView cancels any load still running so it cannot touch views of a destroyed layout.
 */
package unnamed

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewSwitcher
import com.miberen.mapapp.view.TitledGroupView
import com.miberen.northamerica.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class CapabilitiesDialog : androidx.fragment.app.DialogFragment() {

    /**
     * Bound in onCreateView like every lateinit view field below; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewSwitcher: ViewSwitcher

    lateinit var serviceGroup: TitledGroupView
    lateinit var serviceNameContainer: View
    lateinit var serviceNameView: TextView
    lateinit var serviceTitleView: TextView
    lateinit var serviceAbstractView: TextView
    lateinit var serviceConstraintsView: TextView
    lateinit var serviceFeesView: TextView
    lateinit var serviceContactView: TextView

    lateinit var layerGroup: TitledGroupView
    lateinit var layerNameContainer: View
    lateinit var layerNameView: TextView
    lateinit var layerTitleView: TextView
    lateinit var layerAbstractView: TextView
    lateinit var layerCrsContainer: View
    lateinit var layerCrsView: TextView

    /**
     * Keep the hideServiceGroup and hideLayerCRS arguments after the view is built; both stay
     * false when no arguments are set.
     */
    var serviceGroupHidden = false
    var layerCrsHidden = false

    var layerId: String? = null

    /**
     * The main dispatcher scope; its running loads are cancelled when the view is destroyed.
     */
    val scope: CoroutineScope

    /**
     * Created once per fragment instance, so the same scope serves every view the dialog creates.
     */
    init {
        this.scope = CoroutineScope(Dispatchers.Main)
    }

    /**
     * Null, empty or whitespace-only text shows the null_value string; for example "  " gives that
     * string, while "<b>x</b>" with html true is shown as bold x.
     */
    fun setFieldText(view: TextView, text: String?, html: Boolean) {
        val nullText = getString(R.string.null_value)
        view.text = if (text != null && !text.isBlank()) {
            if (html) {
                Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
            } else {
                text as CharSequence
            }
        } else {
            nullText
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.frg_wms_caps_info, container, false)
        // The !! makes a layout missing any of these ids fail here instead of at first use.
        viewSwitcher = view.findViewById(R.id.viewswitcher)!!
        serviceGroup = view.findViewById(R.id.group_service)!!
        serviceNameContainer = view.findViewById(R.id.container_service_name)!!
        serviceNameView = view.findViewById(R.id.tv_service_name)!!
        serviceTitleView = view.findViewById(R.id.tv_service_title)!!
        serviceAbstractView = view.findViewById(R.id.tv_service_abstract)!!
        serviceConstraintsView = view.findViewById(R.id.tv_service_constraints)!!
        serviceFeesView = view.findViewById(R.id.tv_service_fees)!!
        serviceContactView = view.findViewById(R.id.tv_service_contact_mail)!!
        layerGroup = view.findViewById(R.id.group_layer)!!
        layerNameContainer = view.findViewById(R.id.container_layer_name)!!
        layerNameView = view.findViewById(R.id.tv_layer_name)!!
        layerTitleView = view.findViewById(R.id.tv_layer_title)!!
        layerAbstractView = view.findViewById(R.id.tv_layer_abstract)!!
        layerCrsContainer = view.findViewById(R.id.container_layer_crs)!!
        layerCrsView = view.findViewById(R.id.tv_layer_crs)!!

        arguments?.let {

            serviceGroupHidden = it.getBoolean("hideServiceGroup", false)
            if (serviceGroupHidden) {
                serviceGroup.visibility = View.GONE
            }
            if (it.getBoolean("hideNames", false)) {
                serviceNameContainer.visibility = View.GONE
                layerNameContainer.visibility = View.GONE
            }
            layerCrsHidden = it.getBoolean("hideLayerCRS", false)
            if (layerCrsHidden) {
                layerCrsContainer.visibility = View.GONE
            }
            layerId = it.getString("layerId")
            // Without a capsUrl no load is launched.
            it.getString("capsUrl")?.let { capsUrl ->
                scope.launch {
                    loadCapabilities(
                        this@CapabilitiesDialog,
                        capsUrl
                    )
                }
            }
        }

        return view
    }

    override fun onDestroyView() {
        // Cancelling only the children leaves the scope's job active, so a view created again for
        // this fragment can still launch loads.
        scope.coroutineContext.cancelChildren()
        super.onDestroyView()
    }
}
