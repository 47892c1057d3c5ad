package unnamed;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * A lazy list's row (written from ActionHandler2's list of maps to compare, kind 6): the
 * fragment's row for the map at the row's index. A tap on it keeps the list's position for the
 * next opening and closes the dialog.
 */
public final class ItemContent implements Function4<Object, Object, Composer, Object, Object> {
    public final List items;
    public final Object owner;
    public final byte kind;

    public ItemContent(List items, Object owner, byte kind) {
        this.items = items;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object itemScope, Object index, Composer composer, Object changed) {
        MapLayersFragment fragment = (MapLayersFragment) owner;
        LayerOptions layer = (LayerOptions) items.get((Integer) index);
        Function1<LayerOptions, Unit> onClick = chosen -> {
            fragment.getViewModel().saveScrollPosition();
            fragment.dismiss();
            return Unit.INSTANCE;
        };
        fragment.LayerItemContent(layer, onClick, composer, 0);
        return Unit.INSTANCE;
    }
}
