package unnamed;

import com.miberen.mapapp.CacheMapSpecifyZoomActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Starts the bulk download chosen on CacheMapSpecifyZoomActivity: the bounding box, or the path of
 * a track or a route (CacheMapAlongTrackOrRouteTask), at the zoom range of the seekbar, for the
 * selected layer, on the long running task service. Once the service took it, the activity hands
 * over to the map, or closes after a path (onTaskFinished).
 */
public final class FolderLoader implements Function2<Object, Object, Object> {
    public final CacheMapSpecifyZoomActivity activity;
    public final TiledMapLayer layer;
    public final Object continuation;

    public FolderLoader(CacheMapSpecifyZoomActivity activity, TiledMapLayer layer, Object continuation) {
        this.activity = activity;
        this.layer = layer;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CacheMapSpecifyZoomActivity activity = this.activity;
        int fromZoom = activity.seekBar.getValueLow();
        int toZoom = activity.seekBar.getValueHigh();
        LongRunningTask task;
        if (activity.cacheMapType == CacheMapType.BBox) {
            task = new BoundingBoxDownloadTask(activity, layer, activity.bbox, fromZoom, toZoom, -1L);
        } else {
            // Along a track or a route: the cached map's row is stored first, as the track or
            // route row of LayerFileWorker kind 3 (named after the track or route, its itemID the
            // track or route, its box the path's); the task fills in its counts.
            TileCoverageIndex path = activity.route;
            boolean track = activity.cacheMapType == CacheMapType.Track;
            FolderItem item = track ? ((TrackDatabase) TrackDatabase.holder.get(activity)).loadTrack(activity.id)
                    : ((RouteDatabase) RouteDatabase.holder.get(activity)).getRouteById(activity.id);
            if (path == null || item == null) {
                return Unit.INSTANCE;
            }
            BulkDownloadStore store = (BulkDownloadStore) BulkDownloadStore.instance.get(activity);
            long rowId = BulkDownloadStore.insertDownload(store, activity, track ? "track" : "route", item.name, layer,
                    path.envelope, fromZoom, toZoom, activity.baseScale, activity.id, 0x7c00);
            // one ring of tiles around the path, as the zoom screen counted them
            task = new CacheMapAlongTrackOrRouteTask(activity, activity.cacheMapType, layer, fromZoom, toZoom, activity.id, rowId, 1);
        }
        if (activity.cacheTask.launchOrPrompt(activity, activity.getSupportFragmentManager(), task) >= 0) {
            activity.onTaskFinished();
        }
        return Unit.INSTANCE;
    }
}
