/*
 * Keeps the observable state of a folder collection screen: query text, selection, loading and
 * changed flags, and a coroutine scope for background work on a shape database. launchTargetJob
 * starts a job only after target is set. updateChangedState recomputes the changed flag from the
 * current items and the selected folder.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Represents the state of a collection browsing interface.
 *
 * This class manages the query, selection, loading state, and the underlying shape database.
 */
public final class CollectionState extends CloseableRegistry {

    public long[] itemIds;
    public final MutableLiveValue query = ComposeStates.mutableStateOf("");
    public int selectedIndex = -1;
    public final ArrayList items = new ArrayList();
    public final MutableLiveValue selectedItem = ComposeStates.mutableStateOf(null);
    public final SnapshotStateList mutex = new SnapshotStateList();
    public ShapeDatabase target;
    public final MutableLiveValue loading = ComposeStates.mutableStateOf(false);
    public final MutableLiveValue changed = ComposeStates.mutableStateOf(true);
    public final ContextCoroutineScope scope;
    public int lastIndex = -1;

    {
        CoroutineContext dispatcher = Dispatchers.a;
        // Every job that launchTargetJob starts runs in this scope.
        this.scope = CoroutineScopes.create(DispatcherHolder.dispatcher);
    }

    public final void launchTargetJob() {
        ShapeDatabase target = this.target;
        // With no database set, no job starts, so calling this early does nothing.
        if (target == null) {
            return;
        }
        ResumeCoroutine r = new ResumeCoroutine(this, target, null, (byte) 29);
        CoroutineLauncher.launch(this.scope, null, null, r, 3);
    }

    public final void updateChangedState() {

        FolderItem value = (FolderItem) this.selectedItem.getValue();
        // With nothing selected the id is -1, so any item whose folder id is not -1 marks the
        // state as changed.
        long selectedId = value != null ? value.id : -1L;
        ArrayList items = this.items;
        // Collect the folder id of every item
        ArrayList folderIds = new ArrayList(ListUtils.collectionSizeOrDefault(items, 10));

        for (FolderItem folder : (ArrayList<FolderItem>) items) {
            folderIds.add(Long.valueOf(folder.folderId));
        }
        // Changed as soon as one folder id differs from the selected id
        Iterator it = folderIds.iterator();
        // An empty item list leaves the flag false. Example: selected id 5 and folder ids [5, 5,
        // 7] stop at 7 and set changed to true, while [5, 5] sets it to false.
        boolean anyMismatch = false;
        while (it.hasNext()) {
            long folderId = ((Number) it.next()).longValue();
            if (selectedId != folderId) {
                anyMismatch = true;
                break;
            }
        }

        Boolean hasChanged = anyMismatch;
        this.changed.setValue(hasChanged);
    }
}
