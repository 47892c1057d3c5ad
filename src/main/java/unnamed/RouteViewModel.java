/*
 * Abstract base view model for a list of folders and items placed on a map. It keeps the open
 * folder, the selection and the sort order, and writes distance extras onto items. Subclasses
 * supply the list holder, child lookup, each item's point and the labels; setFolder and
 * setSortOrder call back into them. The selection is held in two id sets, folder ids and item ids,
 * and only the item count feeds the text in selectionLabel. The constructor reads the saved map
 * center and the last known location once, and every later distance is measured from these final
 * values.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public abstract class RouteViewModel extends androidx.lifecycle.AndroidViewModel {

    /**
     * Folder currently open; null when none is, which is also when hasFolderState is false.
     */
    public FolderItem currentFolder;

    /**
     * Last id set passed to updateSelection; clearSelection resets it to null.
     */
    public HashSet<Long> selectedItems;

    public SortOrder sortOrder = SortOrder.Date;

    /**
     * Id of the folder that was open before the last setFolder call, or -1 when none was.
     */
    public long lastFolderId = -1L;

    public final HashMap<Object, Object> cache = new HashMap<>();

    public final MutableLiveData<Boolean> hasFolderState = new MutableLiveData<>(Boolean.FALSE);

    public final kotlinx.coroutines.CoroutineScope scope;

    public final HashSet<Long> folderIds = new HashSet<>();

    public final HashSet<Long> itemIds = new HashSet<>();

    public final MutableLiveData<String> selectionLabel = new MutableLiveData<>(null);

    public final GeoPoint4 mapCenter;

    public final LazyValue lazyLoader;
    public final Location lastLocation;
    public final LocationFix locationFix;
    public final Resources resources;
    public final GeoDistance geoDistance;
    public final MutableLiveData<String> titleText;
    public final MutableLiveData<String> statusText;

    public RouteViewModel(Application app) {
        super(app);

        Dispatcher mainDispatcher = DispatcherHolder.dispatcher;
        scope = CoroutineScopes.createScope(mainDispatcher);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app.getApplicationContext());
        int lat = prefs.getInt("map.lat", 0);
        int lon = prefs.getInt("map.lon", 0);
        // Coordinates are saved as integer millionths of a degree: a saved map.lat of 45500000
        // gives 45.5. Missing keys give a center of 0, 0.
        mapCenter = new GeoPoint4(lat / 1E6, lon / 1E6);

        lazyLoader = new LazyValue(new DispatchTask(app, (byte) 0));
        Location lastLocation1 = ArgUtils.getLastKnownLocation(app.getApplicationContext());
        this.lastLocation = lastLocation1;
        locationFix = ClassIdMapper.resolveCoordinates(app.getApplicationContext());
        this.resources = app.getResources();
        geoDistance = new GeoDistance();

        titleText = new MutableLiveData<>("");
        statusText = new MutableLiveData<>(null);

        // Without a last known location, statusText stays null, and updateDistances later writes
        // no dist extras.
        if (lastLocation1 != null) {
            Context ctx = app.getApplicationContext();

            // The place name lookup over the network (a search server) is not in the build yet;
            // the fix is described locally.
            statusText.setValue(LocationFix.formatLocation(locationFix, ctx, lastLocation));
        }
    }

    public final void clearSelection() {
        folderIds.clear();
        itemIds.clear();
        selectedItems = null;
        selectionLabel.setValue(null);
    }

    /**
     * Folders are skipped. The dist extra is written only when a last location exists, while
     * distMapCenter is written for every non-folder item. These are the same key names that
     * sortList uses for ordinals 2 and 3.
     */
    public final void updateDistances(ArrayList<FolderItem> items) {
        if (!items.isEmpty()) {
            for (FolderItem item : items) {
                if (item.isFolder) continue;

                GeoPoint2 geoPoint = getPoint(item);
                if (lastLocation != null) {
                    // distanceTo takes one point and then a latitude and longitude. Here the item
                    // is the point and the device location is the pair, the reverse of the
                    // map-center call below.
                    item.putExtra("dist", geoDistance.distanceTo(new GeoPoint4(geoPoint.getLatitude2(), geoPoint.getLongitude()), lastLocation.getLatitude(), lastLocation.getLongitude()));
                }
                item.putExtra("distMapCenter", geoDistance.distanceTo(mapCenter, geoPoint.getLatitude2(), geoPoint.getLongitude()));
            }
        }
    }

    /**
     * Builds a fresh list on each call, with folder ids first and item ids after; order within
     * each part follows HashSet iteration.
     */
    public final ArrayList<Long> getSelectedEntries() {
        ArrayList<Long> ids = new ArrayList<>();
        ids.addAll(folderIds);
        ids.addAll(itemIds);
        return ids;
    }

    /**
     * Linear scan of the current list. Returns null when the holder has no list yet or when no
     * item has the id.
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

    public final void setFolder(FolderItem folder) {
        // Must run before currentFolder is replaced so that lastFolderId captures the previous
        // folder.
        lastFolderId = currentFolder != null ? currentFolder.id : -1L;
        currentFolder = folder;
        hasFolderState.setValue(folder != null);
        // The reload comes last, so it sees the new folder in currentFolder and hasFolderState.
        refreshItems();
    }

    public final void setSortOrder(SortOrder order) {
        sortOrder = order;
        ArrayList<FolderItem> items = getItemsHolder().getValue();
        if (items != null) {
            sortList(items, order);
            // The same list is sorted in place and set again so that observers are notified. When
            // no list exists yet, only the order is stored.
            getItemsHolder().setValue(items);
        }
    }

    /**
     * Ordinal 1 uses comparator kind 5, ordinals 2 and 3 compare by the dist and distMapCenter
     * keys, and every other ordinal uses comparator kind 4.
     */
    public void sortList(ArrayList<FolderItem> items, SortOrder order) {
        // the ordinal of the sort order selects the comparator
        switch (order.ordinal()) {
            case 1:
                kotlin.collections.CollectionsKt.sortWith(items, new ItemComparator((byte) 5));
                break;
            case 2:
                kotlin.collections.CollectionsKt.sortWith(items, new ItemComparator("dist"));
                break;
            case 3:
                kotlin.collections.CollectionsKt.sortWith(items, new ItemComparator("distMapCenter"));
                break;
            default:
                kotlin.collections.CollectionsKt.sortWith(items, new ItemComparator((byte) 4));
        }
    }

    /**
     * ids is the caller's whole selected set and item is the entry just toggled: if ids holds
     * item's id the item is added, otherwise it is removed. A folder also brings in or removes the
     * ids of its children from getChildren(null, id). For example, checking a folder with three
     * children adds one folder id and three item ids, and the label is built for 3.
     */
    public final void updateSelection(HashSet<Long> ids, FolderItem item) {
        // An empty set drops the whole selection, whatever item is passed.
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
                        ArrayList<Long> childIds = new ArrayList<>(children.size());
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
                        ArrayList<Long> childIds = new ArrayList<>(children.size());
                        for (FolderItem child : children) {
                            childIds.add(child.id);
                        }
                        itemIds.removeAll(new HashSet<>(childIds));
                    } else {
                        itemIds.remove(item.id);
                    }
                }
            }

            // The label is null only when both sets are empty; a folder with no children still
            // gives a label built for itemIds.size(), which is 0 in that case.
            if (folderIds.isEmpty() && itemIds.isEmpty()) {
                selectionLabel.setValue(null);
            } else {
                String label = buildLabel(itemIds.size());
                selectionLabel.setValue(label);
            }
        }
        // Stored even when the set is empty, unlike clearSelection, which sets null.
        selectedItems = ids;
    }

    public abstract void onQueryChanged(String query);

    public abstract void loadItems();

    public abstract void refreshItems();

    /**
     * Holder of the shown list, read by findById and setSortOrder.
     */
    public abstract MutableLiveData<ArrayList<FolderItem>> getItemsHolder();

    public abstract String getTitle();

    public abstract String buildLabel(int itemCount);

    /**
     * Point used for both distance extras in updateDistances.
     */
    public abstract GeoPoint2 getPoint(FolderItem item);

    public abstract ArrayList<FolderItem> getChildren(String groupId, long folderId);

    public abstract void updateItem(String groupId, long itemId);

}
