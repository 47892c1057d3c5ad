package unnamed;

/** The Style of a WMTS layer. */
public final class StyleInfo {
    public String identifier;
}
