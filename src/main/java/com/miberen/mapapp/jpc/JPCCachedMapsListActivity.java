/*
 * Lists the cached maps of bulk downloads in a grid and carries out deletion, restart and renaming
 * through an ActivityTaskHelper that launches long-running tasks. onCreate fetches the download
 * store and layer database and finds the views. onResume registers the activity as the store's
 * mapActivity, builds a fresh helper and reloads the list; onPause undoes the first two. Store
 * callbacks reload the list, dialog callbacks turn confirmed choices into tasks, and list
 * selections drive an action mode kept in selectedIds, actionMode and actionModeCallback. When the
 * task service reports a task whose id is in longTaskIds, its progress dialog is shown.
 */
package com.miberen.mapapp.jpc;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miberen.mapapp.BulkDownloadProgressActivity;
import com.miberen.mapapp.lrt.ILongRunningTaskService;
import com.miberen.northamerica.free.R;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;

import unnamed.ActivityEnhancer;
import unnamed.ActivityTaskHelper;
import unnamed.BaseActionDialogFragment;
import unnamed.BaseActivity2;
import unnamed.BulkDownloadStore;
import unnamed.CacheStatusListener;
import unnamed.CachedMapsAdapter;
import unnamed.ChangeType;
import unnamed.CollectionUtils;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopes;
import unnamed.DebugUtils;
import unnamed.DeleteBulkdownloadTask;
import unnamed.DialogResultListener;
import unnamed.FragmentUtils;
import unnamed.DispatcherHolder;
import unnamed.DownloadListener;
import unnamed.EnterNameListener;
import unnamed.GeoBounds;
import unnamed.LayerId;
import unnamed.LayerManager;
import unnamed.LayerDatabaseHelper;
import unnamed.LayerDao;
import unnamed.ListItem;
import unnamed.LongRunningFakeTask;
import unnamed.LongRunningTask;
import unnamed.LongRunningTaskDialogFragment;
import unnamed.Listener5;
import unnamed.PageState;
import unnamed.PhotoLinker;
import unnamed.StreamUtils;
import unnamed.SuspendTask;
import unnamed.ThumbFileFilter;
import unnamed.TiledMapLayer;
import unnamed.WaypointListener;
import unnamed.BoundingBoxDownloadTask;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Shows the maps cached by bulk downloads.
 */
public final class JPCCachedMapsListActivity extends BaseActivity2 implements DownloadListener, DialogResultListener, EnterNameListener, WaypointListener, Listener5 {

    // The cached maps the list shows (the thumbnail filter names it).
    public static List cachedMapList;

    /**
     * Ids of the long-running tasks whose progress this screen shows when the task service reports
     * them; the first two also get a details button in the progress dialog.
     */
    public static final List<String> longTaskIds = CollectionsKt.listOf(new String[]{"ng0", "com.miberen.mapapp.lrt.CacheMapAlongTrackOrRouteLongRunningTask2", "com.miberen.mapapp.lrt.DeleteBulkdownloadTask", "com.miberen.mapapp.lrt.FakeTask"});

    public CachedMapsAdapter adapter;
    public BulkDownloadStore bulkManager;
    public LayerManager layerManager;
    public TextView emptyView;
    public ViewSwitcher viewSwitcher;
    public RecyclerView recyclerView;
    public ActivityTaskHelper longTaskHelper;
    /**
     * -1 means no preselected download.
     */
    public long selectedBlkDlId = -1L;
    /**
     * Ids currently selected in the list; updateSelection replaces the whole set, and
     * onSaveInstanceState keeps its first element.
     */
    public HashSet<Long> selectedIds = new HashSet<>();
    public ActionMode actionMode;
    public PhotoLinker actionModeCallback;
    /**
     * Passed to each new ActivityTaskHelper built in onResume.
     */
    public final CacheStatusListener taskListener = new CacheStatusListener(this, (byte) 0);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (DebugUtils.enabled) {
            ActivityEnhancer.enhance(this);
        }

        super.onCreate(savedInstanceState);

        Bundle extras = this.getIntent().getExtras();
        // The intent extra is read first and a saved state then overrides it. A saved bundle
        // without the key resets the id to -1 even when the intent had one.
        selectedBlkDlId = extras != null ? extras.getLong("selected_blkDlId", -1L) : -1L;
        if (savedInstanceState != null) {
            selectedBlkDlId = savedInstanceState.containsKey("selected_blkDlId") ? savedInstanceState.getLong("selected_blkDlId") : -1L;
        }

