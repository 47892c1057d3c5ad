/*
 * Filters items by kind. Kind 0 accepts map entries whose key is non-null, and every other kind
 * accepts any non-null String, throwing ClassCastException for objects of other types.
 */
package unnamed;

import java.util.Map;

public final class KindFilter implements ItemFilter {
    public final byte kind;

    public KindFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean accept(Object obj) {
        switch (kind) {
            case 0:
                return ((Map.Entry) obj).getKey() != null;
            default:
                if (((String) obj) != null) {
                    return true;
                }
                return false;
        }
    }
}
