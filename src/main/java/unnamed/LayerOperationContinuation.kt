/*
 * Deletes a layer together with its backing file and then updates the layer-management screens,
 * and separately switches a layer between base layer and overlay. runLayerOperation pins the
 * activity's orientation, clears cached tiles, and deletes the file and the layer record off the
 * main thread. It then restores the saved orientation, shows a toast, and clears or closes the
 * detail view. applyLayerOverlay writes the new type with opacity 50 to storage and mirrors it in
 * the cached layer entry when one exists.
 */
package unnamed

import android.content.ContentValues
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import android.widget.Toast
import com.miberen.mapapp.ManageLayerDetailsFragmentActivity
import com.miberen.mapapp.ManageLayersListFragmentActivity
import com.miberen.northamerica.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun runLayerOperation(fragment: LayerDetailFragment, layer: LayerId) {
    // Read before the lock below so it can be put back at the end; it is null when the fragment
    // has no activity.
    val savedOrientation = fragment.activity?.requestedOrientation
    // keep the current screen orientation while the operation runs
    fragment.activity?.run {
        // A specific requested orientation is kept as is, while UNSPECIFIED, BEHIND and USER
        // follow the device, so they are turned into a fixed value from the current configuration;
        // for example, a landscape device under USER gets SCREEN_ORIENTATION_LANDSCAPE.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_BEHIND
            && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_USER
        ) {
            requestedOrientation = requestedOrientation
        } else {
            when (resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT ->
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                Configuration.ORIENTATION_LANDSCAPE ->
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                // A square configuration has no fixed counterpart, so the request falls back to
                // unspecified.
                Configuration.ORIENTATION_SQUARE ->
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }
    }
    fragment.cacheDir?.let {
        if (it.exists()) {
            fragment.deleteCachedTiles()
        }
    }

    val layerManager = fragment.layerManager as LayerDao

    // The safe cast gives null for layers that are not file layers, so f is null and only the
    // record is deleted below.
    val fileLayer =
        layerManager.getLayer(fragment.requireActivity(), layer, null) as? FileLayer
    val f = fileLayer?.file

    // The Default dispatcher keeps file and storage deletion off the main thread, and execution
    // returns to the caller's context before the UI steps that follow.
    withContext(Dispatchers.Default) {
        // (The first commit's LayerFileWorker, body 21, which waits in pending: the file, if any, is
        // deleted, and the layer record whether or not a file existed.)
        f?.delete()
        layerManager.deleteLayer(layer)
    }

    fragment.activity?.run {
        // This restores the orientation that was requested before the lock taken at the start.
        requestedOrientation = savedOrientation ?: ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    Toast.makeText(
        fragment.activity,
        R.string.op_finished_successfully,
        Toast.LENGTH_SHORT
    ).show()
    // In the two-pane list the empty-state text is shown and the detail fragment for the deleted
    // layer is removed, while a standalone detail activity is finished.
    fragment.activity?.run {
        if (this is ManageLayersListFragmentActivity) {
            if (twoPane) {
                noItemTextView?.visibility = View.VISIBLE
                val detailsFragment = supportFragmentManager.findFragmentById(
                    R.id.item_detail_container
                )
                if (detailsFragment != null) supportFragmentManager
                    .beginTransaction().remove(detailsFragment).commit()
            }
        } else if (this is ManageLayerDetailsFragmentActivity)
            finish()
    }
}

internal fun applyLayerOverlay(fragment: LayerDetailFragment, layer: LayerId, overlay: Boolean) {
    val layerManager = fragment.layerManager as LayerDao
    val layerCache = layerManager.layerCache
    val id = layer.longId
    val isNowOverlay = overlay
    val layerType = when {
        isNowOverlay -> LayerType.BaseLayerAndOverlay
        else -> LayerType.BaseLayer
    }
    val cv = ContentValues()
    // The type is stored as its enum ordinal, so reordering LayerType changes how stored rows are
    // read.
    cv.put("overlay", layerType.ordinal)
    cv.put("opacity", 50)
    layerManager.updateLayer(layer, cv)
    // An id of -1 is never looked up, and only layers already in the cache are updated, which
    // keeps the in-memory copy matching the values just written.
    if (id != -1L && layerCache.containsKey(id)) {
        layerCache[id]?.run {
            this.layer = layerType
            this.overlayOpacity = 50f
        }
    }
    // Turning the overlay off records the layer's uuid as deletedOverlayUuid, and turning it on
    // clears it to null; a layer without a uuid leaves the value untouched.
    layer.uuid?.let {
        MapSessionState.deletedOverlayUuid = if (!isNowOverlay) it else null
    }
}
