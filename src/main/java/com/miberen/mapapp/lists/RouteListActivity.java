/*
 * Lists saved routes on the shared ItemListActivity base, using a lazily created RoutesViewModel.
 * The sort order is read back on create and saved on pause under "routeListSortOrder". Two
 * LiveData sources are observed, the item list and the selection label, and the items are
 * refreshed on every resume. Selection actions move routes into a folder, open them on the map or
 * delete them after a confirmation with action 2. Editing uses a dialog with request code 4, whose
 * result returns through onDialogInput and is written by a coroutine on the view model's scope.
 */
package com.miberen.mapapp.lists;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.ViewModelLazy;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import unnamed.CacheRefreshSuspendLambda;
import unnamed.CollectionUtils;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopes;
import unnamed.DownloadListener;
import unnamed.ItemActionListener;
import unnamed.ItemListActivity;
import unnamed.ObserverAdapter;
import unnamed.RouteCallback;
import unnamed.RouteDatabase;
import unnamed.RouteItem;
import unnamed.RouteTextUpdateLambda;
import unnamed.ResourceHelperBase;
import unnamed.RouteViewModel;
import unnamed.RoutesViewModel;
import unnamed.SortOrder;
import unnamed.TextInputResultListener;
import unnamed.ViewAnimations;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelSupplier;

public final class RouteListActivity extends ItemListActivity implements TextInputResultListener, ItemActionListener, DownloadListener {
    public static final int $stable = 0;
    /**
     * The producers follow ViewModelLazy's order: supplier 1 for the store, 0 for the factory and
     * 2 for the extras.
     */
    public final ViewModelLazy viewModelDelegate = new ViewModelLazy(ViewModelClassRef.factory.kotlinClassOf(RoutesViewModel.class), new ViewModelSupplier(this, (byte) 1), new ViewModelSupplier(this, (byte) 0), new ViewModelSupplier(this, (byte) 2));
    /**
     * The value 3 is the item type this list reports through getItemType.
     */
    public final byte menuResId = 3;

