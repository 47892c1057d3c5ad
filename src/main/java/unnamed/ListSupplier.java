/*
 * A zero-argument function whose result depends on kind: kind 0 returns the list's third element
 * cast to Integer, and any other kind returns the list itself.
 */
package unnamed;

import java.util.List;

public final class ListSupplier implements kotlin.jvm.functions.Function0 {

    public final byte kind;

    public final List list;

    public ListSupplier(List list, byte kind) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                // Kind 0 needs at least three elements in the list, and a null third element fails
                // at getClass.
                Object object = list.get(2);
                object.getClass();
                return (Integer) object;
            }
            default:
                return list;
        }
    }
}
