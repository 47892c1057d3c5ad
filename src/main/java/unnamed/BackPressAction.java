/*
 * Handles a back press on the multiple-shapes import screen as a no-argument Kotlin function. If
 * the activity's view model shows the confirm dialog, the press only hides it. Otherwise, when
 * MessagePanes.canNavigateBack accepts the navigator, a coroutine launched in the stored scope
 * runs PopUntilValueContinuation on it; if not, the activity is finished. The mode byte only picks
 * a switch branch in invoke, and the three references are only read there.
 */
package unnamed;

import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator;

import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class BackPressAction implements Function0 {

    /**
     * Set to 0 or 1 by whichever constructor runs; any other value would fall to the default
     * branch.
     */
    public final byte mode;

    public BackPressAction(JPCImportMultipleShapesActivity activity, CoroutineScope scope, ThreePaneScaffoldNavigator viewModel) {
        mode = 0;
        this.activity = activity;
        this.scope = scope;
        this.viewModel = viewModel;
    }

    /**
     * Takes the same three values as the other constructor, with navigator and scope swapped in
     * the parameter list. Only that order tells the two overloads apart and selects mode 1.
     */
    public BackPressAction(JPCImportMultipleShapesActivity activity, ThreePaneScaffoldNavigator viewModel, CoroutineScope scope) {
        mode = 1;
        this.activity = activity;
        this.viewModel = viewModel;
        this.scope = scope;
    }

    public final JPCImportMultipleShapesActivity activity;
    public final CoroutineScope scope;
    public final ThreePaneScaffoldNavigator viewModel;

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = this.scope;
        ThreePaneScaffoldNavigator viewModel = this.viewModel;
        JPCImportMultipleShapesActivity activity = this.activity;
        // Both modes take the same steps. An open overlay is closed first, without leaving the screen.
        switch (mode) {
            case 0:
            default: {
                if (!activity.getViewModel().confirmDialogVisible.getValue().booleanValue()) {
                    if (MessagePanes.canNavigateBack(viewModel)) {
                        // The pop is handed to a coroutine launched in scope rather than done
                        // inline, so invoke returns without waiting for it.
                        CoroutineLauncher.launch(scope, null, null, new PopUntilValueContinuation(viewModel), 3);
                    } else {
                        // With no pane to go back to, the back press leaves the screen.
                        activity.finish();
                    }
                } else {
                    activity.getViewModel().confirmDialogVisible.setValue(Boolean.FALSE);
                }
                // Returns Unit because Function0 callers expect a value back.
                return unit;
            }
            case 1: {
                if (!activity.getViewModel().confirmDialogVisible.getValue().booleanValue()) {
                    if (MessagePanes.canNavigateBack(viewModel)) {
                        CoroutineLauncher.launch(scope, null, null, new PopUntilValueContinuation(viewModel), 3);
                    } else {
                        activity.finish();
                    }
                } else {
                    activity.getViewModel().confirmDialogVisible.setValue(Boolean.FALSE);
                }
                return unit;
            }
        }

    }
}
