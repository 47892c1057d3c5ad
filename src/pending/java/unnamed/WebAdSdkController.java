/*
 * Connects a web ad to a measurement SDK session and reports ad-ready and impression events.
 * onAdReady and execute first check a config flag and, if it is on and the gate has a delegate,
 * hand the event to the gate; otherwise they start the session through initSdkSession. sdkLoaded
 * turns true only after a session has started, so later events retry the setup until it succeeds.
 * All three methods are synchronized on the controller, and the gate's delegate is read while
 * holding the gate's own lock.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public final class WebAdSdkController implements AdEventListener, Task5
{
    public final Context context;
    public final Handle webView;
    public final AdRequestInfo adResponse;
    public final VersionInfo adRequest;
    /**
     * Set only at the end of a successful initSdkSession and never reset.
     */
    public boolean sdkLoaded;
    public final Gate gate;
    public KeyHandlePair adView;

    public WebAdSdkController(final Context context, final Handle webView, final AdRequestInfo adResponse, final VersionInfo adRequest, final Gate gate) {
        this.context = context;
        this.webView = webView;
        this.adResponse = adResponse;
        this.adRequest = adRequest;
        this.gate = gate;
    }

    @Override
    public final synchronized void onAdReady() {
        final FlagKey flag = Flags2.GATE_DELEGATION;
        boolean delegated = false;
        if ((Boolean) ConfigStore.INSTANCE.flags.get(flag)) {
            final Gate gate = this.gate;
            synchronized (gate) {
                delegated = gate.delegate != null;
            }
        }
        if (delegated) {
            this.gate.notifyLoaded();
        }
        else if (!sdkLoaded) {
            initSdkSession();
        }
    }

    public final synchronized void initSdkSession() {
        // Nothing happens unless measurement is enabled, a web view exists and the SDK is
        // available; sdkLoaded then stays false.
        if (this.adResponse.measurementEnabled && this.webView != null) {
            final Context context = this.context;
            final AdSdkUtils sdkUtils = AdsRuntime.INSTANCE.sdkUtils;
            if (AdSdkUtils.isSdkAvailable(context)) {
                final VersionInfo adRequest = this.adRequest;
                // Version string from the request: major 3 and minor 2 give "3.2".
                final String f2 = adRequest.major + "." + adRequest.minor;
                final ByteTag v = this.adResponse.contentTag;
                // The tag "javascript" is passed unless the content tag's value is 2, in which
                // case null is passed.
                final String u = v.value() - 1 != 1 ? "javascript" : null;
                int creativeType;
                int impressionOwner;
                // Creative type and impression owner are chosen from the content tag first and the
                // response format second; their codes go to createSession unchanged.
                if (v.value() == 1) {
                    creativeType = 2;
                    impressionOwner = 3;
                }
                else if (this.adResponse.format == 1) {
                    creativeType = 3;
                    impressionOwner = 1;
                }
                else {
                    creativeType = 1;
                    impressionOwner = 1;
                }
                final Handle webView = this.webView;
                final AdRequestInfo adResponse = this.adResponse;
                this.adView = AdSdkUtils.createSession(creativeType, impressionOwner, webView.asView(), f2, u, adResponse.sdkParams);
                final View l = this.webView.containerView();
                final KeyHandlePair adView = this.adView;
                if (adView != null) {
                    final SessionHandle session = adView.session;
                    // With overlay registration on, the web view itself is registered and a task
                    // is posted for each overlay view; otherwise only the container view is
                    // registered.
                    if ((Boolean) ConfigStore.INSTANCE.flags.get(Flags2.OVERLAY_REGISTRATION)) {
                        AdSdkUtils.registerView(session, this.webView.asView());
                        for (View overlay : (ArrayList<View>) this.webView.overlayViews()) {
                            final AdSdkUtils loopUtils = AdsRuntime.INSTANCE.sdkUtils;
                            AdSdkUtils.post(new ViewTask(session, overlay, (byte) 9));
                        }
                    }
                    else {
                        AdSdkUtils.registerView(session, l);
                    }
                    this.webView.setSessionHandle(this.adView);
                    final AdSdkUtils startUtils = AdsRuntime.INSTANCE.sdkUtils;
                    AdSdkUtils.startSession(session);
                    this.sdkLoaded = true;
                    this.webView.dispatchEvent("onSdkLoaded", new ArrayHashMap(0));
                }
            }
        }
    }

    @Override
    public final synchronized void execute() {
        final FlagKey flag = Flags2.GATE_DELEGATION;
        boolean delegated = false;
        if ((Boolean) ConfigStore.INSTANCE.flags.get(flag)) {
            final Gate gate = this.gate;
            synchronized (gate) {
                delegated = gate.delegate != null;
            }
        }
        if (delegated) {
            this.gate.notifyImpression();
            return;
        }
        if (!sdkLoaded) {
            initSdkSession();
        }
        // The impression event needs both measurement enabled and a started session, so it is
        // skipped when setup has just failed.
        if (adResponse.measurementEnabled && adView != null) {
            final WebViewHandle webViewHandle = webView;
            if (webViewHandle != null) {
                webViewHandle.dispatchEvent("onSdkImpression", new ArrayHashMap(0));
            }
        }
    }
}
