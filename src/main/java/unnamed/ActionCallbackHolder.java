/*
 * Runs the contextual action mode for multi-selection in an item list. onCreateActionMode fills
 * the menu, and onPrepareActionMode hides the two single-item edit entries unless exactly one
 * track or one folder is selected. onActionItemClicked turns a chosen item id into a dialog or an
 * activity call, and onDestroyActionMode clears the selection and reloads. The selection is read
 * from the activity's RouteViewModel as two sets, folderIds and itemIds.
 */
package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/ActionCallbackHolder.java: the holder of an
// owner and a state chosen by kind, which the add-map dialog's choices (ActionFilter, kind 4: owner
// is the label, state the target) use, and the selection mode of the item lists (any kind but 0:
// owner is the ItemListActivity, state its RecyclerView), until the whole file (its cipher, remote
// creator and the list fragments' kind 0) comes in and replaces it.

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.miberen.northamerica.free.R;

import java.util.HashSet;
import java.util.List;

public abstract class ActionCallbackHolder implements ActionMode.Callback {

    public final byte kind;

    /**
     * These slots are untyped, and the callbacks cast them without checks, so a holder built with
     * other types fails with ClassCastException.
     */
    public Object owner;
    public Object state;

    public ActionCallbackHolder(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /** Kinds 3 and 10 prepare their state in the whole file; the kinds built here start with none. */
    public ActionCallbackHolder(byte kind) {
        this.kind = kind;
    }

    public ActionCallbackHolder(Object state, Object owner, byte kind) {
        this.kind = kind;
        this.state = state;
        this.owner = owner;
    }

    /**
     * Binds the callback to the activity whose view model holds the selection and to the list it
     * must refresh when the mode ends.
     */
    public ActionCallbackHolder(ItemListActivity activity, RecyclerView recyclerView) {
        this.kind = 6;
        this.owner = activity;
        this.state = recyclerView;
    }

    /**
     * Item ids match those added in onCreateActionMode. Known ids return true as handled; any
     * other id returns false. item must be non-null, since getClass() on null throws.
     */
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        ItemListActivity activity = (ItemListActivity) owner;
        item.getClass();

        switch (item.getItemId()) {
            case 1:
                activity.setupViewModel();
                return true;

            // Only asks for confirmation, with a dialog tagged action 2 whose positive button
            // reads delete; nothing is deleted in this method.
            case 2:
                Context context = activity.getApplicationContext();
                RouteViewModel viewModel = activity.getViewModel();
                HashSet folderSet = viewModel.folderIds;
                HashSet trackSet = viewModel.itemIds;

                BaseActionDialogFragment dialog = new BaseActionDialogFragment();
                Bundle args = PaintFactory.dialogArgs(2, "action");

                // With no folders the message names only tracks; for example, 3 tracks fill
                // qst_delete_0 with buildLabel(3).
                if (folderSet.size() == 0) {
                    args.putString("msg", context.getString(R.string.qst_delete_0,
                            viewModel.buildLabel(trackSet.size())));
                } else {
                    Object[] folderArgs = new Object[1];
                    int trackCount = trackSet.size();
                    int folderCount = folderSet.size();
                    // The single format argument joins both counts; for example, 2 folders and 5
                    // tracks give the folder plural for 2 followed by buildLabel(5) in
                    // parentheses.
                    folderArgs[0] = context.getResources().getQuantityString(
                            R.plurals.folders,
                            folderCount,
                            new Object[]{folderCount}) + " (" +
                            viewModel.buildLabel(trackCount) + ")";

                    String message = context.getString(R.string.qst_delete_0, folderArgs);
                    message.getClass(); // null check
                    args.putString("msg", message);
                }

                args.putString("bt.pos.txt", context.getString(R.string.delete));
                dialog.setArguments(args);
                ViewAnimations.showDialog(activity, dialog, "dialog");
                return true;

            // Opens the folder picker with folderId -1 and the view model's title as the base
            // path; getTitle must not return null.
            case 3:
                String currentPath = activity.getViewModel().getTitle();
                currentPath.getClass(); // null check

                FolderSelectDialogFragment folderDialog = new FolderSelectDialogFragment();
                Bundle folderArgs = new Bundle();
                folderArgs.putLong("folderId", -1L);
                folderArgs.putString("title", activity.getString(R.string.select_a_folder));
                folderArgs.putString("base_path_name", currentPath);
                folderDialog.setArguments(folderArgs);
                ViewAnimations.showDialog(activity, folderDialog, "dialog");
                return true;

            case 4:
                // onPrepareActionMode shows this entry only when exactly one track is selected, so
                // the first id is that track; an empty set does nothing.
                Long trackId = (Long) CollectionUtils.firstOrNull(activity.getViewModel().itemIds);
                if (trackId != null) {
                    activity.editTrack(trackId.longValue());
                }
                return true;

            case 5:
                // The rename dialog opens only if the first selected folder is also found by
                // findById. Otherwise the click is still reported handled and nothing opens.
                Long folderId = (Long) CollectionUtils.firstOrNull(activity.getViewModel().folderIds);
                if (folderId != null) {
                    long folderIdValue = folderId.longValue();
                    FolderItem folderItem = activity.getViewModel().findById(folderIdValue);
                    if (folderItem != null) {
                        NameDialogFragment nameDialog = new NameDialogFragment();
                        Bundle nameArgs = PaintFactory.dialogArgs(5, "action");
                        nameArgs.putLongArray("itemIds", new long[]{folderItem.id});
                        nameArgs.putString("name.sug", folderItem.name);
                        nameArgs.putString("name.hint", activity.getString(R.string.name));
                        nameDialog.setArguments(nameArgs);
                        ViewAnimations.showDialog(activity, nameDialog, "dialog");
                    }
                }
                return true;

            case 10:
                activity.showExportDialog(true);
                return true;

            case 11:
                activity.showExportDialog(false);
                return true;

            default:
                return false;
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Refreshes the adapter after layout and reloads the view model, its selection cleared.
        RecyclerView recyclerView = (RecyclerView) state;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        adapter.getClass();

        // The adapter must be non-null. The view model is cleared and reloaded at once, while
        // notifyDataSetChanged waits in the view's queue.
        recyclerView.post(adapter::notifyDataSetChanged);
        ((ItemListActivity) owner).getViewModel().clearSelection();
        ((ItemListActivity) owner).getViewModel().refreshItems();
    }

    /**
     * The third argument of add is the sort order, so entries run show on map 0, move 2, edit 6,
     * export 8, share 10, delete 12, whatever order they are added in; edit name takes 0.
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        menu.add(0, 1, 0, R.string.show_on_map).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(0, 3, 2, R.string.move).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        // getItems returns an empty list here, so edit and edit name are flat items. An override
        // returning entries moves them, plus one item per entry, into a submenu with id 42.
        if (getItems().isEmpty()) {
            MenuItem editItem = menu.add(0, 4, 6, R.string.edit);
            editItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            MenuItem editNameItem = menu.add(0, 5, 0, R.string.edit_name);
            editNameItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        } else {
            Menu editSubMenu = menu.addSubMenu(0, 42, 6, R.string.edit);

            editSubMenu.add(0, 4, 0, R.string.edit).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            editSubMenu.add(0, 5, 0, R.string.edit_name).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

            for (MenuEntry item : (List<MenuEntry>) getItems()) {
                editSubMenu.add(0, item.id, 0, item.title).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }
        }

        menu.add(0, 10, 8, R.string.export).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(0, 11, 10, R.string.share).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(0, 2, 12, R.string.delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        return true;
    }

    /**
     * Entries for the edit submenu; they must be MenuEntry objects because onCreateActionMode
     * casts them.
     */
    public List getItems() {
        return kotlin.collections.CollectionsKt.emptyList();
    }

    /**
     * Runs after onCreateActionMode and again on each invalidation. For example, one selected
     * track with two folders leaves edit visible and edit name hidden.
     */
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        ItemListActivity activity = (ItemListActivity) owner;

        RouteViewModel vm = activity.getViewModel();

        MenuItem trackItem = menu.findItem(4);
        if (trackItem != null) {
            trackItem.setVisible(vm.itemIds.size() == 1);
        }

        MenuItem folderItem = menu.findItem(5);
        folderItem.setVisible(vm.folderIds.size() == 1);

        return true;
    }
}
