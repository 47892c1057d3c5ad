/*
 * Base for request bodies: subclasses report their length and write their bytes to a sink, while
 * the defaults declare the body repeatable and without trailers.
 */
package unnamed;

import java.io.IOException;

public abstract class RawBody {
    public static final WarpCache DEFAULT_CACHE;

    static {
        ByteBlock sEmpty = ByteBlock.EMPTY;
        DEFAULT_CACHE = new WarpCache(sEmpty);
    }

    public boolean isOneShot() {
        return false;
    }

    public MediaKind getTrailers() {
        return null;
    }

    public abstract long contentLength() throws IOException;

    public abstract void writeTo(DataSink sink) throws IOException;
}
