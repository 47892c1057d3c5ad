/*
 * Loads map data on behalf of the map screen. A layer load runs on the IO dispatcher and reports
 * its result to a listener. The track helpers either draw a stored track on the selection overlay
 * or compute the bounds to fit.
 */
package unnamed

import android.content.Context
import com.miberen.northamerica.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadLayer(listener: LayerLoadListener, loader: LayerLoader, step: Long, duration: Int) {
    withContext(Dispatchers.IO) {
        LayerLoadCoroutine(loader, step, duration)
    }.also {
        listener.onLayerLoaded(it)
    }
}

fun BaseMapActivity.showProgressAndAddRoute(
    omm: OverlayManager,
    trackId: Long,
    layerId: Int,
    fitTrack: Boolean
): GeoBounds? {
    var bounds: GeoBounds? = null
    showProgressDialog(getString(R.string.op_in_progress))

    val selectionOverlay = omm.getOverlay(3) as SelectionOverlay
    selectionOverlay.clear()
    selectionOverlay.autoupdate = true
    val track = trackRepository().getTrack(trackId, layerId)
    if (track != null && track.isValid()) {
        // Bounds are returned only when fitTrack is set and the track exists and is valid;
        // otherwise the result is null.
        bounds = if (fitTrack) track.bounds() else null
        selectionOverlay.addRoute(
            track,
            getDefaultPrefs().getSavedTrackColor(applicationContext, 0),
            null
        )
    }
    return bounds
}

fun loadTrackBounds(context: Context, track: TileSource1, tId: Long, tLId: Int, fitTrack: Boolean): NamedValue {
    var bounds: GeoBounds? = null
    var fastTrack: FastDrawTrack? = null

    if (fitTrack) {
        bounds = track.bounds()
        if (tId != -1L) {
            val trackDb = TrackDb.getInstance(context)
            fastTrack = trackDb.getFastDrawTrack(tId, tLId)
            // If no fast-draw track exists yet, one simplify pass is tried and the lookup is
            // repeated. When both fail, the plain track bounds are kept.
            if (fastTrack == null && trackDb.simplifyTrack(tId)) {
                fastTrack = trackDb.getFastDrawTrack(tId, tLId)
            }
            if (fastTrack != null) {
                bounds = fastTrack.bounds()
            }
        }
    }
    return NamedValue(bounds, fastTrack)
}
