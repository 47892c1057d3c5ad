package unnamed;

/** The GetTile request encodings a WMTS server offers. */
public enum EncodingType {
    REST, KVP
}
