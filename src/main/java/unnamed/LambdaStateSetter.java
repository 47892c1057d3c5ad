package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sets a Boolean state when called: kind 19 to false (closes ManageCachedDataActivity's confirm
 * dialog), kind 21 to true (opens it); the shape list bar's menus (ShapeListComposeLambda kind 0):
 * kinds 11, 13 and 15 open the selection's, the shown shape's and the list's menu, 12, 14 and 16
 * close them.
 */
public final class LambdaStateSetter implements Function0 {
    public final MutableState state;
    public final byte kind;

    public LambdaStateSetter(MutableState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        state.setValue(kind == 21 || kind == 11 || kind == 13 || kind == 15 ? Boolean.TRUE : Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
