/*
 * Returns its list either converted or unchanged, chosen by kind, which each constructor fixes.
 * For kind 0, get() maps each Request2 through DynamiteLoader.toRequest and drops null results.
 * For kind 1, it returns the list unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ConvertedList implements ComposeLambda1 {
    public final byte kind;
    public final List items;

    public ConvertedList(List items, ScreenStateMonitor monitor) {
        this.kind = (byte) 0;
        this.items = items;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        Iterable items = this.items;
        switch (kind) {
            case 0:
                ArrayList list = new ArrayList();
                for (Object obj : items) {
                    // A null element in the list throws here.
                    obj.getClass();
                    Request2 request = DynamiteLoader.toRequest((Request2) obj);
                    if (request != null) {
                        list.add(request);
                    }
                }
                return list;
            default:
                return items;
        }
    }

    public ConvertedList(List items) {
        this.kind = (byte) 1;
        this.items = items;
    }
}
