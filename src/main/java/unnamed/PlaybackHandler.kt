package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import com.miberen.northamerica.free.R

/**
 * Drives the overlay state panel on the main thread: message 0 shows the panel, puts a change the
 * user asked for by tapping it on the map (hides or shows the tiled overlay), or else takes the
 * state from the map, and comes again every 300 ms until onDestroy removes it.
 */
class PlaybackHandler(private val fragment: TiledOverlayStateFragment) : Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
        if (msg.what != 0) return
        val overlay = fragment.tiledOverlay
        if (overlay != null && fragment.view != null) {
            val mapView = fragment.mapView
            fragment.visibilityState = when (fragment.visibilityState) {
                OverlayVisibility.VISIBILITY_CHANGED_TO_VISIBLE -> {
                    mapView.setTiledOverlay(overlay)
                    OverlayVisibility.VISIBLE
                }
                OverlayVisibility.VISIBILITY_CHANGED_TO_NOT_VISIBLE -> {
                    mapView.setTiledOverlay(null)
                    OverlayVisibility.NOT_VISIBLE
                }
                else -> if (mapView.tiledOverlay != null) OverlayVisibility.VISIBLE else OverlayVisibility.NOT_VISIBLE
            }
            mapView.invalidate()
            fragment.tvNote.setText(
                if (fragment.visibilityState == OverlayVisibility.VISIBLE) R.string.overlay_state_tap_to_hide
                else R.string.overlay_state_tap_to_show
            )
            fragment.rootView.visibility = View.VISIBLE
        }
        sendEmptyMessageDelayed(0, 300L)
    }
}
