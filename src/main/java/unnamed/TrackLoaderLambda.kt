package unnamed

import com.miberen.mapapp.jpc.GeneralizeTrackActivity
import kotlinx.coroutines.CoroutineScope

/** Loads the generalize screen's track (trackId) from the track database into the view model. */
class TrackLoaderLambda(
    val kind: Byte,
    val trackId: Long,
    val completion: Any?,
    val viewModel: TrackViewModel,
    val database: TrackDatabase,
    val activity: GeneralizeTrackActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.load(database, trackId)
    }
}
