/*
 * Lists recorded tracks on the shared ItemListActivity base, using a lazily created
 * TracksViewModel. The sort order is read back and saved under "trackListSortOrder", and item id
 * 135 sorts by track length. Two LiveData sources are observed, and the items are refreshed on
 * every resume. Moving the selection into a folder writes every track inside one SQLite
 * transaction, and a confirmation with action 2 deletes the selected entries.
 */
package com.miberen.mapapp.lists;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import unnamed.CollectionUtils;
import unnamed.DownloadListener;
import unnamed.CoroutineScopes;
import unnamed.ItemListActivity;
import unnamed.ObserverAdapter;
import unnamed.RouteViewModel;
import unnamed.SortOrder;
import unnamed.TrackInfo;
import unnamed.TrackDatabase;
import unnamed.TrackListCallback;
import unnamed.ViewModelSupplier;
import unnamed.TracksViewModel;
import unnamed.ViewModelClassRef;

public final class TrackListActivity extends ItemListActivity implements DownloadListener {
    public static final int $stable = 0;
    /**
     * The producers follow ViewModelLazy's order: supplier 1 for the store, 0 for the factory and
     * 2 for the extras.
     */
    public final ViewModelLazy viewModelDelegate = new ViewModelLazy(ViewModelClassRef.factory.kotlinClassOf(TracksViewModel.class), new ViewModelSupplier(this, (byte) 1), new ViewModelSupplier(this, (byte) 0), new ViewModelSupplier(this, (byte) 2));
    public final byte menuResId = 2;

    public final TracksViewModel getTracksViewModel() {
        return (TracksViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public final void moveSelectedToFolder(long parentId) {
        TracksViewModel viewModel = getTracksViewModel();
        TrackDatabase trackDatabase = viewModel.repository;
        HashSet selectedIds = viewModel.itemIds;
        if (selectedIds.isEmpty()) {
            return;
        }
        // With an empty selection the method returned above without touching the database or the
        // selection.
        long[] ids = CollectionUtils.toLongArray(selectedIds);
        ArrayList list = trackDatabase.queryByIds(kotlin.collections.ArraysKt.asList(ids));
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                ((TrackInfo) iterator.next()).parentId = parentId;
            }
            SQLiteDatabase db = trackDatabase.db;
            // Grouping the updates in one transaction means either all tracks move or none do.
            db.beginTransaction();
            try {
                try {
                    for (TrackInfo track : (ArrayList<TrackInfo>) list) {
                        trackDatabase.updateMetadata(track);
                    }
                } catch (Exception e) {
                    // nothing is committed when one update fails, and the selection stays
                    return;
                }
                // Marking success is the last step inside the try, so this is reached only when
                // every updateMetadata call returned normally.
                db.setTransactionSuccessful();
            } finally {
                // endTransaction also runs on the early return; without the success mark the
                // updates are rolled back.
                db.endTransaction();
            }
            // The items are refreshed only after the transaction has ended.
            viewModel.refreshItems();
        }
        viewModel.clearSelection();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null result keeps the view model's current sort order.
        SortOrder sortOrderReadSortOrder = readSortOrder("trackListSortOrder");
        if (sortOrderReadSortOrder != null) {
            getTracksViewModel().setSortOrder(sortOrderReadSortOrder);
        }
        MutableLiveData liveDataSource = getTracksViewModel().getItemsHolder();
        TrackListCallback trackListCallback = new TrackListCallback(this, (byte) 0);
        liveDataSource.observe(this, new ObserverAdapter(trackListCallback, (byte) 0));
        MutableLiveData liveDataSource2 = getTracksViewModel().selectionLabel;
        TrackListCallback trackListCallback2 = new TrackListCallback(this, (byte) 1);
        liveDataSource2.observe(this, new ObserverAdapter(trackListCallback2, (byte) 0));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        Menu menu2 = this.sortMenu;
        if (menu2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("subMenuOrderBy");
            throw null;
        }
        // sortMenu is filled by the superclass call above; when it is null, the Kotlin helper
        // throws before this add.
        menu2.add(0, 135, 0, R.string.length);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != 135) {
            return super.onOptionsItemSelected(item);
        }
        // Item 135 selects TrackLength; every other id goes to the superclass.
        getTracksViewModel().setSortOrder(SortOrder.TrackLength);
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        SharedPreferences.Editor editorEdit = getPreferences(0).edit();
        if (editorEdit != null) {
            // The sort order is stored by ordinal, the number readSortOrder reads back on the next
            // create.
            editorEdit.putInt("trackListSortOrder", getTracksViewModel().sortOrder.ordinal());
            editorEdit.apply();
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Item 133 (distance to the device) comes from the superclass menu and is shown only when a
        // last known location exists.
        menu.findItem(133).setVisible(getTracksViewModel().lastLocation != null);
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshing on each resume picks up changes made in other screens.
        getTracksViewModel().refreshItems();
    }

    @Override
    public final int getItemType() {
        return this.menuResId;
    }

    @Override
    public final RouteViewModel getViewModel() {
        return getTracksViewModel();
    }

    @Override
    public final void setupViewModel() {
        // The ids are copied out first, so the intent holds a fixed array even if the selection
        // changes later.
        long[] ids = CollectionUtils.toLongArray(getTracksViewModel().itemIds);
        // Shows the selected tracks on the map, centred on them. An empty selection passes an empty
        // array, which the map ignores.
        Intent intent = new Intent(this, CoroutineScopes.getFeatures(this).getLayerClass());
        intent.setAction("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("com.miberen.view.what", "com.miberen.view.tracks");
        intent.putExtra("trackIds", ids);
        intent.putExtra("centerMapOnTrack", true);
        startActivity(intent);
    }

    /** The delete question of the selection mode (action 2): its yes deletes the selection. */
    @Override
    public final void onPositiveButtonClicked(int action, Intent data) {
        if (action == 2) {
            TracksViewModel viewModel = getTracksViewModel();
            // Deletion uses getSelectedEntries(), not itemIds. The array is built before
            // clearSelection runs.
            viewModel.repository.deleteTracks(CollectionUtils.toLongArray(viewModel.getSelectedEntries()));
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
