package unnamed

import java.io.File

/**
 * Receives the tile source of [SpecifyBboxDialogFragment]: a loaded one goes onto the dialog's map
 * under the cache root [file] (at 1.0, 1.0, zoom 2), a failure's message is shown instead.
 */
class TileCacheInfoCallback(private val fragment: SpecifyBboxDialogFragment, private val file: File) {

    fun onLoadFinished(source: TiledMapLayer) {
        val activity = fragment.activity
        // The tile source is loaded only while the activity is alive. The progress view is hidden
        // in every case.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            fragment.mapView.initialize(activity, file, source, fragment.mapListener, 1.0, 1.0, 2)
        }
        fragment.progressContainer.visibility = 8
    }

    fun onLoadFailed(message: String) {
        fragment.progressContainer.visibility = 8
        fragment.bboxText.text = message
        fragment.bboxText.visibility = 0
    }
}
