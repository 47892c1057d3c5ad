/*
 * Immutable description of a data read: a URI, a start position, a length and a flags byte, plus
 * an unmodifiable copy of the HTTP request headers. The static block registers "media3.datasource"
 * with ModuleRegistry once, when the class loads.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class DataSpec {
    public static final int DEFAULT_FLAGS;
    public final byte flags;
    public final long length;
    public final Map httpRequestHeaders;
    public final long position;
    public final Uri uri;

    static {
        DEFAULT_FLAGS = 0;
        ModuleRegistry.register("media3.datasource");
    }

    public DataSpec(Uri uri, long j, long j2) {
        // Short form with no headers and flags 0.
        this(uri, Collections.emptyMap(), j, j2, 0);
    }

    public DataSpec(Uri uri, Map map, long j, long j2, int i) {
        // Indent.checkArgument is given these conditions before any field is set: position must be
        // at least 0, and length must be positive or -1, so a length of 0 fails.
        Indent.checkArgument(j >= 0);
        Indent.checkArgument(j >= 0);
        long j3 = j2;
        Indent.checkArgument(j3 > 0 || j3 == -1);
        Objects.requireNonNull(uri);
        this.uri = uri;
        // Copying into a new HashMap first means later changes to the caller's map do not reach
        // httpRequestHeaders.
        this.httpRequestHeaders = Collections.unmodifiableMap(new HashMap(map));
        this.position = j;
        this.length = j3;
        this.flags = (byte) i;
    }

    @Override
    public final String toString() {
        // Builds text of the form "DataSpec[GET uri, position, length, null, " and lets
        // BuilderText append the flags and the closing bracket.
        StringBuilder q = iDayHelper.concat("DataSpec[GET ", this.uri.toString(), ", ");
        q.append(this.position);
        q.append(", ");
        q.append(this.length);
        q.append(", null, ");
        return BuilderText.appendAndClose(q, this.flags, "]");
    }
}
