package unnamed;

import androidx.compose.runtime.MutableState;

import androidx.lifecycle.ViewModelKt;

import com.miberen.mapapp.jpc.ManageCachedDataActivity;
import com.miberen.mapapp.shapes.JPCShapeListActivity;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * ManageCachedDataActivity's delete actions, picked by kind: 6 (activity, dialog state) is the
 * confirm dialog's button, which clears the tile caches of all listed layers and closes the dialog;
 * 7 (entry, activity) is a tap on a layer's row, which clears that layer's tile cache; 1 (activity,
 * sort order) is an option of the shape list's sort dialog (ShapeListComposeLambda), which keeps the
 * chosen order, closes the dialog and sorts the list in the view model's scope (reloadData mode 0).
 */
public final class CoroutineCallbackHelper implements Callback, Function0 {
    public final Object first;
    public final Object second;
    public final byte kind;

    public CoroutineCallbackHelper(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 1) {
            ShapeListViewModel model = ((JPCShapeListActivity) first).getViewModel();
            model.sortOrder.setValue((SortOrder) second);
            model.canMove.setValue(Boolean.FALSE);
            BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> ReloadDataCoroutineKt.reloadData(model, (byte) 0, continuation));
        } else if (kind == 6) {
            ManageCachedDataActivity activity = (ManageCachedDataActivity) first;
            ((MutableState) second).setValue(Boolean.FALSE);
            CacheViewModel model = activity.getViewModel();
            model.clearCaches((List) model.getCacheItems().getValue());
        } else {
            ManageCachedDataActivity activity = (ManageCachedDataActivity) second;
            activity.getViewModel().clearCaches(Collections.singletonList((LayerInfoCacheSize) first));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object provide() {
        return invoke();
    }
}
