/*
 * An abstract multi-choice list of folder items in which checking a folder also selects every item
 * inside it, kept in two parallel lists: selectedFolders and selectedItems. Subclasses supply the
 * lookups (by folder, by ids, by position, index of an item) and the action-mode callback.
 * onCreate reads the sort order and the starting folder, onCreateView builds and caches the views,
 * and onActivityCreated restores selection and sort from saved state. onResume then loads the root
 * list or reopens the stored folder. onSaveInstanceState writes ids and checked positions back,
 * and onPause persists the sort order. The action mode is started, retitled and finished to follow
 * the list's checked ids.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Iterator;

/*
Fragment listing items including folders where selected folders have
an implicit selection of all child elements.
 */
public abstract class SelectableFolderListFragment extends Fragment
        implements AdapterView.OnItemClickListener {
    /**
     * One key object shared by both selection lists, including the lists rebuilt from saved state.
     */
    public final ValueFormatterBase selectionKeys;
    public final int listLayoutRes;
    public final boolean hasOptionsMenu;
    /**
     * Read once in onCreate; sort mode 2 and menu item 133 are only available while it is
     * non-null.
     */
    public Location lastLocation;
    public ActionMode2 actionMode;
    public SharedPreferences prefs;
    /**
     * -1 means no folder is open and the full list is shown; openFolder and restored state set a
     * real id.
     */
    public long folderItemId;
    /**
     * Values 0, 1 and 2 select the orderings in applySort; stored in activity preferences under
     * "wp_sort_order".
     */
    public int sortOrder;
    /**
     * Row positions restored from "bkey.checked.pos" and re-checked in onResume when
     * pendingRestore is set.
     */
    public int[] checkedPositions;
    public boolean pendingRestore;
    public ItemList selectedFolders;
    public ItemList selectedItems;
    public CoordinateProvider bookmarkRepository;
    /**
     * Starts as the constructor's resource and is switched to the empty-folder text by openFolder;
     * defaultEmptyMessageRes keeps the original.
     */
    public int emptyMessageRes;
    public final int defaultEmptyMessageRes;
    public ActivityTaskHelper adBanner;

    /**
     * The given resource becomes both the current and the default empty-list text.
     */
    public SelectableFolderListFragment(int emptyMessageRes) {
        this.listLayoutRes = R.layout.list_items;
        this.emptyMessageRes = emptyMessageRes;
        this.hasOptionsMenu = true;
        this.defaultEmptyMessageRes = emptyMessageRes;
        this.pendingRestore = true;
        this.folderItemId = -1;
        this.selectionKeys = new ValueFormatterBase((byte) 10, false);
        this.selectedFolders = new ItemList(selectionKeys);
        this.selectedItems = new ItemList(selectionKeys);
        this.pendingRestore = false;
    }

    /**
     * Returns null rather than an empty array for a null or empty list. Every element must be a
     * FolderItem or the cast throws.
     */
    public static long[] toIdArray(ArrayList list) {
        if ((list == null) || (list.size() == 0)) {
            return null;
        }

        long[] ret = new long[list.size()];
        for (int i = 0, il = ret.length; i < il; i++) {
            FolderItem fi = (FolderItem) list.get(i);
            ret[i] = fi.id;
        }
        return ret;
    }

    /**
     * The result is iterated and tested with isEmpty by callers, so it must not be null.
     */
    public abstract ArrayList getItemsInFolder(long folderId);

    /**
     * May return null; every caller checks before use.
     */
    public abstract ArrayList getItemsByIds(long[] ids);

    /**
     * A null result makes onItemClick ignore the click.
     */
    public abstract FolderItem getItemAt(int position);

    public abstract ActionModeCallback createActionModeCallback();

    /**
     * Must return -1 for an item not in the current list; restoreCheckedItems skips those.
     */
    public abstract int indexOfItem(FolderItem item);

    /**
     * Matches are collected first and removed afterwards, because removing during the for-each
     * would break the iteration. The ids are boxed Longs, and contains compares them with the
     * autoboxed item id. Example: selection [A id 3, B id 7] with ids [7] leaves [A].
     */
    public static void removeFromSelection(ArrayList selection, ArrayList idsToRemove) {
        if (idsToRemove.size() == 0) {
            return;
        }

        final ArrayList itemsToUnselect = new ArrayList();
        for (Object o : selection) {
            FolderItem filiTemp = (FolderItem) o;
            if (idsToRemove.contains(filiTemp.id)) {
                itemsToUnselect.add(filiTemp);
            }
        }

        for (Object o : itemsToUnselect) {
            FolderItem fi = (FolderItem) o;
            selection.remove(fi);
        }
    }

    /**
     * A null adapter returns before the new order is recorded. A value other than 0-2 is stored
     * but sorts nothing. The menu is invalidated only when the order changed and the activity is
     * alive, so onPrepareOptionsMenu can re-enable the sort items.
     */
    public final void applySort(@Nullable ArrayAdapter adapter, int newSort) {
        if (adapter == null)
            return;

        boolean changed = newSort != sortOrder;
        sortOrder = newSort;
        switch (newSort) {
            case 0:
                adapter.sort(new FolderItemComparator((byte) 4));
                break;
            case 1:
                adapter.sort(new FolderItemComparator((byte) 5));
                break;
            case 2:
                // Mode 2 builds a composite comparator and chains two comparators onto it in
                // order.
                FolderItemComparator comparator = new FolderItemComparator('\0');
                comparator.addComparator(new OverlayZOrderComparator((byte) 13));
                comparator.addComparator(new OrderComparator((byte) 21));
                adapter.sort(comparator);
                break;
        }

        if (changed) {
            Activity act = getActivity();
            if ((act != null) && !(act.isFinishing() || act.isDestroyed())) {
                act.invalidateOptionsMenu();
            }
        }
    }

    /**
     * The header views are looked up once per view and cached; folderHeaderContainer being null
     * marks the first call. getListRoot throws if called before onCreateView has run.
     */
    public final void openFolder(FolderItem fi) {
        Context ctx = requireContext();

        if (folderHeaderContainer == null) {
            ClickDispatcher clickDispatcher = new ClickDispatcher(this, (byte) 1);
            ImageView ivUp = getListRoot().findViewById(R.id.iv_up);
            ivUp.setOnClickListener(clickDispatcher);
            ImageView ivFolder = getListRoot().findViewById(R.id.iv_folder);
            ivFolder.setOnClickListener(clickDispatcher);

            folderHeaderContainer = getListRoot().findViewById(R.id.folder_header_container);
            View folderBorder = getListRoot().findViewById(R.id.folder_left_border);
            folderBorderLeft = folderBorder;

            folderTitleTV = getListRoot().findViewById(R.id.folder_header_tv);
        }

        // One animation instance is shared by the list frame, the border and the header, so they
        // fade in together.
        Animation animation = AnimationUtils.loadAnimation(ctx, R.anim.fade_in);
        animation.setStartTime(Animation.START_ON_FIRST_FRAME);
        frameLayout.setAnimation(animation);
        folderBorderLeft.setAnimation(animation);
        folderBorderLeft.setVisibility(View.VISIBLE);

        View folderHeaderContainer = this.folderHeaderContainer;
        if (folderHeaderContainer != null) {
            folderHeaderContainer.setAnimation(animation);
            folderHeaderContainer.setVisibility(View.VISIBLE);
        }
        // The empty-view text is applied only in onCreateView, so this resource takes effect when
        // the view is next created.
        emptyMessageRes = R.string.empty_folder;

        getListRoot().postInvalidate();

        folderTitleTV.setText(fi.name);
        // The id is stored before loading so the load path below and later saved state both carry
        // the opened folder.
        folderItemId = fi.id;
        // The folder id, as text, is the only path element; FolderOpenedCallback receives the
        // loaded result.
        loadFolderItems(
                new String[]{String.valueOf(folderItemId)},
                new FolderOpenedCallback(this, (byte) 1)
        );
    }

    /**
     * Returns at once: the path and callback are handed to a task launched on the main-context
     * scope, which runs the load later.
     */
    public void loadFolderItems(final String[] loadingPath, FolderLoadCallback callback) {
        IoDispatcher dispatcher = AppDispatchers.io;
        CoroutineLauncher.launch(ActivityRegistry.scopeOf(Scopes.mainContext), null, null, new MultiTaskCoroutine(this, callback, loadingPath, null, (byte) 28), 3);
    }

    public void showMoveDialog(FolderItem item) {
        // Only works for RouteItem instances; any other FolderItem throws ClassCastException. The
        // dialog reports back with request code 1.
        RouteItem wpItem = (RouteItem) item;
        Context ctx = requireContext();
        MultiTextInputDialog frg = RouteDialogs.create(ctx, wpItem, 1, 0);
        frg.setTargetFragment(this, 1);
        FragmentUtils.showDialog(this, frg);
    }

    public final void showFolderPicker(@Nullable String basePath, @NonNull ArrayList folderSelection) {
        FolderSelectDialogFragment frg = new FolderSelectDialogFragment();
        Bundle args = new Bundle();
        // The picker is opened with folder id -1 and reports back with request code 302.
        args.putLong("folderId", -1L);
        args.putString("title", getString(R.string.select_a_folder));
        args.putString("base_path_name", basePath);
        frg.setArguments(args);
        frg.setTargetFragment(this, 302);
        FragmentUtils.showDialog(this, frg);
    }

    public final long[] getCheckedItemIds2() {
        // Requires the list view to exist; updateActionMode relies on the length of this array.
        long[] idsTemp = getListView().getCheckedItemIds();
        return idsTemp;
    }

    /**
     * Produces boxed Long ids in the form removeFromSelection expects.
     */
    public final ArrayList getItemIdsInFolder(long folderId) {
        ArrayList ret = new ArrayList();
        ArrayList items = getItemsInFolder(folderId);
        for (Object o : items) {
            FolderItem item = (FolderItem) o;
            Long itemId = item.id;
            ret.add(itemId);
        }
        return ret;
    }

    public String getRoutesText(int num) {
        // The count both selects the plural form and fills the format argument.
        return getResources().getQuantityString(R.plurals.routes, num, num);
    }

    public TextView folderTitleTV;
    public View folderHeaderContainer;
    public View folderBorderLeft;

    public View listRoot;

    /**
     * Throws until onCreateView has assigned listRoot.
     */
    public final View getListRoot() {
        View root = this.listRoot;
        if (root == null) {
            RuntimeChecks.throwUninitialized("listRoot");
            throw null;
        }
        return root;
    }

    public View frameLayout;
    public ListView listView;

    public final ListView getListView() {
        ListView lv = this.listView;
        if (lv == null) {
            RuntimeChecks.throwUninitialized("listView");
            throw null;
        }

        return lv;
    }

    /**
     * Holds only the ids from selectedItems; selected folders are not included.
     */
    public final ArrayList getSelectedItemIds() {
        ItemList items = this.selectedItems;

        ArrayList ids = new ArrayList(CollectionUtil.sizeOrDefault(items, 10));
        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            FolderItem item = (FolderItem) iterator.next();
            Long itemId = item.id;
            ids.add(itemId);
        }

        return ids;
    }

    public TextView tvEmpty;

    public final TextView getEmptyView() {
        TextView tv = this.tvEmpty;
        if (tv == null) {
            RuntimeChecks.throwUninitialized("tvEmpty");
            throw null;
        }

        return tv;
    }

    public TextView tvLabelLocation;
    public TextView tvLocation;
    public View locationContainer;

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without a saved "folder.item_id" the open folder resets to -1, that is, the full list.
        long folderId = -1;
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("bkey.checked.pos")) {
                checkedPositions = savedInstanceState.getIntArray("bkey.checked.pos");
            }
        }

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("folder.item_id")) {
                folderId = savedInstanceState.getLong("folder.item_id");
            }
            folderItemId = folderId;

            if (savedInstanceState.containsKey("sel.folders")) {
                // A null lookup keeps the current list. Ids the lookup does not return are dropped
                // from the restored selection.
                ArrayList folderItems = getItemsByIds(savedInstanceState.getLongArray("sel.folders"));
                if (folderItems != null) {
                    selectedFolders = new ItemList(folderItems, selectionKeys);
                }
            }

            if (savedInstanceState.containsKey("sel.items")) {
                ArrayList items = getItemsByIds(savedInstanceState.getLongArray("sel.items"));
                if (items != null) {
                    selectedItems = new ItemList(items, selectionKeys);
                }
            }

            if (savedInstanceState.containsKey("sort.order")) {
                sortOrder = savedInstanceState.getInt("sort.order");
            }
        } else {
            // With no saved state, a "sort.order" argument overrides the preference value read
            // earlier in onCreate.
            Bundle args = getArguments();

            if (args != null) {
                if (args.containsKey("sort.order")) {
                    sortOrder = args.getInt("sort.order");
                }
            }
        }
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Items whose ids the subclass lookup no longer returns do not come back.
        setHasOptionsMenu(hasOptionsMenu);

        FragmentActivity ctx = requireActivity();
        Context appCtx = ctx.getApplicationContext();
        // The last known location is read here once; onCreateView and later calls depend on it.
        lastLocation = LocationUtils.getLastKnownLocation(appCtx);
        this.bookmarkRepository = CoordsPrefs.getProvider(appCtx);

        // Mode 0 gives activity-private preferences, which onPause writes the sort order back to.
        SharedPreferences preferences = ctx.getPreferences(0);
        this.prefs = preferences;
        sortOrder = preferences.getInt("wp_sort_order", 0);
        // Distance-based sort (2) needs a location, so without one it falls back to 0.
        if ((sortOrder == 2) && (lastLocation == null)) {
            sortOrder = 0;
        }

        Bundle args = getArguments();
        if (args != null && args.containsKey("folder.item_id")) {
            long folderId = args.getLong("folder.item_id");
            // A folder argument of -1 is ignored, leaving the full list.
            if (folderId != -1) {
                folderItemId = folderId;
            }
        }
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View row = inflater.inflate(listLayoutRes, container, false);

        View listViewTemp = row.findViewById(android.R.id.list);
        listView = (ListView) listViewTemp;
        getListView().setOnItemClickListener(this);
        // Mode 2 is CHOICE_MODE_MULTIPLE, so each click toggles the row's checked state.
        getListView().setChoiceMode(2);

        View emptyTemp = row.findViewById(android.R.id.empty);
        tvEmpty = (TextView) emptyTemp;
        getEmptyView().setText(emptyMessageRes);
        getListView().setEmptyView(getEmptyView());

        final FragmentActivity activity = getActivity();
        if (activity != null) {
            final Application application = activity.getApplication();

            // Premium status is cached in a static flag once detected, so later views skip the
            // feature check.
            boolean premium = StorageDirs.premium;

            if (!premium) {
                Context appCtx = application.getApplicationContext();
                FeatureFlags featureFlags = ActivityRegistry.getFeatureManager(appCtx).createProvider(application);
                premium = featureFlags.isPremium(appCtx);
                if (premium) {
                    StorageDirs.premium = true;
                }
            }

            // The ad banner is set up only for non-premium users and only when the layout has the
            // container.
            if (!premium) {
                Context ctx = activity.getApplicationContext();
                FeatureManager fm = ActivityRegistry.getFeatureManager(ctx);
                adBanner = fm.getDownloadSettings(ctx);
                if (adBanner != null) {
                    LinearLayout adContainer = (LinearLayout) row.findViewById(R.id.adview_container);

                    if (adContainer != null) {
                        ActivityTaskHelper banner = adBanner;
                        if (banner != null) {
                            banner.show(activity, adContainer, null);
                        }
                    }
                }
            }
        }

        // listRoot is assigned only here, so getListRoot cannot be used earlier in this method;
        // the lookups below depend on it.
        listRoot = row;

        View frameLayoutTemp = getListRoot().findViewById(R.id.flist);
        frameLayout = frameLayoutTemp;

        View locTemp = getListRoot().findViewById(R.id.location);
        locationContainer = locTemp;

        View tvLabel = getListRoot().findViewById(R.id.label_location);
        tvLabelLocation = (TextView) tvLabel;

        View tvLoc = getListRoot().findViewById(R.id.tv_location);
        tvLocation = (TextView) tvLoc;

        return getListRoot();
    }

    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing this makes the next openFolder look up the header views again in the new view.
        folderHeaderContainer = null;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ActivityTaskHelper banner = adBanner;
            if (banner != null) {
                banner.destroy(activity);
            }
        }
    }

    /**
     * The ListView has already toggled the row before this callback, so isItemChecked gives the
     * new state. Checking a folder adds it and all of its contents; unchecking removes the folder
     * and every contained item by id. Example: checking folder 5 holding items 11 and 12 adds 5 to
     * selectedFolders and 11, 12 to selectedItems, and unchecking removes 11 and 12 even if they
     * were selected on their own before. Only the folder row is checked in the list.
     */
    public void onItemClick(@NonNull AdapterView parent, @NonNull View view, int position, long id) {
        FolderItem item = getItemAt(position);

        if (item != null) {
            final boolean isFolder = item.isFolder;

            final boolean checked = getListView().isItemChecked(position);
            if (checked) {
                if (isFolder) {
                    selectedFolders.add(item);

                    ArrayList items = getItemsInFolder(item.id);
                    if (!items.isEmpty()) {
                        selectedItems.addAll(items);
                    }
                } else {
                    selectedItems.add(item);
                }
            } else if (isFolder) {
                selectedFolders.remove(item);
                ArrayList folderItemIds = getItemIdsInFolder(item.id);

                if (!(selectedItems.isEmpty())) {
                    if (!(folderItemIds.isEmpty())) {
                        removeFromSelection(selectedItems, folderItemIds);
                    }
                }
            } else {
                ArrayList itemIds = new ArrayList();
                itemIds.add(item.id);
                removeFromSelection(selectedItems, itemIds);
            }

            updateActionMode();
        }
    }

    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Menu id 120 opens the new-folder name dialog, which reports back with the same code 120.
        if (item.getItemId() == 120) {
            NameDialogFragment frg = new NameDialogFragment();
            Bundle args = new Bundle();
            args.putString("title", getString(R.string.new_folder));
            args.putString("name.hint", getString(R.string.name));
            args.putString("name.sug", getString(R.string.new_folder));
            frg.setArguments(args);
            frg.setTargetFragment(this, 120);
            FragmentUtils.showDialog(this, frg);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void onPause() {
        super.onPause();
        // Persisting in onPause lets the next onCreate start with the last chosen order.
        SharedPreferences prefs = this.prefs;
        if (prefs != null) {
            SharedPreferences.Editor sharedPrefEditor = prefs.edit();
            if (sharedPrefEditor != null) {
                sharedPrefEditor.putInt("wp_sort_order", sortOrder);
                sharedPrefEditor.apply();
            }
        }
    }

    public final void onPrepareOptionsMenu(@NonNull Menu menu) {
        MenuItem item = menu.findItem(120);
        if (item != null) {
            // Creating a folder is offered only at the top level (-1).
            item.setVisible(folderItemId == -1);
        }

        // Items 131, 132 and 133 map to sort orders 0, 1 and 2; each is disabled while its order
        // is active, and 133 also needs a location.
        item = menu.findItem(131);
        if (item != null) {
            item.setEnabled(sortOrder != 0);
        }

        item = menu.findItem(132);
        if (item != null) {
            item.setEnabled(sortOrder != 1);
        }

        item = menu.findItem(133);
        if (item != null) {
            item.setEnabled((sortOrder != 2) && (lastLocation != null));
        }

        super.onPrepareOptionsMenu(menu);
    }

    public void onResume() {
        /*
        Trigger loading of all items or of the ones in a given folder
         */
        if (folderItemId == -1) {
            loadFolderItems(
                    new String[]{String.valueOf(folderItemId)},
                    new AdapterHolder(this, (byte) 2)
            );
        } else {
            long[] folderIds = {folderItemId};
            ArrayList folderItems = getItemsByIds(folderIds);

            if (folderItems != null) {
                if (folderItems.size() == 1) {
                    FolderItem fi = (FolderItem) folderItems.get(0);
                    openFolder(fi);
                }
            }
        }

        super.onResume();

        // Saved row positions are re-checked and the action mode refreshed; without saved
        // positions any open action mode is finished.
        if (pendingRestore) {
            if (checkedPositions != null) {
                for (int pos : checkedPositions) {
                    getListView().setItemChecked(pos, true);
                }

                if (checkedPositions.length > 0) {
                    updateActionMode();
                }
            } else {
                finishActionMode();
            }
        }
    }

    public final void onSaveInstanceState(@NonNull Bundle outState) {
        // Empty selections remove their keys, so on restore containsKey is false instead of
        // reading a null array.
        outState.putLong("folder.item_id", folderItemId);

        if (!selectedFolders.isEmpty()) {
            outState.putLongArray("sel.folders", SelectableFolderListFragment.toIdArray(selectedFolders));
        } else {
            outState.remove("sel.folders");
        }

        if (!selectedItems.isEmpty()) {
            outState.putLongArray("sel.items", SelectableFolderListFragment.toIdArray(selectedItems));
        } else {
            outState.remove("sel.items");
        }

        // The sparse array may hold false entries for unchecked rows, so only true keys are saved.
        // Example: {2:true, 5:false, 7:true} saves [2, 7].
        SparseBooleanArray sparseArray = getListView().getCheckedItemPositions();
        int sparseArrayLen = sparseArray.size();
        if (sparseArrayLen > 0) {
            ArrayList tempList = new ArrayList();

            for (int i = 0; i < sparseArrayLen; i++) {
                if (sparseArray.valueAt(i)) {
                    tempList.add(sparseArray.keyAt(i));
                }
            }

            outState.putIntArray("bkey.checked.pos", CollectionUtils.toIntArray(tempList));
        } else {
            outState.remove("bkey.checked.pos");
        }

    }

    /**
     * Maps both selection lists to positions in the current adapter, folders first and then items,
     * skipping any not found (-1). A row found in both lists is just checked twice. The action
     * mode is refreshed only if at least one row was checked.
     */
    public final void restoreCheckedItems() {
        ArrayList checkedPositionsTemp = new ArrayList();

        if (!selectedFolders.isEmpty()) {
            for (Object o : selectedFolders) {
                FolderItem item = (FolderItem) o;
                int index = indexOfItem(item);
                if (index != -1) {
                    checkedPositionsTemp.add(index);
                }
            }
        }

        if (selectedItems.size() > 0) {
            for (Object o : selectedItems) {
                FolderItem item = (FolderItem) o;
                int index = indexOfItem(item);
                if (index != -1) {
                    checkedPositionsTemp.add(index);
                }
            }
        }

        for (Object position : checkedPositionsTemp) {
            int pos = ((Number) position).intValue();
            getListView().setItemChecked(pos, true);
        }

        if (checkedPositionsTemp.size() > 0) {
            updateActionMode();
        }
    }

    public final void finishActionMode() {
        ActionMode2 mode = actionMode;
        if (mode == null) {
            return;
        }

        mode.finish();
        // Clearing the field makes the next updateActionMode start a fresh mode.
        actionMode = null;
    }

    public final void updateActionMode() {
        // No checked ids finishes the mode; otherwise one is started on first use.
        long[] checkedIds = getCheckedItemIds2();
        if (checkedIds.length == 0) {
            if (checkedIds.length == 0) {
                ActionMode2 mode = actionMode;

                if (mode != null) {
                    mode.finish();
                    actionMode = null;
                }
            }

            return;
        }

        if (actionMode == null) {
            // The hosting activity must be a HostActivity2, or this cast throws.
            HostActivity2 host = (HostActivity2) this.getActivity();
            ActionModeCallback callback = this.createActionModeCallback();
            this.actionMode = host.startSupportActionMode(callback);
        }

        ActionMode2 mode = this.actionMode;

        if (mode != null) {
            mode.setTitle(String.valueOf(checkedIds.length));
            mode.invalidate();
        }

        // The title is set twice, and the selected item count is the one shown. Example: one
        // checked folder holding 3 items first gives "1", then "3".
        ActionMode2 currentMode = this.actionMode;
        if (currentMode != null) {
            currentMode.setTitle(String.valueOf(this.selectedItems.size()));
        }
    }

    /**
     * Does nothing without a location or a live activity. It sets the label from the formatted
     * accuracy plus a colon, then launches a background lookup by latitude and longitude using a
     * helper built from the context; LocationLabelCallback receives the result.
     */
    public final void showLocation() {
        Location location = this.lastLocation;
        if (location != null) {
            Activity activity = this.getActivity();
            if (!(activity == null || activity.isFinishing() || activity.isDestroyed())) {
                StringBuilder accuracyTextTemp = new StringBuilder();
                accuracyTextTemp.append(this.getString(R.string.last_known_location_0, new Object[]{DistanceFormatter.formatDistance(location.getAccuracy(), null)}));
                accuracyTextTemp.append(":");
                String accuracyText = accuracyTextTemp.toString();
                TextView tv = this.tvLabelLocation;
                if (tv == null) {
                    RuntimeChecks.throwUninitialized("tvLabelLocation");
                    throw null;
                }
                tv.setText(accuracyText);
                Context ctx = this.getContext();
                if (ctx != null) {
                    double lat = location.getLatitude();
                    double lon = location.getLongitude();
                    LocationLabelCallback callback = new LocationLabelCallback(this, ctx, location, (byte) 0);
                    RouteGeoHelper provider = new RouteGeoHelper(ctx);

                    IoDispatcher coroutineContext = AppDispatchers.io;
                    CoroutineLauncher.launch(ActivityRegistry.scopeOf(Scopes.mainContext), null, null, new SendTextContinuation(callback, provider, lat, lon, null), 3);
                }
            }
        }
    }
}