        // Kept in a field because the lifecycle and dialog callbacks all reach the store through
        // it.
        bulkManager = (BulkDownloadStore) BulkDownloadStore.instance.get(this);

        Context ctx = getApplicationContext();
        CoroutineScopes.getFeatures(ctx);
        layerManager = LayerDatabaseHelper.getDatabaseHelper(ctx);
        setContentView(R.layout.list_cached_maps);

        if (DebugUtils.enabled) {
            ViewGroup root = (ViewGroup) this.findViewById(android.R.id.content);
            DebugUtils.applyTo(root);
        }

        getResources().getDimensionPixelSize(R.dimen.thumbs_size_cache_maps);

        View root = this.findViewById(R.id.root);
        RelativeLayout rl = (RelativeLayout) root;

        View vs = this.findViewById(R.id.viewswitcher_root);
        viewSwitcher = (ViewSwitcher) vs;

        View lv = this.findViewById(android.R.id.list);
        recyclerView = (RecyclerView) lv;

        boolean landscape = getResources().getBoolean(R.bool.landscape);
        // Two grid columns when the landscape resource flag is set, one otherwise.
        int spanCount = landscape ? 2 : 1;
        GridLayoutManager layoutMgr = new GridLayoutManager(this, spanCount);
        recyclerView.setLayoutManager(layoutMgr);

