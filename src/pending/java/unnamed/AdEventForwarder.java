/*
 * Forwards ad listener callbacks to one of three receivers, chosen by the kind each constructor
 * fixes. Kind 0 ties a banner view to a helper whose value is the map activity. For kind 0, a
 * failed load hides the banner, and a successful load resizes the layout and logs the adapter
 * class name. Kind 1 reports load failures, with its stored string, to a consent store. Kind 2
 * relays an adapter's closed, opened, impression and click events to a load callback, and also
 * passes failures on. Any event a kind has no branch for returns without doing anything.
 */
package unnamed;

import android.os.RemoteException;
import android.util.Log;

import com.miberen.mapapp.NorthAmericaFMActivity;
import com.miberen.northamerica.free.R;
import com.google.ads.mediation.AbstractAdViewAdapter;

public final class AdEventForwarder extends AdEventListener {
    /**
     * Fixed by the constructor that is used: 0 banner, 1 consent store, 2 adapter relay. Every
     * callback switches on it.
     */
    public final byte kind;
    /**
     * Kind 0 holds the banner helper, kind 1 the string handed to reportLoadError, and kind 2 the
     * adapter.
     */
    public final Object target;
    /**
     * Kind 0 holds the banner view, kind 1 the consent store, and kind 2 the listener wrapper,
     * which is cast to LoadCallback when events arrive.
     */
    public final Object listener;

    public AdEventForwarder(AbstractAdViewAdapter abstractAdViewAdapter, ListenerWrapper listenerWrapper) {
        super();
        this.kind = 2;
        this.target = abstractAdViewAdapter;
        this.listener = listenerWrapper;
    }

    /**
     * The helper's value must be the map activity, because onAdLoaded casts it to that type.
     */
    public AdEventForwarder(BannerAdHelper bannerAdHelper, AdView adView, BannerOptions options, androidx.fragment.app.v activity) {
        super();
        this.kind = 0;
        this.target = bannerAdHelper;
        this.listener = adView;
    }

    public AdEventForwarder(ConsentStore consentStore, String str) {
        super();
        this.kind = 1;
        this.target = str;
        this.listener = consentStore;
    }

    private final void noop() {}

