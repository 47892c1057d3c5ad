/*
 * Suspend helpers that each move one slow step off the main thread with withContext and then apply
 * the result to views on the caller's context. Layer lists are built on Default, then get their
 * saved selection bits and scroll position restored. Layer saves, list changes and route creation
 * run on IO before the screen refreshes or navigates. Track animation setup builds its track on
 * Default, then sets up the seek bar, marker and map. refreshDataState runs its count refresh on
 * Main instead and then sets hasData from five counters. Since views are touched after each
 * withContext returns, callers must launch these from a main-thread coroutine.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import com.miberen.mapapp.ManageLayersListFragmentActivity
import com.miberen.mapapp.lists.RouteListActivity
import com.miberen.northamerica.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.ceil
import kotlin.math.min

suspend fun populateLayerList(fragment: LayerListFragment, context: Context, showAll: Boolean) {
    // Step 1: build the adapter off the main thread
    val adapter = withContext(Dispatchers.Default) {
        fragment.buildLayerMenu(context, showAll)
    }
    // Step 2: restore the saved item state
    val selMask = fragment.preferences.getInt(fragment.layersKey, 0)
    val selected = HashSet<Int>()
    // Bits 0 to 15 of the saved mask mark selected item indexes, and higher bits are ignored; mask
    // 5 (binary 101) selects items 0 and 2.
    for (i in 0..15) {
        if ((1 shl i) and selMask > 0) selected.add(i)
    }
    // Only selected items that are still pending change: their submenu is hidden and the pending
    // flag is cleared.
    adapter.items.forEachIndexed { idx, item ->
        if (idx in selected && item.pending) {
            item.submenu?.hidden = true
            item.pending = false
        }
    }
    // Step 3: assign to UI
    fragment.recyclerView.adapter = adapter
    fragment.adapter = adapter
    // The empty message shows only when the adapter has no items; the progress container is hidden
    // either way.
    fragment.tvEmpty.visibility = if (adapter.itemCount > 0) View.GONE else View.VISIBLE
    fragment.progressContainer.visibility = View.GONE
    // Step 4: restore scroll position
    val pos = fragment.preferences.getInt(fragment.positionKey, -1)
    // -1 is the default and means no saved position, so no scroll happens.
    if (pos != -1) fragment.recyclerView.scrollToPosition(pos)
    fragment.onDataReady()
}

suspend fun refreshDataState(model: DataStatsViewModel, context: Context, recount: Boolean) {
    withContext(Dispatchers.Main) {
        // refreshCounts runs on Main rather than a background dispatcher; hasData is then set on
        // the caller's context.
        model.refreshCounts(context, recount)
    }
    // || short-circuits, so counting stops at the first counter above zero; if the second counter
    // is 3, the third to fifth are never counted.
    model.hasData.value = model.firstCounter.count() > 0L ||
            model.secondCounter.count() > 0L ||
            model.thirdCounter.count() > 0L ||
            model.fourthCounter.count() > 0L ||
            model.fifthCounter.count() > 0L
}

suspend fun saveLayerAndRefreshList(fragment: LayerEditFragment, layer: LayerInfo, isNew: Boolean) {
    withContext(Dispatchers.IO) {
        fragment.saveLayer(layer, isNew)
    }
    val activity = fragment.activity
    // The list is told which layer id changed only inside ManageLayersListFragmentActivity; in any
    // other host the layer is saved without a list refresh.
    if (activity is ManageLayersListFragmentActivity) {
        activity.listFragment.onLayerUpdated(layer.id)
    }
}

suspend fun startTrackAnimation(anim: MapTrackAnimator, points: ArrayList<*>, reverse: Boolean) {
    val track = withContext(Dispatchers.Default) {
        createAnimatedTrack(points, reverse)
    }
    anim.track = track
    val state = anim.state
    // The seek bar works in whole seconds, rounded up: a 61500 ms track gives a max of 62.
    anim.seekBar.max = ceil(track.durationMillis / 1000.0).toInt()
    // Fills the shared state object for time zero, and the starting elapsed and distance texts are
    // read from it.
    track.computeState(0L, state)
    anim.elapsedText = anim.formatElapsed(state.time)
    anim.distanceText = anim.distanceFormatter.format(state.distance)
    val activity = anim.activity
    val btPlayPause = activity.btPlayPause
    btPlayPause.isEnabled = true
    btPlayPause.isSelected = true
    activity.seekBar.isEnabled = true
    if (state != null) {
        val position = state.position
        // The start marker uses icon 1 from the overlay with id 104 and is placed at the state's
        // position, and the map is centered on it.
        val overlay = activity.overlayMan.getOverlay(104)!! as MarkerOverlay
        val icon = overlay.iconProvider!!.getIcon(1)!!
        val marker = MapMarker(overlay, icon, position.lat, position.lon)
        overlay.markers.add(marker)
        marker.visible = true
        marker.update(activity.mapTrackAnim.currentFrame())
        activity.marker = marker
        activity.tvDist.text = activity.mapTrackAnim.distanceText
        activity.mapView.setMapCenter(position)
        val mapView = activity.mapView
        val tiledMapLayer = mapView.tiledMapLayer
        // Zoom is the tile layer's max zoom, or 12 with no tile layer, capped at 21; a max of 18
        // gives 18, and a max of 22 gives 21.
        mapView.setZoomLevel(min(tiledMapLayer?.getMaxZoom() ?: 12, 21))
        activity.mapView.postInvalidate()
    }
    // Playback starts at once only when autoPlay is set; otherwise the enabled play button waits
    // for the user.
    if (activity.autoPlay) {
        activity.mapTrackAnim.start()
    }
}

suspend fun applyListChange(fragment: ItemListFragment, id: Long?, checked: Boolean) {
    withContext(Dispatchers.IO) {
        fragment.applyChange(id, checked)
    }
    // After the IO change, the checked items are cleared, then the action mode is refreshed, then
    // the list is reloaded.
    fragment.listView.clearChoices()
    fragment.updateActionMode()
    fragment.reloadList()
}

suspend fun animateToState(animatable: Animatable<Float, AnimationVector1D>, active: Boolean, spec: AnimationSpec<Float>) {
    // Active targets 1.0 and inactive targets 0.8 using the given spec; the call suspends until
    // the animation ends or is cancelled.
    animatable.animateTo(if (active) 1.0f else 0.8f, spec)
}

suspend fun createRouteAndShowList(activity: RouteCreateActivity, data: RouteData, stopRecording: Boolean) {
    // The progress message covers only the IO save.
    activity.showProgress(activity.getString(R.string.op_in_progress))
    val result = withContext(Dispatchers.IO) {
        data.saveAsRoute(activity)
    }
    activity.hideProgress()
    // With stopRecording set, a recorder is flagged cancelled and its task is cancelled; a null
    // editor or recorder skips this step.
    if (stopRecording) {
        val editor = activity.editor
        if (editor != null) {
            val recorder = editor.recorder
            if (recorder != null) {
                recorder.cancelled = true
                recorder.task?.cancel()
            }
        }
    }
    // Navigation to the route list is skipped if the activity finished or was destroyed during the
    // save; the app config's ad flag is passed as "show_ads".
    if (!activity.isFinishing && !activity.isDestroyed) {
        (result.value as Number).toLong()
        val intent = Intent(activity, RouteListActivity::class.java)
        intent.putExtra("show_ads", activity.getAppConfig().showAds())
        activity.startActivity(intent)
    }
}
