package unnamed;

/** Told when a TierBucket has built its point levels in the background (LayerFileWorker kind 24). */
public interface Listener {
    void onLoaded(TierBucket bucket);
}
