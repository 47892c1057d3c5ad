/*
 * Provides banner ad managers to a SearchTaskBase in three ways. initBanner records the banner
 * format and returns a stub manager, createAdView asks a remote factory and passes a constant
 * integer, and loadAd uses the holder's local factory. All three share the context, request, unit
 * id and size stored at construction.
 */
package unnamed;

import android.content.Context;

public final class AdBannerTask extends SearchTaskBase {
    public final BundleBuilder adHolder;
    public final SearchProvider adRequest;
    public final String adUnitId;
    public final AdapterCreator adSize;
    public final Context context;

    @Override
    public final Object initBanner() {
        BundleBuilder.recordFormat(context, "banner");
        return new StubAdManager();
    }

    @Override
    public final Object createAdView(RemoteAdFactory banner) {
        return banner.createBannerAdManager(new AdBinderHelper(context), adRequest, adUnitId, adSize, 244410000);
    }

    @Override
    public final Object loadAd() {
        // Casts localFactory to LocalAdFactory, so a holder carrying another factory type throws
        // ClassCastException here.
        return ((LocalAdFactory) adHolder.localFactory).newBannerAdManager(context, adRequest, adUnitId, adSize, 1);
    }

    public AdBannerTask(BundleBuilder adHolder, Context context, SearchProvider adRequest,
            String adUnitId, AdapterCreator adSize) {
        this.context = context;
        this.adRequest = adRequest;
        this.adUnitId = adUnitId;
        this.adSize = adSize;
        this.adHolder = adHolder;
    }
}
