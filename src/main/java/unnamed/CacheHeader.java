/*
 * Mutable record of a cached entry's timestamp, label, size and raw header map.
 */
package unnamed;

import java.util.HashMap;

public final class CacheHeader {
    public long timestamp;
    public String label;
    public int size;
    public HashMap headers;
}
