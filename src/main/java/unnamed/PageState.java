/*
 * Keeps its values in public mutable fields with no methods or checks, so any code holding an
 * instance reads and changes them directly.
 */
package unnamed;

/** One row of the bulk download table (see BulkDownloadStore.queryDownloads). */
public final class PageState {
    /**
     * A new instance starts with every field at Java's default: null for the strings and bbox,
     * zero for the numbers.
     */
    public long id;
    public String name;
    public String description;
    public long tcId;
    public String layerUuid;
    public String tcName;
    public String tcClassName;
    public long itemId;
    public String type;
    public String tcCachePath;
    public String fileExt;
    public String fileSfx;
    public GeoBounds bbox;
    public int fromZoom;
    public int toZoom;
    public int tileSize;
    public float baseScale;
    public long timestamp;
    public long filesDl;
    public long filesExisting;
    public long filesOverall;
    public long sizeBytes;
    public String workerUuid;
}
