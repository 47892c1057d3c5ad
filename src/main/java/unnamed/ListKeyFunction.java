package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The content type of a row of a lazy list (kind 7, the data sets list), a name DispatchTask3 kind 5 calls and holds
 * nowhere, written from its caller: it stands in the content-type place of LazyListScope.items, where a list without
 * content types gives each row the type null.
 */
public final class ListKeyFunction implements Function1 {
    public final List list;
    public final byte kind;

    public ListKeyFunction(List list, byte kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object index) {
        list.get((Integer) index);
        return null;
    }
}
