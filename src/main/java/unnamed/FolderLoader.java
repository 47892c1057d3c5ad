package unnamed;

import com.miberen.mapapp.CacheMapSpecifyZoomActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Starts the bulk download chosen on CacheMapSpecifyZoomActivity: the bounding box at the zoom
 * range of the seekbar, for the selected layer, on the long running task service. Once the service
 * took it, the activity hands over to the map (onTaskFinished).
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
        ng0 task = new ng0(activity, layer, activity.bbox, activity.seekBar.getValueLow(), activity.seekBar.getValueHigh(), -1L);
        if (activity.cacheTask.launchOrPrompt(activity, activity.getSupportFragmentManager(), task) >= 0) {
            activity.onTaskFinished();
        }
        return Unit.INSTANCE;
    }
}
