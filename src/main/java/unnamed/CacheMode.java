package unnamed;

/** Whether a layer retrieves its tiles itself (TileRetrieve) or leaves that to the map view (None). */
public enum CacheMode {
    None,
    TileRetrieve
}
