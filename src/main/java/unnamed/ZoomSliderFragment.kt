package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.miberen.northamerica.free.R

/**
 * Slider over the map that picks the zoom level between the layer's lowest and highest level.
 * The whole fragment waits in src/pending (it also hides the screen's zoom controls and offers a
 * scale slider and an undo, through BaseMapActivity's members); this holds the zoom slider the map
 * screen opens.
 */
class ZoomSliderFragment : Fragment() {

    companion object {
        /**
         * True only between onCreateView and onDestroyView. JvmField exposes it as a plain static
         * field to Java callers.
         */
        @JvmField
        var viewActive: Boolean = false

        private const val BUNDLE_KEY_ZOOM_MIN = "zoom_min"
        private const val BUNDLE_KEY_ZOOM_MAX = "zoom_max"
    }

    var minZoom: Int = 0

    var maxZoom: Int = 0

    lateinit var zoomMin: TextView
    lateinit var zoomMax: TextView
    lateinit var zoomValTV: TextView
    lateinit var zoomSB: SeekBar

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val mapView = (activity as MapViewHost).getMapView()

        // On first creation the bounds come from the tiled map layer, with 0 when there is none.
        // After recreation the saved bounds are used, so the slider keeps the range it was opened
        // with.
        if (savedInstanceState == null) {
            val mc = mapView.getTiledMapLayer()
            minZoom = mc?.getMinZoomLevel() ?: 0
            maxZoom = mc?.getMaxZoomLevel() ?: 0
        } else {
            minZoom = savedInstanceState.getInt(BUNDLE_KEY_ZOOM_MIN)
            maxZoom = savedInstanceState.getInt(BUNDLE_KEY_ZOOM_MAX)
        }

        // One step a level: min 3 and max 18 give a progress range of 15.
        zoomSB.max = maxZoom - minZoom
        zoomSB.progress = mapView.getZoomLevel() - minZoom
        zoomSB.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    val zoom = minZoom + progress
                    zoomValTV.text = zoom.toString()
                    mapView.setZoomLevel(zoom)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        zoomMin.text = minZoom.toString()
        zoomMax.text = maxZoom.toString()
        zoomValTV.text = mapView.getZoomLevel().toString()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.zoomslider_fragment, container, false)

        zoomMin = v.findViewById<TextView>(R.id.tv_zoom_min)!!
        zoomMax = v.findViewById<TextView>(R.id.tv_zoom_max)!!
        zoomValTV = v.findViewById<TextView>(R.id.zoomlevel_val)!!
        zoomSB = v.findViewById<SeekBar>(R.id.sb_zoom)!!

        // The close button takes the slider off the screen.
        v.findViewById<ImageButton>(R.id.bt_close)!!.setOnClickListener {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        viewActive = true
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewActive = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The zoom bounds are always saved, so onActivityCreated can reuse them after recreation.
        outState.putInt(BUNDLE_KEY_ZOOM_MIN, minZoom)
        outState.putInt(BUNDLE_KEY_ZOOM_MAX, maxZoom)
    }
}
