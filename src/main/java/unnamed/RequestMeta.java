package unnamed;

/**
 * Outcome of a tile request reported to the map view: taken from the tile cache, fetched from the
 * tile server, not loaded (the view asks again), or the fetch failed.
 */
public enum RequestMeta {
    RetrieveSuccess,
    LoadSuccess,
    LoadFail,
    RetrieveFail
}
