/*
 * Shows a dialog with a map for picking a bounding box, next to zoom controls, a text view, a
 * progress container, a set button and a checkbox that toggles the box. onCreate reads requestKey
 * from the "reqKey" argument, onCreateView binds the views and attaches listeners, and
 * onActivityCreated resolves the base tile layer and passes it, or an error message, to a
 * TileCacheInfoCallback along with the cache root. onDestroyView destroys the map view and clears
 * its tiles.
 */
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
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import com.miberen.mapapp.ScreenTileMapView2
import com.miberen.mapapp.ui.SMZoomControls
import com.miberen.northamerica.free.R
import java.io.File

/**
 * Fragment to specify a bounding-box
 */
class SpecifyBboxDialogFragment : DialogFragment() {

    lateinit var mapView: ScreenTileMapView2
    private lateinit var zoomControls: SMZoomControls
    lateinit var bboxText: TextView
    lateinit var progressContainer: View
    private lateinit var setButton: Button
    @JvmField var mapBboxOverlay: CropOverlay? = null
    @JvmField var requestKey: String? = null
    val mapListener = MapViewCallbackAdapter(this)


    /**
     * Set the given [zoomLevel] to the zoom controls.
     */
    fun updateZoomControls(zoomLevel: Int) {
        val tcLayer = mapView.tiledMapLayer
        // Without a tiled layer the zoom controls keep their current state.
        tcLayer ?: return

        // Each direction is enabled only inside the layer's range; with levels 3 to 18, level 18
        // disables zoom-in and level 3 disables zoom-out.
        zoomControls.setIsZoomInEnabled(zoomLevel < tcLayer.maxZoomLevel)
        zoomControls.setIsZoomOutEnabled(zoomLevel > tcLayer.minZoomLevel)
        zoomControls.setZoomLevel(zoomLevel)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val context = requireContext()
        // The tile source is the base map's layer (map.layer.id, else the first base layer); the
        // callback receives the root storage directory for tile caching.
        val file: File = ModifierUtils.getCacheRoot(context)
        val tileSource: TiledMapLayer? = (LayerDao.HOLDER.get(context) as LayerDao).getLayerOrFallback(context,
            LayerId(PreferenceManager.getDefaultSharedPreferences(context).getLong("map.layer.id", -1L), null), null)
        // Exactly one path runs: onLoadFinished with the layer, or onLoadFailed with the generic
        // error text.
        TileCacheInfoCallback(this, file).let { if (tileSource != null) it.onLoadFinished(tileSource) else it.onLoadFailed(getString(R.string.error_occurred)) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            requestKey = args.getString("reqKey", null)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Requested here, before any content view is set, which Window.requestFeature requires.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_specify_bbox_on_map, container, false).apply {
            // Each !! fails at once if the layout lacks that id.
            mapView = findViewById<ScreenTileMapView2>(R.id.mapview)!!
            mapView.setShowZoomAnimation(false)
            zoomControls = findViewById<SMZoomControls>(R.id.zoom_controls)!!
            bboxText = findViewById<TextView>(R.id.tv_text)!!
            progressContainer = findViewById<View>(R.id.container_progress)!!
            setButton = findViewById<Button>(R.id.bt_set)!!
            // The set button, checkbox and zoom controls each get a listener that holds this
            // fragment.
            setButton.setOnClickListener(ClickDispatcher(this@SpecifyBboxDialogFragment, 24))
            findViewById<CheckBox>(R.id.cb_show_bbox)!!
                .setOnCheckedChangeListener(BboxCheckListener(this@SpecifyBboxDialogFragment))
            zoomControls.setOnZoomClickListener(DelegatingHandler(this@SpecifyBboxDialogFragment, 0))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Relies on onCreateView having set the lateinit mapView.
        mapView.destroy()
        mapView.clearTiles()
    }
}
