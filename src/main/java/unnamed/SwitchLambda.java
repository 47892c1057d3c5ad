package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import com.miberen.mapapp.jpc.JPCMoveDBItemActivity;
import com.miberen.mapapp.lrt.JPCCurrentlyRunningTasksActivity;
import com.miberen.mapapp.wizard.JPCAddCustomMapAsMBTilesActivity;
import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// PARTIAL copy of src/pending/java/unnamed/SwitchLambda.java: id 8 (the running-tasks screen's cancel
// of a task) and id 5 (the MBTiles conversion's picked file: MapConverterViewModel.convert cancels the
// running job and starts the upload, the pending file's launch of SuspendBlock kind 15) and id 9 (the several-shapes
// import's folder name field) and id 10 (the move screen's new folder dialog's OK: MoveItemViewModel ->
// MoveDBItemViewModel, GroupStore.createGroup -> ShapeDatabase.createShape, reloadGroups -> launchTargetJob,
// dialogVisible -> showDialog), mended in place (ComposeLambda0 -> Function1, UnitValue -> Unit, the activity's
// updateTaskList -> reload, the member that reloads its task list). The other ids stay in the pending file.

public final class SwitchLambda implements Function1 {
    public final byte id;

    public final Object receiver;

    public SwitchLambda(Object receiver, byte id) {
        this.id = id;

        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.id) {
            case 8: {
                JPCCurrentlyRunningTasksActivity activity = (JPCCurrentlyRunningTasksActivity) this.receiver;
                LongRunningTask task = (LongRunningTask) p1;
                activity.reload();
                task.cancel();
                return Unit.INSTANCE;
            }
            case 5: {
                JPCAddCustomMapAsMBTilesActivity activity = (JPCAddCustomMapAsMBTilesActivity) this.receiver;
                Uri uri = (Uri) p1;
                if (uri != null) {
                    MapConverterViewModel viewModel = activity.getViewModel();
                    ContentResolver contentResolver = viewModel.getApplication().getApplicationContext().getContentResolver();
                    viewModel.convert(contentResolver, uri);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                // The several-shapes import's folder name field: the typed text is the folder's name.
                JPCImportMultipleShapesActivity activity = (JPCImportMultipleShapesActivity) this.receiver;
                activity.getViewModel().folderName.setValue((String) p1);
                return Unit.INSTANCE;
            }
            case 10: {
                JPCMoveDBItemActivity activity = (JPCMoveDBItemActivity) this.receiver;
                String name = (String) p1;
                MoveDBItemViewModel viewModel = activity.getViewModel();
                ShapeDatabase store = viewModel.groupStore;
                if ((store != null ? store.createShape(activity, name) : -1L) != -1L) {
                    viewModel.launchTargetJob();
                }
                viewModel.showDialog.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default:
                return Unit.INSTANCE;
        }
    }
}
