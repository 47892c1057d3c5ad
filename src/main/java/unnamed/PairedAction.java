/*
 * Function object that calls two wrapped functions on the same argument, first and then second,
 * and returns Unit. The stored mode picks a switch branch, but both branches make the same two
 * calls in the same order, so every mode behaves alike.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PairedAction implements Function1 {
    public final byte mode;
    public final Function1 first;
    public final Function1 second;

    public PairedAction(Function1 first, Function1 second, byte mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Function1 second = this.second;
        Function1 first = this.first;
        switch (this.mode) {
            case 0:
                first.invoke(obj);
                second.invoke(obj);
                return unit;
            default:
                first.invoke(obj);
                second.invoke(obj);
                return unit;
        }
    }
}
