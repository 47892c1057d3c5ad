/*
 * Holds an activity, a coroutine scope and a three-pane navigator, and when invoked as a
 * no-argument Kotlin function, asks the activity to handle a back navigation with that scope and
 * navigator. The action byte chooses the branch, but both branches make the same call and return
 * Unit.
 */
package unnamed;

import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator;

import com.miberen.mapapp.shapes.JPCShapeListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class ShapeListAction implements Function0 {

    public final byte action;
    public final CoroutineScope shape;
    public final ThreePaneScaffoldNavigator callback;
    public final JPCShapeListActivity activity;

    public ShapeListAction(JPCShapeListActivity activity, CoroutineScope shape, ThreePaneScaffoldNavigator callback, byte action) {
        this.action = action;
        this.activity = activity;
        this.shape = shape;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Whatever the action value, the result is the same single handleBack call.
        int action = this.action;
        Unit unit = Unit.INSTANCE;
        ThreePaneScaffoldNavigator navigator = this.callback;
        CoroutineScope scope = this.shape;
        JPCShapeListActivity activity = this.activity;
        switch (action) {
            case 0:
                int i2 = JPCShapeListActivity.DEFAULT_VALUE;
                // The scope and navigator captured at construction are passed unchanged, so the
                // activity drives the navigator from the caller's scope.
                activity.handleBack(scope, navigator);
                return unit;
            default:
                int i3 = JPCShapeListActivity.DEFAULT_VALUE;
                activity.handleBack(scope, navigator);
                return unit;
        }
    }
}
