package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/AdEventForwarder.java: only kind 0, the map's
// banner (kinds 1 and 2 are Mobile Ads SDK internals: consent-store load errors and mediation
// adapter events), until the whole file comes in and replaces it. The map members the whole file
// sets once a banner is loaded (bannerHeight, refreshLayout) exist nowhere; the holder the map
// hands over (TaggedHolder kind 24) does that work.

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * `kind` picks the behaviour: 0 banner view. Events not handled for a kind are ignored.
 */
public final class AdEventForwarder extends AdListener {
    public final byte kind;
    public final Object target;
    public final Object listener;

    /**
     * options and activity are not kept. Only the helper and the view are stored.
     */
    public AdEventForwarder(Object bannerAdHelper, AdView adView, Object options, Object activity) {
        super();
        this.kind = 0;
        this.target = bannerAdHelper;
        this.listener = adView;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        if (this.kind == 0) {
            ((AdView) this.listener).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAdLoaded() {
        if (this.kind == 0) {
            AdView adView = (AdView) this.listener;
            // The map makes room for the banner.
            ((Runnable) this.target).run();
            // The adapter class name is only logged.
            Log.d("Admob", "Banner adapter class name: " + adView.getMediationAdapterClassName());
        }
    }
}
