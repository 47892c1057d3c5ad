package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.miberen.mapapp.AtlTileCacheInfo.AtlOSMMapnikTileCacheInfo
import com.miberen.mapapp.ScreenTileMapView2
import com.miberen.mapapp.ui.SMZoomControls
import com.miberen.northamerica.free.R
import java.io.File

/**
 * Fragment to specify a bounding-box
 */
class SpecifyBboxDialogFragment : BaseDialogFragment() {

    private lateinit var mapView: ScreenTileMapView2
    private lateinit var zoomControls: SMZoomControls
    private lateinit var bboxText: TextView
    private lateinit var progressContainer: View
    private lateinit var setButton: Button
    private var mapBboxOverlay: CropOverlay? = null
    private var requestKey: String? = null
    private val mapListener = BboxMapListener(this)


    /**
     * Set the given [zoomLevel] to the zoom controls.
     */
    fun updateZoomControls(zoomLevel: Int) {
        // Without a tiled layer the zoom limits are unknown, so the controls are left as they are.
        val tcLayer = mapView.tiledMapLayer
        tcLayer ?: return

        // Zoom in is disabled at the layer maximum and zoom out at its minimum, e.g. level 18 with
        // max 18 disables zoom in.
        zoomControls.setIsZoomInEnabled(zoomLevel < tcLayer.maxZoomLevel())
        zoomControls.setIsZoomOutEnabled(zoomLevel > tcLayer.minZoomLevel())
        zoomControls.setZoomLevel(zoomLevel)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val context = requireContext()
        // The tile source is initialized asynchronously; the callback receives the root storage
        // directory for tile caching.
        val file: File = StorageDirs.getRootDir(context)
        val tileSource: AtlOSMMapnikTileCacheInfo = AtlOSMMapnikTileCacheInfo()
        tileSource.initialize(context, TileCacheInfoCallback(this, file))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestKey stays null when no arguments or no "reqKey" are given.
        arguments?.let { args ->
            requestKey = args.getString("reqKey", null)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Requested before the dialog content is set, as window features must be requested before
        // that.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The views are looked up on the inflated root, so listeners hold this fragment, not the
        // inner view.
        return inflater.inflate(R.layout.frag_specify_bbox_on_map, container, false).apply {
            mapView = findViewById(R.id.mapview)
            mapView.setShowZoomAnimation(false)
            zoomControls = findViewById(R.id.zoom_controls)
            bboxText = findViewById(R.id.tv_text)
            progressContainer = findViewById(R.id.container_progress)
            setButton = findViewById(R.id.bt_set)
            setButton.setOnClickListener(ClickDispatcher(this@SpecifyBboxDialogFragment))
            findViewById<CheckBox>(R.id.cb_show_bbox)
                .setOnCheckedChangeListener(BboxCheckListener(this@SpecifyBboxDialogFragment))
            zoomControls.setOnZoomClickListener(DelegatingHandler(this@SpecifyBboxDialogFragment))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Map resources are released after the view is torn down; mapView is lateinit, so this
        // requires onCreateView to have run.
        mapView.releaseResources()
        mapView.recycleTiles()
    }
}
