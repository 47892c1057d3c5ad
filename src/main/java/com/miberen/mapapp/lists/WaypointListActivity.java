/*
 * Lists waypoints on the shared ItemListActivity base. Its view model, an ActivityDataCleaner, is
 * fetched through ViewModelProvider on each call. The screen adds its own "add waypoint" and
 * "select all" menu items; select all marks folders and top-level waypoints. The static
 * pendingRefresh flag lets another screen ask this list to end its selection mode at the next
 * resume. Editing opens EditWaypointActivity, viewing opens the map with the selected ids, and a
 * confirmation with action 2 clears the selected waypoints.
 */
package com.miberen.mapapp.lists;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.miberen.mapapp.AddWaypointFromCoordinatesActivity;
import com.miberen.mapapp.EditWaypointActivity;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import unnamed.ActivityDataCleaner;
import unnamed.CollectionUtils;
import unnamed.DownloadListener;
import unnamed.CoroutineScopes;
import unnamed.FolderItem;
import unnamed.ItemListActivity;
import unnamed.ObserverAdapter;
import unnamed.RouteViewModel;
import unnamed.SortOrder;
import unnamed.Waypoint;
import unnamed.WaypointCallback;
import unnamed.WaypointStore;

public final class WaypointListActivity extends ItemListActivity implements DownloadListener {
    public static final int $stable = 0;
    /**
     * It is static, so it is shared by every instance and lasts as long as the process. This class
     * reads and resets it only in onResume.
     */
    public static boolean pendingRefresh;

    public final ActivityDataCleaner getWaypointsViewModel() {
        // Each call builds a new provider, but get returns the same view model for this activity
        // for as long as its ViewModelStore lives.
        return new ViewModelProvider(this).get(ActivityDataCleaner.class);
    }

