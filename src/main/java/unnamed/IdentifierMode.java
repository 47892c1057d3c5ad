package unnamed;

/** How a WMTS TileMatrix gives its zoom level: by its identifier's number, or by its scale denominator. */
public enum IdentifierMode {
    IDENTIFIER, SCALE_DENOMINATOR
}
