/*
 * Binder interface for an ad loading service. Each load call takes two strings, request data, a
 * target handle or adapter, a callback specific to the ad type and a load listener, and some also
 * take a provider or options. Status checks, a banner show call, a video controller getter, two
 * version queries and destroyAd sit alongside them.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface AdLoaderService extends IInterface {
    boolean isAdapterSupported(AdapterHandle adapter);

    boolean isInitialized(ObjectHandle handle);

    boolean isLoaded(ObjectHandle handle);

    void loadAppOpenAd(String str, String str2, RequestData request, ObjectHandle handle, AppOpenCallback callback, LoadListener listener);

    void loadBannerAd(String str, String str2, RequestData request, ObjectHandle handle, BannerCallback callback, LoadListener listener, SearchProvider provider);

    void loadInterstitialAd(String str, String str2, RequestData request, ObjectHandle handle, InterstitialCallback callback, LoadListener listener, InterstitialOptions options);

    void loadNativeAd(String str, String str2, RequestData request, ObjectHandle handle, NativeCallback callback, LoadListener listener);

    /**
     * Unlike the other loaders, this one targets an AdapterHandle rather than an ObjectHandle.
     */
    void loadNativeAdMapper(String str, String str2, RequestData request, AdapterHandle adapter, MapperCallback callback, LoadListener listener);

    void loadNativeAdWithOptions(String str, String str2, RequestData request, ObjectHandle handle, NativeCallback callback, LoadListener listener);

    void loadRewardedAd(String str, String str2, RequestData request, ObjectHandle handle, RewardedCallback callback, LoadListener listener);

    /**
     * Takes the same callback and provider types as loadBannerAd, not a rewarded callback.
     */
    void loadRewardedInterstitialAd(String str, String str2, RequestData request, ObjectHandle handle, BannerCallback callback, LoadListener listener, SearchProvider provider);

    /**
     * Showing needs the handle, a string and two separate bundles, plus the provider and a show
     * callback.
     */
    void showBannerAd(ObjectHandle handle, String str, Bundle bundle, Bundle bundle2, SearchProvider provider, ShowCallback callback);

    VideoControllerInterface getVideoController();

    VersionData getSdkVersionInfo();

    VersionData getVersionInfo();

    void destroyAd(String str);
}
