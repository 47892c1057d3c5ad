/*
 * Runs the onboarding step that names a new tiled online layer and, when the layer is cachable,
 * its local cache, then saves the layer once the shared view model reports it is ready. The view
 * model is scoped to the activity, so values entered on earlier steps are read here. setupActions
 * validates the fields first; only a clean pass with isReady set goes on to register the elevation
 * server, build the cache info, insert the layer and publish it through BaseMapActivity.appConfig.
 * A bounding box picked elsewhere comes back through the "reqBBox" fragment result.
 */
package unnamed

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import com.miberen.northamerica.free.R
import de.miberen.tilemapview.tcs.CustomTileCacheInfo
import java.util.UUID

class AddLayerNameFragment : OnboardingStepFragment() {

    private val viewModel: TileCacheSettings by activityViewModels()

    private lateinit var etLayerName: EditText
    private lateinit var etCacheName: EditText
    lateinit var bboxView: TextView
    private lateinit var cbTermsOfUse: CheckBox

    /**
     * The next button reads add_map once the view model is ready and next before that, so the last
     * step's label tells the user the layer will be created.
     */
    override fun getNextTextRes() = if (viewModel.isReady) {
        R.string.add_map
    } else {
        R.string.next
    }

    override fun setupActions(step: OnboardingStep) {
        // Set by any check that puts an error on a field; the cache name is checked only after the
        // layer name passes, and only for cachable layers.
        var hasNotification = false
        if (!ViewAnimations.checkNotEmpty(etLayerName, getString(R.string.err_field_must_not_be_empty))) {
            hasNotification = true
        } else if (viewModel.cachable) {
            if (!ViewAnimations.checkNotEmpty(etCacheName, getString(R.string.err_field_must_not_be_empty))) {
                hasNotification = true
            } else {
                val ctx = requireContext()
                // The existing cache file is resolved twice, once to test it and once to put its
                // absolute path into the error text.
                if (ModifierUtils.getTileCacheFile(ctx, viewModel.localCacheName).exists()) {
                    etCacheName.error = getString(
                        R.string.O_already_existing,
                        ModifierUtils.getTileCacheFile(ctx, viewModel.localCacheName).absolutePath
                    )
                    hasNotification = true
                }
            }
        }

        // The checkbox check runs only when the earlier fields passed and loading is set: a false
        // hasError puts the agree-to-terms error on the checkbox and focuses it, a true hasError
        // clears that error.
        if (!hasNotification && viewModel.loading) {
            if (!viewModel.hasError) {
                cbTermsOfUse.error = getString(R.string.please_agree_to_terms)
                cbTermsOfUse.requestFocus()
                hasNotification = true
            } else {
                cbTermsOfUse.error = null
            }
        }

        // Any error reports a failed result and saves nothing; with no error and isReady false, no
        // result is reported at all.
        if (hasNotification) {
            step.invoke(ValidationResult(6, false))
        } else if (viewModel.isReady) {
            context?.let {
                ElevationService.registerServer(
                    it,
                    viewModel.baseUrl,
                    "ts"
                )
            }
            val ctx = requireContext()
            // Only the first element of the returned pair is used; a null cache info ends the
            // method without reporting a result.
            val cacheInfo: CustomTileCacheInfo? = viewModel.buildCacheInfo(
                ctx,
                viewModel.tilingSchemeValues[viewModel.tilingSchemeIndex],
                viewModel.baseUrl,
                viewModel.urlSuffix,
                viewModel.name,
                viewModel.localCacheName,
                viewModel.imgExtensionValues[viewModel.imgExtensionIndex],
                viewModel.minZoom,
                viewModel.maxZoom,
                viewModel.cachable,
                viewModel.overlayEnabled,
            ).first
            if (cacheInfo != null) {
                try {
                    CoroutineScopes.getFeatures(ctx)
                    val dbh = LayerDatabaseHelper.getDatabaseHelper(ctx) as LayerDao
                    // A null insert result returns at once, with no toast and no step result.
                    val tcl = dbh.insertTileCacheLayer(
                        ctx,
                        cacheInfo,
                        viewModel.cachable,
                        viewModel.overlayEnabled,
                        null,
                    ) ?: return
                    val msgChanged = ctx.getString(R.string.layer_0_added_switch_to_it, tcl.label)
                    // The new layer becomes the shared appConfig, with its UUID parsed from
                    // uuidString when one is stored and null otherwise.
                    BaseMapActivity.appConfig = LayerInfo(
                        LayerId(
                            tcl.id, tcl.uuidString?.let { UUID.fromString(it) }
                        ),
                        tcl.overlay,
                    ).apply { title = ctx.getString(R.string.new_layer); message = msgChanged }
                    Toast.makeText(ctx, R.string.changes_saved, Toast.LENGTH_SHORT).show()

                } catch (e: Exception) {
                    // Any exception in the save shows its message and returns, so the step is
                    // never reported as passed.
                    Toast.makeText(ctx, e.localizedMessage, Toast.LENGTH_SHORT).show()
                    return
                }
                // Reached only after the layer was inserted and published.
                step.invoke(ValidationResult(2, true))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding = FragAddTiledOnlineLayerNameBinding.inflate(inflater, container)
        binding.viewModel = viewModel
        val view = binding.root

        etLayerName = view.findViewById<EditText>(R.id.et_layer_name)!!
        etCacheName = view.findViewById<EditText>(R.id.et_local_cache)!!
        bboxView = view.findViewById<TextView>(R.id.tv_bbox)!!
        bboxView.setOnClickListener(ClickDispatcher(this, 26))

        cbTermsOfUse = view
            .findViewById<CheckBox>(R.id.cb_service_license_agreement_read)!!
        // Lets links inside the checkbox text be tapped.
        cbTermsOfUse.movementMethod = LinkMovementMethod.getInstance()

        // Tied to this fragment's lifecycle, so bounding box results under "reqBBox" reach
        // BoundingBoxCallback only while it is alive.
        parentFragmentManager.setFragmentResultListener(
            "reqBBox",
            this,
            BoundingBoxCallback(this)
        )

        return view
    }

}
