@file:JvmName("GeneralizeTrackScreen")

package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.preference.PreferenceManager
import com.miberen.mapapp.jpc.GeneralizeTrackActivity
import com.miberen.northamerica.free.R

/**
 * The generalize screen's body (TileLayerLambda kind 0): the map centred on the loaded track, the
 * point counts before and after, and the mode bar.
 */
@Composable
fun screen(activity: GeneralizeTrackActivity, layer: TiledMapLayer?) {
    val vm = activity.viewModel
    val all = vm.points.value
    val kept = vm.generalized.value
    Column(Modifier.fillMaxSize()) {
        Box(Modifier.weight(1f).fillMaxWidth()) {
            // The map is made once the track is there, centred on it, at the map screen's zoom.
            if (all.isNotEmpty()) {
                val center = GeoBounds.computeCenter(BoundsCodec.boundsOf(all))
                val zoom = PreferenceManager.getDefaultSharedPreferences(activity).getInt("map.zoom", 12)
                activity.MapLayer(layer, activity, center.lat, center.lon, zoom, currentComposer, 0)
            }
        }
        Column(Modifier.padding(16.dp)) {
            activity.LabelRow(activity.getString(R.string.generalize_points), all.size.toString(), currentComposer, 0)
            activity.LabelRow(activity.getString(R.string.generalize_kept), kept.size.toString(), currentComposer, 0)
        }
        activity.ModeBar(0, currentComposer)
    }
}
