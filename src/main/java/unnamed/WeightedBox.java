package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A switch's change handler (kind 2): hands the new checked state to the row's callback. */
public final class WeightedBox implements Function1 {
    public final Function1 callback;
    public final byte kind;

    public WeightedBox(Function1 callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object checked) {
        callback.invoke(checked);
        return Unit.INSTANCE;
    }
}
