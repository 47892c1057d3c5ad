/*
 * Shows the host map's tiled overlay name and tile-size label in a view that starts hidden.
 * onCreateView inflates and fills the views. onActivityCreated takes the map view and overlay from
 * the BaseMapActivity host and sends message 0 to the PlaybackHandler. onDestroy removes that
 * message and drops the handler and overlay. Taps on the root flip visibilityState, and the title
 * survives recreation through the "title" bundle key.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.miberen.mapapp.ScreenTileMapView2
import com.miberen.mapapp.ui.AProgressbar
import com.miberen.northamerica.free.R

/**
 * A fragment showing the state of the map's tiled overlay.
 */
class TiledOverlayStateFragment : Fragment() {

    lateinit var rootView: View
    lateinit var tvTitle: TextView
    lateinit var tvNote: TextView
    lateinit var tvZoomLevels: TextView
    lateinit var progressBar: AProgressbar
    lateinit var mapView: ScreenTileMapView2
    var tiledOverlay: TiledMapLayer? = null
    var handler: PlaybackHandler? = PlaybackHandler(this)
    /**
     * Clicks only ever write the two VISIBILITY_CHANGED_ values.
     */
    var visibilityState: OverlayVisibility = OverlayVisibility.NOT_VISIBLE

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both casts throw if the host is not a BaseMapActivity.
        mapView = (activity as BaseMapActivity).mapView
        (activity as BaseMapActivity).mapView.tiledOverlay?.let { tiledOverlay = it }
        // Sent only after mapView and tiledOverlay are assigned.
        handler?.sendEmptyMessage(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView =
            inflater.inflate(R.layout.frag_tiledoverlay_state, container, false)

        rootView.visibility = View.GONE

        // The !! makes a missing id fail here rather than on first use.
        tvTitle = rootView.findViewById(R.id.tv_title)!!
        tvNote = rootView.findViewById(R.id.tv_note)!!
        tvZoomLevels = rootView.findViewById(R.id.tv_zoomlevels)!!
        progressBar = rootView.findViewById(R.id.progress)!!

        (activity as BaseMapActivity?)?.mapView?.tiledOverlay?.let {
            tvTitle.text = it.getName(requireContext())
            tvZoomLevels.text = formatDescription(it)
        }

        rootView.setOnClickListener {
            // Example: VISIBLE or VISIBILITY_CHANGED_TO_VISIBLE becomes
            // VISIBILITY_CHANGED_TO_NOT_VISIBLE; every other state becomes
            // VISIBILITY_CHANGED_TO_VISIBLE.
            visibilityState = if (visibilityState == OverlayVisibility.VISIBLE
                || visibilityState == OverlayVisibility.VISIBILITY_CHANGED_TO_VISIBLE
            ) {
                OverlayVisibility.VISIBILITY_CHANGED_TO_NOT_VISIBLE
            } else {
                OverlayVisibility.VISIBILITY_CHANGED_TO_VISIBLE
            }
        }

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()

        tiledOverlay = null
        // Pending messages are removed before the handler reference is dropped.
        handler?.removeMessages(0)
        handler = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("title", tvTitle.text.toString())
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        if (savedInstanceState == null || !savedInstanceState.containsKey("title")) {
            return
        }
        // Runs after onCreateView, so a saved title replaces the overlay name set there.
        tvTitle.text = savedInstanceState.getString("title")
    }

    companion object {
        @JvmStatic
        fun formatDescription(tileSource: TiledMapLayer) =
            LabelFormat.concat(tileSource.tileHeight, tileSource.tileWidth, "(", " - ", ")")
    }
}
