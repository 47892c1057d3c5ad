package com.miberen.mapapp.lists;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import unnamed.ActivityEnhancer;
import unnamed.CollectionUtils;
import unnamed.FolderHelper;
import unnamed.Intrinsics;
import unnamed.ItemListActivity;
import unnamed.LiveDataSource;
import unnamed.Observer;
import unnamed.RouteViewModel;
import unnamed.SortOrder;
import unnamed.Track;
import unnamed.TrackDatabase;
import unnamed.TrackListCallback;
import unnamed.TrackViewModelSource;
import unnamed.TracksViewModel;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelLazy;

/**
 * Track list. Moves run inside one database transaction, and the selection can be exported.
 */
public final class TrackListActivity extends ItemListActivity {
    public static final int $stable = 0;
    public final ViewModelLazy viewModelDelegate = new ViewModelLazy(ViewModelClassRef.factory.getOrCreateKotlinClass(TracksViewModel.class), new TrackViewModelSource(this, (byte) 1), new TrackViewModelSource(this, (byte) 0), new TrackViewModelSource(this, (byte) 2));
    public final byte menuResId = 2;

    public final TracksViewModel getTracksViewModel() {
        return (TracksViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public final void moveSelectedToFolder(long parentId) {
        TracksViewModel viewModel = getTracksViewModel();
        TrackDatabase trackDatabase = viewModel.store;
        HashSet selectedIds = viewModel.selectedIds;
        // With nothing selected there is nothing to move.
        if (selectedIds.isEmpty()) {
            return;
        }
        long[] ids = CollectionUtils.toLongArray(selectedIds);
        ArrayList list = trackDatabase.getTracksByIds(ActivityEnhancer.asList(ids));
        // A null result skips the update and refresh but still clears the selection.
        if (list != null) {
            Iterator iterator = list.iterator();
            // parentId is changed on the loaded objects first, and the loop below writes them
            // back.
            while (iterator.hasNext()) {
                ((Track) iterator.next()).parentId = parentId;
            }
            SQLiteDatabase db = trackDatabase.db;
            // All updates share one transaction, so they are committed together at endTransaction.
            db.beginTransaction();
            try {
                try {
                    for (Track track : (ArrayList<Track>) list) {
                        trackDatabase.updateTrack(track);
                    }
                } catch (Exception ignored) {
                    // tracks updated before the failure are still committed
                }
                db.setTransactionSuccessful();
            } finally {
                // Runs even if setTransactionSuccessful was never reached, and in that case
                // nothing is committed.
                db.endTransaction();
            }
            // The refresh happens only after the transaction has ended.
            viewModel.refresh();
        }
        viewModel.clearSelection();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SortOrder sortOrderReadSortOrder = readSortOrder("trackListSortOrder");
        if (sortOrderReadSortOrder != null) {
            getTracksViewModel().setSortOrder(sortOrderReadSortOrder);
        }
        LiveDataSource liveDataSource = getTracksViewModel().items;
        TrackListCallback trackListCallback = new TrackListCallback(this, (byte) 0);
        liveDataSource.observe(this, new Observer(trackListCallback, (byte) 7));
        LiveDataSource liveDataSource2 = getTracksViewModel().countText;
        TrackListCallback trackListCallback2 = new TrackListCallback(this, (byte) 1);
        liveDataSource2.observe(this, new Observer(trackListCallback2, (byte) 7));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // sortMenu must be created by super.onCreateOptionsMenu first. A null throws.
        Menu menu2 = this.sortMenu;
        if (menu2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subMenuOrderBy");
            throw null;
        }
        menu2.add(0, 135, 0, R.string.length);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != 135) {
            return super.onOptionsItemSelected(item);
        }
        getTracksViewModel().setSortOrder(SortOrder.TrackLength);
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        SharedPreferences.Editor editorEdit = getPreferences(0).edit();
        if (editorEdit != null) {
            // Stored as the ordinal, so the SortOrder declaration order must stay stable.
            editorEdit.putInt("trackListSortOrder", getTracksViewModel().sortOrder.ordinal());
            editorEdit.apply();
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Item 133 comes from the superclass menu and is shown only while an item is selected.
        menu.findItem(133).setVisible(getTracksViewModel().selectedItem != null);
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        getTracksViewModel().refresh();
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
        FolderHelper helper = TrackDatabase.helper;
        long[] ids = CollectionUtils.toLongArray(getTracksViewModel().selectedIds);
        // Exports the selected tracks. An empty selection passes an empty array.
        FolderHelper.exportTracks(this, ids, true);
    }
}
