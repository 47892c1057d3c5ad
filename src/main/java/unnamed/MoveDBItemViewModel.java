package unnamed;

import android.app.Application;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * The move screen's state (JPCMoveDBItemActivity), a class the first commit names and holds nowhere,
 * written from its callers (MoveItemContent, MoveScreenContent, JPCMoveDBItemActions, SwitchLambda
 * kind 10, ComputeTask kind 11; their names MoveItemViewModel and JPCMoveDBItemViewModel joined to
 * this one): the ids of the items to move, the folder opened as the target (none: the top level),
 * the folders listed in it, the new folder dialog and the Move button's state.
 */
public final class MoveDBItemViewModel extends AndroidViewModel {

    /** The ids of the items to move (the intent's "" extra). */
    public long[] timestamps;

    /** The store of the moved items' type (the shapes' for dbItemType 10), which makes a new folder. */
    public ShapeDatabase groupStore;

    /** The plural that counts the moved items on the Move button; -1 for none. */
    public int countPluralRes = -1;

    public final CoroutineScope scope = ViewModelKt.getViewModelScope(this);

    public final MutableState<String> title = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());

    /** The opened folder, where the items go; null is the top level. */
    public final MutableState<FolderItem> selectedItem = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    /** The folders inside the opened one. */
    public final SnapshotStateList<FolderItem> items = new SnapshotStateList<>();

    public final MutableState<Boolean> showDialog = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    public final MutableState<Boolean> moveEnabled = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    public MoveDBItemViewModel(Application application) {
        super(application);
    }

    /** The id of the opened folder, -1 at the top level. */
    private long targetId() {
        FolderItem folder = selectedItem.getValue();
        return folder != null ? folder.id : -1L;
    }

    /** Lists the folders inside the opened one. */
    public final void launchTargetJob() {
        CoroutineLauncher.launch(scope, null, null, (launched, continuation) -> {
            ShapeDatabase store = groupStore;
            ArrayList folders = store != null
                    ? ShapeDatabase.queryShapes(store, "parentId=? AND itemType=1", new String[]{String.valueOf(targetId())}, 12)
                    : new ArrayList();
            items.clear();
            items.addAll(folders);
            return Unit.INSTANCE;
        }, 3);
    }

    /** Move is enabled when an item to move stands in another folder than the opened one. */
    public final void updateChangedState() {
        boolean changed = false;
        if (groupStore != null && timestamps != null) {
            long target = targetId();
            Iterator iterator = groupStore.getShapes(timestamps).iterator();
            while (iterator.hasNext()) {
                if (((FolderItem) iterator.next()).parentId != target) {
                    changed = true;
                }
            }
        }
        moveEnabled.setValue(changed);
    }
}
