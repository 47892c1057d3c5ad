package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;

/**
 * Waypoint list model. Rows come from the shared WaypointStore and the title comes from
 * R.string.waypoints. The store is read and written on the calling (main) thread.
 */
public final class ActivityDataCleaner extends RouteViewModel {
    public final String title;
    public final WaypointStore repository;
    public final MutableLiveData<ArrayList<FolderItem>> liveList;

    public ActivityDataCleaner(Application application) {

        super(application);

        InstanceHolder holder = WaypointStore.holder;
        Context applicationContext = application.getApplicationContext();
        // The store comes from the holder keyed by the application context, so it is not tied to
        // any activity.
        repository = (WaypointStore) holder.getInstance(applicationContext);

        String type = application.getString(R.string.waypoints);

        this.title = type;

        liveList = new MutableLiveData<>();
    }

    @Override
    public final String getTitle() {
        return title;
    }

    /** Creates a folder of the given name (the list's new folder dialog). */
    @Override
    public final void onQueryChanged(String title) {

        Context applicationContext = getApplication().getApplicationContext();
        Waypoint waypoint = FolderHelper.createFolder(applicationContext, title);
        // The insert runs on the caller's thread before refresh reloads the list.
        this.repository.insertWaypoint(waypoint, false);

        this.refreshItems();
    }

    /** Deletes the selected waypoints and folders. */
    public final void clearWaypoints() {
        ArrayList<Long> ids = getSelectedEntries();
        repository.deleteWaypoints(CollectionUtils.toLongArray(ids));
        clearSelection();
        refreshItems();
    }

    @Override
    public final MutableLiveData<ArrayList<FolderItem>> getItemsHolder() {
        return liveList;
    }

    @Override
    public final String buildLabel(int count) {
        String string = resources.getQuantityString(R.plurals.waypoints, count, Integer.valueOf(count));
        return string;
    }

    @Override
    public final ArrayList getChildren(String title, long folderId) {
        // Returns only waypoints whose parentId equals folderId, which is passed as a bound
        // argument.
        return WaypointStore.findWaypoints$default(repository, "parentId =?", new String[]{String.valueOf(folderId)}, title, 8);
    }

    @Override
    public final void updateItem(String name, long waypointId) {
        Waypoint waypoint = repository.getWaypoint(waypointId);
        if (waypoint != null) {
            waypoint.name = name;
            repository.updateAndNotify(waypoint);
        }
        refreshItems();
    }

    @Override
    public final GeoPoint2 getPoint(FolderItem item) {
        // item must be a Waypoint, or the cast throws ClassCastException.
        return (Waypoint) item;
    }

    @Override
    public final void loadItems() {
        refreshItems();
    }

    /** Reads the open folder's rows (the top level without one), with distances, in the sort order. */
    @Override
    public final void refreshItems() {
        ArrayList items = getChildren(null, currentFolder != null ? currentFolder.id : -1L);
        updateDistances(items);
        sortList(items, sortOrder);
        liveList.setValue(items);
    }
}
