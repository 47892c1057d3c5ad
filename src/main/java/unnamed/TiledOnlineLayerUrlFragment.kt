/*
 * Wizard page for adding a tiled online map layer from a base URL, with a zoom range seekbar and a
 * non-interactive map preview. All state lives in an activity-scoped view model, which the layout
 * binding is also given. While the settings are not initialized, a valid URL makes the Next button
 * start a test: prepareTileCache builds cache info in a fresh directory and launches a task that
 * reports back through a StepCallback wrapping the validator. Once initialized, Next fills in a
 * default name and local cache name and reports the result directly. Seekbar changes are ignored
 * until then; afterwards they store the zoom bounds and move the preview.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText

import androidx.fragment.app.activityViewModels

import com.miberen.mapapp.TileMapPreviewFragment
import com.miberen.mapapp.view.SegmentsSeekbar
import com.miberen.mapapp.view.SegmentsSeekbarTouchIndicatorView
import com.miberen.northamerica.free.R

import de.miberen.tilemapview.tcs.CustomTileCacheInfo

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A fragment for adding a tiled online layer by using its base URL.
 */
class TiledOnlineLayerUrlFragment : BaseFragment(), RangeSeekListener {

    /**
     * Obtained from the hosting activity, so other pages of the same activity share this instance
     * and its fields.
     */
    val viewModel: TileCacheSettings by activityViewModels()

    lateinit var etBaseUrl: EditText
    lateinit var sbZoomLlevelTouchIndicator: SegmentsSeekbarTouchIndicatorView
    lateinit var sbZoomLevel: SegmentsSeekbar
    lateinit var mapViewContainer: View
    /**
     * Always true, so whether Next starts a test depends only on a non-empty URL and the
     * initialized flag.
     */
    val validateOnNext: Boolean = true
    lateinit var zoomContainer: View

    override fun isNavigateUpAllowed(): Boolean {
        return false
    }

    override fun getNextButtonTextRes(): Int {
        // Shows the parse label while caching is enabled or the settings are not initialized, and
        // the plain next label otherwise.
        return if (viewModel.cacheEnabled || !viewModel.initialized) {
            R.string.bt_parse
        } else {
            R.string.next
        }
    }

    /**
     * Next is always enabled. Before a test it starts the test, afterwards it proceeds.
     */
    override fun isNextEnabled(): Boolean {
        return true
    }

    override fun onNextClicked(validator: OnboardingStep) {
        val isValid = ViewAnimations.checkNotEmpty(
            etBaseUrl,
            getString(R.string.err_field_must_not_be_empty)
        )
        val hasErrors = !isValid

        // With a valid URL and uninitialized settings, the test is started and the validator is
        // handed to the callback instead of being invoked here, so the step result arrives later.
        if (validateOnNext && isValid && !viewModel.initialized) {
            prepareTileCache(null, StepCallback(validator))
            return
        }

        // The URL is read from the view model, which the binding in onCreateView is given, not
        // from etBaseUrl.
        val settings = viewModel
        val baseUrl = settings.baseUrl
        if (!baseUrl.isBlank()) {
            // Splitting on slashes puts the last path segment last, e.g. ".../tiles/open street
            // map" gives "open street map"; a trailing slash leaves an empty last part and so an
            // empty name.
            val parts = baseUrl.split("/")
            if (!parts.isEmpty()) {
                // derive a label from the last path segment, capitalizing each word
                if (settings.name.isBlank()) {
                    val lastPart = parts.last() as CharSequence
                    // Words are split on single spaces and empty words from repeated spaces are
                    // dropped, so "open  street map" becomes "Open Street Map", while "my_layer"
                    // becomes "My_layer".
                    val words = lastPart.split(" ")
                    val builder = StringBuilder()
                    for (part in words) {
                        var word = part as String
                        if (word.length > 0) {
                            if (word.length > 0) {
                                word = Character.toUpperCase(word[0]).toString() + word.substring(1)
                            }
                            if (builder.length > 0) {
                                builder.append(" ")
                            }
                            builder.append(word)
                        }
                    }
                    settings.setName(builder.toString())
                }
                // Only a blank local cache name is filled, from the name with spaces and
                // underscores removed, e.g. "Open Street Map" gives "OpenStreetMap".
                if (settings.localCacheName.isBlank()) {
                    settings.setLocalCacheName(settings.name.replace(" ", "").replace("_", ""))
                }
            }
        }

        // Reached when no test is started: either the settings are already initialized, or the URL
        // is empty, in which case the result carries false.
        validator.invoke(ValidationResult(6, !hasErrors))
    }

