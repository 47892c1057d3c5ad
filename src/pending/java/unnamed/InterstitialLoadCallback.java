/*
 * Listens for the outcome of an interstitial ad load. On success, it hands the
 * InterstitialAdHandle fixed at construction to the LoadCallbackHandler. On failure, it logs the
 * error details together with the requester's ad unit id and then reports the failure to the
 * requester.
 */
package unnamed;

/**
 * Forwards a loaded interstitial ad to a callback and logs load failures.
 */
public final class InterstitialLoadCallback extends AdLoadEventsListener {
    public final LoadCallbackHandler loadCallback;
    public final InterstitialAdHandle interstitialAd;
    public final InterstitialAdRequester adLoader;

    public InterstitialLoadCallback(
            InterstitialAdRequester adLoader,
            LoadCallbackHandler loadCallback,
            InterstitialAdHandle interstitialAd
    ) {
        this.loadCallback = loadCallback;
        this.interstitialAd = interstitialAd;
        this.adLoader = adLoader;
    }

    @Override
    public void handleAdLoaded() {
        // The handle passed to onLoaded is the one given to the constructor, not anything supplied
        // by the load event.
        InterstitialAdHandle ad = this.interstitialAd;
        loadCallback.onLoaded(ad);
    }

    @Override
    public void handleAdLoadFailed(AdLoadFailure loadAdError) {
        String error = loadAdError.getDetails().toString();
        InterstitialAdRequester adLoader = this.adLoader;
        ClassIdMapper.logError(
                "Failed to load interstitial ad with error: " + error +
                        " for ad unit: " + adLoader.config.adUnitId
        );
        // The requester is told of the failure only after the log line is written.
        adLoader.onLoadFailed(loadAdError);
    }
}