    @Override
    public final void onAdClosed() {
        // Only kind 2 relays the close. Kinds 0 and 1 fall to the default and ignore it.
        switch (this.kind) {
            case 2:
                {
                    LoadCallback callback = (LoadCallback) (ListenerWrapper) this.listener;
                    // The thread check comes first, ahead of the log line and the relay.
                    ThreadPreconditions.checkMainThread("#008 Must be called on the main UI thread.");
                    ClassIdMapper.logInfo("Adapter called onAdClosed.");
                    try {
                        // Lets the checked RemoteException be caught here
                        if (false) {
                            throw (RemoteException) null;
                        }
                        ((AdCallback) callback.listener).onClosed();
                    } catch (RemoteException e) {
                        // A failing remote call is logged rather than rethrown, so the event
                        // source never sees the exception.
                        ClassIdMapper.logError("#007 Could not call remote method.", e);
                    }
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(AdError adError) {
        byte kind = this.kind;
        Object target = this.target;
        Object listener = this.listener;
        switch (kind) {
            case 0:
                {
                    ((AdView) listener).setVisibility(8);
                    return;
                }
            case 1:
                ((ConsentStore) listener).reportLoadError(ConsentStore.toErrorInfo(adError), (String) target);
                return;
            default:
                ((LoadCallback) (ListenerWrapper) listener).onAdFailedToLoad(adError);
                return;
        }
    }

    @Override
    public final void onAdImpression() {
        switch (this.kind) {
            case 2:
                {
                    LoadCallback callback = (LoadCallback) (ListenerWrapper) this.listener;
                    ThreadPreconditions.checkMainThread("#008 Must be called on the main UI thread.");
                    AdOptions options = (AdOptions) callback.options;
                    // With no mediation object set, the impression is forwarded only when options
                    // exist and ask to override impression recording. A missing options object is
                    // logged as a remote-call error and nothing is forwarded.
                    if ((CheckedListener) callback.mediation == null) {
                        if (options == null) {
                            ClassIdMapper.logError("#007 Could not call remote method.", null);
                            return;
                        }
                        if (!options.overrideImpression) {
                            ClassIdMapper.logInfo("Could not call onAdImpression since setOverrideImpressionRecording is not set to true");
                            return;
                        }
                    }
                    ClassIdMapper.logInfo("Adapter called onAdImpression.");
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        ((AdCallback) callback.listener).onImpression();
                    } catch (RemoteException e) {
                        ClassIdMapper.logError("#007 Could not call remote method.", e);
                    }
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onAdLoaded() {
        switch (this.kind) {
            case 0:
                {
                    BannerAdHelper bannerAdHelper = (BannerAdHelper) this.target;
                    AdView adView = (AdView) this.listener;
                    // The current pixel height of the banner view, read after the load completes.
                    float height = adView.getHeight();
                    NorthAmericaFMActivity activity = (NorthAmericaFMActivity) bannerAdHelper.value;
                    // The banner area is never smaller than the dip64 dimension. For example, with
                    // that dimension at 168 px and a view 150 px tall, bannerHeight becomes 168; a
                    // 200 px view gives 200.
                    activity.bannerHeight = Math.max(activity.getResources().getDimension(R.dimen.dip64), height);
                    // Relayout runs after bannerHeight is stored, so the layout uses the new
                    // value.
                    activity.refreshLayout();
                    ResponseInfo responseInfo = adView.getResponseInfo();
                    // Stays null when there is no response info or no adapter, or when the lookup
                    // throws. In each of those cases null is what gets logged.
                    String mediationAdapterClassName = null;
                    if (responseInfo != null) {
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            VideoController adapter = responseInfo.adapter;
                            if (adapter != null) {
                                mediationAdapterClassName = adapter.getAdapterClassName();
                            }
                        } catch (RemoteException e) {
                            ClassIdMapper.logWarning("Could not forward getMediationAdapterClassName to ResponseInfo.", e);
                        }
                    }
                    Log.d("Admob", "Banner adapter class name: " + mediationAdapterClassName);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onAdOpened() {
        switch (this.kind) {
            case 2:
                {
                    LoadCallback callback = (LoadCallback) (ListenerWrapper) this.listener;
                    ThreadPreconditions.checkMainThread("#008 Must be called on the main UI thread.");
                    ClassIdMapper.logInfo("Adapter called onAdOpened.");
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        ((AdCallback) callback.listener).onOpened();
                    } catch (RemoteException e) {
                        ClassIdMapper.logError("#007 Could not call remote method.", e);
                    }
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onAdClicked() {
        switch (this.kind) {
            case 2:
                {
                    LoadCallback callback = (LoadCallback) (ListenerWrapper) this.listener;
                    ThreadPreconditions.checkMainThread("#008 Must be called on the main UI thread.");
                    AdOptions options = (AdOptions) callback.options;
                    // The same gate as for impressions, keyed on the click-handling override
                    // instead.
                    if ((CheckedListener) callback.mediation == null) {
                        if (options == null) {
                            ClassIdMapper.logError("#007 Could not call remote method.", null);
                            return;
                        }
                        if (!options.overrideClick) {
                            ClassIdMapper.logInfo("Could not call onAdClicked since setOverrideClickHandling is not set to true");
                            return;
                        }
                    }
                    ClassIdMapper.logInfo("Adapter called onAdClicked.");
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        ((AdCallback) callback.listener).onClicked();
                    } catch (RemoteException e) {
                        ClassIdMapper.logError("#007 Could not call remote method.", e);
                    }
                    return;
                }
            default:
                return;
        }
    }
}
