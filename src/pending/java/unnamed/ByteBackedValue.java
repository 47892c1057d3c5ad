/*
 * ContentHost that stores a type byte and otherwise holds nothing: count and width are 0,
 * getEntries returns the shared EmptyMaps.EMPTY map, and clear and both private hooks do nothing.
 */
package unnamed;

import java.util.Map;

public final class ByteBackedValue implements ContentHost {
    public final byte type;


    public ByteBackedValue(byte type) {
        this.type = type;
    }

    @Override  // unnamed.ContentHost
    public final int getCount() {
        return 0;
    }

    @Override  // unnamed.ContentHost
    public final Map getEntries() {
        return EmptyMaps.EMPTY;
    }

    private final void onStart() {
    }

    private final void onStop() {
    }

    @Override  // unnamed.ContentHost
    public final void clear() {
    }

    @Override  // unnamed.ContentHost
    public final int getWidth() {
        return 0;
    }
}
