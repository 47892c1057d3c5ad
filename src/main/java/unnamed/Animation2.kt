@file:JvmName("Animation2")

package unnamed

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.miberen.mapapp.TileMapViewCallback

/**
 * The map pane of the shape import screens: a map view of [state]'s layer around its centre and zoom;
 * [callback] hears of the map view's start (it puts the shapes on the map), [update] runs on each
 * update of the view.
 */
@Composable
fun renderLayer(modifier: Modifier, state: ShapeListState, update: (View) -> Unit, callback: TileMapViewCallback) {
    val factory = remember(state, callback) {
        @Suppress("UNCHECKED_CAST")
        MapViewContentLambda(state.layer, callback, state.lat, state.lon, state.zoom, 15) as (Context) -> View
    }
    AndroidView(factory, modifier, update)
}