    /**
     * Starts a test of the current settings; tileSource and callback are passed on to the launched
     * task unchanged. When no cache info can be built, nothing is launched and the callback is
     * never called.
     */
    fun prepareTileCache(tileSource: TileSource?, callback: StepCallback?) {
        val settings = viewModel
        val context = requireContext()
        // Each test gets a new cache directory named after the current time. The previous test
        // directory is removed first, together with its contents.
        val previousDir = settings.cacheDir
        if (previousDir != null && previousDir.exists()) {
            previousDir.deleteRecursively()
        }
        // The directory name is the current time in milliseconds under the tile cache root, and it
        // is stored in the view model so the next test can delete it.
        val dirName = System.currentTimeMillis().toString()
        val cacheRoot = ModifierUtils.getTileCacheFile(context, "")
        settings.cacheDir = File(cacheRoot, dirName)
        // The cache info uses the selected tiling scheme, URL, suffix and zoom range with the new
        // directory name and png tiles; only the first element of the returned pair is used.
        val info = settings.buildCacheInfo(
            context,
            settings.tilingSchemeValues[settings.tilingSchemeIndex],
            settings.baseUrl,
            settings.urlSuffix,
            "test",
            dirName,
            ".png",
            settings.minZoom,
            settings.maxZoom,
            true,
            false
        ).first as CustomTileCacheInfo?
        if (info == null) {
            return
        }
        // The task runs on the main dispatcher and receives this fragment, the cache info, the
        // callback and the tile source.
        CoroutineScope(Dispatchers.Main).launch(block = FragmentTaskLambda(this, info, callback, tileSource, null, 27))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragAddTiledOnlineLayerUrlBinding.inflate(inflater, container)
        val v = binding.root

        // Binding the view model lets the layout show and update its fields.
        binding.setViewModel(viewModel)

        etBaseUrl = v.findViewById<EditText>(R.id.et_base_url)!!
        // The keyboard's action key proceeds like the wizard's button.
        etBaseUrl.setOnEditorActionListener { _, _, _ ->
            (parentFragment as? WizardPageFragment<*>)?.let { it.goToPage(it.viewpager.currentItem); true } ?: false
        }

        // The check box from the layout is hidden on this page.
        v.findViewById<CheckBox>(R.id.cb_check)!!.visibility = View.GONE

        zoomContainer = v.findViewById<View>(R.id.zoom_container)!!
        sbZoomLlevelTouchIndicator = v.findViewById<SegmentsSeekbarTouchIndicatorView>(R.id.sbZoomLlevelTouchIndicator)!!
        sbZoomLevel = v.findViewById<SegmentsSeekbar>(R.id.sbZoomLlevel)!!
        // The touch indicator is attached to the seekbar, and this fragment receives its low and
        // high value changes.
        sbZoomLevel.setIndicatorView(sbZoomLlevelTouchIndicator)
        sbZoomLevel.setSeekbarChangeListener(this)

        mapViewContainer = v.findViewById<View>(R.id.ll_mapview)!!

        mapFragment = childFragmentManager.findFragmentById(R.id.map) as TileMapPreviewFragment

        // The preview only follows the seekbar; the map itself is set not to be interactive.
        requireMapFragment().setInteractive(false)

        return v
    }

    override fun onLowValueChanged(progress: Int) {
        // Before initialization, seekbar changes are dropped, so neither the view model nor the
        // preview changes; afterwards the lower bound is stored and the preview jumps to that zoom
        // level.
        if (!viewModel.initialized) {
            return
        }

        viewModel.minZoom = progress
        requireMapFragment().getTileMapView().setZoomLevel(progress)
    }

    override fun onHighValueChanged(value: Int) {
        if (!viewModel.initialized) {
            return
        }

        // Same as the low value: the upper bound is stored and the preview shows that zoom level.
        viewModel.maxZoom = value
        requireMapFragment().getTileMapView().setZoomLevel(value)
    }

    /**
     * No action when a range is selected, since each bound was already stored as it changed.
     */
    override fun onRangeSelected() {
    }
}
