/*
 * Kotlin no-argument callbacks for the move screen, one object per mode. Mode 0 starts a task over
 * the stored timestamps and chosen folder, modes 1 and 2 leave an opened folder or close the
 * screen, mode 3 hides the new folder dialog and any other mode shows it. Each call reads the
 * activity's view model when it runs, so it acts on the selection at that moment.
 */
package unnamed;

import com.miberen.mapapp.jpc.JPCMoveDBItemActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// The first commit's callback, mended against the served runtime (Callback.execute ->
// Function0.invoke) and the view model's joined names (loading -> showDialog, the new folder
// dialog's state that MoveItemContent reads).

public final class JPCMoveDBItemActions implements Function0 {

    public final byte mode;
    public final JPCMoveDBItemActivity activity;

    public JPCMoveDBItemActions(JPCMoveDBItemActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        JPCMoveDBItemActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                MoveDBItemViewModel viewModel = activity.getViewModel();
                // Without timestamps no task is launched, but the target job and the delayed
                // runner still follow.
                long[] timestamps = viewModel.timestamps;
                if (timestamps != null) {
                    FolderItem folderItem = viewModel.selectedItem.getValue();
                    // No selected folder is passed as id -1.
                    long targetId = folderItem != null ? folderItem.id : -1L;
                    CoroutineLauncher.launch(viewModel.scope, null, null, new JPCMoveDBItemTasks(viewModel, timestamps, targetId, null, (byte) 5), 3);
                }
                viewModel.launchTargetJob();
                // TaskRunner mode 7 runs on the activity's handler 300 ms later, not at once.
                activity.handler.postDelayed(new TaskRunner(activity, (byte) 7), 300L);
                return Unit.INSTANCE;
            }
            case 1: {
                // With a folder selected, the selection is cleared and the target job and changed
                // state are refreshed while the screen stays open; only with nothing selected does
                // the activity finish. Mode 2 does exactly the same.
                if (activity.getViewModel().selectedItem.getValue() != null) {
                    MoveDBItemViewModel viewModel = activity.getViewModel();
                    viewModel.selectedItem.setValue(null);
                    viewModel.launchTargetJob();
                    viewModel.updateChangedState();
                } else {
                    activity.finish();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                if (activity.getViewModel().selectedItem.getValue() != null) {
                    MoveDBItemViewModel viewModel = activity.getViewModel();
                    viewModel.selectedItem.setValue(null);
                    viewModel.launchTargetJob();
                    viewModel.updateChangedState();
                } else {
                    activity.finish();
                }
                return Unit.INSTANCE;
            }
            case 3:
                // Mode 3 closes the new folder dialog; any other mode (4, the New folder row)
                // opens it.
                activity.getViewModel().showDialog.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                activity.getViewModel().showDialog.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
