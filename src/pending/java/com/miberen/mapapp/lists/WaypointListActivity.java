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

import unnamed.ActivityDataCleaner;
import unnamed.ActivityViewModelSource;
import unnamed.CollectionUtils;
import unnamed.CoroutineScopes;
import unnamed.FolderItem;
import unnamed.ItemListActivity;
import unnamed.LiveDataSource;
import unnamed.Observer;
import unnamed.RouteViewModel;
import unnamed.SortOrder;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelLazy;
import unnamed.Waypoint;
import unnamed.WaypointCallback;
import unnamed.WaypointStore;

/**
 * Waypoint list with folders. Adds "add waypoint" and "select all" entries to the menu.
 */
public final class WaypointListActivity extends ItemListActivity {
    public static final int $stable = 0;
    public final ViewModelLazy viewModelDelegate = new ViewModelLazy(ViewModelClassRef.factory.getOrCreateKotlinClass(ActivityDataCleaner.class), new ActivityViewModelSource(this, (byte) 1), new ActivityViewModelSource(this, (byte) 0), new ActivityViewModelSource(this, (byte) 2));

    public final ActivityDataCleaner getWaypointsViewModel() {
        return (ActivityDataCleaner) this.viewModelDelegate.getValue();
    }

    @Override
    public final void moveSelectedToFolder(long parentId) {
        ActivityDataCleaner viewModel = getWaypointsViewModel();
        WaypointStore waypointStore = viewModel.store;
        HashSet selectedIds = viewModel.selectedIds;
        // With nothing selected there is nothing to move.
        if (selectedIds.isEmpty()) {
            return;
        }
        ArrayList list = waypointStore.getWaypointsByIds(CollectionUtils.toLongArray(selectedIds));
        // A null result skips the update and refresh, but the selection is cleared either way.
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Object o = iterator.next();
                ((Waypoint) o).parentId = parentId;
            }
            waypointStore.updateWaypoints(list);
            viewModel.refresh();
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
        LiveDataSource liveDataSource = getWaypointsViewModel().items;
        WaypointCallback waypointCallback = new WaypointCallback(this, (byte) 0);
        liveDataSource.observe(this, new Observer(waypointCallback, (byte) 8));
        LiveDataSource liveDataSource2 = getWaypointsViewModel().countText;
        WaypointCallback waypointCallback2 = new WaypointCallback(this, (byte) 1);
        liveDataSource2.observe(this, new Observer(waypointCallback2, (byte) 8));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Ids 100 and 101 are added before super.onCreateOptionsMenu and are handled in
        // onOptionsItemSelected.
        menu.add(0, 100, 1, R.string.add_waypoint).setIcon(R.drawable.jk_tb_add_waypoint_vector_daynight).setShowAsAction(1);
        menu.add(0, 101, 6, R.string.select_all).setShowAsAction(0);
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // 100 opens the add-waypoint screen and 101 selects all. Anything else goes to the
        // superclass.
        if (itemId != 100) {
            if (itemId != 101) {
                return super.onOptionsItemSelected(item);
            }
            ActivityDataCleaner viewModel = getWaypointsViewModel();
            HashSet selectedIds = viewModel.selectedIds;
            ArrayList list = (ArrayList) viewModel.items.getValue();
            if (list != null) {
                // Collects every id this pass selects, both folders and loose waypoints.
                HashSet set = new HashSet<>();
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    FolderItem folderItem = (Waypoint) iterator.next();
                    // Folders go into the folder selection, not into selectedIds.
                    if (folderItem.isFolder) {
                        viewModel.selectedFolderIds.add(folderItem.id);
                        set.add(folderItem.id);
                        continue;
                    }
                    // only waypoints outside of any folder
                    if (folderItem.parentId == -1L) {
                        selectedIds.add(folderItem.id);
                        set.add(folderItem.id);
                    }
                }
                // If nothing was selectable, the previous allSelectedIds and count text stay as
                // they were.
                if (!set.isEmpty()) {
                    viewModel.allSelectedIds = set;
                    // Counts selectedIds only, so folders are left out. Starting from an empty
                    // selection, 2 folders and 3 loose waypoints show a count of 3.
                    viewModel.countText.setValue(viewModel.getSelectionCountText(selectedIds.size()));
                    viewModel.refresh();
                }
            }
            // Returns true even when the list has not loaded yet.
            return true;
        }
        Intent intent = new Intent(this, (Class<?>) AddWaypointFromCoordinatesActivity.class);
        // When a folder is open, the new waypoint gets that folder's id.
        Waypoint waypoint = (Waypoint) getWaypointsViewModel().currentFolder;
        if (waypoint != null) {
            intent.putExtra("folderId", waypoint.id);
        }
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
        // Item 133 comes from the superclass menu and is shown only while an item is selected.
        menu.findItem(133).setVisible(getWaypointsViewModel().selectedItem != null);
        MenuItem menuItemFindItem = menu.findItem(101);
        Collection collection = (ArrayList) getWaypointsViewModel().items.getValue();
        // Select all is hidden while the list is null or empty.
        menuItemFindItem.setVisible(collection != null ? !collection.isEmpty() : false);
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        getWaypointsViewModel().refresh();
    }

    @Override
    public final RouteViewModel getViewModel() {
        return getWaypointsViewModel();
    }

    @Override
    public final void openTrackEditor(long id) {
        Intent intent = new Intent(this, (Class<?>) EditWaypointActivity.class);
        intent.putExtra("wpId", id);
        startActivity(intent);
    }

    @Override
    public final void setupViewModel() {
        HashSet selectedIds = getWaypointsViewModel().selectedIds;
        // With no selection the map is not opened.
        if (selectedIds.isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, CoroutineScopes.getAppConfig(this).getMapActivityClass());
        intent.setAction("android.intent.action.VIEW");
        intent.putExtra("com.miberen.view.what", "com.miberen.view.wpoints_ids");
        // The map activity reads the ids from the wps_ids extra.
        intent.putExtra("wps_ids", CollectionUtils.toLongArray(selectedIds));
        startActivity(intent);
    }
}
