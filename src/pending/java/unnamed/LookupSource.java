/*
 * RequestResolver backed by either a list or a map, chosen by kind. Kind 0 treats source as an
 * ArrayList of keys and builds a result from a contained key's value. Every other kind treats
 * source as a Map from key to result. The absence and emptiness checks are overridden only for
 * kind 1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

public final class LookupSource extends RequestResolver {
    public final Object source;
    /**
     * The casts in every method depend on this: 0 means an ArrayList source, and 1 means a Map.
     */
    public final byte kind;

    public LookupSource(Object source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final boolean isAbsent() {
        // Kind 1 never reports itself absent, and its emptiness is the map's; every other kind
        // defers to the superclass.
        switch (this.kind) {
        case 1:
            return false;
        default:
            return super.isAbsent();
        }
    }

    @Override
    public final boolean isEmpty2() {
        switch (this.kind) {
        case 1:
            return ((Map) this.source).isEmpty();
        default:
            return super.isEmpty2();
        }
    }

    @Override
    public final LookupResult resolve(LookupKey key) {
        LookupEntry fromNode;
        switch (this.kind) {
        case 0:
            // Membership uses equals. A contained key whose getValue is null ends in throw null, a
            // NullPointerException.
            if (((ArrayList) this.source).contains(key)) {
                LookupValue value = key.getValue();
                if (value == null) {
                    throw null;
                }
                fromNode = LookupFactory.create((LookupNode) value);
            } else {
                fromNode = null;
            }
            return fromNode;
        default:
            // Any kind other than 0 looks the key up in the Map, giving null when it is missing.
            return (LookupResult) ((Map) this.source).get(key);
        }
    }
}
