/*
 * Onboarding step that shows service metadata from the WMS capabilities held in the
 * activity-scoped view model. onCreateView binds the text views, and onNextPressed fills them and
 * may set projectionUnsupported. That flag then decides the next-button label, whether a next
 * button is offered, and what setupActions reports. When the projection is supported, the
 * capabilities URL is saved to the activity's private preferences.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.miberen.northamerica.free.R

class WmsLayerDescriptionFragment : OnboardingStepFragment() {

    val viewModel by activityViewModels<ShopListenerType>()

    val hasNextButton: Boolean
        get() = !projectionUnsupported

    /**
     * Changes the button text to cancel once the projection check has failed.
     */
    override fun getNextTextRes(): Int =
        if (projectionUnsupported) android.R.string.cancel else R.string.next

    /**
     * With an unsupported projection this passes ValidationResult(false, false, true) to the step.
     * Otherwise it stores viewModel.capsUrl under "lastSucCapsUrl" and passes
     * ValidationResult(true).
     */
    override fun setupActions(step: OnboardingStep) {
        if (projectionUnsupported) {
            step.invoke(ValidationResult(false, false, true))
        } else {
            val prefs = activity?.getPreferences(Context.MODE_PRIVATE)
            prefs?.edit()?.putString("lastSucCapsUrl", viewModel.capsUrl)?.apply()
            step.invoke(ValidationResult(true))
        }
    }

    override fun onNextPressed() {
        val vmData = viewModel.capabilities ?: return
        val projections = vmData.layer?.supportedProjections()

        // A null layer and an empty projection list both count as unsupported. The parent wizard
        // page is then rebound so it sees the changed flag.
        if (projections.isNullOrEmpty()) {
            tvNoSupportedProjection.visibility = View.VISIBLE
            projectionUnsupported = true
            (parentFragment as WizardPageFragment<*>).bindPage(this)
        }

        // The service fields are filled even after the projection check fails. Each null field
        // shows the null_value string instead.
        val nullValueStr = getString(R.string.null_value)
        val capabilities = vmData.service ?: return
        tvServiceName.setTextOrDefault(capabilities.name as String?, nullValueStr)
        tvServiceTitle.setTextOrDefault(capabilities.title as String?, nullValueStr)
        tvServiceAbstract.setTextOrDefault(capabilities.abstractText as String?, nullValueStr)
        tvServiceConstraints.setTextOrDefault(capabilities.constraints as String?, nullValueStr)
        tvServiceFees.setTextOrDefault(capabilities.fees as String?, nullValueStr)
        tvServiceContact.setTextOrDefault(capabilities.contactMail as String?, nullValueStr)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val frag = inflater.inflate(R.layout.frag_add_wms_layer_descrption, container, false)

        tvServiceName = frag.findViewById(R.id.tv_service_name)!!
        tvServiceTitle = frag.findViewById(R.id.tv_service_title)!!
        tvServiceAbstract = frag.findViewById(R.id.tv_service_abstract)!!
        tvServiceConstraints = frag.findViewById(R.id.tv_service_constraints)!!
        tvServiceFees = frag.findViewById(R.id.tv_service_fees)!!
        tvServiceContact = frag.findViewById(R.id.tv_service_contact_mail)!!
        tvNoSupportedProjection = frag.findViewById(R.id.tvNoSupportedPorjection)!!

        resources.getDimension(R.dimen.sp14)

        return frag
    }

    lateinit var tvServiceName: TextView
    lateinit var tvServiceTitle: TextView
    lateinit var tvServiceAbstract: TextView
    lateinit var tvServiceConstraints: TextView
    lateinit var tvServiceFees: TextView
    lateinit var tvServiceContact: TextView

    lateinit var tvNoSupportedProjection: TextView

    var projectionUnsupported: Boolean = false
}