        View emptyLayout = this.findViewById(android.R.id.empty);
        ((TextView) emptyLayout).setText(R.string.no_cached_maps);
        emptyView = (TextView) emptyLayout;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (!this.selectedIds.isEmpty()) {
            // HashSet order is unspecified, so with several ids selected the one saved is
            // arbitrary; onCreate reads it back under "selected_blkDlId".
            long id = ((Number) CollectionUtils.first(selectedIds)).longValue();
            outState.putLong("selected_blkDlId", id);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        BulkDownloadStore bm = bulkManager;
        if (bm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bulkMan");
            throw null;
        } else {
            // The activity registers as mapActivity and builds the helper before the reload. The
            // helper is rebuilt on every resume and unbound again in onPause.
            bm.mapActivity = this;
            longTaskHelper = new ActivityTaskHelper(this, taskListener, this);
            loadBulkDownloads();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        BulkDownloadStore bm = bulkManager;
        if (bm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bulkMan");
            throw null;
        } else {
            // Clears the store's reference to this paused activity, then unbinds the task service.
            // longTaskHelper is set here because onResume runs before every onPause.
            bm.mapActivity = null;
            ActivityTaskHelper th = longTaskHelper;
            if (th == null) {
                Intrinsics.throwUninitializedPropertyAccessException("longTaskHelper");
                throw null;
            } else {
                th.unbindLmdService();
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Returning false tells the framework not to display the options menu, and no items are
        // added here.
        return false;
    }

    /**
     * Handles the debug menu items.
     *
     * @param item the selected menu item
     * @return true if the item was handled here, otherwise the result of the superclass
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // Cases 1 and 2 each build a LongRunningFakeTask with its own fixed parameters and
                // pass it to launchOrPrompt, which needs the helper created in onResume.
                LongRunningFakeTask task = new LongRunningFakeTask(this, 50000, 1000, 500L);
                ActivityTaskHelper th = longTaskHelper;
                if (th == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("longTaskHelper");
                    throw null;
                } else {
                    FragmentManager fm = this.getSupportFragmentManager();
                    th.launchOrPrompt(this, fm, task);
                    return true;
                }
            case 2:
                task = new LongRunningFakeTask(this, 1, 1, 250L);
                th = longTaskHelper;
                if (th == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("longTaskHelper");
                    throw null;
                } else {
                    FragmentManager fm = this.getSupportFragmentManager();
                    th.launchOrPrompt(this, fm, task);
                    return true;
                }
            case 3:
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                // -1 is the default when no layer id is stored; the layer lookup then decides
                // whether anything starts.
                long layerId = prefs.getLong("map.layer.id", -1L);
                LayerManager lm = this.layerManager;
                if (lm == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layerMan");
                    throw null;
                } else {
                    TiledMapLayer layer = ((LayerDao) lm).getLayer(this, new LayerId(layerId, null), null);
                    if (layer != null) {
                        // A fixed box whose edges differ by one degree on each axis is downloaded
                        // across zoom levels 2 to 16.
                        GeoBounds bbox = new GeoBounds(51.0D, 7.0D, 50.0D, 6.0D);
                        BoundingBoxDownloadTask lrt = new BoundingBoxDownloadTask(this, layer, bbox, 2, 16, -1L);
                        th = longTaskHelper;
                        if (th == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("longTaskHelper");
                            throw null;
                        } else if (!th.isRemoteAvailable()) {
                            Toast.makeText(this, R.string.err_service_not_idle, Toast.LENGTH_SHORT).show();
                            return true;
                        } else {
                            try {
                                ILongRunningTaskService service = (ILongRunningTaskService) th.remoteService;
                                if (service != null) {
                                    service.startTask(lrt);
                                }
                            } catch (RemoteException e) {
                            }

                            // A RemoteException from startTask is ignored, and this progress
                            // dialog is shown whether or not the task was started.
                            this.showTaskProgress(lrt);
                        }
                        return true;
                    }
                    return true;
                }
            case 4:
                try {
                    File dbFile = this.getDatabasePath("bulkdownloads.db");
                    // Copies the bulk download database file into a fixed shared folder, replacing
                    // any earlier copy there; on IOException the item still counts as handled.
                    java.nio.file.Files.copy(dbFile.toPath(), new File("/mnt/shared/genymotion_shared", dbFile.getName()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                    return true;
                } catch (IOException e) {
                    return true;
                }
            case 5:
                // listFiles returns null when the thumbs folder is missing or unreadable, and then
                // no toast is shown.
                File[] thumbFiles = new File(this.getCacheDir(), "thumbs").listFiles(new ThumbFileFilter((byte) 0));
                if (thumbFiles != null) {
                    for (File file : thumbFiles) {
                        file.delete();
                    }
                    // Reports how many files matched the filter.
                    Toast.makeText(this, thumbFiles.length + " thumbs deleted", Toast.LENGTH_SHORT).show();
                    return true;
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onPositiveButtonClicked(int requestCode, Intent data) {
        switch (requestCode) {
            case 2:
                // Request code 2 carries the extras onConfirmDialogResult puts into the
                // intersection warning's return data: the download id and, when present, the
                // intersecting ids handed on to the delete task.
                if (data != null && data.hasExtra("com.miberen.mapapp.blkDlId")) {
                    long blkId = data.getLongExtra("com.miberen.mapapp.blkDlId", -1L);
                    if (blkId != -1L) {
                        long[] interSectIds = data.hasExtra("com.miberen.mapapp.intersectingIDs") ? data.getLongArrayExtra("com.miberen.mapapp.intersectingIDs") : null;
                        deleteDownload(blkId, interSectIds);
                    }
                }
                break;
            case 4:
                // Request code 4 carries the download id under "_id"; the download restarts only
                // when the store still has a record for it.
                long dlId = data != null ? data.getLongExtra("_id", -1L) : -1L;
                if (dlId != -1L) {
                    BulkDownloadStore bm = bulkManager;
                    if (bm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bulkMan");
                        throw null;
                    }
                    PageState info = bm.getDownload(dlId);
                    if (info != null) {
                        this.restartDownload(info);
                    }
                }
        }
    }

    @Override
    public final void onDialogCancelled(int requestCode) {
    }

    @Override
    public final void onNegativeButtonClicked(int requestCode) {
    }

    public final void onSelectionChanged(HashSet ids, Object tag2) {
        this.updateSelection(ids);
    }

    @Override
    public final void onNameEntered(int requestCode, String text, long[] ids, Bundle args) {
        switch (requestCode) {
            case 3:
                // Only the first id is renamed, and surrounding whitespace is trimmed, so " Trip "
                // is stored as "Trip"; a null or empty id array changes nothing.
                if (ids != null && ids.length != 0) {
                    ContentValues values = new ContentValues();
                    values.put("name", StringsKt.trim((CharSequence) text).toString());
                    BulkDownloadStore bm = bulkManager;
                    if (bm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bulkMan");
                        throw null;
                    } else {
                        bm.updateDownload(ids[0], values);
                    }
                }
        }

    }

    // The store tells of a changed (added) cached map.
    @Override
    public final void onBatchAdded(ChangeType changeType, long[] ids) {
        switch (changeType) {
            // Only BLK_DOWNLOAD changes trigger a reload; other change types are ignored.
            case BLK_DOWNLOAD:
                View rv = this.recyclerView;
                if (rv == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    throw null;
                }
                // This callback may come off the main thread, so the reload is posted to the list
                // view.
                rv.post(this::loadBulkDownloads);
                return;
            default:
                return;
        }
    }

    // The store tells of a removed cached map.
    @Override
    public final void onBatchRemoved(ChangeType changeType, long[] ids) {
        switch (changeType) {
            case BLK_DOWNLOAD:
                // Unlike onBatchAdded, the reload is called directly on the calling thread.
                loadBulkDownloads();
                break;
            default:
                break;
        }
    }

    // The task service is connected.
    @Override
    public final void onEvent() {
        ActivityTaskHelper th = longTaskHelper;
        if (th == null) {
            Intrinsics.throwUninitializedPropertyAccessException("longTaskHelper");
            throw null;
        } else {
            LongRunningTask task = th.getResponseInfo();
            // Only tasks whose id is in longTaskIds get a progress dialog; View.post runs
            // showTaskProgress on the UI thread.
            if (task != null && longTaskIds.contains(task.id)) {
                View vs = this.viewSwitcher;
                if (vs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewSwitcher");
                    throw null;
                } else {
                    vs.post(() -> showTaskProgress(task));
                    return;
                }
            }

        }
    }

    public final void onItemClicked(ListItem item) {
    }

    public final void onItemLongClicked(long id) {
    }

    public final void onConfirmDialogResult(int requestCode, boolean positive, Bundle args) {
        // Handles request code 1 only, and only when args carry a download id other than -1.
        if (requestCode == 1 && args != null && args.containsKey("com.miberen.mapapp.blkDlId")) {
            long blkId = args.getLong("com.miberen.mapapp.blkDlId", -1L);
            if (blkId != -1L) {
                if (positive) {
                    BulkDownloadStore bm = bulkManager;
                    if (bm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bulkMan");
                        throw null;
                    }
                    // When tiles exist on disk, a task is used: a warning dialog first if other
                    // cached maps share tiles, otherwise the delete task at once.
                    if (bm.hasExistingFiles(blkId)) {
                        try {
                            BulkDownloadStore bm1 = bulkManager;
                            if (bm1 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("bulkMan");
                                throw null;
                            }

                            long[] intersectingIds = bm1.findDuplicateIds(blkId);
                            if (intersectingIds != null && intersectingIds.length != 0) {
                                // other cached maps share tiles with this one, ask before deleting
                                BaseActionDialogFragment dlg = new BaseActionDialogFragment();
                                Bundle dlgArgs = new Bundle();
                                dlgArgs.putString("title", this.getString(R.string.delete));
                                dlgArgs.putString("msg", this.getString(R.string.dlg_wrn_cached_maps_intersects));
                                dlgArgs.putString("bt.pos.txt", this.getString(R.string.continue_anyway));
                                Intent returnData = new Intent();
                                returnData.putExtra("com.miberen.mapapp.blkDlId", blkId);
                                returnData.putExtra("com.miberen.mapapp.intersectingIDs", intersectingIds);
                                dlgArgs.putParcelable("returnData", returnData);
                                dlgArgs.putInt("action", 2);
                                dlg.setArguments(dlgArgs);
                                FragmentUtils.showDialog(this.getSupportFragmentManager(), dlg, true, "dialog");
                                return;
                            }

                            this.deleteDownload(blkId, null);
                            return;
                        } catch (Exception e) {
                            // Any exception while finding duplicates or starting the delete shows
                            // an error dialog without a negative button.
                            BaseActionDialogFragment dlg = new BaseActionDialogFragment();
                            Bundle dlgArgs = new Bundle();
                            dlgArgs.putString("title", this.getString(R.string.error_occurred));
                            dlgArgs.putString("msg", StreamUtils.errorMessage("", e));
                            dlgArgs.putBoolean("bt.neg.visible", false);
                            dlg.setArguments(dlgArgs);
                            FragmentUtils.showDialog(this.getSupportFragmentManager(), dlg, true, "dialog");
                            return;
                        }
                    }
                }

                // Reached when positive is false or the download has no existing files; the record
                // is then removed from the store directly, with no long-running task.
                BulkDownloadStore bm = bulkManager;
                if (bm == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bulkMan");
                    throw null;
                }
                bm.deleteDownload(blkId);
            }
        }
    }

    public final void showTaskProgress(LongRunningTask longRunningTask) {
        LongRunningTaskDialogFragment pgrDlg = new LongRunningTaskDialogFragment();
        // The dialog cannot be dismissed by the user, and the list is disabled at the end of this
        // method.
        pgrDlg.setCancelable(false);
        Bundle args = new Bundle();
        args.putString("task.id", longRunningTask.id);
        args.putString("task.title", longRunningTask.getTitle(this));
        args.putString("task.msg", null);
        // Only the task with id "ng0" and the along-track-or-route cache task get a "show details"
        // action button.
        if (Intrinsics.areEqual(longRunningTask.id, "ng0") || Intrinsics.areEqual(longRunningTask.id, "com.miberen.mapapp.lrt.CacheMapAlongTrackOrRouteLongRunningTask2")) {
            args.putBoolean("action_bt_vis", true);
            args.putString("action_bt_txt", this.getString(R.string.show_details));
        } else {
            args.putBoolean("action_bt_vis", false);
        }
        args.putBoolean("task.intermediate", false);

        pgrDlg.setArguments(args);
        // The tag "pgr_frg" identifies the dialog in the fragment manager.
        pgrDlg.show(this.getSupportFragmentManager(), "pgr_frg");

        RecyclerView lv = this.recyclerView;
        if (lv != null) {
            // Nothing in this method re-enables the list.
            lv.setEnabled(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
    }

    public final void deleteDownload(long blkId, long[] intersectedIds) {
        // A finishing or destroyed activity starts no task; launchOrPrompt is given this
        // activity's fragment manager.
        boolean canDo = !this.isFinishing() && !this.isDestroyed();
        if (canDo) {

            BulkDownloadStore bm = bulkManager;
            if (bm == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bulkMan");
                throw null;
            }

            // No task starts when the store has no record for the id; intersectedIds may be null
            // and goes to the task as given.
            PageState info = bm.getDownload(blkId);
            if (info != null) {
                DeleteBulkdownloadTask task = new DeleteBulkdownloadTask(this, info, intersectedIds);
                ActivityTaskHelper th = longTaskHelper;
                if (th == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("longTaskHelper");
                    throw null;
                } else {
                    FragmentManager fm = this.getSupportFragmentManager();
                    th.launchOrPrompt(this, fm, task);
                }
            }
        }
    }

    public final void updateSelection(HashSet ids) {
        // The set is kept by reference, while the action mode callback receives a list copy of it.
        this.selectedIds = ids;
        if (!this.selectedIds.isEmpty()) {
            // The action mode is started only for the first non-empty selection and reused after
            // that; selecting a third item only retitles it to "3".
            if (this.actionMode == null) {
                PhotoLinker callback = new PhotoLinker(this);
                this.actionMode = this.startSupportActionMode(callback);
                this.actionModeCallback = callback;
            }

            PhotoLinker cb = this.actionModeCallback;
            if (cb != null) {
                cb.selectedIds = CollectionsKt.toList(ids);
            }

            ActionMode mode = this.actionMode;
            if (mode != null) {
                mode.setTitle(String.valueOf(ids.size()));
                // invalidate makes the action mode prepare its menu again for the new selection.
                mode.invalidate();
            }
        } else {
            // An empty selection ends the action mode and clears its fields.
            this.finishActionMode();
        }
    }

    public final void finishActionMode() {
        ActionMode mode = this.actionMode;
        if (mode != null) {
            if (mode != null) {
                mode.finish();
            }
            // Both fields are cleared so the next non-empty selection starts a new action mode.
            this.actionMode = null;
            this.actionModeCallback = null;
        }
    }

    public final void restartDownload(PageState downloadInfo) {
        try {
            if (!this.isFinishing() && !this.isDestroyed()) {
                BulkDownloadStore.instance.get(this);
                // The restart proceeds only when the download's layer can still be resolved;
                // otherwise a short toast is shown.
                if (BulkDownloadStore.resolveLayer(this, downloadInfo) != null) {
                    Intent intent = new Intent(this, BulkDownloadProgressActivity.class);
                    intent.putExtra("toRestart_blDlInfoId", downloadInfo.id);
                    this.startActivity(intent);
                } else {
                    Toast.makeText(this, "tcInfo is null!", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // Any exception, from layer resolution or from starting the activity, is shown as a
            // long toast.
            Toast.makeText(this, StreamUtils.errorMessage("", e), Toast.LENGTH_LONG).show();
        }
    }

    public final void loadBulkDownloads() {
        kotlin.coroutines.CoroutineContext dispatcher = Dispatchers.getDefault();
        // The load runs in a SuspendTask launched on the scope built from DispatcherHolder.main;
        // onResume and both store callbacks reach the list through here.
        CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.main), null, null, new SuspendTask(this, null, (byte) 4), 3);
    }
}
