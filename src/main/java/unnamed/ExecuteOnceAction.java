/*
 * Kotlin no-argument callback for the shape import screen, chosen by mode. Modes 0 and 1 hide the
 * confirm dialog, mode 2 imports the selected shapes, and any other mode imports at once unless
 * more than one shape is selected, in which case it shows the dialog instead.
 */
package unnamed;

import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExecuteOnceAction implements Function0 {

    public final byte mode;

    public final JPCImportMultipleShapesActivity activity;

    public ExecuteOnceAction(JPCImportMultipleShapesActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        JPCImportMultipleShapesActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                activity.getViewModel().confirmDialogVisible.setValue(false);
                return Unit.INSTANCE;
            case 1:
                activity.getViewModel().confirmDialogVisible.setValue(false);
                return Unit.INSTANCE;
            case 2:
                activity.importSelectedShapes();
                return Unit.INSTANCE;
            default:
                // For example, three selected shapes only make the dialog visible, while one shape
                // or none imports directly.
                if (activity.getViewModel().selected.size() > 1) {
                    activity.getViewModel().confirmDialogVisible.setValue(true);
                } else {
                    activity.importSelectedShapes();
                }
                return Unit.INSTANCE;
        }
    }
}
