package unnamed;

/** Decodes a layer's tile data (TiledMapLayer.createDecoder); the base layer has none. */
public interface Decoder {
}
