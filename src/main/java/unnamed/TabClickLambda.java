package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** A tap on a row of a list (kind 29): the row's item goes to the list's click handler. */
public final class TabClickLambda implements Function0 {
    public final Function1 onClick;
    public final Object item;
    public final byte kind;

    public TabClickLambda(Function1 onClick, Object item, byte kind) {
        this.onClick = onClick;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        onClick.invoke(item);
        return Unit.INSTANCE;
    }
}
