package unnamed;

/**
 * What a map caching covers: a bounding box, or the tiles along a track or a route (the
 * "cacheMapType" extra of CacheMapSpecifyZoomActivity is the ordinal).
 */
public enum CacheMapType {
    BBox,
    Track,
    Route
}
