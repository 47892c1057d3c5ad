package unnamed

// TEMPORARY partial copy of src/pending/java/unnamed/ActivityCoroutine.kt: only kind 0 for the MBTiles conversion screen
// (its "Show on map", written: the first commit's kind 0 is a ChannelProvider's), kind 1 (stop the MBTiles conversion
// job), kind 2 (the WMTS wizard's capabilities load, its ListLoader being PageCounterMapActivity), kind 4 (publish the start-up progress of AppStartViewModel), kind 7 (the recovery start) and kind 10 (the pinned waypoints and shapes shown at the map's start, its MapViewActivity being BaseMapActivity), until the whole file comes in and replaces it.

import android.content.Intent
import android.widget.Toast
import com.miberen.mapapp.MapAppStartActivity2
import com.miberen.mapapp.util.RecoveryStartActivity
import com.miberen.mapapp.wizard.JPCAddCustomMapAsMBTilesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.miberen.northamerica.free.R
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import java.util.UUID

// kind selects the target type and body; label holds the suspension point
class ActivityCoroutine(
    val target: Any?,
    completion: Continuation<*>?,
    val kind: Byte,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var label: Byte = 0

    // for kind 4 the label carries the loading state to publish
    constructor(model: AppStartViewModel, state: Int, completion: Continuation<*>?) : this(model, completion, 4) {
        label = state.toByte()
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        when (kind.toInt()) {
            4 -> {
                val model = target as AppStartViewModel
                val progress = model.count
                val step = label.toInt()
                // The label is published as progress; state 1 also sets the please-wait message.
                progress.publish(step)
                val applicationContext = model.getApplication<android.app.Application>().applicationContext
                if (step == 1) {
                    model.errorMessage.publish(applicationContext.getString(R.string.loading_please_wait))
                }
            }
            0 -> return (suspend { showOnMap(target as JPCAddCustomMapAsMBTilesActivity) }).startCoroutineUninterceptedOrReturn(p2)
            1 -> return (suspend { stopJob(target as JPCAddCustomMapAsMBTilesActivity) }).startCoroutineUninterceptedOrReturn(p2)
            2 -> return (suspend { loadLayers(target as PageCounterMapActivity) }).startCoroutineUninterceptedOrReturn(p2)
            7 -> return (suspend { recover(target as RecoveryStartActivity) }).startCoroutineUninterceptedOrReturn(p2)
            10 -> return (suspend { showPinned(target as BaseMapActivity) }).startCoroutineUninterceptedOrReturn(p2)
        }
        return Unit
    }

    // Kind 0, "Show on map" once converted: the MBTiles file becomes a local layer (as the MBTiles wizard stores one, off
    // the main thread), handed to the map screen through appConfig with its area, and the map screen is brought back,
    // which shows it when it resumes.
    private suspend fun showOnMap(activity: JPCAddCustomMapAsMBTilesActivity) {
        val file = activity.getViewModel().mapFile ?: return
        val context = activity.applicationContext
        val features = CoroutineScopes.getFeatures(context)
        val stored = withContext(Dispatchers.IO) {
            val layer = LayerDatabaseHelper.instantiate(features.findLayerClass("tc.mbtiles"))
            val info = (layer as StorageProvider).openDatabase(context, file, CoroutineScopes.getHelper(context).getOverlayCache(context)) as MapArchiveInfo
            if (!info.validate().present) return@withContext null
            val row = (LayerDatabaseHelper.getDatabaseHelper(context) as LayerDao).insertLocalLayer(layer, file,
                info.label ?: file.nameWithoutExtension, info.bounds, info.minZoom, info.maxZoom)
            row?.let { Pair(it, info.bounds) }
        }
        if (stored == null) {
            Toast.makeText(activity, R.string.error_occurred, Toast.LENGTH_LONG).show()
            return
        }
        val row = stored.first
        BaseMapActivity.appConfig = LayerInfo(LayerId(row.id, row.uuidString?.let { UUID.fromString(it) }), row.overlay).apply { bounds = stored.second }
        activity.startActivity(Intent(activity, features.layerClass).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        activity.finish()
    }

    // Kind 1: the server drops the job, cancel then cleanup, each read again and skipped without a job id.
    private suspend fun stopJob(activity: JPCAddCustomMapAsMBTilesActivity) {
        val vm = activity.getViewModel()
        vm.input.value?.let { withContext(Dispatchers.IO) { vm.deleteJob(it, "cancel") } }
        vm.input.value?.let { withContext(Dispatchers.IO) { vm.deleteJob(it, "cleanup") } }
    }

    // Kind 2: the capabilities at the typed URL are read on the IO dispatcher (LoadTask kind 12, missing: the read and
    // the layer and tile matrix set pairs it offers), then the list and the page follow.
    private suspend fun loadLayers(loader: PageCounterMapActivity) {
        val items = loader.events
        var header: ProviderRegistry? = null
        val entries = ArrayList<LayerTileMatrixSetPair>()
        val errorMessage = withContext(Dispatchers.IO) {
            try {
                val registry = WmtsCapabilitiesHandler.read(loader.pageFlow.value.trim())
                for (layer in registry.entries) {
                    layer as LayerInfo2
                    for (link in layer.tileMatrixSetLinks) {
                        registry.findGroup(link)?.let { entries.add(LayerTileMatrixSetPair(layer, it)) }
                    }
                }
                header = registry
                null
            } catch (e: Exception) {
                e.message ?: e.toString()
            }
        }
        // Loading is cleared before either outcome so the indicator stops on error too.
        loader.isLoading.value = false
        if (errorMessage != null) {
            loader.errorMessage.value = errorMessage
            return
        }
        // A result with no header and no error leaves the items as they were.
        if (header == null) return
        loader.data.value = header
        // Items are replaced in full, not merged, before refresh runs.
        items.clear()
        items.addAll(entries)
        loader.nextPage()
    }

    // Kind 7: waits 2.5 seconds, then starts the app in recovery mode and closes the activity.
    private suspend fun recover(activity: RecoveryStartActivity) {
        delay(2500L)
        activity.startActivity(Intent(activity, MapAppStartActivity2::class.java).putExtra("recovery_mode", true))
        activity.finish()
    }

    // Kind 10, once the map is set up: the pinned waypoints, read on the IO dispatcher (QueryTask kind 1, missing), go to
    // the waypoints overlay (2) and the map is drawn again; with feature 65536 the pinned shapes (QueryTask kind 0) go to
    // the reference shapes overlay (27), each read off the main thread, then the map is drawn again.
    private suspend fun showPinned(activity: BaseMapActivity) {
        val waypoints = withContext(Dispatchers.IO) {
            WaypointStore.`findWaypoints$default`(activity.getWaypointManager(), "isPinned ==?", arrayOf("1"), null, 12)
        }
        if (waypoints.isNotEmpty()) {
            (activity.overlayManager?.getOverlay(2) as PointOverlay?)?.addWaypoints(waypoints)
            activity.getMapView().postInvalidate()
        }
        val application = activity.application
        val features = CoroutineScopes.getFeatures(application.applicationContext).createProvider(application) as BillingManager
        if (!features.hasFlag(application.applicationContext, 65536)) return
        val shapes = withContext(Dispatchers.IO) {
            ShapeDatabase.queryShapes(ShapeDatabase.instance.get(activity) as ShapeDatabase, "isPinned ==?", arrayOf("1"), 12)
        }
        val shapesOverlay = activity.overlayManager?.getOverlay(27) as ReferenceOverlay?
        if (shapes.isNotEmpty() && shapesOverlay != null) {
            Objects2.loadReferences(shapesOverlay, activity, shapes.map { (it as ShapeEntry).uuid }, ContextServiceSupplier(activity, 0))
        }
    }
}
