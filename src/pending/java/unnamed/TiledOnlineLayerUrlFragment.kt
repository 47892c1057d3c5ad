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

/**
 * A fragment for adding a tiled online layer by using its base URL.
 */
class TiledOnlineLayerUrlFragment : BaseFragment(), SeekbarChangeListener {

    val viewModel: TileCacheSettings by activityViewModels()

    lateinit var etBaseUrl: EditText
    lateinit var sbZoomLlevelTouchIndicator: SegmentsSeekbarTouchIndicatorView
    lateinit var sbZoomLevel: SegmentsSeekbar
    lateinit var mapViewContainer: View
    /**
     * Always true, so onNextClicked triggers a test whenever the URL is non-empty and untested.
     */
    val validateOnNext: Boolean = true
    lateinit var zoomContainer: View

    override fun isNavigateUpAllowed(): Boolean {
        return false
    }

    override fun getNextButtonTextRes(): Int {
        // The button reads "parse" until a test succeeds.
        return if (viewModel.testFailed || !viewModel.isTested) {
            R.string.bt_parse
        } else {
            R.string.next
        }
    }

    /**
     * Next is enabled only while the layer is untested.
     */
    override fun isNextEnabled(): Boolean {
        return !viewModel.isTested
    }

    override fun onNextClicked(validator: StepValidator) {
        val isValid = ViewAnimations.checkNotEmpty(
            etBaseUrl,
            getString(R.string.err_field_must_not_be_empty)
        )
        val hasErrors = !isValid

        // An untested, non-empty URL starts the test and returns. In that case validator.submit is
        // not called here; the callback handles it.
        if (validateOnNext && isValid && !viewModel.isTested) {
            prepareTileCache(null, Callback(validator, this, 8))
            return
        }

        val settings = viewModel
        val baseUrl = settings.baseUrl
        if (!StringChecks.isBlank(baseUrl)) {
            val parts = TextSplitter.split(baseUrl, "/")
            if (!parts.isEmpty()) {
                // derive a label from the last path segment, capitalizing each word
                if (StringChecks.isBlank(settings.label)) {
                    // Only the last "/" segment is used. For example, ".../open topo" gives the
                    // label "Open Topo". Empty words are dropped, so repeated spaces collapse to
                    // one.
                    val lastPart = ListHelpers.last(parts) as CharSequence
                    val words = TextSplitter.split(lastPart, " ")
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
                    settings.updateLabel(builder.toString())
                }
                if (StringChecks.isBlank(settings.localName)) {
                    // The local name is the label with spaces and underscores removed. For
                    // example, "Open Topo" becomes "OpenTopo".
                    settings.updateLocalName(TextReplacer.replace(TextReplacer.replace(settings.label, " ", ""), "_", ""))
                }
            }
        }

        // hasErrors is true only when the URL field was empty.
        validator.submit(ValidationResult(6, hasErrors))
    }

    fun prepareTileCache(tileSource: TileSource?, callback: Callback?) {
        val settings = viewModel
        val context = requireContext()
        // Each test gets a new cache directory named after the current time. The previous test
        // directory is removed first. File.delete removes only an empty directory.
        val previousDir = settings.testCacheDir
        if (previousDir != null && previousDir.exists()) {
            previousDir.delete()
        }
        val dirName = System.currentTimeMillis().toString()
        val cacheRoot = CacheDirs.getTileCacheRoot(context)
        settings.testCacheDir = File(cacheRoot, dirName)
        val info = settings.createTileCacheInfo(
            context,
            settings.tileSchemes[settings.selectedSchemeIndex],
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
        CoroutineHelpers.launch(
            ScopeHelpers.createScope(MainDispatcherHolder.mainDispatcher),
            null,
            null,
            FragmentTaskLambda(this, info, callback, tileSource, null, 27),
            3
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ModifierUtils.inflate(inflater, R.layout.frag_add_tiled_online_layer_url, container) as FragAddTiledOnlineLayerUrlBinding
        val v = binding.root

        binding.setViewModel(viewModel)

        etBaseUrl = v.findViewById(R.id.et_base_url)
        etBaseUrl.setOnEditorActionListener(EnterNameListener(this))

        // The checkbox from the shared layout is not used on this screen, so it is hidden.
        v.findViewById<CheckBox>(R.id.cb_check).visibility = View.GONE

        zoomContainer = v.findViewById(R.id.zoom_container)
        sbZoomLlevelTouchIndicator = v.findViewById(R.id.sbZoomLlevelTouchIndicator)
        sbZoomLevel = v.findViewById(R.id.sbZoomLlevel)
        sbZoomLevel.setIndicatorView(sbZoomLlevelTouchIndicator)
        sbZoomLevel.setSeekbarChangeListener(this)

        mapViewContainer = v.findViewById(R.id.ll_mapview)

        mapFragment = childFragmentManager.findFragmentById(R.id.map) as TileMapPreviewFragment

        // The preview map is made non-interactive, so its zoom changes only through the seek bar.
        requireMapFragment().setInteractive(false)

        return v
    }

    override fun onMinZoomChanged(progress: Int) {
        // Zoom edits are ignored until a test has succeeded. The preview then follows the most
        // recently moved end of the range.
        if (!viewModel.isTested) {
            return
        }

        viewModel.minZoom = progress
        requireMapFragment().tileMapView().setZoom(progress)
    }

    override fun onMaxZoomChanged(value: Int) {
        if (!viewModel.isTested) {
            return
        }

        viewModel.maxZoom = value
        requireMapFragment().tileMapView().setZoom(value)
    }

    override fun onValueChanged() {
    }
}