    @Override
    public final void moveSelectedToFolder(long parentId) {
        ActivityDataCleaner viewModel = getWaypointsViewModel();
        WaypointStore waypointStore = viewModel.repository;
        HashSet selectedIds = viewModel.itemIds;
        if (selectedIds.isEmpty()) {
            return;
        }
        // loadWaypoints takes the ids as a long array; each loaded waypoint gets the new parentId
        // and the list is written back with updateAll.
        ArrayList list = waypointStore.loadWaypoints(CollectionUtils.toLongArray(selectedIds));
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Object o = iterator.next();
                ((Waypoint) o).parentId = parentId;
            }
            waypointStore.updateAll(list);
            viewModel.refreshItems();
        }
        viewModel.clearSelection();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SortOrder sortOrderReadSortOrder = readSortOrder("wpListSortOrder");
        if (sortOrderReadSortOrder != null) {
            getWaypointsViewModel().setSortOrder(sortOrderReadSortOrder);
        }
        MutableLiveData liveDataSource = getWaypointsViewModel().getItemsHolder();
        WaypointCallback waypointCallback = new WaypointCallback(this, (byte) 0);
        liveDataSource.observe(this, new ObserverAdapter(waypointCallback, (byte) 0));
        MutableLiveData liveDataSource2 = getWaypointsViewModel().selectionLabel;
        WaypointCallback waypointCallback2 = new WaypointCallback(this, (byte) 1);
        liveDataSource2.observe(this, new ObserverAdapter(waypointCallback2, (byte) 0));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Item 100 opens the add screen and is shown in the bar when there is room. Item 101
        // selects all and always stays in the overflow menu.
        menu.add(0, 100, 1, R.string.add_waypoint).setIcon(R.drawable.jk_tb_add_waypoint_vector_daynight).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(0, 101, 6, R.string.select_all).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId != 100) {
            if (itemId != 101) {
                return super.onOptionsItemSelected(item);
            }
            ActivityDataCleaner viewModel = getWaypointsViewModel();
            HashSet selectedIds = viewModel.itemIds;
            // Select all works on the items currently loaded in the LiveData; when that value is
            // null, the selection is left untouched.
            ArrayList list = (ArrayList) viewModel.getItemsHolder().getValue();
            if (list != null) {
                HashSet set = new HashSet<>();
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    FolderItem folderItem = (Waypoint) iterator.next();
                    // Folders go into folderIds and top-level waypoints into itemIds, while
                    // waypoints inside a folder are skipped. For example, 2 folders and 3
                    // top-level waypoints give a set of 5, but the label counts only itemIds, here
                    // 3 if nothing was selected before.
                    if (folderItem.isFolder) {
                        viewModel.folderIds.add(folderItem.id);
                        set.add(folderItem.id);
                        continue;
                    }
                    // only waypoints outside of any folder
                    if (folderItem.parentId == -1L) {
                        selectedIds.add(folderItem.id);
                        set.add(folderItem.id);
                    }
                }
                // If nothing was marked, selectedItems, the label and the list are left as they
                // were.
                if (!set.isEmpty()) {
                    viewModel.selectedItems = set;
                    viewModel.selectionLabel.setValue(viewModel.buildLabel(selectedIds.size()));
                    viewModel.refreshItems();
                }
            }
            return true;
        }
        // If the list is showing a folder, its id goes to the add screen as "folderId", so the new
        // waypoint can be filed there.
        Intent intent = new Intent(this, (Class<?>) AddWaypointFromCoordinatesActivity.class);
        Waypoint waypoint = (Waypoint) getWaypointsViewModel().currentFolder;
        if (waypoint != null) {
            intent.putExtra("folderId", waypoint.id);
        }
        // The add screen starts with a scene transition animation built from this activity.
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        SharedPreferences.Editor editorEdit = getPreferences(0).edit();
        if (editorEdit != null) {
            editorEdit.putInt("wpListSortOrder", getWaypointsViewModel().sortOrder.ordinal());
            editorEdit.apply();
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Item 133 (sort by distance) comes from the superclass menu and is shown only with a last
        // known location.
        menu.findItem(133).setVisible(getWaypointsViewModel().lastLocation != null);
        MenuItem menuItemFindItem = menu.findItem(101);
        Collection collection = (ArrayList) getWaypointsViewModel().getItemsHolder().getValue();
        // Select all is shown only when the loaded list is present and not empty.
        menuItemFindItem.setVisible(collection != null ? !collection.isEmpty() : false);
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        getWaypointsViewModel().refreshItems();
        // A screen that deleted a waypoint (the waypoint details) asks the list to end its selection mode.
        if (pendingRefresh) {
            // actionMode is null when no selection mode is open; the flag is reset in both cases.
            if (actionMode != null) {
                actionMode.finish();
            }
            pendingRefresh = false;
        }
    }

    @Override
    public final RouteViewModel getViewModel() {
        return getWaypointsViewModel();
    }

    @Override
    public final void editTrack(long id) {
        // The waypoint id is passed as "wpId".
        Intent intent = new Intent(this, (Class<?>) EditWaypointActivity.class);
        intent.putExtra("wpId", id);
        startActivity(intent);
    }

    @Override
    public final void setupViewModel() {
        HashSet selectedIds = getWaypointsViewModel().itemIds;
        // An empty selection starts no map view.
        if (selectedIds.isEmpty()) {
            return;
        }
        // The map activity class comes from the app's features. The view kind "wpoints_ids"
        // carries the selected ids in "wps_ids", and unlike the route and track lists no
        // SINGLE_TOP flag is set.
        Intent intent = new Intent(this, CoroutineScopes.getFeatures(this).getLayerClass());
        intent.setAction("android.intent.action.VIEW");
        intent.putExtra("com.miberen.view.what", "com.miberen.view.wpoints_ids");
        intent.putExtra("wps_ids", CollectionUtils.toLongArray(selectedIds));
        startActivity(intent);
    }

    /** The delete question of the selection mode (action 2): its yes deletes the selection. */
    @Override
    public final void onPositiveButtonClicked(int action, Intent data) {
        if (action == 2) {
            // clearWaypoints is called on the view model before onResult passes the action and
            // data on.
            getWaypointsViewModel().clearWaypoints();
            onResult(action, data);
        }
    }

    @Override
    public final void onNegativeButtonClicked(int action) {
    }

    @Override
    public final void onDialogCancelled(int action) {
    }
}
