package unnamed;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import kotlin.Unit;

/**
 * Stores the loaded ad on the helper (as the action that shows it) and then sets ready, so a
 * reader of ready sees the result already in place.
 */
public final class SearchResultObserver extends AdListener {
    public final ActivityTaskHelper $activityTaskHelper;
    public final InterstitialAd ad;

    public SearchResultObserver(ActivityTaskHelper activityTaskHelper, InterstitialAd ad) {
        this.$activityTaskHelper = activityTaskHelper;
        this.ad = ad;
    }

    @Override
    public final void onAdLoaded() {
        this.$activityTaskHelper.trimRect = (kotlin.jvm.functions.Function1) activity -> {
            ad.show();
            return Unit.INSTANCE;
        };
        this.$activityTaskHelper.bound = true;
    }
}
