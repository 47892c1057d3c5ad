package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Base for list screens that show folders and geo-located items, tracking the open folder, sort
 * order, multi-selection and per-item distances.
 */
public abstract class RouteViewModel extends AppViewModel {

    public FolderItem currentFolder;

    public HashSet<Long> selectedItems;

    public SortOrder sortOrder = SortOrder.Date;

    public long lastFolderId = -1L;

    public final HashMap<Object, Object> cache = new HashMap<>();

    public final MutableValueHolder<Boolean> hasFolderState = new MutableValueHolder<>(Boolean.FALSE);

    public final ScopedJobLauncher scope;

    public final HashSet<Long> folderIds = new HashSet<>();

    public final HashSet<Long> itemIds = new HashSet<>();

    public final MutableValueHolder<String> selectionLabel = new MutableValueHolder<>(null);

    public final GeoPoint4 mapCenter;

    public final LazyValue lazyLoader;
    public final Location lastLocation;
    public final LocationFix locationFix;
    public final Resources resources;
    public final GeoDistance geoDistance;
    public final MutableValueHolder<String> titleText;
    public final MutableValueHolder<String> statusText;

    public RouteViewModel(Application app) {
        super(app);

        MainDispatcher mainDispatcher = MainDispatcherHolder.dispatcher;
        scope = CoroutineScopes.createScope(mainDispatcher);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app.getApplicationContext());
        int lat = prefs.getInt("map.lat", 0);
        int lon = prefs.getInt("map.lon", 0);
        // Coordinates are stored as integer microdegrees, so 45500000 becomes 45.5; with no saved
        // value the center is 0,0.
        mapCenter = new GeoPoint4(lat / 1E6, lon / 1E6);

        lazyLoader = new LazyValue(new DispatchTask(app, (byte) 0));
        Location lastLocation1 = ArgUtils.getLastLocation(app.getApplicationContext());
        this.lastLocation = lastLocation1;
        locationFix = LocationFixProvider.getLocationFix(app.getApplicationContext());
        this.resources = app.getResources();
        geoDistance = new GeoDistance();

        titleText = new MutableValueHolder<>("");
        statusText = new MutableValueHolder<>(null);

