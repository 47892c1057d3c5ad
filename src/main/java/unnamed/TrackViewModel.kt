package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.IdentityHashMap

/**
 * The generalize screen's state: the stored track's points, the mode (tolerance) chosen in its tab
 * bar and the points kept by the Douglas-Peucker simplification (PhotoLinker kind 7, in metres),
 * which the overlay draws.
 */
class TrackViewModel : ViewModel() {
    @JvmField val scope: CoroutineScope = viewModelScope
    @JvmField var trackColor = 0
    @JvmField val modeState = mutableStateOf(TrackMode.FINE)
    @JvmField var overlay: SelectionOverlay? = null
    @JvmField val points = mutableStateOf<List<TrackPoint>>(emptyList())
    @JvmField val generalized = mutableStateOf<List<TrackPoint>>(emptyList())

    suspend fun load(database: TrackDatabase, trackId: Long) {
        @Suppress("UNCHECKED_CAST")
        val stored = withContext(Dispatchers.IO) { database.pointsOfTrack(trackId) as List<TrackPoint>? }
        points.value = stored ?: emptyList()
        refresh()
    }

    fun setMode(mode: TrackMode) {
        modeState.value = mode
        refresh()
    }

    /** Simplifies the points with the mode's tolerance; the state changes only when the kept points do. */
    fun refresh() {
        val all = points.value
        val geo = all.map { GeoPoint4(it.lat, it.lon) }
        val byPoint = IdentityHashMap<Any, TrackPoint>()
        geo.forEachIndexed { i, g -> byPoint[g] = all[i] }
        val kept = PhotoLinker(AxisTouchListener(10), GeoPoint4(0.0, 0.0), 7)
            .simplify(modeState.value.tolerance, geo).map { byPoint[it]!! }
        if (kept != generalized.value) {
            generalized.value = kept
        }
        overlay?.showTrack(kept)
    }
}
