package unnamed;

/** A Dimension of a WMTS layer (for example Time) with its default and value. */
public final class DimensionInfo {
    public final String identifier;
    public String defaultValue;
    public String value;

    public DimensionInfo(String identifier) {
        this.identifier = identifier;
    }
}
