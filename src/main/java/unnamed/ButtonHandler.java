package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A wizard footer's button action (missing name; kind 1 back, kind 2 next): runs the action given.
 */
public final class ButtonHandler implements Function0<Unit> {
    public final Function0 action;
    public final byte kind;

    public ButtonHandler(Function0 action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        action.invoke();
        return Unit.INSTANCE;
    }
}
