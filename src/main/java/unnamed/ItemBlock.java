package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The content type of a lazy list's row (written from ActionHandler2's list of maps to compare):
 * the row's item has none, so each row answers null, as the list's items(list) default does.
 */
public final class ItemBlock implements Function1<Object, Object> {
    public final List items;
    public final byte kind;

    public ItemBlock(List items, byte kind) {
        this.items = items;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object index) {
        items.get((Integer) index);
        return null;
    }
}
