package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;

/**
 * Track list screen backed by the shared track database; the open folder's rows are read on the
 * calling (main) thread.
 */
public final class TracksViewModel extends RouteViewModel {

    public final TrackDatabase repository;

    public final String title;

    public final MutableLiveData<ArrayList<FolderItem>> tracksLiveData;

    public TracksViewModel(Application app) {
        super(app);
        InstanceHolder holder = TrackDatabase.holder;
        Context appContext = app.getApplicationContext();
        this.repository = (TrackDatabase) holder.getInstance(appContext);
        this.title = app.getString(R.string.tracks);
        this.tracksLiveData = new MutableLiveData<>();
    }


    /** The name entered for a new folder: the folder is stored and the list reloaded. */
    @Override
    public final void onQueryChanged(String query) {
        Context appContext = getApplication().getApplicationContext();
        this.repository.createFolder(appContext, query, null, -1L);
        loadItems();
    }


    /** Reads the open folder's rows (the top level without one), with distances, in the sort order. */
    @Override
    public final void refreshItems() {
        ArrayList<FolderItem> items = getChildren(null, currentFolder != null ? currentFolder.id : -1L);
        updateDistances(items);
        sortList(items, sortOrder);
        tracksLiveData.setValue(items);
    }


    @Override
    public final void loadItems() {
        refreshItems();
    }

    @Override
    public final MutableLiveData<ArrayList<FolderItem>> getItemsHolder() {
        return this.tracksLiveData;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final String buildLabel(int numberOfTracks) {
        Object[] args = new Object[1];
        args[0] = numberOfTracks;
        String quantityString = resources.getQuantityString(R.plurals.tracks, numberOfTracks, args);
        return quantityString;
    }

    @Override
    public final GeoPoint2 getPoint(FolderItem item) {
        TrackPoint first = this.repository.firstPoint(item.id);
        // A track without stored points is located at 0,0 instead of null.
        return first != null ? new Waypoint(first.lat, first.lon, 0L, item.name) : new Waypoint(0.0, 0.0, 0L, item.name);
    }

    @Override
    public final ArrayList<FolderItem> getChildren(String itemId, long query) {
        // The query is a parent id, passed as a string bind argument.
        String[] args = new String[]{String.valueOf(query)};
        return this.repository.queryTracks("parentId =?", args, itemId);
    }

    /** A renamed track (the list's name dialog): the name is stored and the list reloaded. */
    @Override
    public final void updateItem(String query, long itemId) {
        TrackInfo track = this.repository.loadTrack(itemId);
        if (track != null) {
            track.name = query;
            this.repository.updateMetadata(track);
        }
        refreshItems();
    }

    @Override
    public final void sortList(ArrayList<FolderItem> list, SortOrder sortOrder) {
        // Only the track length order has its own comparison (folders first, then the longest
        // tracks); every other order falls back to the base sort.
        switch (sortOrder) {
            case TrackLength:
                kotlin.collections.CollectionsKt.sortWith(list, (a, b) -> a.isFolder != b.isFolder ? (a.isFolder ? -1 : 1)
                        : Double.compare(b instanceof TrackInfo ? ((TrackInfo) b).distance : 0, a instanceof TrackInfo ? ((TrackInfo) a).distance : 0));
                break;
            default:
                super.sortList(list, sortOrder);
        }
    }
}
