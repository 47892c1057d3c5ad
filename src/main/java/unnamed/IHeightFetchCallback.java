package unnamed;

/** Gets the height of a place that the app's online service answered (ElevationService.fetchHeight). */
public interface IHeightFetchCallback {
    void onHeightFetched(SearchItem item, float height);
}
