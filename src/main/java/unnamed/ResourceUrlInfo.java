package unnamed;

/** A ResourceURL (REST template) of a WMTS layer. */
public final class ResourceUrlInfo {
    public String format;
    public String resourceType;
    public String template;
}
