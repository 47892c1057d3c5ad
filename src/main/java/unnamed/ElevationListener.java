package unnamed;

/**
 * Told by the elevation profile view's scaler when the shown data set is ready or cleared.
 */
public interface ElevationListener {
    void onDataSetChanged(ElevationProfile dataSet);

    void onDataSetCleared();
}