        // Without a last known location neither the status text nor the lookup below runs, and
        // statusText stays null.
        if (lastLocation1 != null) {
            Context ctx = app.getApplicationContext();

            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network activeNetwork = cm.getActiveNetwork();
            NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(activeNetwork);

            // No active network, or one without any of these transports, falls back to describing
            // the fix locally instead of launching the lookup.
            if (networkCapabilities == null ||
                    !(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN))) {
                statusText.setValue(LocationFix.describe(locationFix, ctx, lastLocation));
            } else {
                RouteLocationHandler handler = new RouteLocationHandler(this, ctx, lastLocation, (byte) 1);
                TextListener listener = new TextListener((byte) 20);
                // This launch runs in a fresh scope on the main dispatcher rather than in the
                // scope field, so it is not tied to that scope.
                CoroutineLauncher.launch(CoroutineScopes.createScope(mainDispatcher), null, null, new SendTextContinuation(handler, listener, lastLocation.getLatitude(), lastLocation.getLongitude(), null), 3);
            }
        }
    }

    /**
     * Empties both id sets and the label; selectedItems becomes null rather than an empty set.
     */
    public final void clearSelection() {
        folderIds.clear();
        itemIds.clear();
        selectedItems = null;
        selectionLabel.setValue(null);
    }

    /**
     * Folders are skipped; "dist" is set only when a last location exists, while "distMapCenter"
     * is always set, so the map-center sort always has a value.
     */
    public final void updateDistances(ArrayList<FolderItem> items) {
        if (!items.isEmpty()) {
            for (FolderItem item : items) {
                if (item.isFolder) continue;

                GeoPoint geoPoint = getPoint(item);
                if (lastLocation != null) {
                    item.setExtra("dist", geoDistance.distance(lastLocation.getLatitude(), lastLocation.getLongitude(), geoPoint.getLatitude(), geoPoint.getLongitude()));
                }
                item.setExtra("distMapCenter", geoDistance.distanceTo(mapCenter, geoPoint));
            }
        }
    }

    /**
     * Folder ids come first, then item ids; a folder's children are already in itemIds, so they
     * appear without their folder.
     */
    public final ArrayList<Long> getSelectedEntries() {
        ArrayList<Long> ids = new ArrayList<>();
        ids.addAll(folderIds);
        ids.addAll(itemIds);
        return ids;
    }

    /**
     * Linear scan of the current list; returns null when the list is not loaded or no id matches.
     */
    public final FolderItem findById(long id) {
        ArrayList<FolderItem> items = getItemsHolder().getValue();
        if (items != null) {
            for (FolderItem item : items) {
                if (item.id == id) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Remembers the previous folder's id (-1 when none was open) before switching, then reloads.
     */
    public final void setFolder(FolderItem folder) {
        lastFolderId = currentFolder != null ? currentFolder.id : -1L;
        currentFolder = folder;
        hasFolderState.setValue(folder != null);
        refreshItems();
    }

    /**
     * Sorts the loaded list in place and sets the same list again so observers are notified; with
     * no list only the order is stored.
     */
    public final void setSortOrder(SortOrder order) {
        sortOrder = order;
        ArrayList<FolderItem> items = getItemsHolder().getValue();
        if (items != null) {
            sortList(items, order);
            getItemsHolder().setValue(items);
        }
    }

    /**
     * The case numbers follow the declaration order of SortOrder, so reordering its constants
     * changes which comparator is used; 2 and 3 sort by the distance extras set in
     * updateDistances.
     */
    public void sortList(ArrayList<FolderItem> items, SortOrder order) {
        // the ordinal of the sort order selects the comparator
        switch (order.ordinal()) {
            case 1:
                CollectionsUtil.sort(items, new ItemComparator((byte) 5));
                break;
            case 2:
                CollectionsUtil.sort(items, new ItemComparator("dist"));
                break;
            case 3:
                CollectionsUtil.sort(items, new ItemComparator("distMapCenter"));
                break;
            default:
                CollectionsUtil.sort(items, new ItemComparator((byte) 4));
        }
    }

    /**
     * ids is the new full selection and item the entry just toggled; a folder adds or removes all
     * its children along with itself, and an empty set clears everything.
     */
    public final void updateSelection(HashSet<Long> ids, FolderItem item) {
        if (ids.isEmpty()) {
            folderIds.clear();
            itemIds.clear();
            selectionLabel.setValue(null);
        } else {
            if (item != null) {
                if (ids.contains(item.id)) {
                    if (item.isFolder) {
                        folderIds.add(item.id);
                        ArrayList<FolderItem> children = getChildren(null, item.id);
                        ArrayList<Long> childIds = new ArrayList<>(ListUtils.sizeOrDefault(children, 10));
                        for (FolderItem child : children) {
                            childIds.add(child.id);
                        }
                        itemIds.addAll(childIds);
                    } else {
                        itemIds.add(item.id);
                    }
                } else {
                    if (item.isFolder) {
                        folderIds.remove(item.id);
                        ArrayList<FolderItem> children = getChildren(null, item.id);
                        ArrayList<Long> childIds = new ArrayList<>(ListUtils.sizeOrDefault(children, 10));
                        for (FolderItem child : children) {
                            childIds.add(child.id);
                        }
                        itemIds.removeAll(CollectionUtils.toSet(childIds));
                    } else {
                        itemIds.remove(item.id);
                    }
                }
            }

            // The label counts only item ids, so a selection holding only empty folders still gets
            // a label, built for zero items.
            if (folderIds.isEmpty() && itemIds.isEmpty()) {
                selectionLabel.setValue(null);
            } else {
                String label = buildLabel(itemIds.size());
                selectionLabel.setValue(label);
            }
        }
        // Stored even when empty, unlike clearSelection, which sets null.
        selectedItems = ids;
    }

    public abstract void onQueryChanged(String query);

    public abstract void loadItems();

    public abstract void refreshItems();

    public abstract MutableValueHolder<ArrayList<FolderItem>> getItemsHolder();

    public abstract String getTitle();

    public abstract String buildLabel(int itemCount);

    public abstract GeoPoint getPoint(FolderItem item);

    public abstract ArrayList<FolderItem> getChildren(String groupId, long folderId);

    public abstract void updateItem(String groupId, long itemId);

}
