/*
 * Receives ad, bundle, string-pair, start and loader callbacks and forwards each one to the
 * delegate field assigned to it. The six ad events (click, close, error, leave application,
 * impression, open) go to viewDelegate. onStart goes to sessionDelegate, onStringPair to
 * dataDelegate, accept to bundleDelegate and onLoaderEvent to loaderDelegate. Every forwarding
 * method is synchronized on this instance, so forwards run one at a time. A call whose delegate is
 * null is dropped silently.
 */
package unnamed;

import android.os.Bundle;

public class DelegatingListener2 implements AdEventListener, BundleStringSetter, AdStateListener, AdStartListener, LoaderListener {
    /**
     * Callers set each delegate field directly, and any of them may be null or be replaced between
     * callbacks.
     */
    public SetWrapper2 sessionDelegate;
    public BundleReceiver bundleDelegate;
    public AdProvider viewDelegate;
    public StringPairSet dataDelegate;
    public LoaderListener loaderDelegate;

    @Override
    public final synchronized void onStringPair(String key, String value) {
        // Reads the field under the instance lock, so the delegate that is checked is the one that
        // gets called.
        if (this.dataDelegate != null) {
            this.dataDelegate.onStringPair(key, value);
        }
    }

    @Override
    public final synchronized void onAdClicked() {
        if (this.viewDelegate != null) {
            this.viewDelegate.onAdClicked();
        }
    }

    @Override
    public final synchronized void onAdClosed() {
        if (this.viewDelegate != null) {
            this.viewDelegate.onAdClosed();
        }
    }

    @Override
    public final synchronized void onStart() {
        if (this.sessionDelegate != null) {
            this.sessionDelegate.onStart();
        }
    }

    @Override
    public final synchronized void onAdError(int code) {
        // The error code is passed through unchanged.
        if (this.viewDelegate != null) {
            this.viewDelegate.onAdError(code);
        }
    }

    @Override
    public final synchronized void onAdLeftApplication() {
        if (this.viewDelegate != null) {
            this.viewDelegate.onAdLeftApplication();
        }
    }

    @Override
    public final synchronized void onAdImpression() {
        if (this.viewDelegate != null) {
            this.viewDelegate.onAdImpression();
        }
    }

    @Override
    public final synchronized void onLoaderEvent() {
        if (this.loaderDelegate != null) {
            this.loaderDelegate.onLoaderEvent();
        }
    }

    @Override
    public final synchronized void onAdOpened() {
        if (this.viewDelegate != null) {
            this.viewDelegate.onAdOpened();
        }
    }

    @Override
    public final synchronized void accept(Bundle bundle, String key) {
        if (this.bundleDelegate != null) {
            // The bundle and key reach the delegate untouched; this class neither reads nor copies
            // them.
            this.bundleDelegate.accept(bundle, key);
        }
    }
}
