package unnamed;

/** Whether a layer's tile source is in service or deprecated. */
public enum TileStatus {
    Ok,
    Deprecated
}
