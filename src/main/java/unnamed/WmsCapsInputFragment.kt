/*
 * Onboarding step where the user enters a WMS capabilities URL. The field is prefilled from the
 * last successful URL kept in the activity's private preferences, and is replaced when a server is
 * picked in the selection dialog. When the step's action runs, the trimmed text goes to a
 * StylePreviewLoader launched on the IO dispatcher. Whether the step can be skipped follows
 * inputActive.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import kotlinx.coroutines.Dispatchers
import com.miberen.northamerica.free.R
import com.google.android.material.textfield.TextInputEditText

class WmsCapsInputFragment : OnboardingStepFragment() {

    private val buttonTextRes: Int = R.string.bt_parse

    private val skipTextRes: Int = R.string.please_enter_wms_service_url

    /**
     * Scoped to the activity, so every step hosted there shares this instance.
     */
    val viewModel by activityViewModels<ShopListenerType>()

    // inputChanged: set by the URL field's watcher; inputActive: cleared after a successful read.
    var inputChanged = false
    var inputActive = true

    lateinit var tvError: TextView

    lateinit var etCaps: TextInputEditText
    /**
     * Alias for etCaps; reading it before onCreateView throws, because etCaps is lateinit.
     */
    val etCaps1: TextInputEditText
        get() = this.etCaps

    override fun getNextTextRes(): Int = this.buttonTextRes

    override fun getSkipTextRes(): Int = this.skipTextRes

    /**
     * Skipping is allowed only while inputActive is true, so once a read succeeds the step can no
     * longer be skipped.
     */
    override fun isSkippable(): Boolean = inputActive

    override fun setupActions(c: OnboardingStep) {
        // Trimmed so that leading or trailing spaces from typing or pasting are not passed to the
        // loader.
        val id = etCaps1.text.toString().trim()
        CoroutineLauncher.launch(
            CoroutineScopes.scopeOf(Dispatchers.IO),
            null,
            null,
            StylePreviewLoader(this, c, id, null, 3),
            3,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.frag_add_wms_layer_caps_input, container, false)

        etCaps = view.findViewById(R.id.et_caps)!!
        tvError = view.findViewById(R.id.tv_error)!!

        val lastSucCapsUrl = activity?.getPreferences(Context.MODE_PRIVATE)?.getString("lastSucCapsUrl", null)
        // A missing or blank stored URL leaves the field empty; a stored value is trimmed again
        // before it is shown.
        if (lastSucCapsUrl != null && !lastSucCapsUrl.isBlank()) {
            etCaps1.setText(lastSucCapsUrl.trim())
        }

        etCaps1.addTextChangedListener(SearchTextWatcher(this, 4))

        // A server chosen in the suggestions dialog (WmsServerSelectionDialog) fills in its URL.
        requireActivity().supportFragmentManager.setFragmentResultListener(WmsServerSelectionDialog.KEY_REQ_SELECT_WMS_LAYER, this) { _, result ->
            result.getString(WmsServerSelectionDialog.KEY_URL)?.let { etCaps1.setText(it) }
        }

        return view
    }
}
