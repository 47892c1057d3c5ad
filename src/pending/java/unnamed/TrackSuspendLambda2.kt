/*
 * Suspend helpers that run loading, syncing or classification work on a background dispatcher and
 * then hand the result back on the caller's context, through a callback, view-model state or a
 * saved route. buildTrackRoute is the one that returns a value: the id of the stored route, or -1.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.textclassifier.TextClassifier

import com.miberen.northamerica.free.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.util.Collections

suspend fun loadEntryInto(onLoaded: (Any?, Any?) -> Any?, viewModel: EntryViewModel, context: Context, id: Long) {
    val entry = withContext(Dispatchers.IO) { loadEntry(viewModel, context, id) }
    // The callback's first argument is always null, and it runs back on the caller's dispatcher
    // after the IO work.
    onLoaded(null, entry)
}

suspend fun publishLayer(viewModel: AppViewModel, context: Context, layer: MapLayer, id: Long) {
    // A null result leaves pendingState untouched.
    withContext(Dispatchers.IO) { loadFeatures(viewModel, context, layer) }?.let {
        viewModel.pendingState.value = LabeledIcon(it, id)
    }
}

suspend fun openTrackIfPresent(viewModel: TrackListViewModel, context: Activity, resources: ActivityTaskHelper, trackId: Long) {
    val trackIds = withContext(Dispatchers.IO) { resolveTrackIds(viewModel, trackId) }
    // Finding any ids only sets tracksFound; openTrack runs when none are found or the lookup
    // gives null.
    if (trackIds != null && trackIds.isNotEmpty()) {
        viewModel.tracksFound.value = true
    } else {
        viewModel.openTrack(context, resources)
    }
}

suspend fun classifyOnce(repository: TextClassificationRepository, text: CharSequence, offset: Long, textClassifier: TextClassifier) {
    repository.classifyText(text, offset, textClassifier)
}

suspend fun refreshCache(viewModel: CacheViewModel, id: Long, prefix: String, region: String) {
    withContext(Dispatchers.IO) { syncEntries(viewModel, id, prefix, region) }
    // clear and reload run only after the sync has finished.
    viewModel.clear()
    viewModel.reload()
}

suspend fun animateShape(selection: TimeOwner, owner: LayerNode, channel: ScrollingScope, channelId: Long) {
    Animation3.animate(0f, selection.fraction(channelId), MathUtils.springSpec(0f, 0f, null, 7)) {
        // The lambda calls checkDowngrade each time it runs and passes its argument through
        // unchanged.
        checkDowngrade(owner, selection, channel)
        it
    }
}

suspend fun suggestSelection(repository: ClassificationSource, text: CharSequence, offset: Long, builder: Channel) {
    val currentSelection = builder.state
    val classificationRepository = repository as TextClassificationRepository
    // Empty text or an unset offset skips the classifier entirely.
    val result = if (text.length != 0 && !SelectionUtils.isUnset(offset)) {
        val suggestion = suspend { classificationRepository.suggestSelectionRange(text, offset) }
        withContext(classificationRepository.dispatcher) {
            classificationRepository.withTextClassifier(suggestion)
        }
    } else {
        null
    }
    if (result != null) {
        val range = result.packedValue
        // After the suspension, the suggestion is applied only if the text and selection still
        // match the ones asked about, and only when the suggested range differs from the current
        // selection.
        if (currentSelection.currentValue().text == text &&
            currentSelection.currentValue().selection.isSameOffset(offset) &&
            !range.isSameOffset(currentSelection.currentValue().selection)
        ) {
            currentSelection.setSelection(range)
        }
    }
}

suspend fun buildTrackRoute(database: TrackDatabase, trackId: Long, reversed: Boolean, context: Context, routeDatabase: RouteDatabase): Long {
    val track = database.folderFor(trackId)
    val points = database.pointsFor(trackId)
    val filtered = RoutePreference(DistanceCalculator(10.toByte()), TrackPoint(0.0, 0.0), 7.toByte())
        .simplify(2.5f, points)
    // Reversal happens in place after simplification, so the route runs from the track's last
    // point to its first.
    if (reversed) {
        Collections.reverse(filtered)
    }
    val routeName = StringBuilder(
        context.getString(if (reversed) R.string.track_back else R.string.track)
    )
    val trackName = track?.name
    if (trackName != null && !trackName.isBlank()) {
        routeName.append(" '$trackName'")
    }
    val source = Route2(routeName.toString())
    val routePoints = filtered.map { it.toPoint() }
    // A track with no points after simplification yields -1 and saves nothing.
    if (routePoints.isEmpty()) return -1L
    // The endpoint list is the first and last points of the possibly reversed list.
    val route = RouteOption(
        source,
        boundsOf(routePoints),
        listOf(routePoints.first(), routePoints.last()),
        routePoints,
        16
    )
    return routeDatabase.saveRoute(route)
}
