package unnamed;

import com.miberen.mapapp.jpc.JPCMoveDBItemActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// PARTIAL copy of src/pending/java/unnamed/ComputeTask.java: kind 11 (a tap on a folder of the move
// screen opens it as the target), mended in place (f92 -> Function0, t47.a -> Unit.INSTANCE,
// JPCMoveDBItemViewModel -> MoveDBItemViewModel, targetFolder -> selectedItem, refreshItems ->
// launchTargetJob, refreshState -> updateChangedState). The other kinds stay in the pending file.

/**
 * Holder for several small computations; {@code kind} selects which one {@link #invoke()} runs.
 */
public final class ComputeTask implements Function0 {
    public final byte kind;
    public final Object context;
    public final Object payload;

    public ComputeTask(Object payload, Object context, byte kind) {
        this.kind = kind;
        this.payload = payload;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object context = this.context;
        Object payload = this.payload;
        switch (kind) {
            case 11: {
                JPCMoveDBItemActivity activity = (JPCMoveDBItemActivity) context;
                MoveDBItemViewModel viewModel = activity.getViewModel();
                FolderItem folder = (FolderItem) payload;
                // The target folder is set before both refresh calls, so they run with the new
                // folder in place.
                viewModel.selectedItem.setValue(folder);
                viewModel.launchTargetJob();
                viewModel.updateChangedState();
                return unit;
            }
            default:
                return unit;
        }
    }
}
