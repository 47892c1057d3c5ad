/*
 * Base screen for an item list organised in folders; subclasses supply the RouteViewModel and may
 * override getItemType. onCreate binds the layout's views and hooks three view model LiveData
 * sources to observers, so the list, the folder header and the status text follow the model. The
 * options menu uses ids 128 to 134, shared by onCreateOptionsMenu, onPrepareOptionsMenu and
 * onOptionsItemSelected, for import, new folder and sorting. The activity also answers a folder
 * picker through getFolders, getFolder and getPath, caching the folders it lists in pickerFolders.
 * Scroll positions are kept in the view model per folder id, with -1 for the top level, and back
 * leaves an open folder before it finishes the screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miberen.mapapp.EditTrackActivity;
import com.miberen.mapapp.wizard.ImportGeoDataActivity;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public abstract class ItemListActivity extends BaseActivity2 implements
        EnterNameListener,
        TrackOrderingCallback,
        FolderCallback
{
    public androidx.appcompat.view.ActionMode actionMode;  // no asignado en este archivo
    public SubMenu sortMenu;
    /**
     * Set in onCreate only when the intent asks for ads, and it may still be null then; handleBack
     * and onDestroy check it before use.
     */
    public ActivityTaskHelper adLoader;
    public TextView emptyView;
    /**
     * Created anew in each onResume and stopped in onPause.
     */
    public ErrorTask errorTask;
    public RecyclerView recyclerView;
    public TextView folderTitle;
    public View folderHeader;
    public View folderBorder;
    public View locationRow;
    public TextView locationText;
    public FrameLayout folderContainer;
    /**
     * Registered while the activity is constructed, because the result API requires registration
     * before the activity starts; all three import pickers launch through it, and their results go
     * to ImportResultCallback kind 1.
     */
    public final androidx.activity.result.ActivityResultLauncher importLauncher = registerForActivityResult(
            new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
            new ImportResultCallback(this, (byte) 1)
    );

    /**
     * Every method here reads and writes the model that subclasses return from this.
     */
    public abstract RouteViewModel getViewModel();

    public abstract void setupViewModel();

    @Override
    public final void onCancelled(int requestCode) {}

    /**
     * Code 5 passes the name and the first id of selectedFolderIds to updateItem, doing nothing
     * for a null or empty array; code 129 passes the name to onQueryChanged; other codes are
     * ignored. value must be non-null, since getClass throws on null.
     */
    @Override
    public final void onNameEntered(int requestCode, String value,
                              long[] selectedFolderIds, Bundle params) {
        value.getClass();
        if (requestCode != 5) {
            if (requestCode == 129) {
                getViewModel().onQueryChanged(value);
                return;
            }
            return;
        }
        if (selectedFolderIds != null) {
            Number n = kotlin.collections.ArraysKt.firstOrNull(selectedFolderIds);
            if (n != null) {
                long trackId = n.longValue();
                getViewModel().updateItem(value, trackId);
            }
        }
    }

    /**
     * Inside a folder, back only returns to the top level. At the top level it runs the ad
     * helper's trimRect callback once if the helper is bound, clears bound so the callback cannot
     * run again, and then finishes.
     */
    @Override
    public final void handleBack() {
        if (getViewModel().currentFolder != null) {
            getViewModel().setFolder(null);
            return;
        }
        ActivityTaskHelper helper = this.adLoader;
        if (helper == null) {
            finish();
            return;
        }
        if (helper.bound) {
            kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) helper.trimRect;
            if (callback != null) {
                callback.invoke(this);
            }
            helper.bound = false;
        }
        finish();
    }

    /**
     * Does nothing when the selection is empty; otherwise opens DbItemDialog under the "dialog"
     * tag with the item type and the selected ids, and adds export_only only when it is asked for.
     */
    public final void showExportDialog(boolean exportOnly) {
        HashSet<Long> selectedIds = getViewModel().itemIds;
        if (selectedIds.isEmpty()) {
            return;
        }
        DbItemDialog dialog = new DbItemDialog();
        Bundle args = new Bundle();
        if (exportOnly) {
            args.putBoolean("export_only", true);
        }
        args.putInt("dbItemType", getItemType());
        args.putLongArray("dbItemIDs",
                CollectionUtils.toLongArray(selectedIds));
        dialog.setArguments(args);
        ViewAnimations.showDialog(this, dialog, "dialog");
    }

    @Override
    public final List loadItems(long folderId) {
        // Children come ordered by itemType descending, then by name.
        return getViewModel().getChildren("itemType DESC, name", folderId);
    }

    /** The folders the folder picker listed, by id: it goes up and names its path through them. */
    public final HashMap<Long, FolderItem> pickerFolders = new HashMap<>();

    @Override
    public final List<BaseFolder> getFolders(long folderId) {
        // Keeps only the folders among folderId's children and caches each one in pickerFolders
        // for getFolder and getPath. Each folder's subfolders are counted with one more loadItems
        // call, so a folder whose three children include two folders becomes BaseFolder(folder,
        // 2).
        ArrayList<BaseFolder> rows = new ArrayList<>();
        for (Object o : loadItems(folderId)) {
            FolderItem folder = (FolderItem) o;
            if (!folder.isFolder) {
                continue;
            }
            pickerFolders.put(folder.id, folder);
            int childFolders = 0;
            for (Object child : loadItems(folder.id)) {
                if (((FolderItem) child).isFolder) {
                    childFolders++;
                }
            }
            rows.add(new BaseFolder(folder, childFolders));
        }
        return rows;
    }

    /** The selection moves into the picked folder (-1: the top level) and the picker closes. */
    @Override
    public final void onFolderSelected(long folderId, Object folder) {
        moveSelectedToFolder(folderId);
        // The picker is found by the same "dialog" tag that this class's showDialog calls use.
        Fragment dialog = getSupportFragmentManager().findFragmentByTag("dialog");
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismiss();
        }
    }

    @Override
    public final void onFolderSelectionCanceled() {
    }

    @Override
    public final FolderItem getFolder(long folderId) {
        // Finds only folders that getFolders has already listed; any other id gives null.
        return pickerFolders.get(folderId);
    }

    @Override
    public final String getPath(long folderId) {
        // Follows parentId links through pickerFolders and puts each ancestor's name in front: if
        // A (id 1) is the parent of B (id 2), getPath(2) builds "B" and then "A / B". The walk
        // stops at the first id that is not cached, and an uncached folderId gives null.
        String path = null;
        for (FolderItem folder = pickerFolders.get(folderId); folder != null; folder = pickerFolders.get(folder.parentId)) {
            path = path == null ? folder.name : folder.name + " / " + path;
        }
        return path;
    }

    @Override
    public final FolderItem getFolderModel(FolderItem folder) {
        return folder;
    }

    /**
     * Type code 0 by default; it selects the import extension list and is passed to DbItemDialog.
     */
    public int getItemType() {
        return 0;
    }

    /**
     * Throws through the Kotlin helper when called before onCreate has set the view.
     */
    public final RecyclerView getRecyclerView() {
        RecyclerView rv = this.recyclerView;
        if (rv != null) {
            return rv;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        throw null;
    }


    public final SortOrder readSortOrder(String key) {
        // The stored value is an index into SortOrder.entries, and -1 means nothing is saved,
        // which returns null. A saved device-location order becomes DistanceMapCenter when there
        // is no last known location.
        int index = getPreferences(MODE_PRIVATE).getInt(key, -1);
        if (index != -1) {
            SortOrder sortOrder = SortOrder.entries.get(index);
            if (sortOrder == SortOrder.DistanceDeviceLocation && ArgUtils.getLastKnownLocation(this) == null) {
                return SortOrder.DistanceMapCenter;
            }
            return sortOrder;
        }
        return null;
    }

    public final void restoreScrollPosition() {
        // Uses the same per-folder key as saveScrollPosition; a missing entry or a stored -1
        // leaves the list where it is.
        RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        RouteViewModel vm = getViewModel();
        HashMap positions = vm.cache;
        FolderItem folder = vm.currentFolder;
        long folderId;
        if (folder != null) {
            folderId = folder.id;
        } else {
            folderId = -1L;
        }
        int position;
        if (positions.containsKey(folderId)) {
            Object o = positions.get(folderId);
            o.getClass();
            position = ((Number) o).intValue();
        } else {
            position = -1;
        }
        if (position != -1) {
            if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPosition(position);
                return;
            }
            if (layoutManager instanceof GridLayoutManager) {
                ((GridLayoutManager) layoutManager).scrollToPosition(position);
            }
        }
    }

    public void editTrack(long trackId) {
        Intent intent = new Intent(this, EditTrackActivity.class);
        intent.putExtra("trackId", trackId);
        startActivity(intent);
    }

    public final void saveScrollPosition() {
        RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        RouteViewModel vm = getViewModel();
        // Saves the first visible position under the current folder id, or under -1 at the top
        // level; an empty list reports -1, which restoreScrollPosition treats as nothing to
        // restore.
        long currentFolderId = vm.currentFolder != null ? vm.currentFolder.id : -1L;
        if (layoutManager instanceof LinearLayoutManager) {
            int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            vm.cache.put(currentFolderId, position);
            return;
        }
        if (layoutManager instanceof GridLayoutManager) {
            int position = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            vm.cache.put(currentFolderId, position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The debug build's view tools are not part of this build.
        boolean debug = false;
        // setContentView must run before the findViewById calls; each getClass after a lookup
        // throws NullPointerException when the layout lacks that view, before any cast is tried.
        super.onCreate(savedInstanceState);
        RouteViewModel vm = getViewModel();
        setContentView(R.layout.list_items2);

        // 1. Folder container
        View rawFlist = findViewById(R.id.flist);
        rawFlist.getClass();
        this.folderContainer = (FrameLayout) rawFlist;

        // 2. RecyclerView
        View rawRv = findViewById(R.id.recyclerview);
        rawRv.getClass();
        this.recyclerView = (RecyclerView) rawRv;

        // The landscape resource flag selects a two-column grid; otherwise the list has a single
        // column.
        var layoutManager = getResources().getBoolean(R.bool.landscape)
                ? (androidx.recyclerview.widget.RecyclerView.LayoutManager) new GridLayoutManager(this, 2)
                : new LinearLayoutManager(this);

        getRecyclerView().setLayoutManager(layoutManager);

        // 3. Empty view
        View rawEmpty = findViewById(android.R.id.empty);
        rawEmpty.getClass();
        this.emptyView = (TextView) rawEmpty;

        // The items holder drives ListStateObserver kind 0; hasFolderState and statusText below
        // are observed the same way, through ObsCallback kind 1 and ListStateObserver kind 1.
        vm.getItemsHolder().observe(this, new ObserverAdapter(new ListStateObserver(this, (byte) 0), (byte) 0));

        View rawFolderHeader = findViewById(R.id.folder_header_container);
        rawFolderHeader.getClass();
        this.folderHeader = rawFolderHeader;

        View rawBorder = findViewById(R.id.folder_left_border);
        rawBorder.getClass();
        this.folderBorder = rawBorder;

        View rawTitle = findViewById(R.id.folder_header_tv);
        rawTitle.getClass();
        this.folderTitle = (TextView) rawTitle;

        View rawUp = findViewById(R.id.iv_up);
        rawUp.getClass();
        AppCompatImageView iv = (AppCompatImageView) rawUp;
        // The up arrow leaves the current folder for the top level, as back does.
        iv.setOnClickListener(v -> vm.setFolder(null));

        vm.hasFolderState.observe(
                this,
                new ObserverAdapter(new ObsCallback(vm, this, (byte) 1), (byte) 0)
        );

        View rawLocRow = findViewById(R.id.location);
        rawLocRow.getClass();
        this.locationRow = rawLocRow;

        View rawLocText = findViewById(R.id.tv_location);
        rawLocText.getClass();
        this.locationText = (TextView) rawLocText;

        vm.statusText.observe(
                this,
                new ObserverAdapter(new ListStateObserver(this, (byte) 1), (byte) 0)
        );
        // Ads load only when the starting intent sets show_ads; the helper and the interstitial
        // are both handed to SearchResultObserver, which becomes the ad listener.
        if (getIntent().getBooleanExtra("show_ads", false)) {
            Context appCtx = this.getApplicationContext();
            LayerDatabaseHelper helper = CoroutineScopes.getFeatures(appCtx);

            appCtx.getClass();
            ActivityTaskHelper settings = helper.getDownloadSettings(appCtx);
            if (settings != null) {
                View adContainer = this.findViewById(R.id.adview_container);
                if (adContainer != null) {
                    settings.attach(
                            this,
                            (LinearLayout) adContainer,
                            null
                    );
                }
                // bound is reset here before a new interstitial is requested; handleBack reads it.
                settings.bound = false;
                com.google.android.gms.ads.InterstitialAd interstitial = new com.google.android.gms.ads.InterstitialAd(this);
                interstitial.setAdUnitId((String) settings.adUnitId);
                interstitial.setAdListener(new SearchResultObserver(settings, interstitial));
                interstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            }

            // Assigned even when getDownloadSettings returned null, and then adLoader stays null.
            this.adLoader = settings;
        }


    }

    @Override
    public boolean onCreateOptionsMenu(final Menu o) {
        o.getClass();
        // Import
        var item0 = o.add(0, 128, 0, R.string.Import);
        item0.setIcon(R.drawable.jk_tb_import_vector_daynight);
        item0.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        // New folder
        var item1 = o.add(0, 129, 2, R.string.new_folder);
        item1.setIcon(R.drawable.jk_tb_new_folder_vector_daynight);
        item1.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        // Sort menu
        var sub = o.addSubMenu(0, 130, 4, R.string.order_by);
        sub.add(0, 131, 0, R.string.date);
        sub.add(0, 132, 0, R.string.name);
        sub.add(0, 133, 0, R.string.distance);
        sub.add(0, 134, 0, R.string.distance_map_center);

        var item2 = sub.getItem();
        item2.setIcon(R.drawable.jk_tb_sort_vector_daynight);
        item2.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        this.sortMenu = sub;

        return true;
    }


    @Override
    public final void onResult(int requestCode, Intent intent) {
        // Only request code 2 reloads the items.
        if (requestCode == 2) {
            this.getViewModel().refreshItems();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ActivityTaskHelper helper = this.adLoader;
        // hideAd runs only when onCreate created an ad helper.
        if (helper != null) {
            helper.hideAd(this);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        event.getClass();
        // Back is consumed and routed to handleBack, so leaving a folder comes before leaving the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem id) {

        id.getClass();
        final RouteViewModel vm = getViewModel();


        // Ids 128, 129 and 131 to 134 return true; any other id, including the submenu's 130, goes
        // to the superclass.
        switch (id.getItemId()) {
            default:
                return super.onOptionsItemSelected(id);
            case 128: {

                // The file types offered depend on the item type: 0 uses geoExtensions, 2
                // supportedExtensions and 3 allowedExtensions, while type 1 opens no picker.
                switch (getItemType()) {
                    case 0: {
                        FileUtils.pickFiles(
                                this,
                                ImportGeoDataActivity.geoExtensions,
                                importLauncher
                        );
                        break;
                    }
                    case 2: {
                        FileUtils.pickFiles(
                                this,
                                ImportGeoDataActivity.supportedExtensions,
                                importLauncher
                        );
                        break;
                    }
                    case 1: {
                        break;
                    }
                    case 3:
                        FileUtils.pickFiles(
                                this,
                                ImportGeoDataActivity.allowedExtensions,
                                importLauncher
                        );
                }
                break;
            }

            case 129:
                // Opens the name dialog with action 129, the same number that onNameEntered
                // checks.
                NameDialogFragment fragment = new NameDialogFragment();
                Bundle args = new Bundle();
                args.putString(
                        "title",
                        getString(R.string.new_folder)
                );
                args.putString(
                        "name.hint",
                        getString(R.string.name)
                );
                args.putString(
                        "name.sug",
                        getString(R.string.new_folder)
                );
                args.putInt("action", 129);
                fragment.setArguments(args);
                ViewAnimations.showDialog(this, fragment, "dialog");
                break;

            case 131:
                // Each sort item sets its order on the view model; onPrepareOptionsMenu then
                // disables the item for the order that is in use.
                vm.setSortOrder(SortOrder.Date);

                break;
            case 132:
                vm.setSortOrder(SortOrder.Name);

                break;
            case 133:
                vm.setSortOrder(SortOrder.DistanceDeviceLocation);

                break;
            case 134:
                vm.setSortOrder(SortOrder.DistanceMapCenter);

        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();

        var task = errorTask;
        if (task != null) {
            task.stop();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        menu.getClass();

        final RouteViewModel vm = getViewModel();
        final SortOrder sortOrder = vm.sortOrder;
        final MenuItem newFolder = menu.findItem(129);

        if (newFolder != null) {
            // New folder is offered only at the top level.
            newFolder.setVisible(getViewModel().currentFolder == null);
        }

        MenuItem byDate = menu.findItem(131);
        if (byDate != null) {
            byDate.setEnabled(sortOrder != SortOrder.Date);
        }

        MenuItem byName = menu.findItem(132);
        if (byName != null) {
            byName.setEnabled(sortOrder != SortOrder.Name);
        }

        MenuItem byDist = menu.findItem(133);
        if (byDist != null) {
            // Sorting by distance from the device also needs vm.lastLocation; without it the item
            // stays disabled.
            byDist.setEnabled(
                    (sortOrder != SortOrder.DistanceDeviceLocation) &&
                            (vm.lastLocation != null)
            );
        }

        MenuItem byCenter = menu.findItem(134);
        if (byCenter != null) {
            byCenter.setEnabled(sortOrder != SortOrder.DistanceMapCenter);
        }

        return true;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissions.getClass();
        grantResults.getClass();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 34587 calls launchFilePicker; other codes only reach the superclass.
        if (requestCode == 34587) {
            FileUtils.launchFilePicker(this, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh ErrorTask is made on each resume, matching the stop in onPause.
        errorTask = new ErrorTask(this, null);
    }

    @Override
    public final void onDismissed(int requestCode) {

    }

}
