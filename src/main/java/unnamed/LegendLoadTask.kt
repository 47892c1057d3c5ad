/*
 * Builds the legend drawer's groups from the map's layers and overlays, then installs them in the
 * fragment's list. invoke starts the suspending load on the caller's continuation. load asks
 * legendOf for each shown tiled layer's entries on the IO dispatcher and passes them to the
 * fragment, then adds waypoint, track and route groups from the activity's overlay manager,
 * reading tracks and routes from their databases on IO. Groups keep a fixed order (base layer,
 * overlay, waypoints, tracks, routes), and the last three are added only when they have rows.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.miberen.mapapp.MapLegendFragment
import com.miberen.northamerica.free.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The legend drawer's load (MapLegendFragment.loadLegend, kind 10): one group for each layer the
 * map shows with its legend, then the waypoints, tracks and routes on the map, each row in its
 * colour; the list then shows them and hands a row's tap to the fragment.
 */
class LegendLoadTask(
    val activity: FragmentActivity, val fragment: MapLegendFragment, val mapView: MapView3, val context: Context,
    val host: MapViewHost, completion: Continuation<*>?, val kind: Int
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Starts load without a dispatcher hop; the result is COROUTINE_SUSPENDED while load is
     * suspended, or its value when it finishes without suspending.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = { load() }
        return body.startCoroutineUninterceptedOrReturn(completion)
    }

    /** The layer's legend entries: its legend items, else its sources with their links, as legend content. */
    fun legendOf(layer: TiledMapLayer): List<LegendContent?>? {
        // A WMS overlay falls back to its annotations only when its legend items are null; layers
        // of any other type have no legend entries.
        val items: List<*>? = when (layer) {
            is WmsOverlayBase -> layer.getLegendItems(context) ?: layer.createAnnotations(context)
            is BaseTileCacheLayer -> layer.createAnnotations(context)
            else -> null
        }
        // A null item list stays null; entries that are neither legend content nor source items
        // are dropped, and a source becomes a static label of its resolved text and its title.
        return items?.mapNotNull {
            when (it) {
                is LegendContent -> it
                is SourceItem -> StaticTextLabel(context.getString(it.source.textResId), it.title)
                else -> null
            }
        }
    }

    private suspend fun load() {
        val groups = ArrayList<LegendGroup>()
        // listOfNotNull skips an absent base layer or overlay, so a map with only a base layer
        // makes one pass.
        for (layer in listOfNotNull(mapView.tiledMapLayer, mapView.tiledOverlay)) {
            // Only the legend lookup runs on IO; the group is added back on the calling context.
            val details = withContext(Dispatchers.IO) { legendOf(layer) }
            fragment.addLegendGroup(groups, layer, layer.getName(context), details)
        }
        val overlays = (activity as? BaseMapActivity)?.overlayManager
        if (overlays != null) {
            // A missing point overlay counts as no waypoints, so no waypoint group is built.
            val waypoints = (overlays.held(2) as PointOverlay?)?.points.orEmpty()
            if (waypoints.isNotEmpty()) {
                val g = LegendGroup(context.getString(R.string.waypoints))
                waypoints.forEach { wp -> g.children.add(LegendChildItem().apply { item = wp; text = wp.name }) }
                groups.add(g)
            }
            // The track ids are copied into a list before the IO switch, so the database work
            // reads a fixed snapshot.
            val trackOverlay = overlays.held(3) as TrackOverlay?
            val trackIds = trackOverlay?.trackIds?.toList().orEmpty()
            if (trackIds.isNotEmpty()) {
                val db = TrackDatabase.holder.getInstance(context) as TrackDatabase
                val tracks = withContext(Dispatchers.IO) { trackIds.mapNotNull { db.loadTrack(it) } }
                val g = LegendGroup(context.getString(R.string.tracks))
                // A track with no entry in the overlay's colour map gets colour 0.
                tracks.forEach { t ->
                    g.children.add(LegendChildItem().apply { item = t; text = t.name; color = trackOverlay!!.trackColors[t.id] ?: 0 })
                }
                groups.add(g)
            }
            // Each segment's lastUpdateMs is taken as the route id, collected while holding the
            // lock on the segment list.
            val routeOverlay = overlays.held(10) as RouteOverlay2?
            val routeIds = routeOverlay?.let { synchronized(it.routeSegments) { it.routeSegments.map { s -> (s as BufferState).lastUpdateMs } } }.orEmpty()
            if (routeIds.isNotEmpty()) {
                val db = RouteDatabase.holder.getInstance(context) as RouteDatabase
                // Ids with no stored route are dropped by mapNotNull.
                val routes = withContext(Dispatchers.IO) { routeIds.mapNotNull { db.getRouteById(it) } }
                val g = LegendGroup(context.getString(R.string.routes))
                routes.forEach { r ->
                    g.children.add(LegendChildItem().apply { item = r; text = r.name; color = routeOverlay!!.getRouteColor(r.id) })
                }
                groups.add(g)
            }
        }
        // The fragment can be detached while the IO work runs; then the list and its views are
        // left untouched.
        if (fragment.context == null) return
        val adapter = MapLegendAdapter(fragment, context, mapView, activity.layoutInflater, groups)
        fragment.legendData = adapter
        fragment.listView.setAdapter(adapter)
        fragment.listView.setOnChildClickListener(fragment)
        // Every group starts expanded.
        for (i in groups.indices) fragment.listView.expandGroup(i)
        // The empty notice shows only when no group was built; the progress view is hidden either
        // way.
        fragment.tvNoItems.visibility = if (groups.isEmpty()) View.VISIBLE else View.GONE
        fragment.progressContainer.visibility = View.GONE
    }
}
