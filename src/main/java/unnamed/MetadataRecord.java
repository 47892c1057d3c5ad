/*
 * Mutable holder of timestamps, size, label, items and raw bytes. Extras default to the shared
 * empty map.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MetadataRecord
{
    public long expiresAt;
    public long createdAt;
    public long updatedAt;
    public long sizeBytes;
    public String label;
    public List items;

	public byte[] data;

	public Map extras = Collections.EMPTY_MAP;

}
