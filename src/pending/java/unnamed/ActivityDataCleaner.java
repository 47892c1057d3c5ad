package unnamed;

import android.app.Application;
import android.content.Context;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;

/**
 * Waypoint list model. Rows come from the shared WaypointStore and the title comes from
 * R.string.waypoints.
 */
public final class ActivityDataCleaner extends RouteViewModel {
    public final String title;
    public final WaypointStore repository;
    public final LiveValue liveList;

    public ActivityDataCleaner(Application application) {

        super(application);

        WaypointStoreHolder holder = WaypointStore.holder;
        Context applicationContext = application.getApplicationContext();
        // The store comes from the holder keyed by the application context, so it is not tied to
        // any activity.
        repository = (WaypointStore) holder.getInstance(applicationContext);

        String type = application.getString(R.string.waypoints);

        this.title = type;

        liveList = new LiveValue();
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final void insertWaypoint(String title) {

        Context applicationContext = application.getApplicationContext();
        Waypoint waypoint = WaypointStoreHolder.createWaypoint(applicationContext, title);
        // The insert runs on the caller's thread before refresh launches the reload.
        this.repository.insert(waypoint, false);

        this.refresh();
    }

    @Override
    public final void clearWaypoints() {
        // Clearing, renaming and refreshing launch coroutines in scope and return without waiting
        // for them.
        CoroutineLauncher.launch(this.scope, null, null, new LayerUrlCoroutine(this, null, (byte) 12), 3);
    }

    @Override
    public final LiveValue getLiveList() {
        return liveList;
    }

    @Override
    public final String getCountText(int count) {
        String string = resources.getQuantityString(R.plurals.waypoints, count, Integer.valueOf(count));
        return string;
    }

    @Override
    public final ArrayList getChildWaypoints(String title, long folderId) {
        // Returns only waypoints whose parentId equals folderId, which is passed as a bound
        // argument.
        return WaypointStore.queryWaypoints(repository, "parentId =?", new String[]{String.valueOf(folderId)}, title, 8);
    }

    @Override
    public final void renameWaypoint(String name, long waypointId) {
        CoroutineLauncher.launch(this.scope, null, null, new BackgroundTaskContinuation(this, waypointId, name, null, (byte) 13), 3);
    }

    @Override
    public final GeoPoint2 toWaypointItem(FolderItem item) {
        // item must be a Waypoint, or the cast throws ClassCastException.
        return ((Waypoint) item).toMapPoint();
    }

    @Override
    public final void refresh() {
        CoroutineLauncher.launch(this.scope, null, null, new SuspendTaskLambda(this, null, (byte) 20), 3);
    }
}
