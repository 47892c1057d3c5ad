package unnamed

// TEMPORARY partial copy of src/pending/java/unnamed/SuspendTask.kt: only kind 3 (the path of a cache
// along a track or a route for the zoom screen; the pending file's kind 3 is another version's), kind 4 (loading the cached
// maps list, whose body exists nowhere), kind 19 as the app start
// uses it (an AppStartViewModel: run the start-up work in the background, publish the cache status
// it ends with as startState), kind 15 (the running-tasks screen's SourceViewModel.refresh) and kind 27 (the
// search hits' markers of SearchResultsOverlay; the pending file's kind 27 is another version's), written over the real coroutine API, until the whole file comes in
// and replaces it.

import com.miberen.mapapp.CacheMapSpecifyZoomActivity
import com.miberen.mapapp.jpc.JPCCachedMapsListActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Suspend lambda shared by several coroutine bodies; [state0] selects the body that runs. */
class SuspendTask(arg0: Any?, arg1: Any?, arg2: Any?, completion: Continuation<*>?, kind: Byte) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    val state0: Byte = kind
    var first: Any? = arg0
    var second: Any? = arg1
    val third: Any? = arg2

    constructor(arg0: Any?, completion: Continuation<*>?, kind: Byte) : this(arg0, null, null, completion, kind)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = { run() }
        return body.startCoroutineUninterceptedOrReturn(completion)
    }

    private suspend fun run() {
        when (state0.toInt()) {
            4 -> {
                // The cached maps list: the stored cached maps, read in the background, newest first.
                val list = first as JPCCachedMapsListActivity
                val store = list.bulkManager
                @Suppress("UNCHECKED_CAST")
                val maps = withContext(Dispatchers.Default) { BulkDownloadStore.queryDownloads(store, null, null, 3) as List<PageState>? } ?: emptyList()
                JPCCachedMapsListActivity.cachedMapList = maps
                val adapter = CachedMapsAdapter(list, maps)
                list.adapter = adapter
                list.recyclerView.adapter = adapter
                // The switcher shows the list, or the empty text when there is no cached map.
                list.viewSwitcher.displayedChild = if (maps.isEmpty()) 1 else 0
                // The new rows have no picked map: a running action mode ends.
                list.finishActionMode()
            }
            3 -> {
                // The path of a cache along a track or a route (CacheMapSpecifyZoomActivity,
                // cacheMapType 1 or 2), read in the background as CacheMapAlongTrackOrRouteTask
                // reads it: the tiles along it give the tile count and space needed of the zoom
                // range, and the preview draws it and moves to its middle.
                val activity = first as CacheMapSpecifyZoomActivity
                val points = withContext(Dispatchers.IO) {
                    if (activity.cacheMapType == CacheMapType.Track) {
                        (TrackDatabase.holder.get(activity) as TrackDatabase).loadBundle(activity.id, -1)
                            ?.segments?.firstOrNull()?.let { seg -> (seg as CachedSegmentList).items.mapTo(ArrayList()) { (it as TrackPoint).toGeoPoint() } }
                    } else {
                        val db = RouteDatabase.holder.get(activity) as RouteDatabase
                        db.getRouteContour(activity.id) ?: db.getRoutePoints(activity.id)
                    }
                }
                val layer = activity.selectedLayer
                if (points == null || points.size < 2 || layer == null || activity.isFinishing) return
                activity.route = TileCoverageIndex(points, layer.tileSize, WebMercatorProjection(), 8)
                val seekBar = activity.seekBar
                val fragment = activity.mapViewFragment
                val showPath = MapViewInitCallback { mapView ->
                    fragment.routeOverlay.setRoutePoints(points)
                    activity.updateDescription(seekBar.valueLow, seekBar.valueHigh, seekBar.valueLow)
                    mapView.postInvalidate()
                }
                if (fragment.mapViewInited) showPath.onMapViewInited(fragment.getMapView()) else fragment.mapViewInitCallback = showPath
                activity.updatePathTileCount(seekBar.valueLow, seekBar.valueHigh)
            }
            15 -> (first as SourceViewModel).refresh()
            19 -> {
                val startModel = first as AppStartViewModel
                val status = withContext(Dispatchers.IO) {
                    AppInitCoroutine(startModel, null, 4.toByte()).run()
                }
                startModel.startState.value = status
            }
            27 -> {
                // The search hits' markers with their labels, made once the overlay first draws
                // its hits; then they are drawn, and a later change of the hits loads again.
                val overlay = first as SearchResultsOverlay
                val ctx = overlay.appContext
                val res = ctx.resources
                synchronized(overlay) {
                    for (o in overlay.items) {
                        val result = o as SearchResult2
                        result.marker = MarkerDrawable(ctx.getDrawable(com.miberen.northamerica.free.R.drawable.ic_waypoint)!!, result.point)
                        result.icon = result.item.label?.let {
                            Icon2(ctx, it, res.getDimension(com.miberen.northamerica.free.R.dimen.sp12), android.graphics.Color.WHITE, 0, null, null, 0)
                                .apply { setShape(ShapeType.None) }
                        }
                    }
                    overlay.hasUpdates = true
                    overlay.loadRequested = false
                }
                overlay.mapView?.invalidate()
            }
        }
    }
}