    public final RoutesViewModel getRoutesViewModel() {
        return (RoutesViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public final void moveSelectedToFolder(long parentId) {
        RoutesViewModel viewModel = getRoutesViewModel();
        RouteDatabase routeDatabase = viewModel.db;
        HashSet selectedIds = viewModel.itemIds;
        // With an empty selection nothing is loaded and the selection is not cleared.
        if (selectedIds.isEmpty()) {
            return;
        }
        long[] ids = CollectionUtils.toLongArray(selectedIds);
        // The selected routes are loaded, their parentId is changed in memory, and then the whole
        // list is written back in one updateParentIds call.
        ArrayList list = routeDatabase.getRoutesByIds(kotlin.collections.ArraysKt.asList(ids));
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                ((RouteItem) iterator.next()).parentId = parentId;
            }
            routeDatabase.updateParentIds(list);
            viewModel.refreshItems();
        }
        // This runs even when the database returned no list, so the selection mode ends either
        // way.
        viewModel.clearSelection();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SortOrder sortOrderReadSortOrder = readSortOrder("routeListSortOrder");
        // A null result keeps the view model's current sort order.
        if (sortOrderReadSortOrder != null) {
            getRoutesViewModel().setSortOrder(sortOrderReadSortOrder);
        }
        androidx.lifecycle.MutableLiveData liveDataSource = getRoutesViewModel().getItemsHolder();
        RouteCallback routeCallback = new RouteCallback(this, (byte) 0);
        // Both observers are bound to this activity's lifecycle, so they stop delivering once it
        // is destroyed.
        liveDataSource.observe(this, new ObserverAdapter(routeCallback, (byte) 0));
        androidx.lifecycle.MutableLiveData liveDataSource2 = getRoutesViewModel().selectionLabel;
        RouteCallback routeCallback2 = new RouteCallback(this, (byte) 1);
        liveDataSource2.observe(this, new ObserverAdapter(routeCallback2, (byte) 0));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // sortMenu is read only after the superclass has built the menu. If it is still null, the
        // Kotlin helper throws an UninitializedPropertyAccessException naming subMenuOrderBy, and
        // the following throw null is never reached.
        super.onCreateOptionsMenu(menu);
        Menu menu2 = this.sortMenu;
        if (menu2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("subMenuOrderBy");
            throw null;
        }
        // Item id 135 adds a "length" choice to the sort submenu, which onOptionsItemSelected
        // handles.
        menu2.add(0, 135, 0, R.string.length);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != 135) {
            return super.onOptionsItemSelected(item);
        }
        // Any id other than 135 goes to the superclass.
        getRoutesViewModel().setSortOrder(SortOrder.RouteLength);
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        SharedPreferences.Editor editorEdit = getPreferences(0).edit();
        if (editorEdit != null) {
            // The sort order is stored by enum ordinal, so readSortOrder has to map the same
            // ordinal back; reordering the enum would change what a stored number means.
            editorEdit.putInt("routeListSortOrder", getRoutesViewModel().sortOrder.ordinal());
            editorEdit.apply();
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // findItem(133) must find an item in the menu the superclass builds, otherwise setVisible
        // throws on null.
        menu.findItem(133).setVisible(getRoutesViewModel().lastLocation != null);
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override
    public final void onDialogInput(int requestCode, String[] texts, Bundle bundle) {
        // Request code 4 matches the code editTrack passes to createRouteDialog. texts[0] is taken
        // as the name and texts[1] as the description, and bundle must not be null.
        if (requestCode == 4 && bundle.containsKey("ret.itemId")) {
            long routeId = bundle.getLong("ret.itemId");
            RoutesViewModel viewModel = getRoutesViewModel();
            String name = texts[0];
            String desc = texts[1];
            // The update runs as a coroutine on viewModel.scope, so this method returns before the
            // change is written.
            CoroutineLauncher.launch(viewModel.scope, null, null, new RouteTextUpdateLambda(viewModel, routeId, name, desc, null), 3);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshing on each resume picks up changes made in other screens.
        getRoutesViewModel().refreshItems();
    }

    @Override
    public final int getItemType() {
        return this.menuResId;
    }

    @Override
    public final RouteViewModel getViewModel() {
        return getRoutesViewModel();
    }

    @Override
    public final void editTrack(long id) {
        RouteItem routeItem = (RouteItem) getRoutesViewModel().findById(id);
        // An id that is not in the current items opens no dialog.
        if (routeItem != null) {
            ViewAnimations.showDialog(this, ResourceHelperBase.createRouteDialog(this, routeItem, 4, 0), "dialog");
        }
    }

    @Override
    public final void setupViewModel() {
        // The map activity class comes from the app's features. SINGLE_TOP reuses that activity if
        // it is already on top, and the selected route ids go in "routeIds".
        Intent intent = new Intent(this, CoroutineScopes.getFeatures(this).getLayerClass());
        intent.setAction("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("com.miberen.view.what", "com.miberen.view.route");
        intent.putExtra("routeIds", CollectionUtils.toLongArray(getRoutesViewModel().itemIds));
        startActivity(intent);
    }

    @Override
    public final void onRouteCopyRequested(int requestCode, boolean recalculate, Bundle editorParams) {
        // A null bundle is ignored. A missing "routeId" key reads as 0.
        if (editorParams != null) {
            long routeId = editorParams.getLong("routeId");
            RoutesViewModel viewModel = getRoutesViewModel();
            // The refresh runs as a coroutine carrying the recalculate flag and does not block the
            // dialog callback.
            CoroutineLauncher.launch(viewModel.scope, null, null, new CacheRefreshSuspendLambda(viewModel, routeId, recalculate, null), 3);
        }
    }

    /** The selection's delete asked first (action 2): the selected routes are deleted. */
    @Override
    public final void onPositiveButtonClicked(int action, Intent data) {
        if (action == 2) {
            RoutesViewModel viewModel = getRoutesViewModel();
            // The ids are copied to an array before the selection is cleared, so clearSelection
            // cannot empty them first.
            viewModel.db.deleteRoutes(CollectionUtils.toLongArray(viewModel.itemIds));
            viewModel.clearSelection();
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
