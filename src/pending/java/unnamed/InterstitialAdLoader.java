/*
 * Supplies the base task with three ways to get an interstitial ad object: through a remote client
 * service, through a locally held creator, or as a no-op fallback. All three use the same context,
 * config, ad unit id and options captured at construction.
 */
package unnamed;

import android.content.Context;

public final class InterstitialAdLoader extends SearchTaskBase {
    public final SearchProvider adConfig;
    public final String adUnitId;
    public final BundleBuilder adLoaderFactory;
    public final Context context;
    public final AdapterFactory options;

    public InterstitialAdLoader(BundleBuilder mapQueryTask, Context context, SearchProvider searchFilterAdapter, String adUnitId, AdapterFactory options) {
        this.context = context;
        this.adConfig = searchFilterAdapter;
        this.adUnitId = adUnitId;
        this.options = options;
        this.adLoaderFactory = mapQueryTask;
    }

    @Override
    public final Object fallback() {
        // Reports the interstitial as unavailable and still returns a no-op manager, so the caller
        // gets a usable object.
        BundleBuilder.reportUnavailable(this.context, "interstitial");
        return new NoopAdManager();
    }

    @Override
    public final Object callService(AdClientService clientService) {
        MapFolStructure mapFolStructure = new MapFolStructure(this.context);
        return clientService.createInterstitial(mapFolStructure, this.adConfig, this.adUnitId, this.options, 244410000);
    }

    @Override
    public final Object callCreator() {
        return ((InterstitialCreator) this.adLoaderFactory.creator).create(this.context, this.adConfig, this.adUnitId, this.options, 2);
    }
}
