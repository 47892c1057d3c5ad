package unnamed;

/** Told when track recording or navigation starts, pauses or stops. */
public interface MapObserver {
    void onTrackingStateChanged();
}
