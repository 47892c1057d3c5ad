package unnamed;

import android.view.View;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Observers of a list screen. Kind 0: the loaded items; the empty text shows when there are none.
 * Kind 1: the text of the device location; its row shows only when there is one.
 */
public final class ListStateObserver implements Function1 {
    public final ItemListActivity activity;
    public final byte kind;

    public ListStateObserver(ItemListActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        if (kind == 0) {
            List items = (List) value;
            activity.emptyView.setVisibility(items == null || items.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            String text = (String) value;
            activity.locationRow.setVisibility(text != null ? View.VISIBLE : View.GONE);
            activity.locationText.setText(text);
        }
        return Unit.INSTANCE;
    }
}
