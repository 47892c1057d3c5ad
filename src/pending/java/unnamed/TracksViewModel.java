package unnamed;

import android.app.Application;
import android.content.Context;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;

/**
 * Track list screen backed by the shared track database; all loads and edits run as coroutines on
 * the view model scope.
 */
public final class TracksViewModel extends LocationListViewModel {

    public final TrackDatabase repository;

    public final String title;

    public final TrackCollection tracksLiveData;

    public TracksViewModel(Application app) {
        super(app);
        SingletonHolder holder = TrackDatabase.holder;
        Context appContext = app.getApplicationContext();
        this.repository = (TrackDatabase) holder.getInstance(appContext);
        this.title = app.getString(R.string.tracks);
        this.tracksLiveData = new TrackCollection();
    }


    @Override
    public final void search(String query) {
        Context appContext = application.getApplicationContext();
        // The filter is applied to the repository before reloading, so loaded items reflect the
        // query.
        this.repository.applyFilter(appContext, query, null, -1L);
        loadItems();
    }


    @Override
    public final void refresh() {
        CoroutineLauncher.launch(this.scope, null, null, new LayerUrlCoroutine(this, null, (byte) 5), 3);
    }


    @Override
    public final void loadItems() {
        CoroutineLauncher.launch(this.scope, null, null, new InvokeCoroutine(this, null, (byte) 12), 3);
    }

    @Override
    public final TrackCollection getTracksLiveData() {
        return this.tracksLiveData;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final String getTrackCountText(int numberOfTracks) {
        Object[] args = new Object[1];
        args[0] = numberOfTracks;
        String quantityString = resources.getQuantityString(R.plurals.tracks, numberOfTracks, args);
        return quantityString;
    }

    @Override
    public final GeoPoint2 getLocation(FolderItem item) {
        FolderItem entry = (TrackListEntry) item;
        TrackInfo info = this.repository.getTrackInfo(entry.id);
        // A track without stored info is located at 0,0 instead of null.
        return info != null ? info : new LatLon(0.0, 0.0);
    }

    @Override
    public final ArrayList queryChildren(String itemId, long query) {
        // The query is a parent id, passed as a string bind argument.
        String[] args = new String[]{String.valueOf(query)};
        return this.repository.query("parentId =?", args, itemId);
    }

    @Override
    public final void deleteFromParent(String query, long itemId) {
        CoroutineLauncher.launch(this.scope, null, null, new FetchElevationCoroutine(this, itemId, query, null, (byte) 11), 3);
    }

    @Override
    public final void sortTracks(ArrayList list, SortOrder sortOrder) {
        // Only the first sort order uses the chained track comparators; every other order falls
        // back to the base sort.
        switch (xx6.$SwitchMap$unnamed$wr3[sortOrder.ordinal()]) {
            case 1:
                ComparatorChain ascending = new ComparatorChain('\0');
                ascending.add(new TrackComparator((byte) 11));
                ascending.add(new TrackComparator((byte) 10));
                SortUtils.sortWith(list, ascending);
                break;
            default:
                super.sortTracks(list, sortOrder);
        }
    }

    public final void saveTrack(Context context, boolean isEnd) {
        // Only the first selected track is saved; with no selection nothing happens.
        Long currentTrackId = (Long) ListUtils.firstOrNull(this.selectedIds);
        if (currentTrackId != null) {
            long trackId = currentTrackId;
            ActionDispatcher actions = new ActionDispatcher(context, (byte) 29);
            TrackDatabase database = (TrackDatabase) TrackDatabase.holder.getInstance(context);
            IoDispatcher dispatcher = DispatcherProvider.io;
            // Runs on its own default scope, so saving outlives this view model's scope.
            CoroutineLauncher.launch(ScopeFactory.create(ScopeContexts.DEFAULT), null, null, new SaveTrackCoroutine(context, actions, database, trackId, isEnd, null), 3);
        }

    }
}
