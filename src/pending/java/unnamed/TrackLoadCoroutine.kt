/*
 * Holds three suspend loaders keyed by trackId. loadTrackBundle reads a TrackBundle on IO, derives
 * elevation data on Default when a bundle exists, then builds a LabeledIcon on IO and publishes
 * the results to RouteCache holders. loadCacheMaps updates the cache on IO, then refreshes with
 * the selected item's id. channelSync starts a SyncCoroutine, waits for a result, and emits one of
 * two commands wrapping the channel's pending message.
 */
package unnamed

import android.content.Context
import com.miberen.mapapp.jpc.GeneralizeTrackActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TrackLoadCoroutine(val type : Byte,val trackId: Long,val context : Any?, val param : Any?, val extra : Any?) {

    var value: Any? = null

    suspend fun loadTrackBundle(trackDatabase: TrackDatabase, routeCache: RouteCache, context: GeneralizeTrackActivity) {
        val trackBundle = withContext(Dispatchers.IO) {
            DbActionCoroutine(trackDatabase, trackId, null, 0x02).invoke()
        } as TrackBundle?
        routeCache.trackBundle = trackBundle
        // With a null bundle, routeCache.trackBundle becomes null but the elevation fields keep
        // their earlier values.
        if (trackBundle != null) {
            val elevationData = withContext(Dispatchers.Default) {
                CropTrackCoroutine(trackBundle, null, 0x0b).invoke()
            } as ElevationData?
            routeCache.elevationData = elevationData
            routeCache.elevationDataHolder.setValue(elevationData)
        }
        // This step runs even when trackBundle is null and receives that null.
        val trackPolyline = withContext(Dispatchers.IO) {
            TrackMapCoroutine(trackBundle, context, null, 0x12).invoke()
        } as LabeledIcon?

        routeCache.trackBundleHolder.setValue(trackBundle)
        routeCache.labeledIconHolder.setValue(trackPolyline)
    }

    suspend fun loadCacheMaps(holder: MapCacheViewModel, mapInfo: MapTileEntry, ctx: Context, id: String) {
        withContext(Dispatchers.IO) {
            MapCacheUpdateCoroutine(holder, mapInfo, trackId, id, null).invoke()
        }
        // as? gives null when the selected item is not a MapTileLoader, so refresh then gets a
        // null id.
        val elevCache = holder.selectedItem.value as? MapTileLoader
        val strId = elevCache?.getId()

        holder.refresh(ctx,strId)
    }

    suspend fun channelSync(scope: CoroutineScope, waiter: ResultWaiter, channel: Channel, emitter : FlowEmitter) {
        // The launch does not suspend, so awaitResult starts at once rather than after
        // SyncCoroutine finishes.
        scope.launch { SyncCoroutine(channel, trackId, emitter, null, 0x05).invoke() }
        val available = waiter.awaitResult()
        // With no pending message, nothing is emitted.
        val msg = channel.pendingMessage ?: run { channel.pendingMessage = null ; return }
        val cmd = if(available) {
            val iv = MapEmitterA(msg)
            iv
        } else {
            val iv = MapEmitterB(msg)
            iv
        }
        emitter.emit(cmd)
        // Clearing the message after the emit means a later call emits nothing unless a new
        // message is set.
        channel.pendingMessage = null
    }

}
